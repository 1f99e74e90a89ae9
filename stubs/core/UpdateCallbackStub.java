package core;

import android.os.Bundle;

/** Stand-in for the private AIDL callback stub through which Play's update service answers. */
public abstract class UpdateCallbackStub {
    public abstract void onCompleteUpdate(Bundle bundle);

    public abstract void onRequestInfo(Bundle bundle);
}
