/*
 * Runnable that moves focus to the RecyclerView item at a given adapter position in a
 * MoviesActivity, with kind choosing the list. Kind 0 targets mainList and falls back to focusing
 * the list itself when no view holder exists for that position. Kind 1 and every other kind target
 * rowList and do nothing when the holder is missing. Each branch reads activity.binding and throws
 * if it has not been set.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.MoviesActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FocusRequestTask implements Runnable {
   public final int kind;
   public final MoviesActivity activity;
   public final int position;

   public FocusRequestTask(MoviesActivity activity, int position, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.position = position;
   }

   @Override
   public final void run() {
      int position = this.position;
      MoviesActivity activity = this.activity;
      switch(this.kind) {
         case 0: {
            int index = MoviesActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            MoviesBinding binding = activity.binding;
            if(binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("b");
               throw null;
            }

            // findViewHolderForAdapterPosition returns null for a position that is not currently
            // laid out, such as one scrolled off screen.
            RecyclerView.ViewHolder holder = ((RecyclerView)binding.mainList).findViewHolderForAdapterPosition(position);
            if(holder != null) {
               View itemView = holder.itemView;
               if(itemView != null) {
                  itemView.requestFocus();
                  return;
               }
            }

            MoviesBinding binding2 = activity.binding;
            if(binding2 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("b");
               throw null;
            }

            ((RecyclerView)binding2.mainList).requestFocus();
            return;
         }
         case 1: {
            int index = MoviesActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            MoviesBinding binding = activity.binding;
            if(binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("b");
               throw null;
            }

            RecyclerView.ViewHolder holder = ((RecyclerView)binding.rowList).findViewHolderForAdapterPosition(position);
            if(holder != null) {
               View itemView = holder.itemView;
               if(itemView != null) {
                  itemView.requestFocus();
               }
            }
            // No fallback here: an unbound position leaves focus unchanged.
            return;
         }
         // Same effect as kind 1, without the parameter null check.
         default: {
            MoviesBinding binding = activity.binding;
            if(binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("b");
               throw null;
            }

            RecyclerView.ViewHolder holder = ((RecyclerView)binding.rowList).findViewHolderForAdapterPosition(position);
            if(holder != null) {
               View itemView = holder.itemView;
               if(itemView != null) {
                  itemView.requestFocus();
               }
            }
            return;
         }
      }
   }
}
