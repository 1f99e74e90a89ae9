package app.core;

import bindings.VariantBinding;
import factories.VariantFactory;
import modules.VariantModule;

/** Stand-in for an obfuscated SDK internal: the service TypedBuilder builds for variant 0. */
public final class StreamingService extends Service {
    public StreamingService(ExecutionContext context, VariantModule module, VariantFactory factory, VariantProvider provider,
            VariantFactory secondFactory, ServiceConfig config, KeyProvider keyProvider, VariantBinding binding, Object extra,
            Serializer serializer, Deserializer deserializer) {
        super(context, module, factory, provider, secondFactory, config, keyProvider, binding, extra, serializer, deserializer);
    }
}
