/*
 * Presents the values stored under one key of a MapMultimap's backingMap as a live collection.
 * Each successful mutation adjusts the shared root.totalSize by the actual change in size. When
 * the collection goes from empty to non-empty, the key's collection is put into the map, and when
 * it empties, the key is removed. A view with a parent works on a collection derived from the
 * parent's, so map updates are forwarded up to the top-level view. Reads and most writes first
 * call refreshDelegate.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Objects;

public abstract class DelegatedCollection extends AbstractCollection {
   public final Object key;
   public final DelegatedCollection parent;
   public final MapMultimap root;
   public Collection delegate;
   /**
    * Holds the parent's delegate as it was when this view was built; refreshDelegate compares
    * against it to detect that the parent has since swapped its collection.
    */
   public final Collection originalDelegate;

   public DelegatedCollection(MapMultimap root, Object key, Collection delegate, DelegatedCollection parent) {
      this.root = root;
      this.key = key;
      this.delegate = delegate;
      this.parent = parent;
      this.originalDelegate = parent == null?null:parent.delegate;
   }

   /**
    * Needed after an empty-to-non-empty change because removeIfEmpty drops the key once its
    * collection empties; child views recurse, so only the top-level delegate is stored.
    */
   public final void attachToMap() {
      if(this.parent != null) {
         this.parent.attachToMap();
      } else {
         this.root.backingMap.put(this.key, this.delegate);
      }
   }

   public final boolean add(Object element) {
      // Refreshing first means that if another view has stored a new collection under the key, the
      // element goes into that one and not into a detached empty collection.
      this.refreshDelegate();
      boolean wasEmpty = this.delegate.isEmpty();
      boolean added = this.delegate.add(element);
      if(added) {
         MapMultimap map = this.root;
         ++map.totalSize;
         if(wasEmpty) {
            this.attachToMap();
         }
      }

      return added;
   }

   public final boolean addAll(Collection collection) {
      if(collection.isEmpty()) {
         return false;
      } else {
         // size() performs the refresh here, so no separate refreshDelegate call is needed.
         int oldSize = this.size();
         boolean changed = this.delegate.addAll(collection);
         if(changed) {
            // The delta comes from the size difference and not from collection.size(), since the
            // delegate may not take every element; e.g. old size 2, adding 3 of which 1 is not
            // taken gives size 4 and adds 2 to totalSize.
            int delta = this.delegate.size() - oldSize;
            MapMultimap map = this.root;
            map.totalSize = map.totalSize + delta;
            if(oldSize == 0) {
               this.attachToMap();
            }
         }

         return changed;
      }
   }

   public final void clear() {
      int oldSize = this.size();
      // An already empty collection leaves the map and totalSize untouched.
      if(oldSize != 0) {
         this.delegate.clear();
         MapMultimap map = this.root;
         map.totalSize -= oldSize;
         this.removeIfEmpty();
      }
   }

   public final boolean contains(Object element) {
      this.refreshDelegate();
      return this.delegate.contains(element);
   }

   public final boolean containsAll(Collection collection) {
      this.refreshDelegate();
      return this.delegate.containsAll(collection);
   }

   public final void refreshDelegate() {
      if(this.parent != null) {
         this.parent.refreshDelegate();
         // A changed parent delegate means this child's collection hangs off a superseded one, so
         // the child refuses to go on.
         if(this.parent.delegate != this.originalDelegate) {
            throw new ConcurrentModificationException();
         }
      } else if(this.delegate.isEmpty()) {
         Collection current = (Collection)this.root.backingMap.get(this.key);
         if(current != null) {
            this.delegate = current;
            return;
         }
      }

   }

   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else {
         this.refreshDelegate();
         return this.delegate.equals(other);
      }
   }

   public final int hashCode() {
      this.refreshDelegate();
      return this.delegate.hashCode();
   }

   public final void removeIfEmpty() {
      // Only the top-level view removes the key; a child defers to its parent, which checks its
      // own collection.
      if(this.parent != null) {
         this.parent.removeIfEmpty();
      } else if(this.delegate.isEmpty()) {
         this.root.backingMap.remove(this.key);
      }

   }

   public final Iterator iterator() {
      this.refreshDelegate();
      return new WrappedIterator(this);
   }

   public final boolean remove(Object element) {
      this.refreshDelegate();
      boolean removed = this.delegate.remove(element);
      if(removed) {
         MapMultimap map = this.root;
         --map.totalSize;
         this.removeIfEmpty();
      }

      return removed;
   }

   public final boolean removeAll(Collection collection) {
      if(collection.isEmpty()) {
         return false;
      } else {
         int oldSize = this.size();
         boolean changed = this.delegate.removeAll(collection);
         if(changed) {
            // Here the delta is negative; e.g. size 5 with 2 removed gives -2, which lowers
            // totalSize by 2.
            int delta = this.delegate.size() - oldSize;
            MapMultimap map = this.root;
            map.totalSize = map.totalSize + delta;
            this.removeIfEmpty();
         }

         return changed;
      }
   }

   public final boolean retainAll(Collection collection) {
      Objects.requireNonNull(collection);
      // Unlike removeAll, this method has no empty-argument shortcut: retaining an empty
      // collection empties this one and can remove the key.
      int oldSize = this.size();
      boolean changed = this.delegate.retainAll(collection);
      if(changed) {
         int delta = this.delegate.size() - oldSize;
         MapMultimap map = this.root;
         map.totalSize = map.totalSize + delta;
         this.removeIfEmpty();
      }

      return changed;
   }

   public final int size() {
      this.refreshDelegate();
      return this.delegate.size();
   }

   public final String toString() {
      this.refreshDelegate();
      return this.delegate.toString();
   }
}
