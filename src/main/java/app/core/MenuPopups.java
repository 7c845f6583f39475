package app.core;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * Opens a screen's menu as a popup anchored to the view that asked for it. The last argument is
 * the popup's gravity against the anchor (1 centred, 3 at the start edge).
 */
public final class MenuPopups {
    private MenuPopups() {
    }

    public static void show(Context context, View anchor, MenuBuilder menu, int gravity) {
        MenuPopupHelper popup = new MenuPopupHelper(context, menu, anchor);
        popup.setGravity(gravity);
        popup.show();
    }
}
