/*
 * Saved view state that adds one float rating to the superclass state. writeToParcel writes the
 * rating after the super state, and the Parcel constructor reads it back in that same order, so
 * both must change together.
 */
package app.ui.ratingstars;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class RatingSavedState
extends View.BaseSavedState {
    public static final Parcelable.Creator<RatingSavedState> CREATOR = new Parcelable.Creator<RatingSavedState>()
    {

        @Override
        public RatingSavedState createFromParcel(Parcel parcel) {
            return new RatingSavedState(parcel);
        }

        @Override
        public RatingSavedState[] newArray(int size) {
            return new RatingSavedState[size];
        }
    };
    public float rating;

    public RatingSavedState(Parcel parcel) {
        super(parcel);
        this.rating = parcel.readFloat();
    }

    /**
     * Used when saving; rating stays 0 until the caller assigns it.
     */
    public RatingSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(this.rating);
    }

}
