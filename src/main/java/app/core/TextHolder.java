package app.core;

import android.widget.TextView;

/** Holds one label view; DeferredTask kind 21 sets its text. */
public final class TextHolder {
    public final TextView label;

    public TextHolder(TextView label) {
        this.label = label;
    }
}
