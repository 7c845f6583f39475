/*
 * Adapts a MenuBuilder's items to a list, drawing from its non-action items when includeHidden is
 * set and from its visible items otherwise. refreshSelection records where the menu's expanded
 * item sits among the non-action items. getCount and getItem then leave that entry out, so
 * positions past it shift by one. getView inflates or reuses a row, enables a group divider where
 * the group id changes, and binds the item.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuItemAdapter
extends BaseAdapter {
    public final boolean includeHidden;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;
    public final MenuBuilder menu;
    public boolean forceShowIcon;
    /**
     * Index of the expanded item in nonActionItems, or -1 when there is no expanded item or it is
     * not in that list.
     */
    public int selectedIndex = -1;

    public MenuItemAdapter(MenuBuilder menuBuilder, LayoutInflater layoutInflater, boolean includeHidden, int itemLayoutRes) {
        this.includeHidden = includeHidden;
        this.inflater = layoutInflater;
        this.menu = menuBuilder;
        this.itemLayoutRes = itemLayoutRes;
        this.refreshSelection();
    }

    public final void refreshSelection() {
        ArrayList<ActionView> arrayList;
        MenuBuilder menuBuilder = this.menu;
        ActionView actionView = menuBuilder.expandedItem;
        if (actionView != null) {
            // flagActionItems runs before nonActionItems is read, as it also does in getItem and
            // getCount.
            menuBuilder.flagActionItems();
            arrayList = menuBuilder.nonActionItems;
            int size = arrayList.size();
            for (int i = 0; i < size; ++i) {
                if (arrayList.get(i) != actionView) continue;
                this.selectedIndex = i;
                return;
            }
        }
        this.selectedIndex = -1;
    }

    @Override
    public final ActionView getItem(int position) {
        ArrayList<ActionView> arrayList;
        if (this.includeHidden) {
            this.menu.flagActionItems();
            arrayList = this.menu.nonActionItems;
        } else {
            arrayList = this.menu.getVisibleItems();
        }
        // The selected item is hidden from the list, so later positions shift by one.
        if (this.selectedIndex >= 0 && position >= this.selectedIndex) {
            ++position;
        }
        return arrayList.get(position);
    }

    @Override
    public final int getCount() {
        ArrayList<ActionView> arrayList;
        if (this.includeHidden) {
            this.menu.flagActionItems();
            arrayList = this.menu.nonActionItems;
        } else {
            arrayList = this.menu.getVisibleItems();
        }
        if (this.selectedIndex < 0) {
            return arrayList.size();
        }
        // With five items and selectedIndex 2 the count is 4, and getItem(2) returns list entry 3.
        return arrayList.size() - 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(this.itemLayoutRes, viewGroup, false);
        }
        int groupId = this.getItem(position).groupId;
        int previousPosition = position - 1;
        // The first row has no predecessor, so it reuses its own group id and never shows a
        // divider.
        int previousGroupId = previousPosition >= 0 ? this.getItem(previousPosition).groupId : groupId;
        ListMenuItemView listMenuItemView = (ListMenuItemView)view;
        listMenuItemView.setGroupDividerEnabled(this.menu.isGroupDividerEnabled() && groupId != previousGroupId);
        MenuItemView menuItemView = (MenuItemView)view;
        if (this.forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }
        menuItemView.bindItem(this.getItem(position));
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Selection is recomputed first, so the count and positions the refreshed list sees
        // already exclude the current expanded item.
        this.refreshSelection();
        super.notifyDataSetChanged();
    }
}
