/*
 * View saved state that carries one boolean on top of the parent state, written after the
 * superclass data.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class BooleanSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<BooleanSavedState> CREATOR = new ParcelableFactory(2);
    public boolean value;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The flag is stored as a single byte: 1 for true and 0 for false.
        parcel.writeByte(this.value ? (byte) 1 : 0);
    }

    public BooleanSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public BooleanSavedState(Parcel parcel) {
        super(parcel);
    }
}
