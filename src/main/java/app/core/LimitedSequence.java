/*
 * Views another ItemCollection with a leading count of items either dropped (mode 0) or kept (any
 * other mode). getLeftChild(n) yields the first n items of this view, and getRightChild(n) yields
 * what follows them. Both are built by composing a new LimitedSequence or SliceSequence over the
 * underlying sequence.
 */
package app.core;

import java.util.Iterator;

public final class LimitedSequence implements ItemCollection, BranchSource {

   // 0 skips the first count items, 1 keeps only the first count items
   public final int mode;
   public final ItemCollection sequence;
   public final int count;

   /**
    * Both branches store the same fields and reject a negative count with
    * IllegalArgumentException.
    */
   public LimitedSequence(ItemCollection sequence, int count, int mode) {
      this.mode = mode;
      switch (mode){
         case 1:
            this.sequence = sequence;
            this.count = count;
            if(count >= 0) {
               return;
            }

            throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
         default:
            this.sequence = sequence;
            this.count = count;
            if(count >= 0) {
               return;
            }

            throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
      }
   }

   public final ItemCollection getLeftChild(int n) {
      switch (mode){
         case 0:
            // For a drop view, the first n items sit at positions count to count+n of the
            // underlying sequence; e.g. count 3, n 4 gives SliceSequence(sequence, 3, 7). A
            // negative total means the sum overflowed int, so this view is wrapped in a keep-n.
            int total = this.count + n;
            ItemCollection result;
            if(total < 0) {
               result = new LimitedSequence((ItemCollection)this, n, 1);
            } else {
               result = new SliceSequence(this.sequence, this.count, total);
            }

            return result;
         default:
            // Keeping n items of a keep view returns this view unchanged once n reaches count;
            // otherwise it returns a shorter keep over the underlying sequence.
            if(n >= this.count) {
               return this;
            }
            return new LimitedSequence(this.sequence, n, 1);
      }
   }

   public final ItemCollection getRightChild(int n) {
      switch (mode){
         default:
            // Past the kept prefix nothing remains, so the shared empty collection is returned;
            // otherwise the result is items n to count, e.g. count 5, n 2 gives
            // SliceSequence(sequence, 2, 5).
            if(n >= this.count) {
               return (ItemCollection) EmptyIterable2.INSTANCE;
            }
            return new SliceSequence(this.sequence, n, this.count);
         case 0:
            // Dropping n more items of a drop view becomes a single drop of count+n, e.g. 3 then 2
            // gives 5. On int overflow, the drop is layered on top of this view.
            int total = this.count + n;
            LimitedSequence result;
            if(total < 0) {
               result = new LimitedSequence((ItemCollection)this, n, 0);
            } else {
               result = new LimitedSequence(this.sequence, total, 0);
            }

            return (ItemCollection)result;
      }
   }

   public final Iterator iterator() {
      switch (mode){
         case 0:
            return new IndexIterator((ItemCollection)this);
         default:
            return new IndexIterator(this,(byte)0);
      }
   }
}
