/*
 * Property reference that reads its value through a getter built on first use. Both constructors
 * request lazies in PUBLICATION mode from UidTracker.createLazy and store the one built by
 * PropertyInitializer(this, 0) as caller. get, invoke, getAccessor and getGetter all resolve that
 * same PropertyGetter, so calling the reference as a function reads the property.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public class ReflectiveProperty2 extends ReflectiveBase implements Lookup {
    public final Lazy caller;

    /**
     * Builds the reference from a container, a name, a signature and a bound object; the first
     * three must be non-null, the object is not checked.
     */
    public ReflectiveProperty2(DeclarationContainer declarationContainer, String str, String str2, Object obj) {
        super(declarationContainer, str, str2, obj);
        Intrinsics.checkNotNullParameter(declarationContainer, "container");
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "signature");
        Lazy getterLazy = UidTracker.createLazy(LazyThreadSafetyMode.PUBLICATION, new PropertyInitializer(this, 0));
        this.caller = getterLazy;
        UidTracker.createLazy(LazyThreadSafetyMode.PUBLICATION, new PropertyInitializer(this, 1));
    }

    @Override
    public final Object get(Object obj) {
        // The first call to any accessor makes caller compute the getter, and the Lazy returns
        // that value afterwards.
        return ((PropertyGetter) this.caller.getValue()).call(obj);
    }

    @Override
    public final PropertyAccessor getAccessor() {
        return (PropertyGetter) this.caller.getValue();
    }

    @Override
    public final GetterFunction getGetter() {
        return (PropertyGetter) this.caller.getValue();
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }

    /**
     * Builds the reference from a descriptor instead of a name and signature; both arguments must
     * be non-null.
     */
    public ReflectiveProperty2(DeclarationContainer declarationContainer, DescriptorTwo descriptor) {
        super(declarationContainer, descriptor);
        Intrinsics.checkNotNullParameter(declarationContainer, "container");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Lazy getterLazy = UidTracker.createLazy(LazyThreadSafetyMode.PUBLICATION, new PropertyInitializer(this, 0));
        this.caller = getterLazy;
        UidTracker.createLazy(LazyThreadSafetyMode.PUBLICATION, new PropertyInitializer(this, 1));
    }
}
