/*
 * Holds five nullable strings with value equality. equals compares them pairwise, and hashCode
 * combines the same five fields in the same order, so equal instances hash alike.
 */
package app.core;

import androidx.media3.common.util.Util;

public final class StringQuintet {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;

    public StringQuintet(String first, String second, String third, String fourth, String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringQuintet)) {
            return false;
        }
        StringQuintet stringQuintet = (StringQuintet) obj;
        String otherFirst = stringQuintet.first;
        // Equal only when all five fields match pairwise, as judged by Util.areEqual.
        return Util.areEqual(this.first, otherFirst) && Util.areEqual(this.second, stringQuintet.second) && Util.areEqual(this.third, stringQuintet.third) && Util.areEqual(this.fourth, stringQuintet.fourth) && Util.areEqual(this.fifth, stringQuintet.fifth);
    }

    @Override
    public final int hashCode() {
        String firstValue = this.first;
        // Starts at 17 × 31 = 527 and multiplies by 31 after each field, counting null as 0. With
        // all five fields null, the result is 527 × 31⁴.
        int afterFirst = (527 + (firstValue == null ? 0 : firstValue.hashCode())) * 31;
        String secondValue = this.second;
        int afterSecond = (afterFirst + (secondValue == null ? 0 : secondValue.hashCode())) * 31;
        String thirdValue = this.third;
        int afterThird = (afterSecond + (thirdValue == null ? 0 : thirdValue.hashCode())) * 31;
        String fourthValue = this.fourth;
        int afterFourth = (afterThird + (fourthValue == null ? 0 : fourthValue.hashCode())) * 31;
        String fifthValue = this.fifth;
        return afterFourth + (fifthValue != null ? fifthValue.hashCode() : 0);
    }
}
