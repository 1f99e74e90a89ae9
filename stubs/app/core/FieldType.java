package app.core;

/** Stand-in for an obfuscated protobuf-lite internal: a field-type entry in ProtoConfig's message-info objects. */
public final class FieldType {
    public static final FieldType INSTANCE = new FieldType();

    private FieldType() {
    }
}
