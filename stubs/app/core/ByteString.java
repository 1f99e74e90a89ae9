package app.core;

import bytes.LeafByteString;

/** Stand-in for protobuf's ByteString, whose rope and leaf subclasses are package-private: an immutable byte sequence. */
public abstract class ByteString {
    public static final ByteString EMPTY = new LeafByteString(new byte[0]);

    public abstract int size();
}
