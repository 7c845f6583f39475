/*
 * Turns a result callback into a handler message. Every onResult call, whatever its source and
 * timeline, sends empty message 22 through host.listener.handler.
 */
package app.core;

import app.core.Wa;
import androidx.media3.common.Timeline;

public final class ActionListener implements ResultCallback {
    public final PagedListManager host;

    public ActionListener(PagedListManager host) {
        this.host = host;
    }

    @Override
    public final void onResult(Wa source, Timeline timeline) {
        host.listener.handler.sendEmptyMessage(22);
    }
}
