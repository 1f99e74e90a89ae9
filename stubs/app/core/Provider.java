package app.core;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for an obfuscated SDK internal: something that fetches a value asynchronously. */
public interface Provider<T> {
    ListenableFuture<T> fetch();
}
