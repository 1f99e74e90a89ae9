package app.core;

/** Stand-in for an obfuscated protobuf-lite internal: a field-info entry in ProtoConfig's message-info objects. */
public final class FieldInfo {
    public static final FieldInfo INSTANCE = new FieldInfo();

    private FieldInfo() {
    }
}
