/*
 * Map key made of an object and an int that compares the object by reference. Both equality and
 * the hash use identity, so separate objects that are equal by equals() still make different keys.
 */
package app.core;

public final class IdentityKey {
    public final Object key;
    public final int value;

    public IdentityKey(Object obj, int i) {
        this.key = obj;
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentityKey)) {
            return false;
        }
        IdentityKey identityKey = (IdentityKey) obj;
        return this.key == identityKey.key && this.value == identityKey.value;
    }

    @Override
    public final int hashCode() {
        return (System.identityHashCode(this.key) * 65535) + this.value;
    }
}
