/*
 * Parcelable creator shared by three saved-state types and chosen by type: 0 gives the
 * EmptySavedState singleton, 1 a ParcelableSavedState, and any other value a ParcelableDescriptor.
 * The two createFromParcel overloads behave alike except that the one-argument form passes a null
 * class loader. newArray builds an array of the matching type.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int type;

    public ParcelCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.type) {
            case 0:
                // Type 0 accepts only a parcel whose leading parcelable is null and then returns
                // the shared EMPTY_STATE rather than a new object. A non-null super state throws
                // IllegalStateException.
                if (parcel.readParcelable(classLoader) == null) {
                    return EmptySavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            case 1:
                return new ParcelableSavedState(parcel, classLoader);
            default:
                return new ParcelableDescriptor(parcel, classLoader);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new EmptySavedState[i];
            case 1:
                return new ParcelableSavedState[i];
            default:
                return new ParcelableDescriptor[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                // A null loader makes readParcelable use the default class loader.
                if (parcel.readParcelable((ClassLoader) null) == null) {
                    return EmptySavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            case 1:
                return new ParcelableSavedState(parcel, (ClassLoader) null);
            default:
                return new ParcelableDescriptor(parcel, (ClassLoader) null);
        }
    }
}
