/*
 * Gives focus to the item view at an adapter position of a RecyclerView, scrolling toward it and
 * retrying while that item has no laid-out view. Each run executes one step chosen by the step
 * field. A lookup step either focuses the found view or scrolls and posts a follow-up 60 ms later.
 * The follow-up lowers the retry count by one, then either posts its lookup step again or passes
 * position and lowered count to RecyclerFactory.INSTANCE.focusPosition. All fields are final, so
 * each transition builds a new task with the same RecyclerView and position.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Requests focus on the item at an adapter position. While the item is not laid out yet,
 * it scrolls to it and retries; {@code step} picks the variant and its follow-up step.
 */
public final class ScrollFocusTask implements Runnable {
    /**
     * Selects which branch of run executes. Lookup steps (0, 2, 4, 6, 8, 10, 12, 14, 16, 17, 20,
     * 23, 25, 27 and any value above 28 or below 0) pair with a follow-up step (1, 3, 5, 7, 9, 11,
     * 13, 15, 18, 19, 21, 24, 26, 28).
     */
    public final int step;

    /**
     * The list searched, scrolled and used to post follow-ups, so every task in one chain runs its
     * later steps on this view's message queue.
     */
    public final RecyclerView recyclerView;
    /**
     * Remaining scroll attempts: a lookup scrolls only while this is above zero, and only the
     * follow-up steps lower it, by one each time.
     */
    public final int retries;
    /**
     * Adapter position looked up and scrolled to; it passes unchanged between lookup and
     * follow-up, and only step 22 shifts it by one.
     */
    public final int position;

    /**
     * Fixes the step at 22, so running this task does no lookup itself and hands position plus one
     * with the given retry count to focusPosition.
     */
    public ScrollFocusTask(RecyclerView recyclerView, int position, int retries) {
        this.step = 22;
        this.position = position;
        this.recyclerView = recyclerView;
        this.retries = retries;
    }

    /**
     * No range check on step; a value that matches no case runs the default lookup branch.
     */
    public ScrollFocusTask(RecyclerView recyclerView, int position, int retries, int step) {
        this.step = step;
        this.position = position;
        this.recyclerView = recyclerView;
        this.retries = retries;
    }

    @Override
    public void run() {
        // Each case reads the fields into locals and returns right away, so one run performs
        // exactly one step and any further work happens in a newly posted task.
        switch (this.step) {
            // Lookup paired with step 1, which loops back here, so this pair retries on its own
            // without leaving the class.
            case 0: {
                RecyclerView $rv = this.recyclerView;
                int $row = this.position;
                // Returns null while no view for this position is laid out, for example before the
                // scroll below has taken effect.
                RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition($row);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    // The boolean from requestFocus is not checked and nothing more is posted, so
                    // the chain ends here even if the view declines focus.
                    view.requestFocus();
                } else if (this.retries > 0) {
                    // Scrolling only requests a new layout pass, so the view cannot be found in
                    // this same run; the lookup waits for a later one.
                    $rv.scrollToPosition($row);
                    // The retry count is passed unchanged because the follow-up step is the one
                    // that subtracts one.
                    $rv.postDelayed(new ScrollFocusTask($rv, $row, this.retries, 1), 60L);
                }
                return;
            }

            // Trace with retries 2 and an item that never appears: step 0 scrolls, step 1 posts
            // step 0 with 1, step 0 scrolls again, step 1 posts step 0 with 0, and that lookup
            // finds nothing and stops, so there are two scrolls and three lookups in all.
            case 1: {
                RecyclerView $rv = this.recyclerView;
                int retries = this.retries - 1;
                int $row = this.position;
                // A negative position ends the chain here instead of posting another lookup, while
                // a follow-up that reaches zero retries still posts one last lookup.
                if ($row >= 0) {
                    $rv.post(new ScrollFocusTask($rv, $row, retries, 0));
                }
                return;
            }

            // Same retry loop as steps 0 and 1, with step 3 as the follow-up that posts step 2
            // again.
            case 2: {
                RecyclerView $rv = this.recyclerView;
                int $row = this.position;
                RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition($row);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                } else if (this.retries > 0) {
                    $rv.scrollToPosition($row);
                    ScrollFocusTask task = new ScrollFocusTask($rv, $row, this.retries, 3);
                    $rv.postDelayed(task, 60L);
                }
                return;
            }

            case 3: {
                RecyclerView $rv = this.recyclerView;
                int next = this.retries - 1;
                int idx = this.position;
                if (idx >= 0) {
                    ScrollFocusTask task = new ScrollFocusTask($rv, idx, next, 2);
                    $rv.post(task);
                }
                return;
            }

