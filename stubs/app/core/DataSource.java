package app.core;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for an obfuscated SDK internal: the source FlowProvider asks for an Item with the default request. */
public interface DataSource {
    ListenableFuture<Item> submit(Defaults request);
}
