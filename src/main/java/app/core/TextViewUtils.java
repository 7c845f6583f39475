/*
 * Static wrapper that passes a unit and a size on to TextView.setLineHeight.
 */
package app.core;

import android.widget.TextView;

public abstract class TextViewUtils {
    public static void setLineHeight(TextView textView, int i, float f) {
        textView.setLineHeight(i, f);
    }
}
