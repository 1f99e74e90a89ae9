package app.core;

/** Stand-in for an obfuscated SDK internal: the component builder interface TypedBuilder implements. */
public interface ServiceBuilder {
    ServiceBuilder setSerializer(Serializer serializer);

    ServiceBuilder setDeserializer(Deserializer deserializer);

    Object build();
}
