package bytes;

import app.core.ByteString;

/** Stand-in for protobuf's package-private leaf ByteString: bytes held in one array. */
public class LeafByteString extends ByteString {
    public final byte[] bytes;

    public LeafByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    @Override
    public int size() {
        return bytes.length;
    }
}
