/*
 * Function3 view of a property's setter. invoke fetches the setter from the property's setterLazy,
 * casts it to PropertyInvoker and calls it with the three arguments, then returns Unit. Both
 * property accessors return the same wrapped reference.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

public final class PropertyInvoker extends PropertyAccessor implements Function3 {
    public final PropertyRef property;

    public PropertyInvoker(PropertyRef property_) {
        Intrinsics.checkNotNullParameter(property_, "property");
        this.property = property_;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((PropertyInvoker) this.property.setterLazy.getValue()).call(obj, obj2, obj3);
        return Unit.INSTANCE;
    }

    @Override
    public final ReflectedProperty getProperty() {
        return this.property;
    }

    @Override
    public final PropertyImpl getPropertyImpl() {
        return this.property;
    }
}
