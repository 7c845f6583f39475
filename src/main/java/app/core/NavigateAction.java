package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigateAction extends Lambda implements Function0 {
    public final int kind;
    public final HomeLiveSection navigator;
    public final SectionLabels item;

    public NavigateAction(HomeLiveSection homeLiveSection, SectionLabels continueState, int i) {
        super(0);
        this.kind = i;
        this.navigator = homeLiveSection;
        this.item = continueState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 opens the "pelis" catalog on the premieres section, and any other kind opens the
        // series on the trending section. Both read the labels when invoked.
        switch(this.kind) {
            case 0:
                String str = this.item.recent;
                this.navigator.openCatalog("pelis", str);
                return Unit.INSTANCE;
            default:
                this.navigator.openSeriesRd(this.item.featured);
                return Unit.INSTANCE;
        }
    }
}
