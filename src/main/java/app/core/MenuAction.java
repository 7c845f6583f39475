/*
 * Holds one menu entry: its text, an optional subtitle and the action to run; a null text or
 * action throws at construction, naming texto or accion.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MenuAction {

    public final String text;
    public final String subtitle;
    public final ResultSupplier action;

    public MenuAction(String str, String str2, ResultSupplier resultSupplier) {
        Intrinsics.checkNotNullParameter(str, "texto");
        Intrinsics.checkNotNullParameter(resultSupplier, "accion");
        this.text = str;
        this.subtitle = str2;
        this.action = resultSupplier;
    }
}
