/*
 * computeType looks up the Any type from the module schema's built-ins, passing true, and returns
 * it; if that lookup yields null, it calls Constants.fail(49) and throws. The constructor hands
 * its value to the base class.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class BuiltInTypeProvider extends TypeProviderBase {
    @Override 
    public final KotlinType computeType(ContentSource module) {
        Intrinsics.checkNotNullParameter(module, "module");
        ActionModeView anyType = module.getSchema().getBuiltIns().getAnyType(true);
        if (anyType != null) {
            return anyType;
        }
        Constants.fail(49);
        throw null;
    }

    public BuiltInTypeProvider(Object value) {
        super(value);
    }
}
