/*
 * Fans each notification out to the listener entries in listeners. For every entry, each notify
 * method builds a task that carries this dispatcher and that entry's listener. It passes the task
 * to Util.postOrRun with the entry's handler, which runs the task at once when the caller is
 * already on that handler's thread and posts it otherwise. Dispatch follows list order, and the
 * dispatcher changes no state of its own.
 */
package app.core;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.media3.common.util.Util;

public final class EventDispatcher {
    /**
     * Raw list whose elements are read as DrmEventEntry values, each pairing a listener with the
     * handler it is called on. Its iterator walks a snapshot, so entries added or removed during a
     * dispatch only take effect on the next one.
     */
    public final CopyOnWriteArrayList listeners;
    public final int code;
    public final MediaPeriodKey callbackHandler;

    public EventDispatcher(CopyOnWriteArrayList listeners, int code, MediaPeriodKey callbackHandler) {
        this.listeners = listeners;
        this.code = code;
        this.callbackHandler = callbackHandler;
    }

    public final void notifyCompleted() {
        Iterator<DrmEventEntry> it = this.listeners.iterator();
        while (it.hasNext()) {
            DrmEventEntry next = it.next();
            DrmEventListener drmEventListener = next.listener;
            // The task gets this dispatcher as well as the listener, which is how code and
            // callbackHandler reach it. Among notifyCompleted, notifyStarted, notifyPaused and
            // notifyIdle, only the int argument differs.
            ListenerTask task = new ListenerTask(this, drmEventListener, 3);
            Util.postOrRun(next.handler, task);
        }
    }

    public final void notifyStarted() {
        Iterator<DrmEventEntry> it = this.listeners.iterator();
        while (it.hasNext()) {
            DrmEventEntry next = it.next();
            DrmEventListener drmEventListener = next.listener;
            ListenerTask task = new ListenerTask(this, drmEventListener, 1);
            Util.postOrRun(next.handler, task);
        }
    }

    public final void notifyPaused() {
        Iterator<DrmEventEntry> it = this.listeners.iterator();
        while (it.hasNext()) {
            DrmEventEntry next = it.next();
            DrmEventListener drmEventListener = next.listener;
            ListenerTask task = new ListenerTask(this, drmEventListener, 2);
            Util.postOrRun(next.handler, task);
        }
    }

    public final void notifyProgress(int value) {
        Iterator<DrmEventEntry> it = this.listeners.iterator();
        while (it.hasNext()) {
            DrmEventEntry next = it.next();
            DrmEventListener drmEventListener = next.listener;
            // Progress goes through IndexedListenerTask, which also carries the value; notifyError
            // likewise passes its exception through ListenerValueTask.
            IndexedListenerTask task = new IndexedListenerTask(this, drmEventListener, value, 2);
            Util.postOrRun(next.handler, task);
        }
    }

    public final void notifyError(Exception exc) {
        Iterator<DrmEventEntry> it = this.listeners.iterator();
        while (it.hasNext()) {
            DrmEventEntry next = it.next();
            DrmEventListener drmEventListener = next.listener;
            ListenerValueTask task = new ListenerValueTask(this, drmEventListener, exc, 8);
            Util.postOrRun(next.handler, task);
        }
    }

    public final void notifyIdle() {
        Iterator<DrmEventEntry> it = this.listeners.iterator();
        while (it.hasNext()) {
            DrmEventEntry next = it.next();
            DrmEventListener drmEventListener = next.listener;
            ListenerTask task = new ListenerTask(this, drmEventListener, 0);
            Util.postOrRun(next.handler, task);
        }
    }
}
