/*
 * Property member whose getter object is built lazily on first use and then shared by getState,
 * getter and invoke. Both constructors pass their inputs to PropertyBase, null-check them, and
 * then create the lazy values the same way. The two paths differ only in how the base class is set
 * up.
 */
package app.core;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public class DeferredCallableMember extends PropertyBase implements StateProvider {
    public final ValueHolder callerLazy;

    public DeferredCallableMember(ContainerRef container, PropertyInfo descriptor) {
        super(container, descriptor);
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // PUBLICATION mode may run the initializer more than once when first calls overlap, but
        // every caller sees the single value that gets published. PropertyLazyInit with mode 0
        // supplies the getter.
        this.callerLazy = AppUiUtils.createLazy(LazyThreadSafetyMode.PUBLICATION, new PropertyLazyInit(this, 0));
        AppUiUtils.createLazy(LazyThreadSafetyMode.PUBLICATION, new PropertyLazyInit(this, 1));
    }

    @Override
    public final PropertyAccessor getState() {
        return (PropertyGetter) this.callerLazy.getValue();
    }

    @Override
    public final ValueGetter getter() {
        return (PropertyGetter) this.callerLazy.getValue();
    }

    @Override
    public final Object invoke() {
        // Calls the getter through the shared lazy value, so the first invoke also pays the cost
        // of building it.
        return ((PropertyGetter) this.callerLazy.getValue()).call();
    }

    public DeferredCallableMember(ContainerRef container, String name, String signature, Object receiver) {
        super(container, name, signature, receiver);
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(signature, "signature");
        this.callerLazy = AppUiUtils.createLazy(LazyThreadSafetyMode.PUBLICATION, new PropertyLazyInit(this, 0));
        AppUiUtils.createLazy(LazyThreadSafetyMode.PUBLICATION, new PropertyLazyInit(this, 1));
    }
}
