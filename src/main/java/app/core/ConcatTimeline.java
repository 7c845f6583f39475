/*
 * Joins several child timelines end to end into one timeline. The constructor records where each
 * child's windows and periods start in the combined numbering. Every index lookup binary-searches
 * those offsets to find the owning child, calls the child with a local index, and shifts the
 * result back. Period and window uids become pairs of the child's uid and the child's own uid, and
 * childIndexByUid maps the first half back to a child. Next and previous navigation walks the
 * children in list order, or in the shuffle order's sequence when shuffle is set, and skips empty
 * children.
 */
package app.core;

import android.util.Pair;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import androidx.media3.common.util.Util;

public final class ConcatTimeline extends Timeline {
   public static final int ZERO = 0;
   public final ShuffleOrder shuffleOrder;
   /**
    * Holds the combined index of each child's first period; an empty child shares its offset with
    * the child after it.
    */
   public final int[] periodOffsets;
   public final Object[] uids;
   /**
    * Maps each child uid to its position; if two children share a uid, the later child wins
    * because put overwrites.
    */
   public final HashMap childIndexByUid;
   public final Timeline[] timelines;
   public final int[] windowOffsets;
   /**
    * This count comes from the shuffle order's length rather than from timelines.length, and
    * navigation relies on it.
    */
   public final int childCount;
   public final int totalWindowCount;
   public final int totalPeriodCount;

   @Override
   public int getWindowCount() {
      return this.totalWindowCount;
   }

   @Override
   public int getPeriodCount() {
      return this.totalPeriodCount;
   }

   public ConcatTimeline(Timeline[] timelines, Object[] uids, ShuffleOrder shuffleOrder) {
      this.shuffleOrder = shuffleOrder;
      this.childCount = shuffleOrder.shuffled.length;
      int count = timelines.length;
      this.timelines = timelines;
      this.periodOffsets = new int[count];
      this.windowOffsets = new int[count];
      this.uids = uids;
      this.childIndexByUid = new HashMap();
      int windowCount = 0;
      int periodCount = 0;
      int index = 0;

      Timeline[] source;
      for(source = timelines; index < count; ++index) {
         Timeline timeline = source[index];
         this.timelines[index] = timeline;
         // Offsets are running totals: window counts 2, 0, 3 give windowOffsets [0, 2, 2] and 5
         // windows in all.
         this.windowOffsets[index] = windowCount;
         this.periodOffsets[index] = periodCount;
         windowCount += timeline.getWindowCount();
         periodCount += this.timelines[index].getPeriodCount();
         this.childIndexByUid.put(uids[index], index);
      }

      this.totalWindowCount = windowCount;
      this.totalPeriodCount = periodCount;
   }

   public ConcatTimeline(Collection holders, ShuffleOrder shuffleOrder) {
      this(timelinesOf(holders), uidsOf(holders), shuffleOrder);
   }

   @Override
   public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
      int[] offsets = this.windowOffsets;
      // A floor search for windowIndex + 1 finds the last child whose offset is at most
      // windowIndex; with offsets [0, 2, 2], index 2 maps to child 2 at local index 0, which skips
      // the empty child.
      int childIndex = Util.binarySearchFloor(offsets, windowIndex + 1, false, false);
      int offset = offsets[childIndex];
      Timeline[] children = this.timelines;
      Timeline child = children[childIndex];
      int childRepeatMode = repeatMode;
      // Mode 2 is passed to the child as 0 so that the child never wraps on its own; wrap-around
      // is decided here, across all children.
      if (repeatMode == 2) {
         childRepeatMode = 0;
      }

