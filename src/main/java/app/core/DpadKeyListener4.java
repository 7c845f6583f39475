/*
 * Handles D-pad presses on the VOD browse screen. Mode 0 guards the edges of a content row: it
 * swallows up, sends down to row 1, opens the menu on left from the first position and blocks
 * right at position 1. Mode 1 belongs to a side menu entry: right collapses the menu and scrolls
 * to that entry's row, down is held on the last entry, and up from the first entry moves focus to
 * the search button.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serves two roles chosen by the constructor: kind 0 from (position, owner) and kind 1 from
 * (owner, position). Only ACTION_DOWN is handled, and up events always pass through.
 */
public final class DpadKeyListener4
        implements View.OnKeyListener {

    /**
     * 0 for the (position, owner) constructor and 1 for (owner, position); onKey treats any value
     * other than 0 like 1.
     */
    public final int kind;
    public final int position;
    public final VodBrowseActivity owner;

    public DpadKeyListener4(int position, VodBrowseActivity owner) {
        this.kind = 0;
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0: {
                VodBrowseActivity activity = owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = position;
                    switch (keyCode) {
                        // Returning true consumes the
                        // key, so default focus movement does not happen.
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // Up always falls to handled = true in mode 0, so focus never leaves
                            // the row upward.
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // The scroll only happens when the menu has more than one item, but
                            // the key is consumed either way.
                            if (activity.menuItems.size() > 1) {
                                activity.scrollToRow(1, 0);
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Left opens the menu only at position 0; elsewhere it returns false
                            // and normal focus search moves left.
                            if (p == 0) {
                                activity.showMenu();
                                break;
                            }
                            return handled;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // Right is swallowed without any action at position 1; at any other
                            // position it passes through.
                            if (p == 1) {
                                break;
                            }
                            return handled;
                        default:
                            return handled;
                    }
                    handled = true;
                }
                return handled;
            }
            default: {
                VodBrowseActivity activity = owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = position;
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        activity.setMenuExpanded(false);
                        activity.scrollToRow(p, 0);
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Down passes through unless this is the last menu entry, where it is
                        // consumed so focus stays put. With 3 entries, positions 0 and 1 return
                        // false and position 2 returns true.
                        if (p < activity.menuItems.size() - 1) {
                            return false;
                        }
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if (p != 0) {
                            return false;
                        }
                        View view = activity.searchButton;
                        if (view != null) {
                            view.requestFocus();
                            return true;
                        } else {
                            // searchButton is a late-initialized property, so an unset button
                            // throws here instead of letting the key through.
                            Intrinsics.throwUninitializedPropertyAccessException("lupa");
                            throw null;
                        }
                    }
                }
                return handled;
            }
        }
    }

    public DpadKeyListener4(VodBrowseActivity owner, int position) {
        this.kind = 1;
        this.owner = owner;
        this.position = position;
    }
}
