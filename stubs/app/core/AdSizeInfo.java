package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for a Google Mobile Ads internal parcel (the ad size inside RequestParcel); it carries no field, so it writes nothing. */
public final class AdSizeInfo implements Parcelable {
    public static final Creator<AdSizeInfo> CREATOR = new Creator<AdSizeInfo>() {
        @Override
        public AdSizeInfo createFromParcel(Parcel source) {
            return new AdSizeInfo();
        }

        @Override
        public AdSizeInfo[] newArray(int size) {
            return new AdSizeInfo[size];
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
