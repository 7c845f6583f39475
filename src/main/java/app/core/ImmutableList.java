/*
 * Abstract read-only random-access list built on the size() and get(i) methods of its subclasses.
 * Static factories collect elements into an array, pass it through IntArrays.checkElementsNotNull
 * and wrap it in ArrayImmutableList, reusing the shared EMPTY instance for zero elements. Every
 * mutator throws UnsupportedOperationException. Lookup, equality, hashing and iteration are
 * derived from size and get, iterators are ItemList2 cursors, and subList returns ImmutableSubList
 * views.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollectionBase implements List, RandomAccess {
   /**
    * Shared iterator over the empty list, handed out by listIterator for every empty instance.
    */
   public static final ItemList2 EMPTY_ITERATOR = new ItemList2(ArrayImmutableList.EMPTY, 0);

   /**
    * Wraps the given array directly without copying it, so the caller must not modify the array
    * afterward; size 0 always yields the shared EMPTY instance.
    */
   public static ArrayImmutableList wrapArray(int size, Object[] elements) {
      return size == 0 ? ArrayImmutableList.EMPTY : new ArrayImmutableList(size, elements);
   }

   public static EventReceiver builder() {
      return new EventReceiver(0);
   }

   /**
    * An immutable input is reused as-is unless it is a partial view, in which case it is copied
    * into its own array; any other collection is snapshotted with toArray and its elements are
    * passed through the null check.
    */
   public static ImmutableList copyOf(Collection collection) {
      if (collection instanceof ImmutableCollectionBase) {
         ImmutableList list = ((ImmutableCollectionBase)collection).asImmutableList();
         ImmutableList result = list;
         if (list.isPartialView()) {
            Object[] elements = list.toArray(ImmutableCollectionBase.EMPTY_ARRAY);
            result = wrapArray(elements.length, elements);
         }

         return result;
      } else {
         Object[] elements = collection.toArray();
         IntArrays.checkElementsNotNull(elements.length, elements);
         return wrapArray(elements.length, elements);
      }
   }

   public static ArrayImmutableList copyOfArray(Object[] elements) {
      ArrayImmutableList result;
      if (elements.length == 0) {
         result = ArrayImmutableList.EMPTY;
      } else {
         // The caller's array is cloned before wrapping, because wrapArray keeps the array it
         // receives.
         elements = (Object[])elements.clone();
         IntArrays.checkElementsNotNull(elements.length, elements);
         result = wrapArray(elements.length, elements);
      }

      return result;
   }

   public static ArrayImmutableList emptyList() {
      return ArrayImmutableList.EMPTY;
   }

   public static ArrayImmutableList of(Long first, Long second, Long third, Long fourth, Long fifth) {
      Object[] elements = new Object[]{first, second, third, fourth, fifth};
      IntArrays.checkElementsNotNull(5, elements);
      return wrapArray(5, elements);
   }

   public static ArrayImmutableList of(Object element) {
      Object[] elements = new Object[]{element};
      IntArrays.checkElementsNotNull(1, elements);
      return wrapArray(1, elements);
   }

   public static ArrayImmutableList of(Object first, Object second) {
      Object[] elements = new Object[]{first, second};
      IntArrays.checkElementsNotNull(2, elements);
      return wrapArray(2, elements);
   }

   public static ArrayImmutableList of(Object first, Object second, Object third) {
      Object[] elements = new Object[]{first, second, third};
      IntArrays.checkElementsNotNull(3, elements);
      return wrapArray(3, elements);
   }

   public static ArrayImmutableList sortedCopyOf(Ordering ordering, Collection collection) {
      // The getClass() calls fail with NullPointerException on a null ordering or iterator before
      // any work is done.
      ordering.getClass();
      if (!(collection instanceof Collection)) {
         Iterator iterator = collection.iterator();
         ArrayList copy = new ArrayList();
         iterator.getClass();

         while (iterator.hasNext()) {
            copy.add(iterator.next());
         }

         collection = copy;
      }

      Object[] elements = collection.toArray();
      IntArrays.checkElementsNotNull(elements.length, elements);
      // The ordering serves as the Comparator, and sorting happens on the array returned by
      // toArray, which is a new array for standard collections.
      Arrays.sort(elements, ordering);
      return wrapArray(elements.length, elements);
   }

   @Override
   public final ImmutableList asImmutableList() {
      return this;
   }

   @Override
   public final void add(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(int index, Collection elements) {
      throw new UnsupportedOperationException();
   }

   @Override
    public final boolean contains(Object object) {
      boolean found;
      // Delegates to indexOf, so contains(null) is false.
      if (this.indexOf(object) >= 0) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public int copyInto(int offset, Object[] destination) {
      int size = this.size();

      for(int i = 0; i < size; ++i) {
         destination[offset + i] = this.get(i);
      }

      return offset + size;
   }

   @Override
    public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else {
         if (object instanceof List) {
            List other = (List)object;
            int size = this.size();
            // Lists of different sizes are unequal without any element being inspected.
            if (size == other.size()) {
               Iterator iterator;
               // Random-access lists are compared by index. Other lists are walked with paired
               // iterators, and the result is true only if both iterators run out together.
               if (other instanceof RandomAccess) {
                  for(int i = 0; i < size; ++i) {
                     if (!MediaHelpers.objectsEqual(this.get(i), other.get(i))) {
                        return false;
                     }
                  }

                  return true;
               }

               iterator = this.iterator();
               Iterator otherIterator = other.iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     return !otherIterator.hasNext();
                  }

                  if (!otherIterator.hasNext()) {
                     break;
                  }

                  Object element = iterator.next();
                  object = otherIterator.next();
                  if (!MediaHelpers.objectsEqual(element, object)) {
                     break;
                  }
               }
            }
         }

         return false;
      }
   }

   @Override
    public final int hashCode() {
      int size = this.size();
      int hash = 1;

      for(int i = 0; i < size; ++i) {
         // Follows the List.hashCode formula: starting at 1, each step computes hash * 31 plus the
         // element's hash, so one element with hash 7 gives 38. Elements are not null-checked
         // here.
         hash = hash * 31 + this.get(i).hashCode();
         hash = ~(~hash);
      }

      return hash;
   }

   @Override
   public final int indexOf(Object object) {
      int index;
      // null is never searched for and gives -1.
      if (object == null) {
         index = -1;
      } else {
         int size = this.size();

         int i;
         for(i = 0; i < size; ++i) {
            index = i;
            if (object.equals(this.get(i))) {
               return index;
            }
         }

         index = -1;
      }

      return index;
   }

   @Override
    public Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public final int lastIndexOf(Object object) {
      int index;
      if (object == null) {
         index = -1;
      } else {
         // Scans from the end so that the highest matching index is found first.
         for(index = this.size() - 1; index >= 0; --index) {
            if (object.equals(this.get(index))) {
               return index;
            }
         }

         index = -1;
      }

      return index;
   }

   @Override
    public final ReadOnlyIterator readOnlyIterator() {
      return this.listIterator(0);
   }

   @Override
    public final ItemList2 listIterator(int index) {
      // The index may equal size, which gives an iterator positioned at the end.
      CommonUtils2.checkPositionIndex(index, this.size());
      ItemList2 iterator;
      if (this.isEmpty()) {
         iterator = EMPTY_ITERATOR;
      } else {
         iterator = new ItemList2(this, index);
      }

      return iterator;
   }

   @Override
   public final Object remove(int index) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
      CommonUtils2.checkPositionIndexes(fromIndex, toIndex, this.size());
      int length = toIndex - fromIndex;
      ImmutableList result;
      // The full range returns this list and an empty range returns the shared EMPTY. Otherwise
      // the result is a view of length elements starting at fromIndex, so subList(1, 4) on 6
      // elements is a 3-element view.
      if (length == this.size()) {
         result = this;
      } else if (length == 0) {
         result = ArrayImmutableList.EMPTY;
      } else {
         result = new ImmutableSubList(this, fromIndex, length);
      }

      return result;
   }

   @Override
    public ListIterator listIterator() {
      return this.listIterator(0);
   }
}
