package app.core;

/** Stand-in for ProtoConfig's generated builder (protobuf-lite), which the copy names but does not hold; nothing calls a member. */
public final class Builder {
    public Builder(Object unused) {
    }
}
