/*
 * Bundles a text view with its text, label, selected flag and the action to run when the option is
 * chosen.
 */
package app.core;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/** A text view with its text, label, selection state and action. */
public final class LabelOption {

    public final String label;
    public final boolean selected;
    public final TextView view;
    public final Function0 onSelect;

    public LabelOption(TextView view, String text, String etiqueta, boolean selected,
                       Function0 onSelect) {
        // Only the label is null-checked; view, text and action are stored as given.
        Intrinsics.checkNotNullParameter(etiqueta, "etiqueta");
        this.view = view;
        this.text = text;
        this.label = etiqueta;
        this.selected = selected;
        this.onSelect = onSelect;
    }

    public final String text;
}
