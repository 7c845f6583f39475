package app.core;

/*
 * Library code that R8 merged into TaskRunnable: androidx.appcompat internals (ActionMenuPresenter's
 * open-overflow runnable, ActivityRecreator's lifecycle callbacks and performStopActivity call),
 * androidx.core ResourcesCompat font callback, a channel attach, and kotlinx-coroutines internals
 * (resume with failure, LimitedDispatcher worker). The build leaves this file out: the libraries
 * serve this code and its internals aren't public. Nothing in the app constructs TaskRunnable
 * with these kinds (only the excluded copy OverflowMenuPresenter uses kind 0).
 */
final class TaskRunnableLibraryParts {
    // from TaskRunnable.java, line 44 of the last commit (kind 0 of run())
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 tells the menu callback first, then deals with the overflow popup.
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.argument;
                MenuBuilder menu = presenter.menu;
                if (menu != null) {
                    MenuCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuModeChanged(menu);
                    }
                }
                View menuView = (View) presenter.menuView;
                // A null window token means the menu view is detached, so no popup is shown then.
                // pendingShow is still cleared below.
                if (menuView != null && menuView.getWindowToken() != null) {
                    OverflowMenuPopup popup = (OverflowMenuPopup) this.target;
                    if (!popup.isShowing()) {
                        // A popup without an anchor is not shown, and the presenter keeps its
                        // previous popup reference.
                        if (popup.anchorView != null) {
                            popup.show(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    } else {
                        presenter.overflowPopup = popup;
                    }
                }
                // Cleared on every path, whether or not a popup was shown.
                presenter.pendingShow = null;
                return;
            }
    // from TaskRunnable.java, line 74 of the last commit (kind 1 of run())
            // Kind 1 stores the argument as the callbacks' activity.
            case 1:
                ((RecreatorCallbacks) this.target).activity = this.argument;
                return;
    // from TaskRunnable.java, line 78 of the last commit (kind 2 of run())
            // Kind 2 removes the callbacks from the application.
            case 2:
                ((Application) this.target).unregisterActivityLifecycleCallbacks((RecreatorCallbacks) this.argument);
                return;
    // from TaskRunnable.java, line 82 of the last commit (kind 3 of run())
            case 3: {
                try {
                    // Kind 3 prefers the stop method that takes a reason string and falls back to
                    // the two-argument one when that method is null.
                    Method method = ActivityRecreator.stopMethodWithReason;
                    Object thread = this.target;
                    if (method != null) {
                        method.invoke(thread, this.argument, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.stopMethodLegacy.invoke(thread, this.argument, Boolean.FALSE);
                    }
                } catch (RuntimeException e2) {
                    // Only the framework's own "Unable to stop" failure is passed on
                    if (e2.getClass() == RuntimeException.class && e2.getMessage() != null && e2.getMessage().startsWith("Unable to stop")) {
                        throw e2;
                    }
                } catch (Throwable th) {
                    // Any other failure, reflection errors included, is logged and swallowed.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                }
                return;
            }
    // from TaskRunnable.java, line 104 of the last commit (kind 4 of run())
            case 4: {
                // The dispatcher's target may already be null; the typeface is then dropped.
                TypefaceTarget typefaceTarget = (TypefaceTarget) ((Dispatcher2) this.target).target;
                if (typefaceTarget != null) {
                    typefaceTarget.applyTypeface((Typeface) this.argument);
                }
                return;
            }
    // from TaskRunnable.java, line 112 of the last commit (kind 5 of run())
            case 5:
                ((Channel2) this.target).attach((ChannelPeer) this.argument);
                return;
    // from TaskRunnable.java, line 115 of the last commit (kind 6 of run())
            case 6:
                // Kind 6 resumes the continuation with the throwable wrapped as a failure result.
                MediaUtils.unwrapIntercepted((Continuation) this.target).resumeWith(AppUiUtils.toWrapper((Throwable) this.argument));
                return;
    // from TaskRunnable.java, line 119 of the last commit (kind 7 of run())
            case 7: {
                // Kind 7 drains the queue. Each polled task becomes the new target, so a
                // re-dispatch resumes with the next task and none is lost.
                TaskQueue taskQueue;
                QueueDispatcher dispatcher;
                int i3 = 0;
                while (true) {
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable th2) {
                        // A throwing task is logged and does not stop the drain.
                        CoroutineFailures.logUncaught(EmptyCoroutineContext.INSTANCE, th2);
                    }
                    taskQueue = (TaskQueue) this.argument;
                    Runnable runnable = taskQueue.poll();
                    if (runnable == null) {
                        return;
                    }
                    this.target = runnable;
                    // After 16 tasks in a row, hand the loop back to the dispatcher if it asks for it
                    if (++i3 < 16) {
                        continue;
                    }
                    // i3 is never reset, so from the 16th task on this check runs after every
                    // task.
                    dispatcher = taskQueue.worker;
                    if (dispatcher.isDispatchBlocked()) {
                        break;
                    }
                }
                // The same runnable is handed back with target already set to the next polled
                // task.
                dispatcher.dispatch(taskQueue, this);
                return;
            }
        }
    }
}
