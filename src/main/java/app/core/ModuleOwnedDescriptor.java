/*
 * Descriptor that ties an Ec0 module to a FqName. v0 returns ma0.b for every variant. The
 * constructor checks module and fqName for null only when variant is not 1, and that check runs
 * after super has already received them.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleOwnedDescriptor extends Lg0 {
    public final int variant;

    @Override
    public final MemberScope v0() {
        switch (variant) {
            case 0:
                return ma0.b;
            default:
                return ma0.b;
        }
    }

    public ModuleOwnedDescriptor(Ec0 module, FqName fqName, int i) {
        super(module, fqName);
        this.variant = i;
        switch (variant) {
            case 1:
                return;
            default:
                Intrinsics.checkNotNullParameter(module, "module");
                Intrinsics.checkNotNullParameter(fqName, "fqName");
                return;
        }
    }
}
