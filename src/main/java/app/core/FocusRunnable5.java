/*
 * Restores focus to one item in either of the activity's two RecyclerViews. When that item has no
 * view holder, for instance because it is not laid out, focus goes to the list itself.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.zion.PeliculasZionActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posted focus request. classId 0 targets the movies list and any other value the RecyclerView
 * held in secondView; f$1 is the adapter position to focus.
 */
public final /* synthetic */ class FocusRunnable5 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ PeliculasZionActivity f$0;
    public final /* synthetic */ int f$1;

    /**
     * Argument order differs from field order. The second argument is the position (f$1) and the
     * third selects the branch ($r8$classId).
     */
    public /* synthetic */ FocusRunnable5(PeliculasZionActivity peliculasZionActivity, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = peliculasZionActivity;
        this.f$1 = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.f$1;
        PeliculasZionActivity peliculasZionActivity = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                int i2 = PeliculasZionActivity.INITIAL_INDEX;
                // Throws if the captured activity is null.
                Intrinsics.checkNotNullParameter(peliculasZionActivity, "this$0");
                ScreenBinding screenBinding = peliculasZionActivity.binding;
                // Reading binding before it is assigned throws
                // UninitializedPropertyAccessException naming property b. This runnable must
                // therefore run after the activity has set its binding.
                if (screenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // findViewHolderForAdapterPosition returns null when the position has no laid-out
                // holder, such as a row scrolled out of view or not yet bound.
                RecyclerView.ViewHolder holder = screenBinding.list.findViewHolderForAdapterPosition(i);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                // Falling back to the RecyclerView itself keeps focus inside the list when the
                // target row is unavailable.
                ScreenBinding screenBinding2 = peliculasZionActivity.binding;
                if (screenBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                screenBinding2.list.requestFocus();
                return;
            default:
                int i3 = PeliculasZionActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(peliculasZionActivity, "this$0");
                ScreenBinding screenBinding3 = peliculasZionActivity.binding;
                if (screenBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // Same lookup against secondView. The cast fails if that view is not a
                // RecyclerView.
                RecyclerView.ViewHolder holder2 = ((RecyclerView) screenBinding3.secondView).findViewHolderForAdapterPosition(i);
                View view2 = holder2 != null ? holder2.itemView : null;
                if (view2 != null) {
                    view2.requestFocus();
                    return;
                }
                ScreenBinding screenBinding4 = peliculasZionActivity.binding;
                if (screenBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                ((RecyclerView) screenBinding4.secondView).requestFocus();
                return;
        }
    }
}
