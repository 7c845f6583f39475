/*
 * Iterates the lines of a BufferedReader held as reader.source, reading one line ahead into
 * nextLine. The eof flag stops further reads once readLine returns null, and read errors are
 * rethrown unchecked.
 */
package app.core;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class LineIterator implements Iterator, MappedMarker {
   public boolean eof;
   public final IterableAdapter reader;
   public String nextLine;

   public LineIterator(IterableAdapter reader) {
      this.reader = reader;
   }

   @Override
   public final boolean hasNext() {
      try {
         // A line is read only when none is cached, so repeated hasNext calls consume nothing.
         if (this.nextLine == null && !this.eof && (this.nextLine = ((BufferedReader)this.reader.source).readLine()) == null) {
            this.eof = true;
         }

         return this.nextLine != null;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         String line = this.nextLine;
         // Clearing the cache makes the next hasNext call read a fresh line.
         this.nextLine = null;
         Intrinsics.checkNotNull(line);
         return line;
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
