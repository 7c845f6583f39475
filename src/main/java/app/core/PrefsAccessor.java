/*
 * A zero-argument lambda over ChannelPrefs. kind 0 returns the stored "orden_canales" int,
 * defaulting to 0, and any other kind deletes "recientes" and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class PrefsAccessor extends Lambda implements ResultSupplier {
    public final ChannelPrefs prefs;
    public final int kind;

    public PrefsAccessor(ChannelPrefs prefs, int kind) {
        super(0);
        this.kind = kind;
        this.prefs = prefs;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return prefs.prefs.getInt("orden_canales", 0);

            }
            default: {
                // apply commits the removal to memory at once and writes it to disk in the
                // background.
                prefs.prefs.edit().remove("recientes").apply();
                return Unit.INSTANCE;

            }
        }
    }
}
