package core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stand-in for the private proxy to Play's update service over a binder. There is no Play Store
 * here to answer, so every call fails as a remote error.
 */
public final class UpdateServiceProxy implements UpdateService {
    private final IBinder binder;

    public UpdateServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void requestUpdateInfo(String packageName, Bundle extras, UpdateCallbackStub callback) throws RemoteException {
        throw new RemoteException("No update service");
    }

    @Override
    public void completeUpdate(String packageName, Bundle extras, UpdateCallbackStub callback) throws RemoteException {
        throw new RemoteException("No update service");
    }
}
