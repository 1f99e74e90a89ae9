package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Google Mobile Ads internal creator of RequestParcel. Only the ad SDK's own
 * service reads a RequestParcel back, and none runs here, so reading one is not supported.
 */
public final class RequestParcelCreator implements Parcelable.Creator<RequestParcel> {
    @Override
    public RequestParcel createFromParcel(Parcel source) {
        throw new UnsupportedOperationException("RequestParcel is only written");
    }

    @Override
    public RequestParcel[] newArray(int size) {
        return new RequestParcel[size];
    }
}
