/*
 * Runs the deferred open of a CineActivity item: kind 25 opens item as a movie, and every other
 * kind opens it as a series.
 */
package app.core;

import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.pro.CineActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The step that runs once the PIN check passes: kind 25 opens the movie, kind 26 the series.
 */
public final class SettingsAction2 extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object item;

    public SettingsAction2(Object owner, int kind, Object item) {
        // Arity 0 matches Function0, the no-argument invoke this lambda provides.
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 25:
                ((CineActivity) this.owner).openMovie((VodStream) this.item);
                break;
            // Any kind other than 25 lands here, so item must be a Series; a VodStream would fail
            // the cast.
            default:
                ((CineActivity) this.owner).openSeries((Series) this.item);
                break;
        }
        return Unit.INSTANCE;
    }
}
