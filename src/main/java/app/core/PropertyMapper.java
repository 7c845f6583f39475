/*
 * Function that takes a MemberScope and looks up members with a fixed name. It returns variables
 * when kind is 0 and functions for any other kind, and each lookup uses its own Location. A null
 * argument fails the check before any lookup, and a non-MemberScope argument fails the cast.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PropertyMapper extends Lambda implements Function1 {
    public final int kind;
    public final Name name;

    public PropertyMapper(Name name, int i) {
        super(1);
        this.kind = i;
        this.name = name;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Name name = this.name;
        switch (i) {
            case 0:
                MemberScope memberScope = (MemberScope) obj;
                Intrinsics.checkNotNullParameter(memberScope, "it");
                // Variables are looked up with FROM_BUILTINS, functions with
                // WHEN_GET_SUPER_MEMBERS.
                return memberScope.getContributedVariables(name, Location.FROM_BUILTINS);
            default:
                MemberScope memberScope2 = (MemberScope) obj;
                Intrinsics.checkNotNullParameter(memberScope2, "it");
                return memberScope2.getContributedFunctions(name, Location.WHEN_GET_SUPER_MEMBERS);
        }
    }
}
