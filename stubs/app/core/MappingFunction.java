package app.core;

/** Stand-in for a Google Mobile Ads internal: a plain mapping step that ChainedFuture.map wraps. */
public interface MappingFunction<I, O> {
    O apply(I input) throws Exception;
}
