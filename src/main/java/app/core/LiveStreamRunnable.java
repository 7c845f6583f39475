/*
 * Two deferred actions on a LiveTvScreen, chosen by action. Action 0 autoplays a channel only when
 * the screen is visible, its menus are closed and it is unlocked. It plays the stream whose id
 * matches the last stream saved in prefs, falls back to the first visible stream, and loads
 * streams first if none are present. Any other action restarts playback of the current stream,
 * passing the screen's playbackRequested flag.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LiveStreamRunnable implements Runnable {
    public final int action;

    public final LiveTvScreen screen;

    public LiveStreamRunnable(LiveTvScreen liveTvScreen, int i) {
        this.action = i;
        this.screen = liveTvScreen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LiveStream liveStream;
        switch (this.action) {
            case 0:
                LiveTvScreen liveTvScreen = this.screen;
                Intrinsics.checkNotNullParameter(liveTvScreen, "this$0");
                if (liveTvScreen.getVisible()) {
                    MenuController genreBinding = liveTvScreen.menus;
                    // The menus property must be assigned before this action runs, and an
                    // unassigned value throws instead of returning.
                    if (genreBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menus");
                        throw null;
                    }
                    if (!genreBinding.isOpen() && !liveTvScreen.getLocked()) {
                        if (!liveTvScreen.getAllStreams().isEmpty()) {
                            // Favorites are refreshed before the lookup, so any state it updates
                            // is current when the channel is chosen.
                            liveTvScreen.reloadFavorites();
                            // Prefer the last watched channel, else the first visible one
                            liveStream = null;
                            Iterator it = liveTvScreen.getAllStreams().iterator();
                            while (it.hasNext()) {
                                Object next = it.next();
                                // Streams are matched by numeric id, and the first match wins.
                                if (((LiveStream) next).getStreamId() == liveTvScreen.getPrefs().getLastStream()) {
                                    liveStream = (LiveStream) next;
                                    break;
                                }
                            }
                            LiveStream liveStream2 = liveStream;
                            // With no saved match and no visible streams, the action ends without
                            // playing.
                            if (liveStream2 == null && (liveStream2 = (LiveStream) CollectionsKt.firstOrNull(liveTvScreen.visibleStreams)) == null) {
                                return;
                            }
                            liveTvScreen.playChannel(liveStream2);
                            return;
                        }
                        // The list is empty, so a load is requested instead of playback.
                        liveTvScreen.loadStreams(true);
                        return;
                    }
                    return;
                }
                return;
            default:
                LiveTvScreen liveTvScreen2 = this.screen;
                Intrinsics.checkNotNullParameter(liveTvScreen2, "this$0");
                LiveStream liveStream3 = liveTvScreen2.getCurrentStream();
                // Nothing happens when there is no current stream.
                if (liveStream3 != null) {
                    liveTvScreen2.startPlayback(liveStream3, liveTvScreen2.playbackRequested);
                    return;
                }
                return;
        }
    }
}
