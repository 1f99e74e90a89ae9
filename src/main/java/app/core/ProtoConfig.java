/*
 * Message class with a byte-string header, two int fields, mode and level, and a repeated list of
 * byte-string entries. Static setters change an instance in place and record which optional fields
 * were set in bitField: bit 1 for header and bit 4 for level. One shared default instance is built
 * and registered when the class loads, and newBuilder and getDefaultInstance both start from it.
 */
package app.core;

public final class ProtoConfig extends GeneratedMessage<ProtoConfig, Builder> implements GeneratedMarker {
    private static final ProtoConfig defaultInstance;
    private ByteString header;
    private int mode;
    private int level;
    private ProtoList<ByteString> entries;
    private int bitField;

    /**
     * Mode and level start at 1, and entries points at the shared empty list until the first
     * addEntries call swaps in a private copy.
     */
    public ProtoConfig() {
        this.header = ByteString.EMPTY;
        this.mode = 1;
        this.level = 1;
        this.entries = (ProtoList) ProtoArrayList.EMPTY_LIST;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Shifting by one maps operation codes to cases: code 1 returns byte 1, code 3 the schema
        // info, code 4 a new instance, code 5 a builder, and code 6 the default instance. Any
        // other code returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", FieldInfo.INSTANCE, "", FieldType.INSTANCE};
                String info = "";
                return new RawMessageInfo(defaultInstance, info, objects);
            case 3:
                return new ProtoConfig();
            case 4:
                return new Builder(null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static void setLevel(ProtoConfig instance, int value) {
        // The stored level is one less than the argument, so setLevel(x, 3) stores 2. Mode is left
        // unchanged.
        instance.level = value - 1;
        instance.bitField |= 4;
    }

    static {
        // The static block runs once at class load, so defaultInstance is set before newBuilder or
        // getDefaultInstance can use it.
        ProtoConfig obj = new ProtoConfig();
        defaultInstance = obj;
        GeneratedMessage.registerDefaultInstance(ProtoConfig.class, obj);
    }

    public static Builder newBuilder() {
        return (Builder) defaultInstance.createBuilder();
    }

    public static ProtoConfig getDefaultInstance() {
        return defaultInstance;
    }

    public static void addEntries(ProtoConfig instance, ByteString value) {
        ProtoList<ByteString> lst = instance.entries;
        // Copy on write: the shared empty list, or any list that can't be changed, is replaced by
        // a mutable copy before the add.
        if (!lst.isModifiable()) {
            instance.entries = GeneratedMessage.mutableCopy(lst);
        }
        instance.entries.add(value);
    }

    public static void setHeader(ProtoConfig instance, ByteString value) {
        instance.bitField |= 1;
        instance.header = value;
    }
}
