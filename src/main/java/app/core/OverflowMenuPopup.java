/*
 * Popup that shows either an overflow menu or a submenu for an overflow menu presenter. Both
 * constructors pass the presenter's action-button callback to this popup and to its callback, when
 * one exists. On dismissal it clears the presenter's reference to whichever popup it was.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.ziontv.tv.R;

public final class OverflowMenuPopup extends MenuPopupBase {
    /**
     * 1 for the overflow menu, 0 for a submenu; onDismiss uses it to decide what to release.
     */
    public final int mode;
    public final OverflowMenuPresenter menu;

    public OverflowMenuPopup(OverflowMenuPresenter menu, Context context, MenuModel menuModel, View view) {
        super(R.attr.actionOverflowMenuStyle, 0, context, view, menuModel, true);
        mode = 1;
        this.menu = menu;
        gravity = 8388613;
        actionCallback = menu.actionButtonCallback;
        MenuCallback callPopup = this.callback;
        if (callPopup != null) {
            callPopup.setCallback(menu.actionButtonCallback);
        }
    }

    public OverflowMenuPopup(OverflowMenuPresenter menu, Context context, SubMenuModel subMenuModel, View view) {
        super(R.attr.actionOverflowMenuStyle, 0, context, view, subMenuModel, false);
        mode = 0;
        this.menu = menu;
        SubMenuModel subMenu = (SubMenuModel) subMenuModel;
        // A submenu that can't overflow anchors to the overflow button, or to the menu view when
        // there is no button.
        if (!subMenu.menu.isOverflowAllowed()) {
            View overflow = menu.overflowButton;
            anchorView = overflow == null ? (View) menu.menuView : overflow;
        }

        actionCallback = menu.actionButtonCallback;
        MenuCallback callPopup = this.callback;
        if (callPopup != null) {
            callPopup.setCallback(menu.actionButtonCallback);
        }

    }

    @Override
    public final void onDismiss() {
        // A submenu only drops the presenter's action popup; the overflow menu also closes the
        // menu model when one exists.
        switch (this.mode) {
            case 0:
                menu.actionPopup = null;
                super.onDismiss();
                break;
            default:
                OverflowMenuPresenter menu = this.menu;
                MenuModel builder = menu.menu;
                if (builder != null) {
                    builder.close(true);
                }

                menu.overflowPopup = null;
                super.onDismiss();
        }

    }
}
