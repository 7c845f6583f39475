package app.core;

import com.lantatix.canales.temas.googletv.VivoGtv;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The two row backgrounds of a VivoGtv channel card, built on first use. Kind 0 is the focused
 * row (a light box, under the dark accent text), kind 1 the chosen row (a translucent white box
 * with a thin outline).
 */
public final class LazyFactory3 extends Lambda implements Function0 {
    public final int kind;
    public final VivoGtv activity;

    public LazyFactory3(VivoGtv activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewStyler p = this.activity.p;
        if (this.kind == 0) {
            return ViewStyler.roundedBackground(p, -1512723, p.scaled(10), 0, 0, false, 28);
        }
        return ViewStyler.roundedBackground(p, 0x26FFFFFF, p.scaled(10), p.scaled(2), 0x59FFFFFF, false, 16);
    }
}
