/*
 * Immutable hash set base whose construct method removes duplicates from an array into an
 * open-addressed table and returns an empty, singleton or regular set. copyOf reuses an existing
 * immutable set that is neither sorted nor a partial view, and otherwise copies the collection to
 * an array and builds it through construct. tableSizeFor picks the table size. equals and hashCode
 * delegate to IntArrays helpers, with a quick hash check between two regular sets.
 */
package app.core;

import java.util.Objects;

import java.util.Arrays;
import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.Objects;

public abstract class ImmutableSet extends ImmutableCollectionBase implements Set {
   public static final int MISSING_HASH = 0;
   /**
    * Filled by asImmutableList on first call and reused afterwards; transient, so it is not
    * serialized.
    */
   public transient ImmutableList cachedAsList;

   /**
    * Doubles a power of two until size stays under 70% of it: 5 gives 8 because 5.6 is at least 5,
    * while 7 gives 16 because 8 times 0.7 is below 7.
    */
   public static int tableSizeFor(int expectedSize) {
      int size = Math.max(expectedSize, 2);
      // 751619276 is 0.7 of 2^30; above it the table is capped at 2^30, and sizes of 2^30 or more
      // are rejected.
      if (size < 751619276) {
         int tableSize;
         for(tableSize = Integer.highestOneBit(size - 1) << 1; tableSize * 0.7 < size; tableSize <<= 1) {
         }

         return tableSize;
      } else {
         if (size >= 1073741824) {
            throw new IllegalArgumentException("collection too large");
         }

         return 1073741824;
      }
   }

   /**
    * Reads only the first n elements and rewrites that prefix in place, so the caller's array is
    * changed.
    */
   public static ImmutableSet construct(int n, Object... elements) {
      switch(n) {
      case 0:
         return RegularImmutableSet.EMPTY;
      case 1:
         Object single = elements[0];
         Objects.requireNonNull(single);
         return new SingletonImmutableSet(single);
      default:
         int tableSize = tableSizeFor(n);
         Object[] table = new Object[tableSize];
         int mask = tableSize - 1;
         int hashCode = 0;
         int uniqueCount = 0;

         for(int index = 0; index < n; ++index) {
            Object element = elements[index];
            if (element == null) {
               // Null elements are rejected with their index in the message.
               throw new NullPointerException(TextHelpers.concat(index, "at index "));
            }

            int elementHash = element.hashCode();
            int probe = HashUtils.smear(elementHash);

            // open addressing with linear probing
            while(true) {
               int slot = probe & mask;
               Object existing = table[slot];
               if (existing == null) {
                  // New elements are compacted to the front in first-seen order; duplicates are
                  // dropped and add nothing to hashCode, which is the sum of element hashes as Set
                  // requires.
                  elements[uniqueCount] = element;
                  table[slot] = element;
                  hashCode += elementHash;
                  ++uniqueCount;
                  break;
               }

               if (existing.equals(element)) {
                  break;
               }

               ++probe;
            }
         }

         // Clears the tail so dropped duplicates are not kept in the array.
         Arrays.fill(elements, uniqueCount, n, null);
         if (uniqueCount == 1) {
            Object first = elements[0];
            Objects.requireNonNull(first);
            return new SingletonImmutableSet(first);
         } else {
            // Many duplicates can leave the table far too large; for example, 8 inputs with 2
            // distinct values get table 16 but need only 4, so the set is rebuilt from the
            // compacted prefix.
            if (tableSizeFor(uniqueCount) < tableSize / 2) {
               return construct(uniqueCount, elements);
            }

            int length = elements.length;
            Object[] stored;
            // Trims the stored array when it is under 75% full: with length 8, 5 unique elements
            // are copied and 6 keep the array.
            if (uniqueCount < (length >> 1) + (length >> 2)) {
               stored = Arrays.copyOf(elements, uniqueCount);
            } else {
               stored = elements;
            }

            return new RegularImmutableSet(hashCode, mask, uniqueCount, stored, table);
         }
      }
   }

   public static ImmutableSet copyOf(Collection collection) {
      // Sorted sets and partial views are always copied; other immutable sets are returned as they
      // are.
      if (collection instanceof ImmutableSet && !(collection instanceof SortedSet)) {
         ImmutableSet set = (ImmutableSet)collection;
         if (!set.isPartialView()) {
            return set;
         }
      }

      Object[] array = collection.toArray();
      return construct(array.length, array);
   }

   @Override
   public ImmutableList asImmutableList() {
      ImmutableList list = this.cachedAsList;
      if (list == null) {
         list = this.createAsList();
         this.cachedAsList = list;
      }

      return list;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else {
         // The hash mismatch is a quick reject only when both sides are RegularImmutableSet; every
         // other case goes to the full comparison.
         if (obj instanceof ImmutableSet && this instanceof RegularImmutableSet) {
            ImmutableSet other = (ImmutableSet)obj;
            if (other instanceof RegularImmutableSet && this.hashCode() != obj.hashCode()) {
               return false;
            }
         }

         return IntArrays.equalsImpl(this, obj);
      }
   }

   @Override
   public int hashCode() {
      return IntArrays.hashCodeImpl(this);
   }

   public ImmutableList createAsList() {
      // The list view follows the set's toArray order.
      Object[] array = this.toArray(ImmutableCollectionBase.EMPTY_ARRAY);
      return ImmutableList.asImmutableList(array.length, array);
   }
}
