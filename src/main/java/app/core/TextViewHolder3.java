package app.core;

import android.widget.TextView;

/**
 * Mantiene una referencia a un TextView.
 */
public final class TextViewHolder3 {
    /**
     * Final, so the held view is fixed at construction.
     */
    public final TextView textView;

    public TextViewHolder3(TextView textView) {
        this.textView = textView;
    }
}
