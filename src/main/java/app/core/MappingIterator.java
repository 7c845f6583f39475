/*
 * Abstract iterator that passes each element of a source iterator through transform as it is read.
 * hasNext and remove go straight to the source.
 */
package app.core;

import java.util.Iterator;

public abstract class MappingIterator implements Iterator {
   public final Iterator source;

   public MappingIterator(Iterator source) {
      // getClass throws NullPointerException for a null source, so construction fails at once
      // instead of on first use.
      source.getClass();
      this.source = source;
   }

   @Override
   public final boolean hasNext() {
      return this.source.hasNext();
   }

   @Override
   public final Object next() {
      return this.transform(this.source.next());
   }

   @Override
   public final void remove() {
      this.source.remove();
   }

   public abstract Object transform(Object value);
}