      int next = child.getNextWindowIndex(windowIndex - offset, childRepeatMode, shuffle);
      if (next != -1) {
         return offset + next;
      } else {
         int nextChild;
         // Moves on through the following children until it finds a non-empty one or none remain.
         for(nextChild = this.getNextChildIndex(childIndex, shuffle); nextChild != -1 && children[nextChild].isEmpty(); nextChild = this.getNextChildIndex(nextChild, shuffle)) {
         }

         if (nextChild != -1) {
            int nextOffset = offsets[nextChild];
            return nextOffset + children[nextChild].getFirstWindowIndex(shuffle);
         } else {
            // Past the end of the last child, mode 2 wraps to the combined first window; any other
            // mode returns -1.
            return repeatMode == 2 ? this.getFirstWindowIndex(shuffle) : -1;
         }
      }
   }

   @Override
   public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
      int[] offsets = this.windowOffsets;
      int childIndex = Util.binarySearchFloor(offsets, windowIndex + 1, false, false);
      int offset = offsets[childIndex];
      Timeline[] children = this.timelines;
      Timeline child = children[childIndex];
      int childRepeatMode = repeatMode;
      if (repeatMode == 2) {
         childRepeatMode = 0;
      }

      int previous = child.getPreviousWindowIndex(windowIndex - offset, childRepeatMode, shuffle);
      if (previous != -1) {
         return offset + previous;
      } else {
         int previousChild;
         // Mirrors the forward search by stepping back past empty children.
         for(previousChild = this.getPreviousChildIndex(childIndex, shuffle); previousChild != -1 && children[previousChild].isEmpty(); previousChild = this.getPreviousChildIndex(previousChild, shuffle)) {
         }

         if (previousChild != -1) {
            int previousOffset = offsets[previousChild];
            // Lands on the last window of the previous non-empty child.
            return previousOffset + children[previousChild].getLastWindowIndex(shuffle);
         } else {
            return repeatMode == 2 ? this.getLastWindowIndex(shuffle) : -1;
         }
      }
   }

   @Override
   public int getFirstWindowIndex(boolean shuffle) {
      if (this.childCount == 0) {
         return -1;
      } else {
         int childIndex = 0;
         // Without shuffle the search starts at child 0; with shuffle it starts at the first child
         // in the shuffled order.
         if (shuffle) {
            int[] shuffled = this.shuffleOrder.shuffled;
            if (shuffled.length > 0) {
               childIndex = shuffled[0];
            } else {
               childIndex = -1;
            }
         }

         // Empty children are skipped, and the result is -1 when every child from the start onward
         // is empty.
         while(this.timelines[childIndex].isEmpty()) {
            childIndex = this.getNextChildIndex(childIndex, shuffle);
            if (childIndex == -1) {
               return -1;
            }
         }

         int offset = this.windowOffsets[childIndex];
         return this.timelines[childIndex].getFirstWindowIndex(shuffle) + offset;
      }
   }

   @Override
   public int getLastWindowIndex(boolean shuffle) {
      int childIndex = this.childCount;
      if (childIndex == 0) {
         return -1;
      } else {
         if (shuffle) {
            int[] shuffled = this.shuffleOrder.shuffled;
            if (shuffled.length > 0) {
               childIndex = shuffled[shuffled.length - 1];
            } else {
               childIndex = -1;
            }
         } else {
            childIndex = this.childCount - 1;
         }

         // Walks backwards from the last child in the chosen order, past any empty children.
         while(this.timelines[childIndex].isEmpty()) {
            childIndex = this.getPreviousChildIndex(childIndex, shuffle);
            if (childIndex == -1) {
               return -1;
            }
         }

         int offset = this.windowOffsets[childIndex];
         return this.timelines[childIndex].getLastWindowIndex(shuffle) + offset;
      }
   }

   @Override
   public Window getWindow(int windowIndex, Window window, long positionProjection) {
      int[] offsets = this.windowOffsets;
      int childIndex = Util.binarySearchFloor(offsets, windowIndex + 1, false, false);
      int windowOffset = offsets[childIndex];
      int periodOffset = this.periodOffsets[childIndex];
      this.timelines[childIndex].getWindow(windowIndex - windowOffset, window, positionProjection);
      Object childUid = this.uids[childIndex];
      // A child window with the placeholder uid keeps only the child uid; any other uid is paired
      // with the child uid so that windows of different children stay distinct.
      if (!Window.placeholderUid.equals(window.uid)) {
         childUid = Pair.create(childUid, window.uid);
      }

      window.uid = childUid;
      // The child reports a local period index, so adding the child's period offset moves it into
      // the combined range.
      window.periodIndex += periodOffset;
      window.windowIndex += periodOffset;
      return window;
   }

   @Override
   public PeriodHolder getPeriod(int periodIndex, PeriodHolder period, boolean setIds) {
      int[] offsets = this.periodOffsets;
      int childIndex = Util.binarySearchFloor(offsets, periodIndex + 1, false, false);
      int windowOffset = this.windowOffsets[childIndex];
      int periodOffset = offsets[childIndex];
      this.timelines[childIndex].getPeriod(periodIndex - periodOffset, period, setIds);
      // The window index is shifted by the child's window offset for the same reason.
      period.windowIndex += windowOffset;
      if (setIds) {
         Object childUid = this.uids[childIndex];
         Object periodUid = period.id;
         // With setIds the child must have filled period.id, because it becomes the second half of
         // the pair.
         Objects.requireNonNull(periodUid);
         period.id = Pair.create(childUid, periodUid);
      }

      return period;
   }

   @Override
   public int getIndexOfPeriod(Object uid) {
      // Only pairs built by this timeline can match; anything else returns -1.
      if (!(uid instanceof Pair)) {
         return -1;
      } else {
         Pair pair = (Pair)uid;
         Object childUid = pair.first;
         Object childPeriodUid = pair.second;
         Integer found = (Integer)this.childIndexByUid.get(childUid);
         int result = -1;
         int childIndex;
         if (found == null) {
            childIndex = -1;
         } else {
            childIndex = found;
         }

         if (childIndex == -1) {
            return -1;
         } else {
            int childPeriodIndex = this.timelines[childIndex].getIndexOfPeriod(childPeriodUid);
            if (childPeriodIndex != -1) {
               // The result is the child-local index plus the child's offset; for example, offsets
               // [0, 4] and period 2 of child 1 give 6.
               result = childPeriodIndex + this.periodOffsets[childIndex];
            }

            return result;
         }
      }
   }

   @Override
   public PeriodHolder getPeriodByUid(Object uid, PeriodHolder period) {
      // Expects a pair as returned by getUidOfPeriod whose first part is a known child uid; the
      // cast or the offset lookup throws otherwise.
      Pair pair = (Pair)uid;
      Object childUid = pair.first;
      Object childPeriodUid = pair.second;
      Integer found = (Integer)this.childIndexByUid.get(childUid);
      int childIndex;
      if (found == null) {
         childIndex = -1;
      } else {
         childIndex = found;
      }

      int windowOffset = this.windowOffsets[childIndex];
      this.timelines[childIndex].getPeriodByUid(childPeriodUid, period);
      period.windowIndex += windowOffset;
      // The period keeps the whole pair as its id, which matches what getUidOfPeriod returns.
      period.id = uid;
      return period;
   }

   @Override
   public Object getUidOfPeriod(int periodIndex) {
      int[] offsets = this.periodOffsets;
      // Uses the same floor search as for windows, but over the period offsets.
      int childIndex = Util.binarySearchFloor(offsets, periodIndex + 1, false, false);
      int offset = offsets[childIndex];
      Object childPeriodUid = this.timelines[childIndex].getUidOfPeriod(periodIndex - offset);
      return Pair.create(this.uids[childIndex], childPeriodUid);
   }

   public int getPreviousChildIndex(int childIndex, boolean shuffle) {
      int result = -1;
      if (shuffle) {
         ShuffleOrder order = this.shuffleOrder;
         // indexInShuffled gives the child's place in the shuffled sequence; the previous child is
         // the one just before it there, or -1 at the start.
         int position = order.indexInShuffled[childIndex] - 1;
         if (position >= 0) {
            result = order.shuffled[position];
         }

         return result;
      } else {
         return childIndex > 0 ? childIndex - 1 : -1;
      }
   }

   public int getNextChildIndex(int childIndex, boolean shuffle) {
      int result = -1;
      if (shuffle) {
         ShuffleOrder order = this.shuffleOrder;
         // For example, with shuffled [2, 0, 1], child 0 is at place 1, so the next child is 1;
         // child 1 is last, so the result is -1.
         int position = order.indexInShuffled[childIndex] + 1;
         int[] shuffled = order.shuffled;
         if (position < shuffled.length) {
            result = shuffled[position];
         }

         return result;
      } else {
         int count = this.childCount;
         return childIndex < count - 1 ? childIndex + 1 : -1;
      }
   }

   /**
    * Both helpers walk the collection in iteration order, so entry i of the timelines array and of
    * the uids array come from the same holder.
    */
   private static Timeline[] timelinesOf(Collection holders) {
      Timeline[] result = new Timeline[holders.size()];
      int index = 0;

      for(Iterator iterator = holders.iterator(); iterator.hasNext(); ++index) {
         result[index] = ((ValueSource)iterator.next()).getState();
      }

      return result;
   }

   private static Object[] uidsOf(Collection holders) {
      Object[] result = new Object[holders.size()];
      int index = 0;

      for(Iterator iterator = holders.iterator(); iterator.hasNext(); ++index) {
         result[index] = ((ValueSource)iterator.next()).getValue();
      }

      return result;
   }
}
