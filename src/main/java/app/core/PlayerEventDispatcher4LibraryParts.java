package app.core;

/*
 * Branches of PlayerEventDispatcher4 kept here and left out of the build: kinds 4 (a live panel with
 * a four-retry budget: LivePlayerPanel/PanelRetryTask) and 12 (a theme screen TvThemeScreen) of
 * onPlaybackStateChanged and onPlayerError, whose targets exist nowhere in the tree; nothing
 * constructs PlayerEventDispatcher4 with these kinds.
 */
final class PlayerEventDispatcher4LibraryParts {
    // from PlayerEventDispatcher4.java, lines 967-969 of the file before this move
    public final void onPlayerError(androidx.media3.common.PlaybackException error) {
        switch (kind) {
            case 12:
                TvThemeScreen.handleStreamError((TvThemeScreen) target);
                return;

    // from PlayerEventDispatcher4.java, lines 878-892 of the file before this move
            case 4: {
                LivePlayerPanel panel = (LivePlayerPanel) target;
                // The post-increment compares the old value, so errors at counts 0 to 3 each
                // schedule a retry and the fifth error in a row schedules nothing. Reaching ready
                // (state 3) resets the count to 0.
                if (panel.retryCount++ < 4) {
                    Handler handler = panel.handler;
                    PanelRetryTask retryTask = panel.retryTask;
                    // Removing before posting keeps at most one retry pending, so a burst of
                    // errors does not queue several restarts.
                    handler.removeCallbacks(retryTask);
                    handler.postDelayed(retryTask, 3000L);
                }
                return;
            }
        }
    }

    // from PlayerEventDispatcher4.java, lines 532-547 of the file before this move
    public final void onPlaybackStateChanged(int state) {
        switch (this.kind) {
            case 12: {
                TvThemeScreen screen = (TvThemeScreen) this.target;
                View cargandoVideo = screen.cargandoVideo;
                cargandoVideo.setVisibility(state == 2 && screen.currentChannel != null ? 0 : 8);
                if (state != 3) {
                    if (state == 4) {
                        TvThemeScreen.handleStreamError(screen);
                    }
                } else {
                    screen.streamReady = true;
                    screen.retryCount = 0;
                    View errorCaja = screen.errorCaja;
                    errorCaja.setVisibility(8);
                }
                return;
            }

    // from PlayerEventDispatcher4.java, lines 353-358 of the file before this move
            case 4:
                // Ready restores the panel's full budget of four retries.
                if (state == 3) {
                    ((LivePlayerPanel) this.target).retryCount = 0;
                }
                return;
        }
    }
}
