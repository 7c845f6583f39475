/*
 * Implements IInterface by returning the IBinder stored in the public binder field, which is null
 * until assigned.
 */
package app.core;

import android.os.IBinder;

public final class BinderProxy implements DescriptorHolder {
    public IBinder binder;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
