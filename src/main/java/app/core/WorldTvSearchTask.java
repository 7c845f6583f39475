/*
 * Runnable that does one of two things on a BuscarWtActivity, chosen by kind. Kind 0 focuses the
 * campo view and calls toggleKeyboard(true). Other kinds search for the activity's query.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.temas.worldtv.BuscarWtActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WorldTvSearchTask implements Runnable {
    public final int kind;
    public final BuscarWtActivity activity;

    public WorldTvSearchTask(BuscarWtActivity buscarWtActivity, int i) {
        this.kind = i;
        this.activity = buscarWtActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BuscarWtActivity buscarWtActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = BuscarWtActivity.DEFAULT_SECTION;
                Intrinsics.checkNotNullParameter(buscarWtActivity, "this$0");
                View view = buscarWtActivity.campo;
                // Throws UninitializedPropertyAccessException when campo has not been assigned
                // yet.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
                view.requestFocus();
                buscarWtActivity.toggleKeyboard(true);
                return;
            default:
                int i2 = BuscarWtActivity.DEFAULT_SECTION;
                Intrinsics.checkNotNullParameter(buscarWtActivity, "this$0");
                // query is read when the task runs, not when it is created, so the text current at
                // that moment is searched.
                buscarWtActivity.search(buscarWtActivity.query);
                return;
        }
    }
}
