/*
 * Saved view state that carries one extra Parcelable beside the base state, written after the base
 * data and read back in the same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ParcelableSavedState> CREATOR = new MultiParcelCreator(1);
    public Parcelable parcelableState;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.parcelableState, 0);
    }

    public ParcelableSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public ParcelableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // When no loader is supplied, the loader of RecyclerView.LayoutManager is used to restore
        // the nested Parcelable.
        if (classLoader == null) {
            classLoader = androidx.recyclerview.widget.RecyclerView.LayoutManager.class.getClassLoader();
        }
        this.parcelableState = parcel.readParcelable(classLoader);
    }
}
