package app.core;

/*
 * Library code that R8 merged into EventDispatcher6: androidx.media3.common.util.ListenerSet
 * (listener registration, queued event flushing on the handler thread, release). The build leaves
 * this file out: media3 serves ListenerSet publicly. The app only uses the activity form of
 * EventDispatcher6 (constructor, requestRelease, reset), which stays there.
 */
final class EventDispatcher6LibraryParts {
    // from EventDispatcher6.java, line 70 of the last commit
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
    // from EventDispatcher6.java, line 95 of the last commit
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
    // from EventDispatcher6.java, line 139 of the last commit
  /** Queues an event for a snapshot of the current listeners. */
  public void queueEvent(int event, DispatchRunnable6 invocation) {
    verifyThread();
    // The copy fixes the recipients when the event is queued. Listeners added before the flush do
    // not get this event.
    CopyOnWriteArraySet listenersSnapshot = new CopyOnWriteArraySet<>((CopyOnWriteArraySet) listeners);
    ((ArrayDeque) queue).add(new DispatchTask(listenersSnapshot, event, invocation, 4));
  }
    // from EventDispatcher6.java, line 148 of the last commit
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
    // from EventDispatcher6.java, line 167 of the last commit
  public void queueAndFlush(int event, DispatchRunnable6 invocation) {
    queueEvent(event, invocation);
    flush();
  }
    // from EventDispatcher6.java, line 172 of the last commit
  public void verifyThread() {
    if (!verifyThread) {
      return;
    }
    // The check runs only when verifyThread is set. It requires the thread of the wrapper's
    // looper.
    Assertions.checkState(
        Thread.currentThread() == ((SystemHandlerWrapper) handlerWrapper).handler.getLooper().getThread());
  }
    // from EventDispatcher6.java, line 182 of the last commit
  public final class EventDispatcher6
  {
  public EventDispatcher6(
      Looper looper, HandlerFactory clock, ResultCallback2 listenerInvoker) {
    this(
        new CopyOnWriteArraySet(),
        looper,
        clock,
        listenerInvoker,
        true);
  }
    // from EventDispatcher6.java, line 192 of the last commit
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
}
