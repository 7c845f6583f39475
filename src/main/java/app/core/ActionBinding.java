/*
 * Immutable holder pairing a label with a click action and a one-argument select callback. Nothing
 * is null-checked, so any field may be null.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ActionBinding {
    public final String label;
    public final ResultSupplier onClick;
    public final Function1 onSelect;

    public ActionBinding(String lbl, ResultSupplier click, Function1 select) {
        label = lbl;
        onClick = click;
        onSelect = select;
    }
}
