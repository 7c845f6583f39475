package app.core;

/*
 * Library code that R8 merged into UiActionRunnable: media3 internals (DefaultAnalyticsCollector's
 * release: the player-released event and listener release; DefaultDrmSessionManager's
 * preacquired session reference release; media3-ui DefaultTimeBar's stop-scrubbing runnable).
 * The build leaves this file out: media3 serves this code and these members are private there.
 * Nothing in the app constructs UiActionRunnable with these kinds.
 */
final class UiActionRunnableLibraryParts {
    // from UiActionRunnable.java, line 367 of the last commit (kind 20 of run())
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
}
