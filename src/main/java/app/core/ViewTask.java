/*
 * Runs one deferred action on a single view, picked by kind. Kinds 0, 1 and 4 to 8 request focus,
 * kinds 2 and 3 fade the view to fully transparent over 700 ms, and any other kind sets it GONE.
 * Each branch first checks the view for null and throws with the name of the captured variable it
 * came from.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.EventosActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.lantatix.canales.temas.rueda.TvRuedaActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ViewTask implements Runnable {

    public final int kind;
    public final View view;

    public ViewTask(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "$f");
                // requestFocus returns false if the view cannot take focus, for example when it is
                // not focusable or is hidden; the result is ignored, so such a request simply has
                // no effect.
                view.requestFocus();
                return;
            case 1:
                List list = EventosActivity.streams;
                Intrinsics.checkNotNullParameter(view, "$v");
                view.requestFocus();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(view, "$brillo");
                // Only alpha is animated; the view stays VISIBLE, so it can still take focus and
                // clicks while invisible.
                view.animate().alpha(0.0f).setDuration(700L).start();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(view, "$brillo");
                view.animate().alpha(0.0f).setDuration(700L).start();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(view, "$v");
                view.requestFocus();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(view, "$v");
                view.requestFocus();
                return;
            case 6:
                Intrinsics.checkNotNullParameter(view, "$v");
                view.requestFocus();
                return;
            case 7:
                int[] iArr = PerfilesActivity.avatarColors;
                Intrinsics.checkNotNullParameter(view, "$v");
                view.requestFocus();
                return;
            case 8:
                int[] iArr2 = com.lantatix.canales.temas.netflix.PerfilesActivity.avatarColors;
                Intrinsics.checkNotNullParameter(view, "$v");
                view.requestFocus();
                return;
            default:
                int[] iArr3 = TvRuedaActivity.OFFSETS_X;
                Intrinsics.checkNotNullParameter(view, "$v");
                // Unlike the fades, the view gives up its layout space.
                view.setVisibility(View.GONE);
                return;
        }
    }
}
