/*
 * Runs one of two scroll actions on a banner's carousel, chosen by kind. Kind 0 hands position and
 * offset straight to the banner's scrollToPosition. Any other kind looks up the carousel row for
 * position, clamps offset to that row's inner list, scrolls the inner list there and selects the
 * item through BuildFlags. If the row has no view holder yet, it posts a kind 0 task with the same
 * position and offset to the carousel after 50 ms.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class CarouselScrollTask implements Runnable {
   public final FeaturedBanner2 owner;
   public final int position;
   public final int offset;
   public final int kind;

   public CarouselScrollTask(final FeaturedBanner2 owner, final int n, final int n2, final int kind) {
      this.owner = owner;
      this.position = n;
      this.offset = n2;
      this.kind = kind;
   }

   @Override
   public void run() {
      switch (kind) {
      case 0: {
         FeaturedBanner2 banner = this.owner;
         Intrinsics.checkNotNullParameter(banner, "$this_run");
         banner.scrollToPosition(this.position, this.offset);
         return;
      }
      default:{
         FeaturedBanner2 banner = this.owner;
         Intrinsics.checkNotNullParameter(banner, "this$0");
         RecyclerView rows = banner.carousel;
         boolean hasHeader = banner.hasSourceItems();
         int adapterPosition = this.position;
         // When hasSourceItems is true, carousel rows sit one adapter slot later, so position 2
         // looks up adapter position 3.
         if (hasHeader) {
            ++adapterPosition;
         }

         RecyclerView.ViewHolder rowHolder = rows.findViewHolderForAdapterPosition(adapterPosition);
         int targetOffset = this.offset;
         View itemView;
         if (rowHolder != null && (itemView = rowHolder.itemView) != null) {
            Object tag = itemView.getTag();
            if (!(tag instanceof CarouselTag)) {
               tag = null;
            }

            CarouselTag tag1 = (CarouselTag) tag;
            if (tag1 != null) {
               RecyclerView innerList = tag1.list;
               if (innerList == null) {
                  // A tagged row with no inner list ends the task without scrolling or selecting.
                  return;
               }

               RecyclerView.Adapter adapter = innerList.getAdapter();
               int itemCount;
               if (adapter != null) {
                  itemCount = adapter.getItemCount();
               } else {
                  // With no adapter the list counts as one item, so the only valid offset is 0.
                  itemCount = 1;
               }

               int lastIndex = itemCount - 1;
               // An empty adapter gives -1; flooring it at 0 keeps the coerceIn range valid,
               // because coerceIn rejects a minimum above the maximum.
               if (lastIndex < 0) {
                  lastIndex = 0;
               }

               // With 5 items an offset of 7 becomes 4 and an offset of -3 becomes 0.
               targetOffset = RangesKt.coerceIn(targetOffset, 0, lastIndex);
               RecyclerView.LayoutManager layoutManager = innerList.getLayoutManager();
               if (!(layoutManager instanceof LinearLayoutManager)) {
                  layoutManager = null;
               }

               LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
               if (linearManager != null) {
                  int spacing;
                  // Items after the first scroll in with a 110 dp inset and the first with 40 dp,
                  // converted to pixels by the banner's layoutMetrics.
                  if (targetOffset > 0) {
                     spacing = 110;
                  } else {
                     spacing = 40;
                  }

                  linearManager.scrollToPositionWithOffset(targetOffset, banner.layoutMetrics.dpToPx(spacing));
               }

               // Selection runs even when the layout manager is not linear and no scroll happened.
               BuildFlags.selectPosition(innerList, targetOffset);
            }
         } else {
            // row not laid out yet, retry shortly
            rows.postDelayed(new CarouselScrollTask(banner, this.position, targetOffset, 0), 50L);
         }

         return;
      }
      }
   }
}
