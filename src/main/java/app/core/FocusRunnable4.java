/*
 * Runs one of three deferred actions on a PeliculasZionActivity, chosen by the kind given at
 * construction: showing the movies of the selected section, moving focus into the list, or
 * focusing the cardFrame of the binding's extra view. Each action reads the activity's state only
 * when run, so the binding must be set by then.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.zion.PeliculasZionActivity;
import com.ziontv.tv.databinding.TemporadaCardBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FocusRunnable4 implements Runnable {
    public final int kind;
    public final PeliculasZionActivity activity;

    public FocusRunnable4(PeliculasZionActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PeliculasZionActivity peliculasZionActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = PeliculasZionActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(peliculasZionActivity, "this$0");
                // selectedSection is read when the runnable executes, not when it is created, so
                // the section shown is whichever one is selected at that moment.
                peliculasZionActivity.showSectionMovies(peliculasZionActivity.selectedSection);
                return;
            case 1:
                // Focus the first item if it is laid out, otherwise the list itself
                int i2 = PeliculasZionActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(peliculasZionActivity, "this$0");
                ScreenBinding screenBinding = peliculasZionActivity.binding;
                // binding is lateinit; if it is unset, the call throws
                // UninitializedPropertyAccessException and nothing gets focus.
                if (screenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // findViewHolderForAdapterPosition returns null while position 0 is not laid out,
                // for example when the list is empty or not yet bound.
                RecyclerView.ViewHolder viewHolder = ((RecyclerView) screenBinding.secondView).findViewHolderForAdapterPosition(0);
                View view;
                if (viewHolder != null && (view = viewHolder.itemView) != null) {
                    view.requestFocus();
                    return;
                }
                ScreenBinding screenBinding2 = peliculasZionActivity.binding;
                if (screenBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                ((RecyclerView) screenBinding2.secondView).requestFocus();
                return;
            // Any kind other than 0 and 1 lands here.
            default:
                int i3 = PeliculasZionActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(peliculasZionActivity, "this$0");
                ScreenBinding screenBinding3 = peliculasZionActivity.binding;
                if (screenBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                ((TemporadaCardBinding) screenBinding3.extra).cardFrame.requestFocus();
                return;
        }
    }
}
