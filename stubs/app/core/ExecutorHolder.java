package app.core;

/** Stand-in for an obfuscated Google Mobile Ads internal: the executor-holding type that ChainedFuture.attach casts its TaskManager to. */
public interface ExecutorHolder {
}
