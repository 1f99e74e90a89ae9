package bytes;

import app.core.ByteString;

/** Stand-in for protobuf's package-private RopeByteString: the concatenation of left and right, with the depth of its tree. */
public final class RopeByteString extends ByteString {
    public final ByteString left;
    public final ByteString right;
    public final int treeDepth;

    public RopeByteString(ByteString left, ByteString right) {
        this.left = left;
        this.right = right;
        this.treeDepth = 1 + Math.max(depth(left), depth(right));
    }

    private static int depth(ByteString piece) {
        return piece instanceof RopeByteString ? ((RopeByteString) piece).treeDepth : 0;
    }

    @Override
    public int size() {
        return left.size() + right.size();
    }
}
