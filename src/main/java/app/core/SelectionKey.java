/*
 * Identifies a selection as a group plus an immutable list of indices, with value equality so
 * equal pairs act as the same map or set key. The list constructor rejects any index outside 0 to
 * group.a minus one with an IndexOutOfBoundsException, and an empty list is accepted. The
 * single-index constructor wraps its index in a one-element list. hashCode combines the two as
 * info's hash plus 31 times the indices' hash.
 */
package app.core;

import java.util.Collections;
import java.util.List;
import com.google.common.collect.ImmutableList;
import androidx.media3.common.util.Util;

public final class SelectionKey {
   public final ND0 info;
   public final ImmutableList indices;

   static {
      Util.intToStringMaxRadix(0);
      Util.intToStringMaxRadix(1);
   }

   public SelectionKey(ND0 group, int index) {
      this(group, ImmutableList.of(Integer.valueOf(index)));
   }

   public SelectionKey(ND0 group, List trackIndices) {
      // Every index has to lie inside the group.
      if (!trackIndices.isEmpty() && (((Integer)Collections.min(trackIndices)) < 0 || ((Integer)Collections.max(trackIndices)) >= group.a)) {
         throw new IndexOutOfBoundsException();
      } else {
         this.info = group;
         this.indices = ImmutableList.copyOf(trackIndices);
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && SelectionKey.class == other.getClass()) {
         SelectionKey key = (SelectionKey)other;
         return this.info.equals(key.info) && this.indices.equals(key.indices);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.info.hashCode() + this.indices.hashCode() * 31;
   }
}
