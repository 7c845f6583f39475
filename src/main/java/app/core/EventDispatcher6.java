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

  /** Adds a listener unless the set has already been released. */
  public void addListener(Object listener) {
    Objects.requireNonNull(listener);

    // This is the same lock that release() takes. Once started is set, no listener can be added,
    // so none is missed by the release loop.
    synchronized (releaseTask) {
      if (started) {
        return;
      }
      ((CopyOnWriteArraySet) listeners).add(new ListenerHolder(listener));
    }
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

  /** Moves the queued events to the active list and runs them unless a flush is already running. */
  public void flush() {
    verifyThread();
    ArrayDeque pending = (ArrayDeque) queue;
    if (pending.isEmpty()) {
      return;
    }
    SystemHandlerWrapper wrapper = (SystemHandlerWrapper) handlerWrapper;
    // At most one message 0 is pending at a time. It is sent to the front of the handler queue.
    if (!wrapper.handler.hasMessages(0)) {
      androidx.media3.common.util.HandlerWrapper.Message messenger = SystemHandlerWrapper.obtainPooledMessage();
      messenger.message = wrapper.handler.obtainMessage(0);
      Message message = messenger.message;
      Objects.requireNonNull(message);
      wrapper.handler.sendMessageAtFrontOfQueue(message);
      messenger.recycle();
    }

    ArrayDeque active = (ArrayDeque) handler;
    // A non-empty active deque means an outer flush is still looping. A nested call only appends
    // its events, and the outer loop runs them in order.
    boolean alreadyFlushing = !active.isEmpty();
    active.addAll(pending);
    pending.clear();
    if (alreadyFlushing) {
      return;
    }
    while (!active.isEmpty()) {
      ((Runnable) active.peekFirst()).run();
      active.removeFirst();
    }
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

  /** Queues an event for a snapshot of the current listeners. */
  public void queueEvent(int event, DispatchRunnable6 invocation) {
    verifyThread();
    // The copy fixes the recipients when the event is queued. Listeners added before the flush do
    // not get this event.
    CopyOnWriteArraySet listenersSnapshot = new CopyOnWriteArraySet<>((CopyOnWriteArraySet) listeners);
    ((ArrayDeque) queue).add(new DispatchTask(listenersSnapshot, event, invocation, 4));
  }

  /** Releases all listeners, delivering their pending flags first. */
  public void release() {
    verifyThread();
    synchronized (releaseTask) {
      started = true;
    }
    for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) listeners) {
      ResultCallback2 invoker = (ResultCallback2) listenerInvoker;
      // Mark the holder released before delivering its pending flags.
      holder.released = true;
      if (holder.pending) {
        holder.pending = false;
        SparseKeySet flags = holder.set.snapshot();
        invoker.onResult(holder.listener, flags);
      }
    }
    ((CopyOnWriteArraySet) listeners).clear();
  }

  public void queueAndFlush(int event, DispatchRunnable6 invocation) {
    queueEvent(event, invocation);
    flush();
  }

  public void verifyThread() {
    if (!verifyThread) {
      return;
    }
    // The check runs only when verifyThread is set. It requires the thread of the wrapper's
    // looper.
    Assertions.checkState(
        Thread.currentThread() == ((SystemHandlerWrapper) handlerWrapper).handler.getLooper().getThread());
  }

  public EventDispatcher6(
      Looper looper, HandlerFactory clock, ResultCallback2 listenerInvoker) {
    this(
        new CopyOnWriteArraySet(),
        looper,
        clock,
        listenerInvoker,
        true);
  }

  public EventDispatcher6(
      CopyOnWriteArraySet listeners,
      Looper looper,
      HandlerFactory clock,
      ResultCallback2 listenerInvoker,
      boolean verifyThread) {
    this.host = clock;
    this.listeners = listeners;
    this.listenerInvoker = listenerInvoker;
    // In this form releaseTask is only a lock object.
    this.releaseTask = new Object();
    // Here handler holds the active deque and queue holds the pending one.
    this.handler = new ArrayDeque<>();
    this.queue = new ArrayDeque<>();

    DispatcherCallback handlerCallback =
        new DispatcherCallback(
            this);
    this.handlerWrapper =
        ((SystemHandlerFactory) clock).createHandler(looper, handlerCallback);
    this.verifyThread = verifyThread;
  }
}
