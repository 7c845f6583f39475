/*
 * Scroll listener shared by several channel and catalog screens; type chooses which screen the
 * target is cast to and what runs. Types 1 and 5 debounce a screen runnable to 250 ms after the
 * last vertical scroll, type 4 waits 400 ms after scrolling stops, type 0 toggles an overlay and
 * auto-advance near the top, and type 6 refreshes fixed events on every scroll. Types the switches
 * don't list do nothing.
 */
package app.core;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.latino.TvLatinoActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.lantatix.canales.temas.pro.CineActivity;
import com.lantatix.canales.temas.worldtv.DeportesWtActivity;
import com.lantatix.canales.temas.worldtv.TvWtActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int type;
    public final Object target;

    public ScrollListener(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int state) {
        switch (this.type) {
            case 4:
                Intrinsics.checkNotNullParameter(rv, "r");
                TvLatinoActivity tvLatinoActivity = (TvLatinoActivity) this.target;
                Handler handler2 = tvLatinoActivity.handler;
                LatinoActionRunnable latinoActionRunnable = tvLatinoActivity.updateInfoRunnable;
                // Any state change first cancels the pending update. State 0 (idle) schedules it
                // 400 ms later, while a drag or fling cancels the screen's session manager
                // instead, so scrolling through many rows triggers one update after it settles.
                handler2.removeCallbacks(latinoActionRunnable);
                if (state == 0) {
                    tvLatinoActivity.handler.postDelayed(latinoActionRunnable, 400);
                    return;
                } else {
                    tvLatinoActivity.getSessionManager().cancel();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(rv, "rv");
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                LinearLayoutManager linearLayoutManager = null;
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                }
                // A layout manager that is not a LinearLayoutManager, or no layout manager at all,
                // leaves the screen unchanged.
                if (linearLayoutManager != null) {
                    // Position -1, reported when nothing is visible, also counts as the top;
                    // overlay and auto-advance follow the same flag, on at row 0 and off once row
                    // 0 scrolls out.
                    boolean z = linearLayoutManager.findFirstVisibleItemPosition() <= 0;
                    int firstPosition = CineActivity.firstPosition;
                    CineActivity cineActivity = (CineActivity) this.target;
                    cineActivity.setOverlayVisible(z);
                    cineActivity.setAutoAdvanceEnabled(z);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(rv, "rv");
                // Horizontal-only movement (dy 0) is ignored; each vertical step removes and
                // re-posts the runnable, so it fires 250 ms after the last vertical scroll.
                if (dy != 0) {
                    String deportesTag = DeportesWtActivity.currentCategoryName;
                    DeportesWtActivity deportesWtActivity = (DeportesWtActivity) this.target;
                    Handler handler = deportesWtActivity.handler;
                    RetryAction retryAction = deportesWtActivity.scrollRunnable;
                    handler.removeCallbacks(retryAction);
                    handler.postDelayed(retryAction, 250);
                    return;
                }
                return;
            case 5:
                Intrinsics.checkNotNullParameter(rv, "rv");
                // Same 250 ms debounce as type 1, applied to TvWtActivity's focusRunnable.
                if (dy != 0) {
                    String worldTag = TvWtActivity.TAG;
                    TvWtActivity tvWtActivity = (TvWtActivity) this.target;
                    Handler handler2 = tvWtActivity.handler;
                    WorldTvTask worldTvTask = tvWtActivity.focusRunnable;
                    handler2.removeCallbacks(worldTvTask);
                    handler2.postDelayed(worldTvTask, 250);
                    return;
                }
                return;
            case 6:
                Intrinsics.checkNotNullParameter(rv, "rv");
                ScreenConfig companion = VivoFacilActivity.instance;
                ((VivoFacilActivity) this.target).updateFixedEvents();
                return;
            default:
                return;
        }
    }
}
