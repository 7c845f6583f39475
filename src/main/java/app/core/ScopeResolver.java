/*
 * Function1 that looks up a Name in the owner's member scope, finding functions when mode is 0 and
 * variables for any other mode, and passes the name and the matches to owner.mapResults, whose
 * result it returns.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ScopeResolver implements Function1 {
    public final int mode;
    public final LazyScopeOwner owner;

    public ScopeResolver(LazyScopeOwner scopeOwner, int i) {
        this.mode = i;
        this.owner = scopeOwner;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyScopeOwner owner;
        int i = this.mode;
        // The cast comes before the null check, so an argument that is not a Name throws
        // ClassCastException instead.
        Name name = (Name) obj;
        switch (i) {
            case 0:
                owner = this.owner;
                if (name != null) {
                    return owner.mapResults(name, owner.memberScope().findFunctions(name, Location.FOR_NON_TRACKED_SCOPE));
                }
                break;
            default:
                owner = this.owner;
                if (name != null) {
                    return owner.mapResults(name, owner.memberScope().findVariables(name, Location.FOR_NON_TRACKED_SCOPE));
                }
                break;
        }
        // A null name is reported with the index of the offending argument.
        LazyScopeOwner.reportNullArgument(i != 0 ? 4 : 8);
        throw null;
    }
}
