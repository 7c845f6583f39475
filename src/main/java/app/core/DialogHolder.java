package app.core;

import android.app.Dialog;
import android.widget.LinearLayout;

/** A built dialog: the dialog, its content column and the view factory that styles it. */
public final class DialogHolder {
    public final Dialog dialog;
    public final LinearLayout content;
    public final Object factory;

    public DialogHolder(Dialog dialog, LinearLayout content, Object factory) {
        this.dialog = dialog;
        this.content = content;
        this.factory = factory;
    }
}
