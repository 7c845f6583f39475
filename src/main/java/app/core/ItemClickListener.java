/*
 * Opens the detail screen for one entry of a LiveTvPanel. The live flag picks the panel's movies
 * list, otherwise its series list. A position outside that list gives null from getOrNull and the
 * click does nothing, while a found item first has the panel release its player.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.HomeActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    public final boolean live;
    public final int position;
    public final LiveTvPanel host;

    public ItemClickListener(boolean z, LiveTvPanel liveTvPanel, int i) {
        this.live = z;
        this.host = liveTvPanel;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        LiveTvPanel liveTvPanel = this.host;
        Intrinsics.checkNotNullParameter(liveTvPanel, "this$0");
        VodItem vodItem = (VodItem) CollectionsKt.getOrNull(this.live ? liveTvPanel.movies : liveTvPanel.series, this.position);
        if (vodItem != null) {
            liveTvPanel.releasePlayer();
            DetailNavigator.openDetail((HomeActivity) liveTvPanel.activity, vodItem);
        }
    }
}
