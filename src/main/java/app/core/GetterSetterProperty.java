/*
 * Property described by a getter Method and a setter Method; only the getter is null-checked, and
 * the property's name is the getter's signature as built by LidomUtils.methodSignature.
 */
package app.core;

import java.lang.reflect.Method;
import kotlin.jvm.internal.Intrinsics;

public final class GetterSetterProperty extends LifecycleScopes {

    public final Method setter;

    @Override
    public final String getPropertyName() {
        return LidomUtils.methodSignature(this.getter);
    }

    public final Method getter;

    public GetterSetterProperty(Method getterMethod, Method setterMethod) {
        super();
        Intrinsics.checkNotNullParameter(getterMethod, "getterMethod");
        this.getter = getterMethod;
        this.setter = setterMethod;
    }
}
