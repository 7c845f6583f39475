package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lantatix.canales.MusicaActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tab click of the NavigationBar built on a ViewFactory6 (variant 1), the twin of
 * ChannelClickListener for the ChannelHolder variant: the games tab opens the games, tab 6 the
 * music screen, and every other tab goes to rightCallback with its index.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final NavigationBar owner;
    public final int targetIndex;
    public final int gamesIndex;
    public final ViewFactory6 holder;
    public final int kind;

    public IndexedClickListener(NavigationBar navigationBar, int targetIndex, int gamesIndex, ViewFactory6 holder, int kind) {
        this.owner = navigationBar;
        this.targetIndex = targetIndex;
        this.gamesIndex = gamesIndex;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        NavigationBar navigationBar = this.owner;
        Intrinsics.checkNotNullParameter(navigationBar, "this$0");
        // A pending deferred tab action is cancelled first, so it cannot fire after this click.
        DeferredAction deferredAction = (DeferredAction) navigationBar.deferredTask;
        if (deferredAction != null) {
            navigationBar.mainHandler.removeCallbacks(deferredAction);
        }
        int item = this.targetIndex;
        Activity activity = this.holder.context;
        if (item == this.gamesIndex) {
            ApiRepository.openGames(activity, null);
            return;
        }
        if (item != 6) {
            navigationBar.rightCallback.invoke(Integer.valueOf(item));
            return;
        }
        activity.startActivity(new Intent(activity, (Class<?>) MusicaActivity.class));
    }
}
