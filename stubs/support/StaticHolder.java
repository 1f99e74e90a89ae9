package support;

/** Stand-in for the type of an unused static field in the shaded Guava Preconditions copy (app/update). */
public final class StaticHolder {
    private StaticHolder() {
    }
}
