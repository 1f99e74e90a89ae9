package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for a Google Mobile Ads internal parcel (the advertising id info inside RequestParcel); it carries no field, so it writes nothing. */
public final class AdvertisingIdInfo implements Parcelable {
    public static final Creator<AdvertisingIdInfo> CREATOR = new Creator<AdvertisingIdInfo>() {
        @Override
        public AdvertisingIdInfo createFromParcel(Parcel source) {
            return new AdvertisingIdInfo();
        }

        @Override
        public AdvertisingIdInfo[] newArray(int size) {
            return new AdvertisingIdInfo[size];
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
