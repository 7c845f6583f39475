package app.core;

/*
 * Code that R8 merged into LabelSupplier, kept here and left out of the build: kind 5 is
 * kotlin-reflect's lazy scope unwrapping (AbstractScopeAdapter's worker scope, internal to
 * kotlin-reflect, which does it itself). Nothing in the tree constructs LabelSupplier with kind 5.
 */
final class LabelSupplierLibraryParts {
    // from LabelSupplier.java, lines 51-54 of the file before this move
    public final Object invoke() {
        switch (this.kind) {
            case 5:
                MemberScope scope = (MemberScope) this.supplier.invoke();
                // Unwraps one ScopeWrapper layer; any other scope is returned unchanged.
                return scope instanceof ScopeWrapper ? ((ScopeWrapper) scope).getWrappedScope() : scope;
        }
    }
}
