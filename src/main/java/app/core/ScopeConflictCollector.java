/*
 * Callback used while working out overrides for a ConflictScope. Each fake override that gets
 * added is appended to the shared members list. Any case where one member overrides another stops
 * the work with an IllegalStateException that names the scope and both descriptors.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ScopeConflictCollector extends CommonUtils2 {
    public final ArrayList members;
    public final ConflictScope scope;

    public ScopeConflictCollector(ArrayList members, ConflictScope scope) {
        // The caller's list is kept and appended to in place, so the caller sees every fake
        // override added.
        this.members = members;
        this.scope = scope;
    }

    @Override
    public final void onMemberAdded(CallableMemberDescriptor fakeOverride) {
        Intrinsics.checkNotNullParameter(fakeOverride, "fakeOverride");
        // The override link is cleared through OverrideUtils before the descriptor is stored.
        OverrideUtils.setOverridden(fakeOverride, null);
        this.members.add(fakeOverride);
    }

    @Override
    public final void onMemberOverridden(CallableMemberDescriptor ef, CallableMemberDescriptor fromCurrent) {
        Intrinsics.checkNotNullParameter(fromCurrent, "fromCurrent");
        // Any conflict is fatal here. Nothing is collected and the exception travels out to
        // whoever drove the override check.
        throw new IllegalStateException(("Conflict in scope of " + this.scope.name + ": " + ef + " vs " + fromCurrent).toString());
    }
}
