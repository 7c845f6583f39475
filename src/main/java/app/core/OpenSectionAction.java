package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Opens a section of the home rows: kind 0 the music player in that mode, otherwise the catalog. */
public final class OpenSectionAction extends Lambda implements Function0 {
    public final HomeTvSection screen;
    public final String key;
    public final int kind;

    public OpenSectionAction(HomeTvSection screen, String key, int kind) {
        super(0);
        this.screen = screen;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            this.screen.activity.startActivity(AppUtils.createPlayerIntent(this.screen.activity, this.key, null, false));
        } else {
            this.screen.activity.startActivity(AppHelpers.createNetIntent(this.screen.activity, this.key));
        }
        return Unit.INSTANCE;
    }
}
