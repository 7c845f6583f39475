/*
 * Receives binder transactions and forwards transaction 1, an int code plus an optional Bundle, to
 * the wrapped BinderParcelable's onCallback; other codes go to Binder's default handling.
 */
package app.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class CallbackStub extends Binder implements DescriptorHolder {
    public static final int DEFAULT_CODE;
    public final BinderParcelable callback;

    static {
        DEFAULT_CODE = 0;
    }

    public CallbackStub(BinderParcelable binderParcelable) {
        // Registering under the descriptor lets queryLocalInterface return this stub directly for
        // callers in the same process.
        attachInterface(this, DescriptorHolder.DESCRIPTOR);
        this.callback = binderParcelable;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // User codes from FIRST_CALL_TRANSACTION (1) to LAST_CALL_TRANSACTION (16777215) must
        // carry this descriptor, or enforceInterface throws SecurityException.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface(DescriptorHolder.DESCRIPTOR);
        }
        // INTERFACE_TRANSACTION asks for the descriptor, so clients can check which interface this
        // binder speaks.
        if (i == 1598968902) {
            parcel2.writeString(DescriptorHolder.DESCRIPTOR);
            return true;
        } else if (i == 1) {
            int readInt = parcel.readInt();
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            // A nonzero marker int means a Bundle follows; zero passes null to onCallback.
            Bundle createFromParcel = parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
            BinderParcelable binderParcelable = this.callback;
            // getClass() throws NullPointerException if no callback was supplied.
            binderParcelable.getClass();
            binderParcelable.onCallback(readInt, createFromParcel);
            return true;
        } else {
            return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}
