/*
 * Fills four fields from a view's styled attributes, matched by position in
 * Styleables.viewAttributes. An attribute that is absent, or whose index is not handled, leaves
 * its field unchanged.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ViewAttributes {
    public int mode;
    public int gravity;
    public float scale;
    public float offset;

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, Styleables.viewAttributes);
        int indexCount = array.getIndexCount();

        for (int i = 0; i < indexCount; i++) {
            int index = array.getIndex(i);
            if (index == 1) {
                this.scale = array.getFloat(index, this.scale);
            } else if (index == 0) {
                this.mode = array.getInt(index, this.mode);
                // The raw value is replaced by the ModeMapping.modes entry at that position, so it
                // must be a valid index into that table.
                this.mode = ModeMapping.modes[this.mode];
            } else if (index == 4) {
                this.gravity = array.getInt(index, this.gravity);
            } else if (index == 3) {
                this.offset = array.getFloat(index, this.offset);
            }
        }

        // Recycling hands the TypedArray back for reuse, so it must come after every read.
        array.recycle();
    }
}
