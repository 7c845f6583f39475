/*
 * Holds a thread-safe listener set and a volatile context shared across threads.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextHolder {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public volatile Context context;
}
