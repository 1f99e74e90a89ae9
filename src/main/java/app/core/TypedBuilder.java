/*
 * Builds one of three service objects chosen by an integer variant given at construction.
 * Serializer and deserializer are set through fluent setters, while serviceConfig and keyProvider
 * must be non-null when build runs or the precondition check fails. Every variant passes the same
 * fixed module, factory, provider and binding arguments, differing only in the class constructed.
 */
package app.core;

import bindings.VariantBinding;
import factories.VariantFactory;
import modules.VariantModule;
import dagger.internal.Preconditions;

public final class TypedBuilder implements ServiceBuilder {

    /**
     * 0 builds a StreamingService, 1 a BatchService, and any other value a DefaultService.
     */
    public final int variant;
    public final ExecutionContext context;
    public ServiceConfig serviceConfig;
    public KeyProvider keyProvider;
    public Serializer serializer;
    public Deserializer deserializer;

    public TypedBuilder(ExecutionContext context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public ServiceBuilder setSerializer(Serializer serializer) {
        this.serializer = serializer;
        return this;
    }


    @Override
    public ServiceBuilder setDeserializer(Deserializer deserializer) {
        this.deserializer = deserializer;
        return this;
    }

    // the variant selects which service implementation is built
    @Override
    public Object build() {
        switch (variant) {
            case 0: {
                // serviceConfig and keyProvider go through Preconditions.checkBuilderRequirement
                // before construction. serializer and deserializer are passed on without a check
                // and may be null.
                Preconditions.checkBuilderRequirement(serviceConfig, ServiceConfig.class);
                Preconditions.checkBuilderRequirement(keyProvider, KeyProvider.class);
                // The ninth argument is always null for every variant.
                return new StreamingService(context, new VariantModule(3), new VariantFactory(3), new VariantProvider(0), new VariantFactory(2), serviceConfig, keyProvider, new VariantBinding(5), null, serializer, deserializer);
            }
            case 1: {
                // Same checks and arguments as case 0; only the resulting class differs.
                Preconditions.checkBuilderRequirement(serviceConfig, ServiceConfig.class);
                Preconditions.checkBuilderRequirement(keyProvider, KeyProvider.class);
                return new BatchService(context, new VariantModule(3), new VariantFactory(3), new VariantProvider(0), new VariantFactory(2), serviceConfig, keyProvider, new VariantBinding(5), null, serializer, deserializer);
            }
            default: {
                // Any variant other than 0 or 1 lands here, so for example variant 7 yields a
                // DefaultService.
                return buildDefault();
            }
        }
    }

    public Service buildDefault() {
        // Repeats the checks because buildDefault is public and may be called without going
        // through build.
        Preconditions.checkBuilderRequirement(serviceConfig, ServiceConfig.class);
        Preconditions.checkBuilderRequirement(keyProvider, KeyProvider.class);
        return new DefaultService(context, new VariantModule(3), new VariantFactory(3), new VariantProvider(0), new VariantFactory(2), serviceConfig, keyProvider, new VariantBinding(5), null, serializer, deserializer);
    }

}
