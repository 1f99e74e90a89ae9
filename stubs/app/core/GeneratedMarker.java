package app.core;

/** Stand-in for protobuf-lite's MessageLiteOrBuilder marker that a generated message implements. */
public interface GeneratedMarker {
}
