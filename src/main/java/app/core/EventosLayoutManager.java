/*
 * Vertical list layout manager for the events screen that steers up and down focus past group
 * header rows. When the next non-header row is already laid out, it receives focus directly.
 * Otherwise its position is kept in pendingFocusPosition, the list is scrolled there, and a
 * FocusScrollTask posted on the activity's list finishes the move while focus stays put. A pending
 * position also becomes the starting point for further key presses, so repeated presses keep
 * stepping from the row being scrolled to.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantatix.canales.EventosActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EventosLayoutManager extends LinearLayoutManager {
    public final EventosActivity activity;
    public int pendingFocusPosition = -1;

    public EventosLayoutManager(EventosActivity activity, Context c) {
        super(c, 1, false);
        Intrinsics.checkNotNullParameter(c, "c");
        this.activity = activity;
    }

    // Moves focus up or down while skipping group header rows.
    @Override
    public final View onInterceptFocusSearch(View focused, int direction) {
        int step;
        Intrinsics.checkNotNullParameter(focused, "focused");
        // Only FOCUS_UP (33) and FOCUS_DOWN (130) are handled; any other direction returns null so
        // the default focus search runs.
        if (direction != 33) {
            if (direction != 130) {
                return null;
            }
            step = 1;
        } else {
            step = -1;
        }
        View focusedItem = findContainingItemView(focused);
        if (focusedItem == null) {
            return null;
        }
        // Starts from the pending target while a scroll is still under way, otherwise from the
        // focused row.
        int position = this.pendingFocusPosition;
        if (position < 0) {
            position = getPosition(focusedItem);
        }
        // Skips header rows. For example, with rows [header, A, B, header, C], focus on B and
        // direction down, position 3 is a header and the loop stops at 4 (C).
        do {
            position += step;
            if (position < 0 || position >= getItemCount()) {
                break;
            }
        } while (CollectionsKt.getOrNull(this.activity.adapter.getItems(), position) instanceof GroupItem);
        // Running off the top clears any pending target, while running off the bottom keeps it; in
        // both cases focus stays where it is.
        if (position < 0) {
            this.pendingFocusPosition = -1;
            return focused;
        } else if (position >= getItemCount()) {
            return focused;
        } else {
            View target = findViewByPosition(position);
            if (this.pendingFocusPosition < 0 && target != null) {
                // When moving up onto a row directly below a header, the header is scrolled into
                // view as well so the group title stays visible.
                if (step < 0 && position > 0) {
                    int previous = position - 1;
                    if (CollectionsKt.getOrNull(this.activity.adapter.getItems(), previous) instanceof GroupItem) {
                        scrollToPosition(previous);
                    }
                }
                return target;
            }
            this.pendingFocusPosition = position;
            scrollToPosition(position);
            View list = this.activity.lista;
            if (list != null) {
                list.postOnAnimation(new FocusScrollTask(this, position, 12, 10));
                return focused;
            }
            Intrinsics.throwUninitializedPropertyAccessException("lista");
            throw null;
        }
    }
}
