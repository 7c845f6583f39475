/*
 * Handles clicks for two different screens, picked by the kind field fixed at construction. Kind 0
 * starts PartidoCrvckActivity for a match from DeportesCrvckActivity; any other kind handles a tab
 * tap on a NavigationBar. Both cases share the generic fields outer, position, mainHandler and
 * right. onClick casts them back to the concrete types for its branch, so a kind that does not
 * match the outer and right objects fails with ClassCastException.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lantatix.canales.MusicaActivity;
import com.lantatix.canales.temas.crvck.DeportesCrvckActivity;
import com.lantatix.canales.temas.crvck.PartidoCrvckActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler10 implements View.OnClickListener {
    public final int kind;
    public final int mainHandler;
    public final Object outer;
    public final int position;
    public final Object right;

    public ClickHandler10(Object outer, int position, int mainHandler, Object right, int kind) {
        this.kind = kind;
        this.outer = outer;
        this.position = position;
        this.mainHandler = mainHandler;
        this.right = right;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            int position = this.position;
            int other = this.mainHandler;
            Object right = this.right;
            StreamFactory companion = DeportesCrvckActivity.cache;
            DeportesCrvckActivity deportesCrvckActivity = (DeportesCrvckActivity) this.outer;
            Intrinsics.checkNotNullParameter(deportesCrvckActivity, "this$0");
            CachedMatch match = (CachedMatch) right;
            Intrinsics.checkNotNullParameter(match, "$x");
            // The (position, mainHandler) pair is stored on the activity before startActivity, so
            // it is already set when this screen is left.
            deportesCrvckActivity.pendingScroll = new Pair2(Integer.valueOf(position), Integer.valueOf(other));
            deportesCrvckActivity.startActivity(new Intent(deportesCrvckActivity, PartidoCrvckActivity.class).putExtra("cr_partido", match.id));
            return;
        }
        int position = this.position;
        int other = this.mainHandler;
        Object right = this.right;
        NavigationBar navigationBar = (NavigationBar) this.outer;
        Intrinsics.checkNotNullParameter(navigationBar, "this$0");
        ViewFactory6 viewFactory = (ViewFactory6) right;
        Intrinsics.checkNotNullParameter(viewFactory, "this$1");
        // A pending deferred action on the bar's handler is cancelled first, so it cannot run
        // after this tap.
        DeferredAction deferredAction = (DeferredAction) navigationBar.deferredTask;
        if (deferredAction != null) {
            navigationBar.mainHandler.removeCallbacks(deferredAction);
        }
        Activity activity = viewFactory.activity;
        // The equality test comes first: with mainHandler 3, tapping 3 opens games and tapping 6
        // opens MusicaActivity, but with mainHandler 6, tapping 6 opens games. Any other index
        // goes to rightCallback.
        if (position == other) {
            ApiRepository.openGames(activity, (String) null);
        } else if (position == 6) {
            activity.startActivity(new Intent(activity, MusicaActivity.class));
        } else {
            Integer valueOf = Integer.valueOf(position);
            navigationBar.rightCallback.invoke(valueOf);
        }
    }
}
