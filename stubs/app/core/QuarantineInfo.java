package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for a Google Mobile Ads internal parcel (the quarantine info inside RequestParcel); it carries no field, so it writes nothing. */
public final class QuarantineInfo implements Parcelable {
    public static final Creator<QuarantineInfo> CREATOR = new Creator<QuarantineInfo>() {
        @Override
        public QuarantineInfo createFromParcel(Parcel source) {
            return new QuarantineInfo();
        }

        @Override
        public QuarantineInfo[] newArray(int size) {
            return new QuarantineInfo[size];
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
