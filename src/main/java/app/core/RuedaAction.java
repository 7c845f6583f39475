/*
 * Callbacks for the wheel TV screen, chosen by kind. Kind 0 receives an entered PIN, checks it
 * against the saved settings and refreshes the channels if it matches, returning TRUE or FALSE to
 * the PIN dialog. Any other kind passes a string to setBlockReason and returns Unit.
 */
package app.core;

import com.lantatix.canales.temas.rueda.TvRuedaActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RuedaAction extends Lambda implements Function1 {
    public final int kind;

    public final TvRuedaActivity activity;
    public RuedaAction(TvRuedaActivity activity, int i) {
        super(1);
        kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        TvRuedaActivity target = this.activity;
        switch (this.kind) {
            case 0:
                String pin = (String) value;
                Intrinsics.checkNotNullParameter(pin, "pin");
                AdultContentFilter filter = AdultContentFilter.INSTANCE;
                SettingsStore prefs = target.prefs;
                // An unset prefs field throws before the PIN is checked.
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                Boolean result;
                if (!AdultContentFilter.checkPin(prefs, pin)) {
                    result = Boolean.FALSE;
                } else {
                    // The refresh runs before TRUE is returned, so it has already happened by the
                    // time the caller sees the result.
                    TvRuedaActivity.refreshChannels(target);
                    result = Boolean.TRUE;
                }
                return result;
            default:
                TvRuedaActivity.setBlockReason(target, (String) value);
                return Unit.INSTANCE;
        }
    }
}
