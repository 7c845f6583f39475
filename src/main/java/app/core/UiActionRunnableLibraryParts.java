package app.core;

/*
 * Library code that R8 merged into UiActionRunnable: media3 internals (DefaultAnalyticsCollector's
 * release: the player-released event and listener release; DefaultDrmSessionManager's
 * preacquired session reference release; media3-ui DefaultTimeBar's stop-scrubbing runnable).
 * The build leaves this file out: media3 serves this code and these members are private there.
 * Nothing in the app constructs UiActionRunnable with these kinds.
 * Also moved here: kinds 3 and 23, whose target classes exist nowhere in the tree (a countdown
 * under a lock that completes or fails a task at zero, and a result callback handed null: they
 * read as Play Services Tasks internals, which the app does not ship), and, for review, kinds 18
 * (run-once pending action) and 21 (5-minute idle timer), app-looking branches whose host classes
 * exist nowhere either. No UiActionRunnable is made with kinds 3, 18, 21 or 23.
 */
final class UiActionRunnableLibraryParts {
    // from UiActionRunnable.java, line 367 of the last commit (kind 20 of run())
    public final void run() {
        switch (this.kind) {
            case 20: {
                EventDispatcher4 eventDispatcher4 = (EventDispatcher4) this.target;
                // The event and its task share the same token. Listeners are released only after
                // the event is sent.
                EventToken token = eventDispatcher4.currentToken();
                eventDispatcher4.sendEvent(token, 1028, new EventTask(token, 7));
                eventDispatcher4.listeners.release();
                return;
            }
    // from UiActionRunnable.java, line 387 of the last commit (kind 22 of run())
            case 22: {
                SessionReference reference = (SessionReference) this.target;
                // Release happens once; the released flag makes later runs no-ops. A null session
                // skips only the session step, and the reference is still removed from the
                // manager.
                if (reference.released) {
                    return;
                }
                DrmSession drmSession = reference.session;
                if (drmSession != null) {
                    drmSession.e(reference.eventDispatcher);
                }
                reference.manager.references.remove(reference);
                reference.released = true;
                return;
            }
    // from UiActionRunnable.java, line 406 of the last commit (kind 24 of run())
            case 24: {
                int i = DefaultTimeBar.g0;
                ((DefaultTimeBar) this.target).d(false);
                return;
            }
    // from UiActionRunnable.java, line 94 (working file, before the move)
            case 3: {
                CountdownTask task = (CountdownTask) this.target;
                Object lock = task.lock;
                // Checking and decrementing under the task's lock keeps concurrent runs from both
                // reaching zero.
                synchronized (lock) {
                    // A finished task ignores further ticks.
                    if (task.finished) {
                        return;
                    }
                    task.remaining = task.remaining - 1;
                    long remaining = task.remaining;
                    // Exactly zero completes the task. Going below zero fails it with
                    // IllegalStateException, for example a tick that takes remaining from 0 to -1.
                    if (remaining <= 0) {
                        if (remaining >= 0) {
                            task.complete();
                            return;
                        } else {
                            task.fail(new IllegalStateException());
                            return;
                        }
                    }
                    return;
                }
            }
    // from UiActionRunnable.java, line 351 (working file, before the move)
            case 18: {
                SportsFilter sportsFilter = (SportsFilter) this.target;
                // The action runs at most once, because it is cleared after running. If it throws,
                // it stays set. If it sets a new pendingAction while running, that new one is
                // cleared as well.
                Runnable runnable = sportsFilter.pendingAction;
                if (runnable != null) {
                    runnable.run();
                    sportsFilter.pendingAction = null;
                    return;
                }
                return;
            }
    // from UiActionRunnable.java, line 367 (working file, before the move)
            case 21: {
                IdleTimer idleTimer = (IdleTimer) this.target;
                // Fires once elapsedMs reaches 300000 and then restarts the count from 0. Below
                // that threshold nothing happens.
                if (idleTimer.elapsedMs >= 300000) {
                    idleTimer.listener.onIdle();
                    idleTimer.elapsedMs = 0L;
                    return;
                }
                return;
            }
    // from UiActionRunnable.java, line 378 (working file, before the move)
            case 23:
                ((ResultCallback) this.target).deliver(null);
                return;
        }
    }
}
