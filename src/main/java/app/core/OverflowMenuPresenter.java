/*
 * Shows a menu as a row of action buttons. It decides which items fit as buttons, builds or reuses
 * their views inside the menu view, and adds an overflow button that opens the remaining items in
 * a popup. initForMenu must run first, because it sets the item limit, the width budget and the
 * overflow button that flagActionItems and updateMenuView depend on. flagActionItems marks each
 * item's visibility, and updateMenuView then syncs the child views to those marks. Sub-menu and
 * overflow popups are anchored to views in the menu view, and menu closing is forwarded to the
 * registered callback.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;

import com.ziontv.tv.R;

import java.util.ArrayList;

public final class OverflowMenuPresenter implements MenuCallback {
    public final ActionCallback actionButtonCallback;
    public final int actionItemLayoutRes;
    public OverflowMenuPopup actionPopup;
    public final int actionLayoutRes;
    public SessionListener2 callback;
    public final Context context;
    /**
     * Half the display width in pixels, set by initForMenu; this is the starting width budget.
     */
    public int maxItemWidth;
    /**
     * Item limit from screen size, from 2 to 5, set by initForMenu.
     */
    public int maxItems;
    public PresenterMenu menu;
    public Context menuContext;
    public PresenterMenuView menuView;
    public final LayoutInflater inflater;
    public Drawable overflowIcon;
    public OverflowMenuButton overflowButton;
    public OverflowMenuPopup overflowPopup;
    /**
     * Runnable posted to show the overflow popup. While it is non-null a show is queued, which
     * blocks a second one and lets hideOverflowMenu cancel it.
     */
    public TaskRunnable pendingShow;
    /**
     * Set to true by initForMenu unless overflowPending is set; it controls whether an overflow
     * button and slot are reserved.
     */
    public boolean hasOverflow;
    /**
     * When set, initForMenu applies overflowIcon to a newly created overflow button once and then
     * clears both fields.
     */
    public boolean iconAllowed;
    public boolean overflowPending;
    public boolean reserveOverflow;
    /**
     * Width left after the overflow button, which flagActionItems draws down as it measures items.
     */
    public int remainingWidth;
    /**
     * Maps each group id to whether that group currently has an item shown as a button; it is
     * cleared and rebuilt on every flagActionItems call.
     */
    public final SparseBooleanArray openSubMenus;
    public PopupCallback popupCallback;

    public OverflowMenuPresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.actionLayoutRes = R.layout.abc_action_menu_layout;
        this.actionItemLayoutRes = R.layout.abc_action_menu_item_layout;
        this.openSubMenus = new SparseBooleanArray();
        this.actionButtonCallback = new ActionCallback(this, 0);
    }

    /**
     * Returns the item's own action view, or a button view when the item has none or requires a
     * button. The result gets visibility set from the hidden flag and layout params the menu view
     * accepts.
     */
    public final View getItemView(ActionView actionView, View view, ViewGroup viewGroup) {
        View view2 = actionView.getActionView();
        if (view2 == null || actionView.requiresActionButton()) {
            // The passed view is reused only if it already is a MenuItemView; otherwise a new one
            // is inflated without attaching, so the caller decides where it goes.
            MenuItemView menuItemView = view instanceof MenuItemView ? (MenuItemView) view : (MenuItemView) this.inflater.inflate(this.actionItemLayoutRes, viewGroup, false);
            menuItemView.initialize(actionView);
            ActionMenuItemView actionMenuItemView = (ActionMenuItemView) menuItemView;
            ActionMenuView actionMenuView = (ActionMenuView) this.menuView;
            actionMenuItemView.setItemInvoker(actionMenuView);
            // A single PopupCallback is created lazily and shared by all item views.
            if (this.popupCallback == null) {
                this.popupCallback = new PopupCallback(this);
            }
            ActionMenuItemView actionMenuItemView2 = actionMenuItemView;
            actionMenuItemView2.setPopupCallback(this.popupCallback);
            view2 = (View) menuItemView;
        }
        // 8 and 0 are View.GONE and View.VISIBLE.
        view2.setVisibility(actionView.hidden ? 8 : 0);
        ActionMenuView actionMenuView2 = (ActionMenuView) viewGroup;
        ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
        actionMenuView2.getClass();
        // Views without ExtendedLayoutParams get their params converted by ActionMenuView.j, so
        // the menu view can lay them out.
        if (!(layoutParams instanceof ExtendedLayoutParams)) {
            view2.setLayoutParams(ActionMenuView.j(layoutParams));
        }
        return view2;
    }

    @Override
    public final void onCloseMenu(PresenterMenu menuBuilder, boolean z) {
        // Popups are dismissed before the callback is notified, in this order: overflow first,
        // then any sub-menu popup.
        hideOverflowMenu();
        MenuPopupController menuPopupHelper = this.actionPopup;
        if (menuPopupHelper != null && menuPopupHelper.isShowing()) {
            menuPopupHelper.popup.dismiss();
        }
        SessionListener2 sessionListener2 = this.callback;
        if (sessionListener2 != null) {
            sessionListener2.onSessionStateChanged(menuBuilder, z);
        }
    }

    /**
     * A queued show is cancelled first and returns true without touching the popup. Otherwise the
     * overflow popup is dismissed if it is showing. The method returns true whenever a show was
     * queued or a popup exists, even one that was not showing.
     */
    public final boolean hideOverflowMenu() {
        TaskRunnable taskRunnable = this.pendingShow;
        if (taskRunnable != null && this.menuView != null) {
            ((View) this.menuView).removeCallbacks(taskRunnable);
            this.pendingShow = null;
            return true;
        }
        OverflowMenuPopup overflowMenuPopup = this.overflowPopup;
        if (overflowMenuPopup == null) {
            return false;
        }
        if (overflowMenuPopup.isShowing()) {
            overflowMenuPopup.popup.dismiss();
        }
        return true;
    }

    @Override
    public final void updateMenuView() {
        int i;
        ViewGroup viewGroup = (ViewGroup) this.menuView;
        if (viewGroup != null) {
            if (this.menu != null) {
                this.menu.ensureItemsUpdated();
                ArrayList<ActionView> visibleItems = this.menu.getVisibleItems();
                int size = visibleItems.size();
                i = 0;
                for (int i2 = 0; i2 < size; i2++) {
                    ActionView actionView = visibleItems.get(i2);
                    if (actionView.isVisibleOnMenu()) {
                        View childAt = viewGroup.getChildAt(i);
                        // The item the existing child currently shows; when it differs from the
                        // new item, pressed and drawable state are reset so the old item's state
                        // does not carry over.
                        ActionView actionViewItemData = childAt instanceof MenuItemView ? ((MenuItemView) childAt).getItemData() : null;
                        View itemView = getItemView(actionView, childAt, viewGroup);
                        if (actionView != actionViewItemData) {
                            itemView.setPressed(false);
                            itemView.jumpDrawablesToCurrentState();
                        }
                        // A different view is first detached from any previous parent, because
                        // Android's addView throws for a view that already has a parent.
                        if (itemView != childAt) {
                            ViewGroup viewGroup2 = (ViewGroup) itemView.getParent();
                            if (viewGroup2 != null) {
                                viewGroup2.removeView(itemView);
                            }
                            ((ViewGroup) this.menuView).addView(itemView, i);
                        }
                        i++;
                    }
                }
            } else {
                i = 0;
            }
            // Every child past the last placed item is removed except the overflow button, which
            // stays in place.
            while (i < viewGroup.getChildCount()) {
                if (viewGroup.getChildAt(i) == this.overflowButton) {
                    i++;
                } else {
                    viewGroup.removeViewAt(i);
                }
            }
        }
        ((View) this.menuView).requestLayout();
        if (this.menu != null) {
            this.menu.ensureItemsUpdated();
            ArrayList<ActionView> arrayList = this.menu.visibleItems;
            int size2 = arrayList.size();
            for (int i3 = 0; i3 < size2; i3++) {
                ActionProvider2 actionProvider = arrayList.get(i3).actionProvider;
            }
        }
        ArrayList<ActionView> arrayList2 = null;
        if (this.menu != null) {
            this.menu.ensureItemsUpdated();
            arrayList2 = this.menu.actionItems;
        }
        boolean z = false;
        // The overflow button is needed when overflow is on and menu.actionItems is non-empty, but
        // a single item counts only if it is not hidden; e.g. one hidden item gives false and two
        // items give true.
        if (this.hasOverflow && arrayList2 != null) {
            int size3 = arrayList2.size();
            if (size3 == 1) {
                z = true ^ arrayList2.get(0).hidden;
            } else if (size3 > 0) {
                z = true;
            }
        }
        if (z) {
            if (this.overflowButton == null) {
                this.overflowButton = new OverflowMenuButton(this, this.context);
            }
            ViewGroup viewGroup3 = (ViewGroup) this.overflowButton.getParent();
            if (viewGroup3 != this.menuView) {
                if (viewGroup3 != null) {
                    viewGroup3.removeView(this.overflowButton);
                }
                ActionMenuView actionMenuView = (ActionMenuView) this.menuView;
                OverflowMenuButton overflowMenuButton = this.overflowButton;
                actionMenuView.getClass();
                // The overflow button is added with params from ActionMenuView.i marked sticky.
                ExtendedLayoutParams overflowParams = ActionMenuView.i();
                overflowParams.isSticky = true;
                actionMenuView.addView(overflowMenuButton, overflowParams);
            }
        } else {
            View overflowMenuButton = this.overflowButton;
            if (overflowMenuButton != null) {
                ViewParent parent = overflowMenuButton.getParent();
                PresenterMenuView currentMenuView = this.menuView;
                if (parent == currentMenuView) {
                    ((ViewGroup) currentMenuView).removeView(this.overflowButton);
                }
            }
        }
        ((ActionMenuView) this.menuView).setOverflowReserved(this.hasOverflow);
    }

    public final boolean isOverflowMenuShowing() {
        OverflowMenuPopup overflowMenuPopup = this.overflowPopup;
        return overflowMenuPopup != null && overflowMenuPopup.isShowing();
    }

    @Override
    public final boolean shouldIncludeItem(ActionView item) {
        return false;
    }

    @Override
    public final void setCallback(SessionListener2 cb) {
        this.callback = cb;
    }

    @Override
    public final void initForMenu(Context context, PresenterMenu menu) {
        this.menuContext = context;
        LayoutInflater.from(context);
        this.menu = menu;
        Resources resources = context.getResources();
        if (!this.overflowPending) {
            this.hasOverflow = true;
        }
        this.maxItemWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        Configuration configuration = context.getResources().getConfiguration();
        int i = configuration.screenWidthDp;
        int i2 = configuration.screenHeightDp;
        int i3 = 5;
        // Item limit by screen size in dp: 5 when the smallest width or the width exceeds 600, 3
        // or 2 on narrow screens (2 below 360 wide), and 4 otherwise; e.g. 411 x 731 with smallest
        // width 411 gives 3, and a width of 540 gives 4.
        if (configuration.smallestScreenWidthDp > 600 || i > 600 || (i > 960 && i2 > 720) || (i > 720 && i2 > 960)) {
            i3 = 5;
        } else if (i < 500 && ((i <= 640 || i2 <= 480) && (i <= 480 || i2 <= 640))) {
            i3 = i >= 360 ? 3 : 2;
        } else {
            i3 = 4;
        }
        this.maxItems = i3;
        int i4 = this.maxItemWidth;
        int i5 = i4;
        if (this.hasOverflow) {
            if (this.overflowButton == null) {
                this.overflowButton = new OverflowMenuButton(this, this.context);
                if (this.iconAllowed) {
                    this.overflowButton.setImageDrawable(this.overflowIcon);
                    this.overflowIcon = null;
                    this.iconAllowed = false;
                }
                // The button is measured with unspecified specs, so its natural width can be
                // subtracted from the budget.
                int iMakeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                this.overflowButton.measure(iMakeMeasureSpec, iMakeMeasureSpec);
            }
            // E.g. a 1080-pixel-wide display gives 540, and a 100-pixel overflow button leaves
            // 440.
            i5 = i4 - this.overflowButton.getMeasuredWidth();
        } else {
            this.overflowButton = null;
        }
        this.remainingWidth = i5;
        resources.getDisplayMetrics();
    }

    @Override
    public final boolean flagActionItems() {
        int i;
        ArrayList<ActionView> visibleItems;
        if (this.menu != null) {
            ArrayList<ActionView> visibleItems2 = this.menu.getVisibleItems();
            i = visibleItems2.size();
            visibleItems = visibleItems2;
        } else {
            i = 0;
            visibleItems = null;
        }
        int i2 = this.maxItems;
        int i3 = this.remainingWidth;
        int iMakeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewGroup viewGroup = (ViewGroup) this.menuView;
        int otherItems = 0;
        int ifRoomItems = 0;
        int alwaysItems = 0;
        for (int i4 = 0; i4 < i; i4++) {
            ActionView actionView = visibleItems.get(i4);
            int i5 = actionView.showAsAction;
            if ((i5 & 2) == 2) {
                alwaysItems++;
            } else if ((i5 & 1) == 1) {
                ifRoomItems++;
            } else {
                // Any item with neither bit must go to overflow, so it forces the overflow slot
                // below.
                otherItems = 1;
            }
            // With reserveOverflow set, a single hidden item drops the slot limit to 0.
            if (this.reserveOverflow && actionView.hidden) {
                i2 = 0;
            }
        }
        // One slot is given up to the overflow button; e.g. a limit of 4 with 3 always and 2
        // if-room items drops to 3 slots, leaving 0 if-room slots.
        if (this.hasOverflow && (otherItems != 0 || ifRoomItems + alwaysItems > i2)) {
            i2--;
        }
        int i6 = i2 - alwaysItems;
        SparseBooleanArray sparseBooleanArray = this.openSubMenus;
        sparseBooleanArray.clear();
        int i7 = 0;
        for (int i8 = 0; i8 < i; i8++) {
            ActionView actionView2 = visibleItems.get(i8);
            int i9 = actionView2.showAsAction;
            boolean z = (i9 & 2) == 2;
            int groupId = actionView2.groupId;
            if (z) {
                View itemView = getItemView(actionView2, null, viewGroup);
                itemView.measure(iMakeMeasureSpec, iMakeMeasureSpec);
                int measuredWidth = itemView.getMeasuredWidth();
                int i10 = i3 - measuredWidth;
                // The first measured width is remembered. Later, an if-room item may still stay
                // even if the budget goes negative, as long as the overrun is smaller than that
                // width.
                if (i7 == 0) {
                    i7 = measuredWidth;
                }
                // Marks the group as shown, so later if-room items of the same group may be placed
                // even when no slots are left.
                if (groupId != 0) {
                    sparseBooleanArray.put(groupId, true);
                }
                actionView2.setVisibleFlag(true);
                i3 = i10;
            } else if ((i9 & 1) == 1) {
                boolean z2 = sparseBooleanArray.get(groupId);
                boolean z3 = (i6 > 0 || z2) && i3 > 0;
                if (z3) {
                    View itemView2 = getItemView(actionView2, null, viewGroup);
                    itemView2.measure(iMakeMeasureSpec, iMakeMeasureSpec);
                    int measuredWidth2 = itemView2.getMeasuredWidth();
                    i3 -= measuredWidth2;
                    if (i7 == 0) {
                        i7 = measuredWidth2;
                    }
                    z3 &= i3 + i7 > 0;
                }
                if (z3 && groupId != 0) {
                    sparseBooleanArray.put(groupId, true);
                } else if (z2) {
                    sparseBooleanArray.put(groupId, false);
                    for (int i11 = 0; i11 < i8; i11++) {
                        ActionView actionView3 = visibleItems.get(i11);
                        if (actionView3.groupId == groupId) {
                            if (actionView3.isVisibleOnMenu()) {
                                i6++;
                            }
                            actionView3.setVisibleFlag(false);
                        }
                    }
                }
                // Each shown if-room item uses one slot, so the count can go below zero when group
                // members are placed with no slots left.
                if (z3) {
                    i6--;
                }
                actionView2.setVisibleFlag(z3);
            } else {
                actionView2.setVisibleFlag(false);
            }
        }
        return true;
    }

    @Override
    public final boolean onSubMenuSelected(PresenterSubMenu subMenu) {
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        PresenterSubMenu subMenuBuilderFindRootSubMenu = subMenu;
        // Follows parentMenu links until the parent is this presenter's menu, casting each
        // intermediate parent to a sub-menu.
        while (true) {
            PresenterMenu menuBuilder = subMenuBuilderFindRootSubMenu.parentMenu;
            if (menuBuilder == this.menu) {
                break;
            }
            subMenuBuilderFindRootSubMenu = (PresenterSubMenu) menuBuilder;
        }
        ViewGroup viewGroup = (ViewGroup) this.menuView;
        View view = null;
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                View childAt = viewGroup.getChildAt(i2);
                if ((childAt instanceof MenuItemView) && ((MenuItemView) childAt).getItemData() == subMenuBuilderFindRootSubMenu.menuItem) {
                    view = childAt;
                    break;
                }
            }
        }
        if (view == null) {
            return false;
        }
        subMenu.menuItem.getClass();
        int size = subMenu.items.size();
        int i = 0;
        boolean z;
        // The popup is told to force icons when at least one visible item has an icon.
        while (true) {
            if (i >= size) {
                z = false;
                break;
            }
            MenuItem item = subMenu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                z = true;
                break;
            }
            i++;
        }
        this.actionPopup = new OverflowMenuPopup(this, this.menuContext, subMenu, view);
        this.actionPopup.hasIcon = z;
        MenuPopupBase menuPopupBase = this.actionPopup.popup;
        if (menuPopupBase != null) {
            menuPopupBase.setForceShowIcon(z);
        }
        MenuPopupController popupHelper = this.actionPopup;
        if (!popupHelper.isShowing()) {
            if (popupHelper.anchorView == null) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            popupHelper.show(0, 0, false, false);
        }
        SessionListener2 sessionListener2 = this.callback;
        if (sessionListener2 != null) {
            sessionListener2.canAcquire(subMenu);
        }
        return true;
    }

    @Override
    public final boolean expandItemActionView(ActionView actionView) {
        return false;
    }

    /**
     * Queues the overflow popup with post on the menu view instead of showing it at once, and
     * pendingShow prevents queuing twice. It returns false when overflow is off, the popup is
     * already showing, the menu or menu view is unset, a show is queued, or there are no action
     * items.
     */
    public final boolean showOverflowMenu() {
        if (this.hasOverflow && !isOverflowMenuShowing()) {
            PresenterMenu currentMenu = this.menu;
            if (currentMenu != null && this.menuView != null && this.pendingShow == null) {
                currentMenu.ensureItemsUpdated();
                if (!currentMenu.actionItems.isEmpty()) {
                    OverflowMenuPopup overflowMenuPopup = new OverflowMenuPopup(this, this.menuContext, this.menu, this.overflowButton);
                    this.pendingShow = new TaskRunnable(this, 0, overflowMenuPopup);
                    ((View) this.menuView).post(this.pendingShow);
                    return true;
                }
            }
        }
        return false;
    }
}
