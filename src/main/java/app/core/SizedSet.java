/*
 * Set base whose size() always returns count(), which subclasses implement.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet extends AbstractSet implements Set, SizedCollection {

   @Override
   public final int size() {
      return this.count();
   }

   public abstract int count();
}
