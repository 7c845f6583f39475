/*
 * Parcelable sent across processes as a binder callback. writeToParcel creates one CallbackStub
 * per instance on first use and writes that stub's binder, so repeated parcels of the same object
 * carry the same binder; onCallback does nothing here.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BinderParcelable implements Parcelable {
    public static final Parcelable.Creator<BinderParcelable> CREATOR = new ParcelableFactory2(14);
    public DescriptorHolder stub;

    public void onCallback(int i, Bundle bundle) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The lock keeps two threads writing at once from each creating a stub.
        synchronized (this) {
            if (this.stub == null) {
                this.stub = new CallbackStub(this);
            }
            parcel.writeStrongBinder(this.stub.asBinder());
        }
    }
}
