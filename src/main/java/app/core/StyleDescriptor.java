/*
 * Descriptor holding a fixed name, title, flag value and code array, plus replaceable suppliers
 * and a one-argument function that the constructor sets to defaults. Callers may replace these
 * after construction; the codes array is stored by reference, not copied, and the default shape
 * function ignores its argument.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class StyleDescriptor {
    public final int[] codes;
    public final int flags;
    public ResultSupplier fillNormal;
    public ResultSupplier fillPressed;
    public ResultSupplier fillDisabled;
    public ResultSupplier fillFocused;
    public final String name;
    public Function1 shape;
    public ResultSupplier strokeNormal;
    public final String title;

    public StyleDescriptor(String str, String str2, int i, int[] iArr) {
        this.name = str;
        this.title = str2;
        this.flags = i;
        this.codes = iArr;
        // Defaults: shown, no subtitle, no badge, one entry, nothing to show on select, no action.
        this.fillNormal = () -> Boolean.TRUE;
        this.fillPressed = () -> null;
        this.fillDisabled = () -> null;
        this.fillFocused = () -> 1;
        this.shape = index -> kotlin.Unit.INSTANCE;
        this.strokeNormal = () -> kotlin.Unit.INSTANCE;
    }
}
