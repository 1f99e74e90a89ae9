package core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for Play's private in-app update service interface (IAppUpdateService). */
public interface UpdateService extends IInterface {
    void requestUpdateInfo(String packageName, Bundle extras, UpdateCallbackStub callback) throws RemoteException;

    void completeUpdate(String packageName, Bundle extras, UpdateCallbackStub callback) throws RemoteException;
}
