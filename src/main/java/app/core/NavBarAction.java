package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * The screen buttons of the xdgo bottom rail. Kind 0 is "Inicio", 1 live TV, 2 movies and 3
 * series; each opens the screen of its rail position (0, 3, 4 and 5) unless it is the one shown.
 */
public final class NavBarAction extends Lambda implements ResultSupplier {
    public final BottomNavBar bar;
    public final int kind;

    public NavBarAction(BottomNavBar bar, int kind) {
        super(0);
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        BottomNavBar.navigateTo(this.bar, this.kind == 0 ? 0 : this.kind + 2);
        return Unit.INSTANCE;
    }
}
