/*
 * A SortOrder whose result is already decided: every compare call returns this same instance
 * without reading its arguments, so a comparison chain stops changing and resultCode yields the
 * stored size.
 */
package app.core;

import java.util.Comparator;

public final class EmptyWithSize extends SortOrder {
   public final int size;

   public EmptyWithSize(int size) {
      this.size = size;
   }

   @Override
   public int resultCode() {
      return this.size;
   }

   @Override
   public SortOrder compareInts(int left, int right) {
      return this;
   }

   @Override
   public SortOrder compareBooleans(boolean left, boolean right) {
      return this;
   }

   @Override
   public SortOrder compareBooleansReversed(boolean left, boolean right) {
      return this;
   }

   @Override
   public SortOrder compareWith(Object left, Object right, Comparator comparator) {
      return this;
   }
}
