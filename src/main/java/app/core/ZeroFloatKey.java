/*
 * Key whose instances all equal each other and share one constant hash, since both methods look
 * only at the literal 0.0f.
 */
package app.core;

public final class ZeroFloatKey
{
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ZeroFloatKey.class != o.getClass()) {
            return false;
        }
        return Float.compare(0.0f, 0.0f) == 0;
    }
    
    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 16337;
    }
}
