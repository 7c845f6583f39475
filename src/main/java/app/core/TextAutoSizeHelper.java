/*
 * Holds a TextView and a ListenerBase built from it. loadAttributes reads a boolean style
 * attribute and passes it to setAutoSizeEnabled. The setters cast the helper's impl to CommonUtils
 * and forward to it.
 */
package app.core;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextAutoSizeHelper {
    public final TextView textView;
    public final ListenerBase helper;

    public TextAutoSizeHelper(TextView view) {
        this.textView = view;
        this.helper = new ListenerBase(view);
    }

    public final void loadAttributes(AttributeSet set, int defStyleAttr) {
        // defStyleRes is 0, so only the attribute set and defStyleAttr supply values.
        TypedArray array = this.textView.getContext().obtainStyledAttributes(set, StyleableIds.ATTRS_LAYOUT, defStyleAttr, 0);
        boolean enabled;
        try {
            // Attribute 14 switches the helper; it stays on when the attribute is absent.
            enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            array.recycle();
        }
        setAutoSizeEnabled(enabled);
    }

    /**
     * Forwards to setEnabledState on the helper's impl; an impl that is not a CommonUtils throws
     * ClassCastException.
     */
    public final void setAllCapsEnabled(boolean enabled) {
        ((CommonUtils) this.helper.impl).setEnabledState(enabled);
    }

    /**
     * Forwards to setSelectedState on the same impl, not to an auto-size method.
     */
    public final void setAutoSizeEnabled(boolean enabled) {
        ((CommonUtils) this.helper.impl).setSelectedState(enabled);
    }
}
