package app.core;

import android.view.View;

import com.lantatix.canales.HomeActivity;

import kotlin.collections.CollectionsKt;

/**
 * Clicks of the flujo home (LiveTvFragment): kind 0 is the live preview, which opens the full
 * player; kind 1 is the poster carousel, which opens the detail of the poster shown.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final LiveTvFragment fragment;

    public HomeClickListener(LiveTvFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LiveTvFragment fragment = this.fragment;
        if (this.kind == 0) {
            fragment.openFullPlayer();
            return;
        }
        // An empty carousel opens nothing.
        FileEntry5 item = (FileEntry5) CollectionsKt.getOrNull(fragment.posters, fragment.posterIndex);
        if (item != null) {
            fragment.stopPlayback();
            BuildFlags.openFlujoDetail((HomeActivity) fragment.activity, item);
        }
    }
}
