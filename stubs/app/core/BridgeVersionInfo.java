package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for a Google Mobile Ads internal parcel (the runtime bridge version inside RequestParcel); it carries no field, so it writes nothing. */
public final class BridgeVersionInfo implements Parcelable {
    public static final Creator<BridgeVersionInfo> CREATOR = new Creator<BridgeVersionInfo>() {
        @Override
        public BridgeVersionInfo createFromParcel(Parcel source) {
            return new BridgeVersionInfo();
        }

        @Override
        public BridgeVersionInfo[] newArray(int size) {
            return new BridgeVersionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
