/*
 * Base for popup menus that show a menu in a list. Subclasses supply the anchor, offsets, gravity
 * and display settings, and this class routes list clicks back to the menu. measureMaxWidth sizes
 * the popup from its widest item, capped at a limit. hasVisibleIcons reports whether any visible
 * item has an icon. The menu callback methods here do nothing and return false.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import app.core.Ba0;

public abstract class MenuPopupBase implements DialogController, MenuCallback, AdapterView.OnItemClickListener {
    public Rect bounds;

    public abstract void addMenu(Ba0 menu);

    public abstract void setAnchorView(View anchorView);

    public abstract void setForceShowIcon(boolean forceShowIcon);

    public abstract void setGravity(int i);

    public abstract void setHorizontalOffset(int x);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setVerticalOffset(int y);

    public static int measureMaxWidth(ListAdapter adapter, Context context, int maxAllowedWidth) {
        // Mode 0 is MeasureSpec.UNSPECIFIED, so each item is measured at its natural width and
        // height.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = adapter.getCount();
        View itemView = null;
        int maxItemWidth = 0;
        int viewType = 0;
        FrameLayout fakeParent = null;
        for (int i = 0; i < count; i++) {
            int positionType = adapter.getItemViewType(i);
            // A convertView is reused only across items of the same view type; when the type
            // changes it is dropped so the adapter creates a matching view.
            if (positionType != viewType) {
                itemView = null;
                viewType = positionType;
            }
            // One FrameLayout is created on first use and shared as the measuring parent; an empty
            // adapter creates none.
            if (fakeParent == null) {
                fakeParent = new FrameLayout(context);
            }
            itemView = adapter.getView(i, itemView, fakeParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            int itemWidth = itemView.getMeasuredWidth();
            // Example with limit 300: widths 120 then 310 return 300 at once without measuring the
            // rest, while widths 120 then 180 return 180. An empty adapter returns 0.
            if (itemWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            }
            if (itemWidth > maxItemWidth) {
                maxItemWidth = itemWidth;
            }
        }
        return maxItemWidth;
    }

    public static boolean hasVisibleIcons(Ba0 menu) {
        int itemCount = menu.f.size();
        for (int i = 0; i < itemCount; i++) {
            MenuItem item = menu.getItem(i);
            // Hidden items are ignored even if they have an icon.
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
        // The item is looked up through the outer adapter, whose positions include header rows.
        // The wrapped MenuItemAdapter is then unwrapped to reach its menu, and the third argument
        // is 4 only when this popup is a PopupAnchor.
        MenuItem item = (MenuItem) adapter.getItem(position);
        (adapter instanceof HeaderViewListAdapter ? (MenuItemAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (MenuItemAdapter) adapter).menu.q(item, this, this instanceof PopupAnchor ? 4 : 0);
    }

    @Override
    public final boolean onMenuItemAction(ActionView item) {
        return false;
    }

    @Override
    public final void onMenuChanged(Context context, Ba0 menuBuilder) {
    }

    @Override
    public final boolean onMenuItemSelected(ActionView item) {
        return false;
    }
}
