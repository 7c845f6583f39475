/*
 * Pair of two Rect values with value equality: equals compares both slots with Objects.equals, and
 * hashCode XORs the two element hashes, counting null as 0.
 */
package app.core;

import android.graphics.Rect;

import java.util.Objects;
import java.util.Objects;

public final class RectPair {

    public final Object first;

    public final Object second;

    public RectPair(Rect first, Rect second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RectPair)) {
            return false;
        }
        RectPair rectPair = (RectPair) obj;
        return Objects.equals(rectPair.first, this.first) && Objects.equals(rectPair.second, this.second);
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        int firstHash = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        // XOR gives swapped pairs such as (a, b) and (b, a) the same hash; equals still tells them
        // apart.
        return firstHash ^ (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
