package app.core;

/*
 * Code that R8 merged into PeriodicRefreshTask, kept here and left out of the build: appcompat's
 * SearchView.SearchAutoComplete soft-keyboard runnable (kind 10), recyclerview's
 * StaggeredGridLayoutManager gap check (kind 11), okhttp's TaskRunner runnable (kind 12), appcompat's
 * Toolbar / ToolbarActionBar menu runnables (kinds 14, 15). Their libraries run them themselves and
 * the members they touch aren't public; nothing in the tree constructs these kinds.
 */
final class PeriodicRefreshTaskLibraryParts {
    // from PeriodicRefreshTask.java, lines 253-316 of the file before this move
    public final void run() {
        switch (this.kind) {
            case 10: {
                SearchView.SearchAutoComplete searchView$SearchAutoComplete = (SearchView.SearchAutoComplete) this.target;
                // The keyboard is requested only while t is set. Clearing t makes later runs do
                // nothing until it is set again.
                if (searchView$SearchAutoComplete.t) {
                    ((InputMethodManager) searchView$SearchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchView$SearchAutoComplete, 0);
                    searchView$SearchAutoComplete.t = false;
                    return;
                }
                return;
            }
            case 11: {
                ((StaggeredGridLayoutManager) this.target).C0();
                return;
            }
            case 12:
                // Drains the queue until nextTask returns null. Only the fetch holds the queue
                // lock; the task runs outside it, so other threads are not blocked meanwhile.
                while (true) {
                    TaskQueue taskQueue = (TaskQueue) this.target;
                    QueuedTask task;
                    synchronized (taskQueue) {
                        task = taskQueue.nextTask();
                    }
                    if (task == null) {
                        return;
                    }
                    HanziUtils hanziUtils = task.metadata;
                    Intrinsics.checkNotNull(hanziUtils);
                    TaskQueue taskQueue2 = (TaskQueue) this.target;
                    // Timing and logging happen only at FINE level. startNanos stays -1 otherwise
                    // and is never read.
                    boolean isLoggable = TaskQueue.SHUTDOWN_EXECUTOR_ITEM.isLoggable(Level.FINE);
                    long startNanos = -1;
                    if (isLoggable) {
                        hanziUtils.owner.owner.getClass();
                        startNanos = System.nanoTime();
                        LidomUtils.logMessage(task, hanziUtils, "starting");
                    }
                    try {
                        TaskQueue.runTask(taskQueue2, task);
                    } catch (Throwable error) {
                        try {
                            // Hand the runner back to the executor before rethrowing
                            Dispatcher2 dispatcher2 = taskQueue2.dispatcher;
                            dispatcher2.getClass();
                            ((ThreadPoolExecutor) dispatcher2.target).execute(this);
                            throw error;
                        } finally {
                            // This sits in finally, so the failure is logged even though the error
                            // then propagates and ends this loop.
                            if (isLoggable) {
                                hanziUtils.owner.owner.getClass();
                                LidomUtils.logMessage(task, hanziUtils, "failed a run in ".concat(LidomUtils.formatNanos(System.nanoTime() - startNanos)));
                            }
                        }
                    }
                    if (isLoggable) {
                        hanziUtils.owner.owner.getClass();
                        // On success the loop goes on to the next task without resubmitting
                        // itself.
                        LidomUtils.logMessage(task, hanziUtils, "finished run in ".concat(LidomUtils.formatNanos(System.nanoTime() - startNanos)));
                    }
                }

    // from PeriodicRefreshTask.java, lines 324-355 of the file before this move
            case 14: {
                ((Toolbar) this.target).u();
                return;
            }
            case 15: {
                MenuPanel menuPanel = (MenuPanel) this.target;
                Window.Callback callback = menuPanel.callback;
                Menu menu = menuPanel.getMenu();
                PanelMenu panelMenu;
                if (menu instanceof PanelMenu) {
                    panelMenu = (PanelMenu) menu;
                } else {
                    panelMenu = null;
                }
                if (panelMenu != null) {
                    panelMenu.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // Dispatch of item changes is paused while the menu is cleared and rebuilt,
                    // and finally resumes it even if a callback throws. If either callback returns
                    // false, the menu is left empty rather than partly filled.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (panelMenu != null) {
                        panelMenu.startDispatchingItemsChanged();
                    }
                }
            }

    // from PeriodicRefreshTask.java, lines 253-259 of the file before this move
    // (kind 13 is an app branch parked here: LivePlayerActivity has no refreshClock/refreshStatus
    // and nothing in the tree constructs PeriodicRefreshTask with kind 13)
            case 13: {
                LivePlayerActivity livePlayerActivity = (LivePlayerActivity) this.target;
                livePlayerActivity.refreshClock();
                livePlayerActivity.refreshStatus();
                livePlayerActivity.handler.postDelayed(this, 20000L);
                return;
            }
        }
    }
}
