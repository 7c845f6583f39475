/*
 * Cursor over the inclusive long range first to last. next advances the cursor and reports whether
 * the new value is still in range, and checkInRange guards reads of current.
 */
package app.core;

import java.util.NoSuchElementException;

public abstract class LongProgression implements MediaChunkIterator {
   public long current;
   public final long first;
   public final long last;

   public LongProgression(long first, long last) {
      this.first = first;
      this.last = last;
      // Starts one before first so that the first next lands on first; for 3 to 5, next returns
      // true for 3, 4 and 5 and false at 6.
      this.current = first - 1L;
   }

   public final void checkInRange() {
      long current = this.current;
      long first = this.first;
      if (current < first || current > this.last) {
         throw new NoSuchElementException();
      }
   }

   @Override
    public final boolean next() {
      boolean pastEnd;
      if (++this.current > this.last) {
         pastEnd = true;
      } else {
         pastEnd = false;
      }

      return pastEnd ^ true;
   }
}
