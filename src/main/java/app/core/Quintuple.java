/*
 * An immutable holder of five fields with field-by-field equality, hashing and text form. first
 * can be any object, and the other four are lists.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Quintuple {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public Quintuple(Object obj, List list, List list2, List list3, List list4) {
        this.first = obj;
        this.second = list;
        this.third = list2;
        this.fourth = list3;
        this.fifth = list4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Quintuple)) {
            return false;
        }
        Quintuple quintuple = (Quintuple) obj;
        Object obj2 = this.first;
        Object obj3 = quintuple.first;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null fields
        // compare without throwing.
        if (!Intrinsics.areEqual(obj2, obj3)) {
            return false;
        }
        if (!Intrinsics.areEqual(second, quintuple.second)) {
            return false;
        }
        if (!Intrinsics.areEqual(third, quintuple.third)) {
            return false;
        }
        if (!Intrinsics.areEqual(fourth, quintuple.fourth)) {
            return false;
        }
        if (Intrinsics.areEqual(fifth, quintuple.fifth)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A fold with multiplier 31 that counts null as 0: h1*31^4 + h2*31^3 + h3*31^2 + h4*31 +
        // h5. For example, hashes 1,0,0,0,0 give 923521, and large values wrap in int arithmetic.
        int hashCode = (this.first == null ? 0 : this.first.hashCode()) * 31;
        int i = 31;
        int i2 = ((hashCode + (second == null ? 0 : second.hashCode())) * i) + (third == null ? 0 : third.hashCode());
        int i3 = 0;
        int i4 = ((i2 * i) + (fourth == null ? 0 : fourth.hashCode())) * i;

        Object obj = this.fifth;

        if (obj != null) {
            i3 = obj.hashCode();
        }
        return i4 + i3;
    }

    @Override
    public final String toString() {
        // The text form shows the type as Cinco and labels the fields a to e.
        return "Cinco(a=" + first + ", b=" + second + ", c=" + third + ", d=" + fourth + ", e=" + fifth + ')';
    }
}
