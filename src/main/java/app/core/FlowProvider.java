/*
 * Provider of Item whose fetch hands Defaults.INSTANCE to the shared DataSource and returns that
 * call's future as is. Each fetch submits again, and nothing is cached here.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

public final class FlowProvider implements Provider<Item> {
    public final DataSource source;

    public FlowProvider(DataSource source) {
        this.source = source;
    }

    @Override
    public final ListenableFuture<Item> fetch() {
        return source.submit(Defaults.INSTANCE);
    }
}