            // Lookup whose follow-up, step 5, does not loop back here but hands off to
            // focusPosition.
            case 4: {
                RecyclerView $rv = this.recyclerView;
                int $row = this.position;
                RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition($row);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                } else if (this.retries > 0) {
                    $rv.scrollToPosition($row);
                    ScrollFocusTask task = new ScrollFocusTask($rv, $row, this.retries, 5);
                    $rv.postDelayed(task, 60L);
                }
                return;
            }

            case 5: {
                RecyclerView $rv = this.recyclerView;
                int next = this.retries - 1;
                // Position is passed without the negative check used by the looping follow-ups;
                // what happens after the handoff is decided by focusPosition.
                RecyclerFactory.INSTANCE.focusPosition($rv, this.position, next);
                return;
            }

            // Same as step 4, paired with step 7, which also hands the lowered count to
            // focusPosition.
            case 6: {
                RecyclerView $rv = this.recyclerView;
                int $row = this.position;
                RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition($row);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                } else if (this.retries > 0) {
                    $rv.scrollToPosition($row);
                    ScrollFocusTask task = new ScrollFocusTask($rv, $row, this.retries, 7);
                    $rv.postDelayed(task, 60L);
                }
                return;
            }

            case 7: {
                RecyclerView $rv = this.recyclerView;
                int next = this.retries - 1;
                RecyclerFactory.INSTANCE.focusPosition($rv, this.position, next);
                return;
            }

            // Self-looping pair with step 9, built like steps 0 and 1.
            case 8: {
                RecyclerView $rv = this.recyclerView;
                int $row = this.position;
                RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition($row);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                } else if (this.retries > 0) {
                    $rv.scrollToPosition($row);
                    ScrollFocusTask task = new ScrollFocusTask($rv, $row, this.retries, 9);
                    $rv.postDelayed(task, 60L);
                }
                return;
            }

            case 9: {
                RecyclerView $rv = this.recyclerView;
                int next = this.retries - 1;
                int idx = this.position;
                if (idx >= 0) {
                    ScrollFocusTask task = new ScrollFocusTask($rv, idx, next, 8);
                    $rv.post(task);
                }
                return;
            }

            // Paired with step 11, which hands off to focusPosition after lowering the count.
            case 10: {
                RecyclerView $rv = this.recyclerView;
                int $row = this.position;
                RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition($row);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                } else if (this.retries > 0) {
                    $rv.scrollToPosition($row);
                    ScrollFocusTask task = new ScrollFocusTask($rv, $row, this.retries, 11);
                    $rv.postDelayed(task, 60L);
                }
                return;
            }

            case 11: {
                RecyclerView $rv = this.recyclerView;
                int next = this.retries - 1;
                RecyclerFactory.INSTANCE.focusPosition($rv, this.position, next);
                return;
            }

            // Self-looping pair with step 13, which re-posts step 12 while the position is not
            // negative.
            case 12: {
                RecyclerView $rv = this.recyclerView;
                int $row = this.position;
                RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition($row);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                } else if (this.retries > 0) {
                    $rv.scrollToPosition($row);
                    ScrollFocusTask task = new ScrollFocusTask($rv, $row, this.retries, 13);
                    $rv.postDelayed(task, 60L);
                }
                return;
            }

            case 13: {
                RecyclerView $rv = this.recyclerView;
                int next = this.retries - 1;
                int idx = this.position;
                if (idx >= 0) {
                    ScrollFocusTask task = new ScrollFocusTask($rv, idx, next, 12);
                    $rv.post(task);
                }
                return;
            }

            // Self-looping pair with step 15.
            case 14: {
                RecyclerView $rv = this.recyclerView;
                int $row = this.position;
                RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition($row);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                } else if (this.retries > 0) {
                    $rv.scrollToPosition($row);
                    ScrollFocusTask task = new ScrollFocusTask($rv, $row, this.retries, 15);
                    $rv.postDelayed(task, 60L);
                }
                return;
            }

            case 15: {
                RecyclerView $rv = this.recyclerView;
                int next = this.retries - 1;
                int idx = this.position;
                if (idx >= 0) {
                    ScrollFocusTask task = new ScrollFocusTask($rv, idx, next, 14);
                    $rv.post(task);
                }
                return;
            }

            // The follow-up here is step 18, not 17; 17 is itself a lookup whose follow-up is 19.
            case 16: {
                RecyclerView $rv = this.recyclerView;
                int $row = this.position;
                RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition($row);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                } else if (this.retries > 0) {
                    $rv.scrollToPosition($row);
                    ScrollFocusTask task = new ScrollFocusTask($rv, $row, this.retries, 18);
                    $rv.postDelayed(task, 60L);
                }
                return;
            }

            // Lookup paired with step 19; it differs from step 16 only in which follow-up it
            // posts.
            case 17: {
                RecyclerView $rv = this.recyclerView;
                int $row = this.position;
                RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition($row);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                } else if (this.retries > 0) {
                    $rv.scrollToPosition($row);
                    ScrollFocusTask task = new ScrollFocusTask($rv, $row, this.retries, 19);
                    $rv.postDelayed(task, 60L);
                }
                return;
            }

            // Steps 18 and 19 have the same body, so steps 16 and 17 end up calling focusPosition
            // the same way.
            case 18: {
                RecyclerView $rv = this.recyclerView;
                int next = this.retries - 1;
                RecyclerFactory.INSTANCE.focusPosition($rv, this.position, next);
                return;
            }

            case 19: {
                RecyclerView $rv = this.recyclerView;
                int next = this.retries - 1;
                RecyclerFactory.INSTANCE.focusPosition($rv, this.position, next);
                return;
            }

            // Paired with step 21, which hands off to focusPosition.
            case 20: {
                RecyclerView $rv = this.recyclerView;
                int $row = this.position;
                RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition($row);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                } else if (this.retries > 0) {
                    $rv.scrollToPosition($row);
                    ScrollFocusTask task = new ScrollFocusTask($rv, $row, this.retries, 21);
                    $rv.postDelayed(task, 60L);
                }
                return;
            }

            case 21: {
                RecyclerView $rv = this.recyclerView;
                int next = this.retries - 1;
                RecyclerFactory.INSTANCE.focusPosition($rv, this.position, next);
                return;
            }

            // No lookup or scroll: for position 4 and retries 3 this calls focusPosition with 5
            // and 3, leaving the retry count untouched.
            case 22: {
                RecyclerView $lista = this.recyclerView;
                int next = this.position + 1;
                RecyclerFactory.INSTANCE.focusPosition($lista, next, this.retries);
                return;
            }

            // Paired with step 24, which hands off to focusPosition.
            case 23: {
                RecyclerView $rv = this.recyclerView;
                int $row = this.position;
                RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition($row);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                } else if (this.retries > 0) {
                    $rv.scrollToPosition($row);
                    ScrollFocusTask task = new ScrollFocusTask($rv, $row, this.retries, 24);
                    $rv.postDelayed(task, 60L);
                }
                return;
            }

            case 24: {
                RecyclerView $rv = this.recyclerView;
                int next = this.retries - 1;
                RecyclerFactory.INSTANCE.focusPosition($rv, this.position, next);
                return;
            }

            // Paired with step 26, which hands off to focusPosition.
            case 25: {
                RecyclerView $rv = this.recyclerView;
                int $row = this.position;
                RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition($row);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                } else if (this.retries > 0) {
                    $rv.scrollToPosition($row);
                    ScrollFocusTask task = new ScrollFocusTask($rv, $row, this.retries, 26);
                    $rv.postDelayed(task, 60L);
                }
                return;
            }

            case 26: {
                RecyclerView $rv = this.recyclerView;
                int next = this.retries - 1;
                RecyclerFactory.INSTANCE.focusPosition($rv, this.position, next);
                return;
            }

            // Paired with step 28, the last numbered follow-up, which hands off to focusPosition.
            case 27: {
                RecyclerView $rv = this.recyclerView;
                int $row = this.position;
                RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition($row);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                } else if (this.retries > 0) {
                    $rv.scrollToPosition($row);
                    ScrollFocusTask task = new ScrollFocusTask($rv, $row, this.retries, 28);
                    $rv.postDelayed(task, 60L);
                }
                return;
            }

            case 28: {
                RecyclerView $rv = this.recyclerView;
                int next = this.retries - 1;
                RecyclerFactory.INSTANCE.focusPosition($rv, this.position, next);
                return;
            }

            // Reached by the four-argument constructor with a step matching no case, such as a
            // negative value.
            default: {
                RecyclerView $rv = this.recyclerView;
                int $row = this.position;
                RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition($row);
                View view = holder != null ? holder.itemView : null;
                // A found view ends the chain right here, so the fallback posts nothing when the
                // item is already laid out.
                if (view != null) {
                    view.requestFocus();
                } else if (this.retries > 0) {
                    $rv.scrollToPosition($row);
                    // Any step outside 0 to 28 does the same lookup; the follow-up is step 1,
                    // which takes one retry off and looks up again.
                    ScrollFocusTask task = new ScrollFocusTask($rv, $row, this.retries, 1);
                    // The same 60 ms wait as the numbered lookups, giving the scroll's layout pass
                    // time to run before step 1 looks again.
                    $rv.postDelayed(task, 60L);
                }
                return;
            }
        }
    }
}
