/*
 * Routes a view click to one of four behaviours chosen by the fixed kind code given at
 * construction, casting the stored target to the type that behaviour needs. Kind 0 runs an action,
 * kind 1 handles alert-dialog buttons, and kind 2 collapses a toolbar's expanded action view. Any
 * other kind updates a track-selection view's disabled flag and per-group overrides, then asks it
 * to redraw.
 */
package app.core;

import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;

import java.util.ArrayList;

/**
 * Click listener that dispatches to one of several handlers selected by {@code kind}.
 */
public final class ClickRouter implements View.OnClickListener {

    /**
     * Chooses the switch branch in onClick, and so fixes what type the target is cast to; a kind
     * that does not match the target's type fails with a cast error on click.
     */
    public final int kind;

    public final Object target;

    public ClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((Action) target).run();
                break;
            case 1:
                AlertDialogController ctrl = (AlertDialogController) target;
                Message message;
                // Only the button matching the clicked view sends its message, and only if one was
                // set; Message.obtain copies it so the stored template can be sent again on later
                // clicks.
                if (v == ctrl.buttonPositive && ctrl.buttonPositiveMessage != null) {
                    message = Message.obtain(ctrl.buttonPositiveMessage);
                } else if (v == ctrl.buttonNeutral && ctrl.buttonNeutralMessage != null) {
                    message = Message.obtain(ctrl.buttonNeutralMessage);
                } else {
                    message = v == ctrl.buttonNegative && ctrl.buttonNegativeMessage != null ? Message.obtain(ctrl.buttonNegativeMessage) : null;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Whichever button was hit, what 1 means is left to that handler.
                ctrl.handler.obtainMessage(1, ctrl.mDialog).sendToTarget();
                break;
            case 2:
                // A missing presenter or no expanded item means the click does nothing.
                ExpandedViewPresenter presenter = ((Toolbar) target).mExpandedMenuPresenter;
                ExpandedMenuItem item;
                if (presenter == null) {
                    item = null;
                } else {
                    item = presenter.currentExpandedItem;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                break;
            default:
                TrackSelectionView rv = (TrackSelectionView) target;
                // Both the disable and default views drop all overrides; they differ only in the
                // isDisabled flag.
                if (v == rv.disableView) {
                    rv.isDisabled = true;
                    rv.overrides.clear();
                } else if (v == rv.defaultView) {
                    rv.isDisabled = false;
                    rv.overrides.clear();
                } else {
                    rv.isDisabled = false;
                    // Every track view must carry a TrackRef tag naming its group info and track
                    // index.
                    TrackRef trackRef = (TrackRef) v.getTag();
                    TrackGroupInfo group = trackRef.zone;
                    Format2 feedGroup = group.group;
                    SelectionKey override = (SelectionKey) rv.overrides.get(feedGroup);
                    if (override == null) {
                        // With multiple overrides off, the first override in a new group replaces
                        // overrides held for other groups.
                        if (!rv.allowMultipleOverrides && rv.overrides.size() > 0) {
                            rv.overrides.clear();
                        }
                        rv.overrides.put(feedGroup, new SelectionKey(feedGroup, ImmutableLists.of(Integer.valueOf(trackRef.index))));
                    } else {
                        ArrayList overrideIndices = new ArrayList(override.indices);
                        // allowMulti holds the clicked view's checked state, not a setting.
                        boolean allowMulti = ((CheckedTextView) v).isChecked();
                        boolean isCurrentlyAllowed = rv.allowAdaptiveSelections && group.supportsMultiple;
                        boolean canAddMore = isCurrentlyAllowed || (rv.allowMultipleOverrides && rv.trackGroups.size() > 1);
                        // Example: overrides [0, 2] for this group, and checked track 2 is clicked
                        // with removal allowed, giving [0]; clicking checked track 0 next empties
                        // the list and drops the group's entry.
                        if (allowMulti && canAddMore) {
                            overrideIndices.remove(Integer.valueOf(trackRef.index));
                            if (overrideIndices.isEmpty()) {
                                rv.overrides.remove(feedGroup);
                            } else {
                                rv.overrides.put(feedGroup, new SelectionKey(feedGroup, overrideIndices));
                            }
                        } else if (!allowMulti) {
                            // Unchecked tracks join the list when the group allows adaptive
                            // selection, otherwise they replace it with just this index.
                            if (isCurrentlyAllowed) {
                                overrideIndices.add(Integer.valueOf(trackRef.index));
                                rv.overrides.put(feedGroup, new SelectionKey(feedGroup, overrideIndices));
                            } else {
                                rv.overrides.put(feedGroup, new SelectionKey(feedGroup, ImmutableLists.of(Integer.valueOf(trackRef.index))));
                            }
                        }
                    }
                }
                rv.updateViews();
                break;
        }
    }
}
