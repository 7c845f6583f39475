/*
 * A two-argument callable descriptor whose property getter is built lazily on first use.
 * getMemberCaller, getCaller and invoke all read the same lazy value, so the getter is created at
 * most once from the point of view of every caller.
 */
package app.core;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public class LazyFunctionDescriptor extends FunctionDescriptorBase implements Function2Like {
    public final ValueHolder lazyValue;

    public LazyFunctionDescriptor(DeclarationContainer container, DescriptorTwo descriptor) {
        super(container, descriptor);
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // With PUBLICATION, concurrent first reads may each run the initializer, but one result is
        // published to all of them.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        this.lazyValue = AppUiUtils.createLazy(mode, new LazyInitializer(this, 0));
        AppUiUtils.createLazy(mode, new LazyInitializer(this, 1));
    }

    @Override
    public final MemberCaller getMemberCaller() {
        return (PropertyGetter) this.lazyValue.getValue();
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both arguments pass unchanged to the getter's call.
        return ((PropertyGetter) this.lazyValue.getValue()).call(p1, p2);
    }

    @Override
    public final Caller getCaller() {
        return (PropertyGetter) this.lazyValue.getValue();
    }
}
