package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigateAction extends Lambda implements Function0 {
    public final int kind;
    public final HomeLiveSection navigator;
    public final FavoritesState item;

    public NavigateAction(HomeLiveSection homeLiveSection, FavoritesState continueState, int i) {
        super(0);
        this.kind = i;
        this.navigator = homeLiveSection;
        this.item = continueState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 opens the "pelis" catalog for the item's title, and any other kind opens the
        // item's series. Both read the item when invoked.
        switch(this.kind) {
            case 0:
                String str = this.item.title;
                this.navigator.openCatalog("pelis", str);
                return Unit.INSTANCE;
            default:
                this.navigator.openSeriesRd(this.item.series);
                return Unit.INSTANCE;
        }
    }
}
