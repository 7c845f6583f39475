/*
 * Provides one shared Function1 that maps a Class to its array component type, which is null for a
 * non-array class. The constructor arguments describe the referenced Class.getComponentType method
 * to the base class.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ComponentTypeFunction extends FunctionReferenceBase implements Function1 {
    public static final ComponentTypeFunction componentTypeGetter = new ComponentTypeFunction(1, Class.class, "getComponentType", "getComponentType()Ljava/lang/Class;", 0);

    @Override // app.core.ValueMapper
    public final Object invoke(Object obj) {
        Class p0 = (Class) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        return p0.getComponentType();
    }

    public ComponentTypeFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
