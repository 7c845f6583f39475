/*
 * An immutable key that pairs a type parameter with its attributes, both required to be non-null
 * at construction. Two keys are equal when both parts are equal, and hashCode combines both parts,
 * so the class works as a hash map key. toString prints the label DataToEraseUpperBound rather
 * than the class name.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class UpperBoundKey {
    public final TypeParameter typeParameter;
    public final TypeAttr typeAttr;

    public UpperBoundKey(TypeParameter typeParameter, TypeAttr typeAttr) {
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        Intrinsics.checkNotNullParameter(typeAttr, "typeAttr");
        this.typeParameter = typeParameter;
        this.typeAttr = typeAttr;
    }

    @Override
    public final boolean equals(Object obj) {
        // The instanceof test also turns null into false.
        if (!(obj instanceof UpperBoundKey)) {
            return false;
        }
        UpperBoundKey upperBoundKey = (UpperBoundKey) obj;
        return Intrinsics.areEqual(upperBoundKey.typeParameter, this.typeParameter) && Intrinsics.areEqual(upperBoundKey.typeAttr, this.typeAttr);
    }

    @Override
    public final int hashCode() {
        int parameterHash = this.typeParameter.hashCode();
        // This equals the attr hash plus 32 times the parameter hash: a parameter hash of 2 and an
        // attr hash of 5 give 5 + 62 + 2 = 69.
        return this.typeAttr.hashCode() + (parameterHash * 31) + parameterHash;
    }

    @Override
    public final String toString() {
        return "DataToEraseUpperBound(typeParameter=" + this.typeParameter + ", typeAttr=" + this.typeAttr + ")";
    }
}
