/*
 * Moves focus to a list item in MainActivity when run, picked by mode: 0 targets the channelBtn
 * inside a channelList row, and any other value targets a whole quickList row. Both look the row
 * up with findViewHolderForAdapterPosition, which returns null when that position is not currently
 * laid out. So the outcome depends on whether the list has bound the row by the time this runs.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.MainActivity;
import com.ziontv.tv.R;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FocusRunnable7 implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final int position;

    public FocusRunnable7(MainActivity mainActivity, int position, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                List companion = MainActivity.sportKeywords;
                MainActivity this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                MainBinding mainBinding = this$0.binding;
                View view = null;
                // A null binding raises the uninitialized-property error named b rather than a
                // plain NullPointerException.
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                RecyclerView.ViewHolder holder = mainBinding.channelList.findViewHolderForAdapterPosition(this.position);
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        view = itemView.findViewById(R.id.channelBtn);
                    }
                    if (view != null) {
                        view.requestFocus();
                        return;
                    }
                }
                // If the row is not bound or has no channelBtn, focus goes to the list itself
                // instead, so some view in the list still takes it.
                MainBinding binding = this$0.binding;
                if (binding != null) {
                    binding.channelList.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
            }
            default: {
                List companion = MainActivity.sportKeywords;
                MainActivity this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                MainBinding mainBinding = this$0.binding;
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // Unlike mode 0, there is no fallback here: an unbound row leaves focus where it
                // was.
                RecyclerView.ViewHolder holder = mainBinding.quickList.findViewHolderForAdapterPosition(this.position);
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
