/*
 * One-argument callback bound to a HomeController, with mode choosing what it does. Mode 0
 * requires a non-null DeviceType and opens that section. Any other mode treats the argument as a
 * Boolean and hides the controller's chrome when it is true, showing it when false. Both branches
 * return Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionCallback extends Lambda implements Function1 {
    public final int mode;
    public final HomeController controller;

    public ActionCallback(HomeController homeController, int i) {
        super(1);
        this.mode = i;
        this.controller = homeController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                DeviceType modo = (DeviceType) obj;
                Intrinsics.checkNotNullParameter(modo, "it");
                this.controller.openSection(modo);
                return Unit.INSTANCE;
            }
            default: {
                this.controller.setChromeVisible(!((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }
        }
    }
}
