/*
 * Answers whether one descriptor can stand for another. Only pairs where both are Wk0 with equal
 * names are judged, and every other pair yields UNKNOWN.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import app.core.AE;
import app.core.Cf;
import app.core.Wk0;
import app.core.wn;
import app.core.yE;
import app.core.zE;

public final class OverridabilityChecker implements AE {
    @Override
    public zE a(Cf superDescriptor, Cf subDescriptor, wn classDescriptor) {
        Intrinsics.checkNotNullParameter(superDescriptor, "superDescriptor");
        Intrinsics.checkNotNullParameter(subDescriptor, "subDescriptor");

        if (subDescriptor instanceof Wk0 && (superDescriptor instanceof Wk0)) {
            // Differing names end the check with UNKNOWN before overridability is consulted.
            if (!Intrinsics.areEqual(((Wk0) subDescriptor).getName(), ((Wk0) superDescriptor).getName())) {
                return zE.UNKNOWN;
            }
            Wk0 propertyDescriptor = (Wk0) subDescriptor;
            Wk0 propertyDescriptor2 = (Wk0) superDescriptor;
            // If both are overridable the result is OVERRIDABLE, if exactly one is the result is
            // INCOMPATIBLE, and if neither is the result is UNKNOWN.
            return LifecycleScopes.isOverridable(propertyDescriptor) && LifecycleScopes.isOverridable(propertyDescriptor2) ? zE.OVERRIDABLE : (LifecycleScopes.isOverridable(propertyDescriptor) || LifecycleScopes.isOverridable(propertyDescriptor2)) ? zE.INCOMPATIBLE : zE.UNKNOWN;
        }

        return zE.UNKNOWN;
    }

    @Override
    public yE b() {
        // Always reports BOTH.
        return yE.BOTH;
    }
}
