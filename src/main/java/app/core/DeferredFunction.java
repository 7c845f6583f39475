/*
 * A two-argument callable that forwards each invocation to the DeferredFunction held lazily by its
 * descriptor. The same descriptor is reported as both its callable and its target.
 */
package app.core;

public final class DeferredFunction extends ReflectCallableBase implements BinaryInvocable {
    public final LazyFunctionDescriptor descriptor;

    public DeferredFunction(LazyFunctionDescriptor lazyFunctionDescriptor) {
        this.descriptor = lazyFunctionDescriptor;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The lazy value is resolved on the first invoke and cast to DeferredFunction, and its
        // call method does the actual work.
        return ((DeferredFunction) this.descriptor.lazyValue.getValue()).call(first, second);
    }

    @Override
    public final ReflectCallable getCallable() {
        return this.descriptor;
    }

    @Override
    public final ReflectTarget getTarget() {
        return this.descriptor;
    }
}
