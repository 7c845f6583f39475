/*
 * Holds two values whose equality and hash are built from both. Both values must be non-null,
 * because equals, hashCode and toString call methods on them.
 */
package app.core;

/**
 * Immutable pair of two values, compared field by field.
 */
public final class ValuePair {
   public final Object first;
   public final Object second;

   public ValuePair(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other != null) {
         Class otherClass = other.getClass();
         // The classes must match exactly. Since ValuePair is final, this amounts to an instanceof
         // test.
         if(ValuePair.class == otherClass) {
            ValuePair pair = (ValuePair)other;
            return !this.first.equals(pair.first)?false:this.second.equals(pair.second);
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // The hash is 31 times the first hash plus the second. For example, hashes 2 and 5 give 67.
      return this.first.hashCode() * 31 + this.second.hashCode();
   }

   @Override
   public final String toString() {
      Object first = this.first;
      StringBuilder builder = (new StringBuilder("[")).append(first);
      Object second = this.second;
      // When the two values are equal, the second is left out: ("a","a") prints [a], while
      // ("a","b") prints [a, b].
      return builder.append(first.equals(second)?"":", " + second).append("]").toString();
   }
}
