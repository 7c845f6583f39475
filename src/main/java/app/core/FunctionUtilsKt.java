/*
 * Finds the overridden builtin behind a function whose name is in SpecialNames.SPECIAL_NAMES. Any
 * other name yields null without searching the overrides.
 */
package app.core;

public final class FunctionUtilsKt
extends SpecialNames {
    public static final int SUPPORTED_VERSION;

    static {
        SUPPORTED_VERSION = 0;
    }

    public static final FunctionDescriptor getSpecialBuiltin(FunctionDescriptor functionDescriptor) {
        Name name = ((DescriptorBase)functionDescriptor).getName();
        if (!FunctionUtilsKt.isSpecialName(name)) {
            return null;
        }
        // The search result is cast to FunctionDescriptor before it is returned.
        return (FunctionDescriptor)OverrideUtils.findFirstOverridden(functionDescriptor, DefaultCallbacks.OVERRIDDEN_PREDICATE);
    }

    public static boolean isSpecialName(Name name) {
        return SpecialNames.SPECIAL_NAMES.contains(name);
    }
}
