/*
 * Drop-down popup whose list is a MenuDropDownList that reports hover enter and exit back to this
 * popup, which forwards them to an optional delegate. A static initializer looks up
 * PopupWindow.setTouchModal reflectively.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class PopupMenuEnhanced extends DropDownPopup implements SessionListener {
    public static final Method setTouchModalMethod;

    static {
        Method method = null;

        try {
            // The lookup happens only on API 28 and below; on newer versions, or when the method
            // is absent, the field stays null.
            if (Build.VERSION.SDK_INT <= 28) {
                method = PopupWindow.class.getDeclaredMethod("setTouchModal", Boolean.TYPE);
            }
        } catch (NoSuchMethodException e) {
        }

        setTouchModalMethod = method;
    }

    public SessionListener delegate;

    public PopupMenuEnhanced(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final PopupView createDropdown(Context context, boolean hijackFocus) {
        MenuDropDownList list = new MenuDropDownList(context, hijackFocus);
        // Registering this popup as the hover listener routes the list's hover events to the
        // delegate.
        list.setHoverListener(this);
        return list;
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menu, ActionView item) {
        SessionListener listener = this.delegate;
        // With no delegate set, hover events are dropped.
        if (listener != null) {
            listener.onItemHoverEnter(menu, item);
        }
    }

    @Override
    public final void onItemHoverExit(MenuBuilder menu, ActionView item) {
        SessionListener listener = this.delegate;
        if (listener != null) {
            listener.onItemHoverExit(menu, item);
        }
    }
}
