package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import androidx.media3.common.util.Assertions;
import kotlin.jvm.functions.Function1;

/**
 * Listener set that queues events and delivers them on the thread of its handler.
 *
 * <p>The fields are shared with a second form, built from an activity, that posts a delayed
 * release task and dismisses a dialog.
 */
public final class EventDispatcher6
{

  public boolean started;

  public final Object host;

  public Object listeners;

  public final Object listenerInvoker;

  /** The delayed release task, or the lock object guarding {@link #started}. */
  public final Object releaseTask;

  public final Object handler;

  public final Object queue;

  public final Object handlerWrapper;

  public boolean verifyThread;

  /**
   * Creates the activity form. Bit 2 of {@code defaultsMask} drops the given listener, bit 4
   * replaces the given callback with the default one.
   */
  public EventDispatcher6(
      BaseActivity activity,
      Function1 listener,
      ResultSupplier alApagar,
      int defaultsMask) {
    // Bit 2 forces the default invoker below, even when a listener was passed.
    if ((defaultsMask & 2) != 0) {
      listener = null;
    }
    if ((defaultsMask & 4) != 0) {
      alApagar = ConfigSupplier.noOpC;
    }
    this.host = activity;
    this.handlerWrapper = alApagar;
    this.listenerInvoker = listener == null ? new DefaultListenerInvoker(this, 1) : listener;
    this.handler = new Handler(Looper.getMainLooper());
    this.queue = new SettingsStore(activity);
    this.releaseTask = new TaskRunner(this, 23);
  }

  /** The activity form with only a listener; the switch-off callback is the default one. */
  public EventDispatcher6(BaseActivity activity, Function1 listener) {
    this(activity, listener, null, 4);
  }


  /** Schedules the release task two seconds from now. */
  public void requestRelease() {
    started = true;
    Handler mainHandler = (Handler) handler;
    TaskRunner task = (TaskRunner) releaseTask;
    // Removing the callback first keeps a single pending task. Each call restarts the full 2000 ms
    // delay.
    mainHandler.removeCallbacks(task);
    mainHandler.postDelayed(task, 2000L);
  }


  /** Cancels the pending release task and dismisses the dialog, if any. */
  public void reset() {
    started = false;
    ((Handler) handler).removeCallbacks((TaskRunner) releaseTask);
    ActionDialog dialog = (ActionDialog) listeners;
    if (dialog != null) {
      dialog.dismiss();
    }
    listeners = null;
  }






}
