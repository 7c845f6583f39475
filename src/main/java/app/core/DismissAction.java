/*
 * Dialog dismiss listener whose kind selects one of five reactions, with needle and payload
 * holding the values that reaction captured. Kind 0 refocuses a view and runs a closing callback.
 * Kind 1 runs a cancel callback only if no choice was made. Kind 2 posts work to a view for
 * MainActivity. Kind 3 removes a pending runnable from TvCrvckActivity's handler. Any other kind
 * saves TvStadioActivity's filter set and rebuilds its rows. The constructor takes needle first,
 * and each kind casts it and payload to its own types, so a mismatch throws ClassCastException.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.lantatix.canales.MainActivity;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.lantatix.canales.temas.stadiomax.TvStadioActivity;

import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DismissAction implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object needle;
    public final Object payload;

    public DismissAction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.needle = obj;
        this.payload = obj2;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                ResultSupplier resultSupplier = (ResultSupplier) this.payload;
                Intrinsics.checkNotNullParameter(resultSupplier, "$alCerrar");
                View view = (View) this.needle;
                // The view may be null, in which case focus is left alone; the callback still
                // runs.
                if (view != null) {
                    view.requestFocus();
                }
                resultSupplier.invoke();
                return;
            case 1:
                DecisionState decisionState = (DecisionState) this.needle;
                Intrinsics.checkNotNullParameter(decisionState, "$elegido");
                ResultSupplier resultSupplier2 = (ResultSupplier) this.payload;
                Intrinsics.checkNotNullParameter(resultSupplier2, "$alCancelar");
                // When a choice was recorded, dismissing is treated as completion and the cancel
                // callback is skipped.
                if (!decisionState.chosen) {
                    resultSupplier2.invoke();
                    return;
                }
                return;
            case 2:
                List list = MainActivity.cachedStreams;
                View view2 = (View) this.needle;
                Intrinsics.checkNotNullParameter(view2, "$origin");
                MainActivity mainActivity = (MainActivity) this.payload;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Posting defers the work to the view's message queue, so it runs after this
                // dismiss callback returns.
                view2.post(new DispatchRunnable5(view2, 18, mainActivity));
                return;
            case 3:
                int i = TvCrvckActivity.CLASS_MARKER;

                TvCrvckActivity tvCrvckActivity = (TvCrvckActivity) this.needle;
                Intrinsics.checkNotNullParameter(tvCrvckActivity, "this$0");
                Ref.ObjectRef stringRef = (Ref.ObjectRef) this.payload;
                Intrinsics.checkNotNullParameter(stringRef, "$cambiar");
                // The runnable is read from the ref at dismiss time, so a runnable stored after
                // this listener was built is the one removed.
                tvCrvckActivity.handler.removeCallbacks((Runnable) stringRef.element);
                return;
            default:
                int i2 = TvStadioActivity.lastIndex;
                TvStadioActivity tvStadioActivity = (TvStadioActivity) this.needle;
                Intrinsics.checkNotNullParameter(tvStadioActivity, "this$0");
                Set set = (Set) this.payload;
                Intrinsics.checkNotNullParameter(set, "$quitadas");
                // The set is copied with toSet before storing, and apply saves the preference
                // without blocking.
                tvStadioActivity.getSharedPreferences("stadiomax", Context.MODE_PRIVATE).edit().putStringSet("filtro_vivo", CollectionsKt.toSet(set)).apply();
                // Saved scroll positions and the selected row are reset because the filtered rows
                // are rebuilt.
                tvStadioActivity.scrollPositions.clear();
                tvStadioActivity.selectedRow = 0;
                tvStadioActivity.refreshRows();
                View view3 = tvStadioActivity.filterButton;
                if (view3 != null) {
                    view3.requestFocus();
                    return;
                } else {
                    // Reaching here means filterButton was never assigned; the helper throws, so
                    // the next line is not reached.
                    Intrinsics.throwUninitializedPropertyAccessException("bFiltro");
                    throw null;
                }
        }
    }
}
