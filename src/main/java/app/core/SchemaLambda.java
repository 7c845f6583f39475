/*
 * A zero-argument lambda whose kind picks one of two behaviours over the same scope, field and
 * descriptor. Kind 0 only performs null checks and returns null. Any other kind creates a new
 * kind-0 instance and passes it to a LazyValue together with the container's DataSource storage.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SchemaLambda extends Lambda implements Function0 {
    public final int kind;
    public final Scope scope;
    public final ClassMeta field;
    public final ClassDescriptor descriptor;

    public SchemaLambda(Scope scope, ClassMeta field, ContextDescriptor descriptor, int kind) {
        super(0);
        this.kind = kind;
        this.scope = scope;
        this.field = field;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                ((ComponentContainer)this.scope.state.container).registry.getClass();
                // The registry read just before this throws only if the registry is null. This
                // branch's result is always null.
                Intrinsics.checkNotNullParameter(this.field, "field");
                Intrinsics.checkNotNullParameter(this.descriptor, "descriptor");
                return null;
            }
            default: {
                ComponentContainer container = (ComponentContainer)this.scope.state.container;
                // The descriptor is cast back to ContextDescriptor, the type the constructor
                // accepts.
                SchemaLambda initializer = new SchemaLambda(this.scope, this.field, (ContextDescriptor)this.descriptor, 0);
                DataSource dataSource = (DataSource)container.storage;
                // This throws NullPointerException if the container has no storage, before any
                // LazyValue is made.
                dataSource.getClass();
                return new LazyValue(dataSource, initializer);
            }
        }
    }
}
