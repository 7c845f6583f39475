/*
 * Deferred checks for a lobby page. Kind 0 re-selects the last focused tab, but only if that tab
 * still holds focus. Any other kind starts the pending stream unless it is already the one
 * playing.
 */
package app.core;

import android.widget.LinearLayout;

import com.lantatix.canales.model.LiveStream;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ListRefreshTask implements Runnable {
    public final int kind;
    public final LobbyPage owner;

    public ListRefreshTask(LobbyPage lobby, int kind) {
        this.kind = kind;
        this.owner = lobby;
    }

    @Override
    public final void run() {
        boolean z = false;
        LobbyPage lobbyPage;
        switch (this.kind) {
            case 0:
                lobbyPage = this.owner;
                Intrinsics.checkNotNullParameter(lobbyPage, "this$0");
                // getOrNull yields null for an index outside the tab list, so an out-of-range
                // index selects nothing instead of throwing.
                LinearLayout linearLayout = (LinearLayout) CollectionsKt.getOrNull(lobbyPage.getTabViews(), lobbyPage.getLastFocusIndex());
                if (linearLayout != null && linearLayout.isFocused()) {
                    z = true;
                }
                if (z) {
                    lobbyPage.selectTab(lobbyPage.getLastFocusIndex());
                    return;
                }
                return;
            default:
                lobbyPage = this.owner;
                Intrinsics.checkNotNullParameter(lobbyPage, "this$0");
                LiveStream liveStream = lobbyPage.getPendingStream();
                if (liveStream != null) {
                    LiveStream liveStream2 = lobbyPage.getCurrentStream();
                    if (liveStream2 == null) {
                        z = true;
                    } else if (liveStream.getStreamId() != liveStream2.getStreamId()) {
                        z = true;
                    }
                    if (z) {
                        lobbyPage.playStream(liveStream);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
