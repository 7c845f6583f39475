/*
 * Declares a callback with two notifications, one for a class descriptor plus a list and one for a
 * callable member descriptor, and a shared StreamFactory constant.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import java.util.ArrayList;

public interface ContentCallback {
    /**
     * Shared default instance built with the argument 19, created once when the interface is
     * initialized.
     */
    public static final StreamFactory DEFAULT = new StreamFactory(19);

    void onChanged(ClassDescriptor classDescriptor2, ArrayList arrayList);

    void onUpdate(CallableMemberDescriptor snapshotList);
}
