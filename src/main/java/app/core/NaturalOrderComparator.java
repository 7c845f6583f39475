/*
 * Compares Comparable values either in their natural order or in reverse. Two shared instances,
 * one for each direction, are swapped by reversed(). The thenComparing family passes this
 * comparator to the j$ library's default Comparator implementations, so chained comparisons follow
 * the standard default behaviour.
 */
package app.core;

import j$.util.Comparator$_CC;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import kotlin.jvm.internal.Intrinsics;

public final class NaturalOrderComparator implements Comparator, j$.util.Comparator {
   public static final NaturalOrderComparator NATURAL_ORDER;
   public static final NaturalOrderComparator REVERSE_ORDER;
   // 0 compares in natural order, anything else in reverse order
   public final int mode;

   static {
      // Both singletons are created once at class load, and reversed() hands back these same
      // objects rather than new ones.
      NaturalOrderComparator natural = new NaturalOrderComparator(0);
      NATURAL_ORDER = natural;
      NaturalOrderComparator reverse = new NaturalOrderComparator(1);
      REVERSE_ORDER = reverse;
   }

   public NaturalOrderComparator(int mode) {
      this.mode = mode;
   }

   /**
    * Null arguments fail the checkNotNullParameter checks; for 3 and 5, mode 0 returns
    * 3.compareTo(5), which is negative, while any other mode returns 5.compareTo(3), which is
    * positive.
    */
   public int compare(Object first, Object second) {
      int mode = this.mode;
      switch(mode) {
         case 0:
            Comparable firstValue = (Comparable)first;
            Comparable secondValue = (Comparable)second;
            Intrinsics.checkNotNullParameter(firstValue, "a");
            Intrinsics.checkNotNullParameter(secondValue, "b");
            return firstValue.compareTo(secondValue);
         default:
            Comparable left = (Comparable)first;
            Comparable right = (Comparable)second;
            Intrinsics.checkNotNullParameter(left, "a");
            Intrinsics.checkNotNullParameter(right, "b");
            return right.compareTo(left);
      }
   }

   /**
    * Any mode other than 0 counts as reversed, so a comparator built with mode 2 also reverses to
    * NATURAL_ORDER.
    */
   public Comparator reversed() {
      int mode = this.mode;
      NaturalOrderComparator result;
      switch(mode) {
         case 0:
            result = REVERSE_ORDER;
            break;
         default:
            result = NATURAL_ORDER;
      }

      return result;
   }

   public Comparator thenComparing(Comparator other) {
      return Comparator$_CC.$default$thenComparing(this, other);
   }

   public Comparator thenComparing(Function keyExtractor) {
      return Comparator$_CC.$default$thenComparing(this, keyExtractor);
   }

   public Comparator thenComparing(Function keyExtractor, Comparator keyComparator) {
      return Comparator$_CC.$default$thenComparing(this, keyExtractor, keyComparator);
   }

   public Comparator thenComparingDouble(ToDoubleFunction keyExtractor) {
      return Comparator$_CC.$default$thenComparingDouble(this, keyExtractor);
   }

   public Comparator thenComparingInt(ToIntFunction keyExtractor) {
      return Comparator$_CC.$default$thenComparingInt(this, keyExtractor);
   }

   public Comparator thenComparingLong(ToLongFunction keyExtractor) {
      return Comparator$_CC.$default$thenComparingLong(this, keyExtractor);
   }
}
