package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for a Google Mobile Ads internal parcel (the ad request info inside RequestParcel); it carries no field, so it writes nothing. */
public final class AdRequestInfo implements Parcelable {
    public static final Creator<AdRequestInfo> CREATOR = new Creator<AdRequestInfo>() {
        @Override
        public AdRequestInfo createFromParcel(Parcel source) {
            return new AdRequestInfo();
        }

        @Override
        public AdRequestInfo[] newArray(int size) {
            return new AdRequestInfo[size];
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
