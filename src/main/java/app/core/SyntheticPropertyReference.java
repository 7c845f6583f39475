/*
 * Property reference whose flags argument picks two behaviours: bit 1 is passed to the superclass
 * constructor, and bit 2 marks the reference as synthetic. A synthetic reference returns itself
 * from compute and refuses getReflected.
 */
package app.core;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;

public abstract class SyntheticPropertyReference extends CallableReference implements ReflectedProperty {
    public final boolean synthetic;

    public SyntheticPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        // For example, flags = 3 sets both: the superclass receives true and synthetic becomes
        // true.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.synthetic = (flags & 2) == 2;
    }

    @Override
    public final Disposable3 compute() {
        return this.synthetic ? this : super.compute();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof SyntheticPropertyReference) {
            SyntheticPropertyReference p = (SyntheticPropertyReference) other;
            // Two references of this type are equal when owner, name, signature and bound receiver
            // all match.
            return !getOwner().equals(p.getOwner()) || !getName().equals(p.getName()) || !getSignature().equals(p.getSignature()) || !Intrinsics.areEqual(getBoundReceiver(), p.getBoundReceiver()) ? false : true;
        }
        if (other instanceof ReflectedProperty) {
            // Any other property is compared against the reflected form returned by compute.
            return other.equals(compute());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash leaves out the bound receiver, which stays consistent with equals because equal
        // references share owner, name and signature.
        return (((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    @Override
    public final ReflectedProperty getReflected() {
        if (this.synthetic) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
        }
        Disposable3 reflected = compute();
        // If compute returned this same object, no reflected property exists.
        if (reflected == this) {
            throw new ReflectionUnavailableError();
        }
        return (ReflectedProperty) reflected;
    }

    @Override
    public final String toString() {
        Disposable3 reflected = compute();
        return reflected != this ? reflected.toString() : "property " + getName() + " (Kotlin reflection is not available)";
    }
}
