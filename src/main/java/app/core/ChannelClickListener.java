/*
 * Handles a click on a navigation-bar channel item. It first cancels the bar's pending deferred
 * task on mainHandler. If targetIndex equals index it opens games; if targetIndex is 6 it starts
 * MusicaActivity; any other value goes to the bar's rightCallback.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lantatix.canales.MusicaActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelClickListener implements View.OnClickListener {
    public final NavigationBar owner;
    public final boolean showRadio;
    public final int targetIndex;
    public final int index;
    public final ChannelHolder holder;

    public ChannelClickListener(NavigationBar navigationBar, int i, int index, ChannelHolder channelHolder, boolean showRadio) {
        this.owner = navigationBar;
        this.targetIndex = i;
        this.index = index;
        this.holder = channelHolder;
        this.showRadio = showRadio;
    }

    @Override
    public final void onClick(View view) {
        NavigationBar navigationBar = this.owner;
        Intrinsics.checkNotNullParameter(navigationBar, "this$0");
        ChannelHolder channelHolder = this.holder;
        Intrinsics.checkNotNullParameter(channelHolder, "this$1");
        // Removing the queued action first stops a deferred step from running after the click has
        // already chosen a destination.
        DeferredAction deferredAction = (DeferredAction) navigationBar.deferredTask;
        if (deferredAction != null) {
            navigationBar.mainHandler.removeCallbacks(deferredAction);
        }
        int item = this.targetIndex;
        int i = this.index;
        Activity activity = channelHolder.activity;
        // This equality is tested before the check for 6, so when both targetIndex and index are 6
        // the games screen opens and the music screen does not.
        if (item == i) {
            ApiRepository.openGames(activity, null);
            return;
        }
        if (item != 6) {
            Integer numValueOf = Integer.valueOf(item);
            Function1 function12 = navigationBar.rightCallback;
            // Any target other than 6 that differs from index is passed boxed to rightCallback,
            // and the listener starts no screen itself.
            function12.invoke(numValueOf);
            return;
        }
        Intent intent = new Intent(activity, (Class<?>) MusicaActivity.class);
        if (this.showRadio) {
            // The "modo" extra is set to "sin_radio" only when showRadio is true. Otherwise the
            // intent carries no extra.
            intent.putExtra("modo", "sin_radio");
        }
        activity.startActivity(intent);
    }
}
