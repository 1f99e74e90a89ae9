package app.core;

import bindings.VariantBinding;
import factories.VariantFactory;
import modules.VariantModule;

/** Stand-in for an obfuscated SDK internal: the component TypedBuilder builds, holding the parts it was built from. */
public class Service {
    public final ExecutionContext context;
    public final VariantModule module;
    public final VariantFactory factory;
    public final VariantProvider provider;
    public final VariantFactory secondFactory;
    public final ServiceConfig config;
    public final KeyProvider keyProvider;
    public final VariantBinding binding;
    public final Object extra;
    public final Serializer serializer;
    public final Deserializer deserializer;

    public Service(ExecutionContext context, VariantModule module, VariantFactory factory, VariantProvider provider,
            VariantFactory secondFactory, ServiceConfig config, KeyProvider keyProvider, VariantBinding binding, Object extra,
            Serializer serializer, Deserializer deserializer) {
        this.context = context;
        this.module = module;
        this.factory = factory;
        this.provider = provider;
        this.secondFactory = secondFactory;
        this.config = config;
        this.keyProvider = keyProvider;
        this.binding = binding;
        this.extra = extra;
        this.serializer = serializer;
        this.deserializer = deserializer;
    }
}
