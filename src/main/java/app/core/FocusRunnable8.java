/*
 * Acts on one row position of a LiveActivity, chosen by mode. Mode 0 moves focus to that row of
 * the category list and mode 1 to that row of the channel list. Any other mode has AppUiUtils
 * notify the category list that the item changed.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.LiveActivity;

public final class FocusRunnable8 implements Runnable {
   public final int mode;
   public final LiveActivity activity;
   public final int position;

   public FocusRunnable8(LiveActivity activity, int position, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.position = position;
   }

   @Override
   public final void run() {
      int position = this.position;
      LiveActivity activity = this.activity;
      switch (this.mode) {
         case 0: {
            // Enfoca la categoría en la posición indicada
            RecyclerView categoryList = activity.categoryList;
            RecyclerView.ViewHolder holder = categoryList.findViewHolderForAdapterPosition(position);
            // There is no holder when the row is not currently laid out, and then nothing gets
            // focus.
            if (holder != null) {
               View itemView = holder.itemView;
               if (itemView != null) {
                  itemView.requestFocus();
               }
            }
            return;
         }
         case 1: {
            // Enfoca el canal en la posición indicada
            RecyclerView channelList = activity.channelList;
            RecyclerView.ViewHolder holder = channelList.findViewHolderForAdapterPosition(position);
            if (holder != null) {
               View itemView = holder.itemView;
               if (itemView != null) {
                  itemView.requestFocus();
               }
            }
            return;
         }
         // Every other mode refreshes the category row instead of moving focus.
         default: {
            RecyclerView categoryList = activity.categoryList;
            AppUiUtils.notifyItemChangedSafely(categoryList, position);
            return;
         }
      }
   }
}
