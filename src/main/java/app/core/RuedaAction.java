package app.core;

import com.lantatix.canales.temas.rueda.TvRuedaActivity;

public final class RuedaAction extends LambdaBase implements ValueMapper {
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
        // Kind 0 checks a PIN and returns a Boolean. Every other kind sets the block reason and
        // returns unit.
        switch (this.kind) {
            case 0:
                String pin = (String) value;
                ZR.o(pin, "pin");
                AdultContentFilter filter = AdultContentFilter.INSTANCE;
                SettingsStore prefs = target.prefs;
                // Missing prefs end in a throw before the PIN is checked.
                if (prefs == null) {
                    ZR.r0("prefs");
                    throw null;
                }
                Boolean result;
                // A wrong PIN returns FALSE without refreshing. A correct one refreshes the
                // channels first.
                if (!AdultContentFilter.checkPin(prefs, pin)) {
                    result = Boolean.FALSE;
                } else {
                    TvRuedaActivity.refreshChannels(target);
                    result = Boolean.TRUE;
                }
                return result;
            default:
                TvRuedaActivity.setBlockReason(target, (String) value);
                return ZL0.a;
        }
    }
}
