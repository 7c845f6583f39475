package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Pick handler of an item's option list; kind selects the screen and the list. Kind 21: the
 * resume prompt of HomeScreen3 (0 resumes, 1 starts over) for the payload item.
 */
public final class ItemDispatchLambda extends Lambda implements Function1 {
    public final Object receiver;
    public final int kind;
    public final Object payload;

    public ItemDispatchLambda(Object receiver, int kind, Object payload) {
        super(1);
        this.receiver = receiver;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object pick) {
        int choice = ((Number) pick).intValue();
        // Kind 21 is the only list built with this class.
        HomeScreen3 screen = (HomeScreen3) this.receiver;
        Intrinsics.checkNotNullParameter(screen, "this$0");
        CatalogItem4 item = (CatalogItem4) this.payload;
        Intrinsics.checkNotNullParameter(item, "$it");
        // The resume entry is listed first, so pick 1 is the start-over entry.
        screen.openPlayer(item, choice == 1);
        return Unit.INSTANCE;
    }
}
