package app.core;

/**
 * Immutable pair of two TimePoint values, compared field by field.
 */
public final class ValuePair {
   public final TimePoint first;
   public final TimePoint second;

   public ValuePair(TimePoint first, TimePoint second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other != null) {
         Class otherClass = other.getClass();
         if(ValuePair.class == otherClass) {
            ValuePair pair = (ValuePair)other;
            // Compares first, then second. A null first throws NullPointerException here instead
            // of comparing unequal.
            return !this.first.equals(pair.first)?false:this.second.equals(pair.second);
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return this.first.hashCode() * 31 + this.second.hashCode();
   }

   @Override
   public final String toString() {
      TimePoint first = this.first;
      StringBuilder builder = (new StringBuilder("[")).append(first);
      TimePoint second = this.second;
      // Equal points print once, e.g. "[a]" instead of "[a, a]".
      return StringBuilderUtils.appendAll(builder, first.equals(second)?"":", " + second, "]");
   }
}
