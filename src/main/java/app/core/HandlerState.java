/*
 * Mutable holder for a Handler and a MediaEventListener; both start null.
 */
package app.core;

import android.os.Handler;

public final class HandlerState {
    public Handler handler;
    public MediaEventListener listener;
}
