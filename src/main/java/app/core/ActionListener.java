package app.core;

import app.core.RC0;
import app.core.Wa;

public final class ActionListener implements ResultCallback {
    public final PagedListManager host;

    public ActionListener(PagedListManager host) {
        this.host = host;
    }

    @Override
    public final void onResult(Wa source, RC0 timeline) {
        // Every result, whatever its source or timeline, only posts message 22.
        host.listener.handler.sendEmptyMessage(22);
    }
}
