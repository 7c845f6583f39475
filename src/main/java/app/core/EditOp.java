/*
 * Mutable record of one list edit made of an operation code, a start position, an item count and
 * an optional payload, compared and printed by value.
 */
package app.core;

public final class EditOp {
    public Object payload;
    /**
     * op takes 1, 2, 4 or 8, which toString prints as add, rm, up and mv; any other value prints
     * as ??.
     */
    public int op, count, start;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditOp)) {
            return false;
        }
        EditOp editOp = (EditOp) obj;
        int i = editOp.op;
        int i2 = this.op;
        if (i2 != i) {
            return false;
        }
        // Two one-step moves with start and count swapped are equal, e.g. start 3 count 4 equals
        // start 4 count 3, regardless of payload.
        if (i2 == 8 && Math.abs(this.count - this.start) == 1 && this.count == editOp.start && this.start == editOp.count) {
            return true;
        }
        if (this.count != editOp.count || this.start != editOp.start) {
            return false;
        }
        Object obj2 = this.payload;
        if (obj2 != null) {
            if (!obj2.equals(editOp.payload)) {
                return false;
            }
        } else if (editOp.payload != null) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Payload is left out of the hash; e.g. op 1, start 2, count 3 gives (31 + 2) * 31 + 3 =
        // 1026.
        return (((this.op * 31) + this.start) * 31) + this.count;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder(Integer.toHexString(System.identityHashCode(this)));
        sb.append("[");
        int i = this.op;
        sb.append(i != 1 ? i != 2 ? i != 4 ? i != 8 ? "??" : "mv" : "up" : "rm" : "add");
        sb.append(",s:");
        sb.append(this.start);
        sb.append("c:");
        sb.append(this.count);
        sb.append(",p:");
        sb.append(this.payload);
        sb.append("]");
        return sb.toString();
    }
}
