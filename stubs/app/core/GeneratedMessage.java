package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for protobuf-lite's GeneratedMessageLite in the shape the obfuscated copy uses: one
 * dynamicMethod that takes the step as a number one above its index (5 asks for a new builder),
 * a registry of default instances and a mutable copy of a list field.
 */
public abstract class GeneratedMessage<M extends GeneratedMessage<M, B>, B> {
    public static final int NEW_BUILDER = 5;
    private static final ConcurrentHashMap<Class<?>, GeneratedMessage<?, ?>> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    public final Object createBuilder() {
        return dynamicMethod(NEW_BUILDER, null, null);
    }

    public static <T extends GeneratedMessage<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }

    public static GeneratedMessage<?, ?> getDefaultInstance(Class<?> type) {
        return DEFAULT_INSTANCES.get(type);
    }

    public static <E> ProtoList<E> mutableCopy(ProtoList<E> list) {
        return new ProtoArrayList<>(list, true);
    }
}
