package app.core;

import com.lantatix.canales.temas.netflix2.VivoFacilActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/** Runs once the parental lock of the simple live screen changed: its channel list is loaded again. */
public final class ParentalToggleAction extends Lambda implements ResultSupplier {
    public final int kind;
    public final VivoFacilActivity activity;

    public ParentalToggleAction(VivoFacilActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.refreshChannels();
        return Unit.INSTANCE;
    }
}
