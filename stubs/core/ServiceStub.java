package core;

/** Stand-in for the private AIDL stub class of Play's update service; only its marker field is read. */
public final class ServiceStub {
    public static int marker;

    private ServiceStub() {
    }
}
