/*
 * A function view of a property: invoke reads the property from the given receiver through get,
 * and both reflection accessors return the same wrapped object.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PropertyGetter extends PropertyReferenceBase implements PropertyFunction {
    public final ReflectiveProperty2 property;

    public PropertyGetter(ReflectiveProperty2 property) {
        Intrinsics.checkNotNullParameter(property, "property");
        this.property = property;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.property.get(obj);
    }

    @Override
    public final ReflectedProperty getReflected() {
        return this.property;
    }

    @Override
    public final PropertyInfo getProperty() {
        return this.property;
    }
}
