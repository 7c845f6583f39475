/*
 * Holds a deferred action for one catalog item on the home section, run through invoke() as a
 * zero-argument Kotlin lambda that returns Unit. Modes 1 to 3 do no work themselves: each hands
 * owner.resetAndRun a new SeriesAction in mode 0, 5 or 4, so the real work runs in a second
 * action. Mode 0 opens the item screen. Mode 4 records a recent movie and plays it, or opens the
 * series sheet. Every other mode plays the movie or opens the item screen without recording
 * anything.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import android.app.Activity;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.original.FichaSerieEo;

public final class SeriesAction extends Lambda implements ResultSupplier {

    // selects which branch invoke() runs
    public final int mode;
    public final CatalogItem3 item;
    public final SectionHomeScreen owner;

    public SeriesAction(final SectionHomeScreen sectionHomeScreen, final CatalogItem3 catalogItem3, final int mode) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.mode = mode;
        this.owner = sectionHomeScreen;
        this.item = catalogItem3;
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs, and invoke
     * uses both forms.
     */
    public SeriesAction(final CatalogItem3 item, final SectionHomeScreen sectionHomeScreen, final int mode) {
        super(0);
        this.mode = mode;
        this.item = item;
        this.owner = sectionHomeScreen;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                DialogFactory.openItemScreen((HomeActivity) this.owner.activity, this.item);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                final SectionHomeScreen owner = this.owner;
                owner.resetAndRun(new SeriesAction(owner, this.item, 0));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                final SectionHomeScreen owner = this.owner;
                // Mode 5 has no case of its own, so the new action lands in the default branch.
                owner.resetAndRun(new SeriesAction(this.item, owner, 5));
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                final SectionHomeScreen owner = this.owner;
                owner.resetAndRun(new SeriesAction(this.item, owner, 4));
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                final CatalogItem3 item = this.item;
                final int kind = item.type;
                final long id = item.id;
                final SectionHomeScreen owner = this.owner;
                // kind 0 is played directly, other kinds open the series sheet
                if (kind == 0) {
                    // Only this branch stores the id as a recent movie; the default branch plays
                    // without it.
                    owner.prefs.addRecentMovie(id);
                    AppUtilsKt.playMovie((HomeActivity) owner.activity, owner.prefs, item.id, item.name, item.ext, false);
                } else {
                    final Activity activity = (HomeActivity) owner.activity;
                    final String name = item.name;
                    // The sheet gets the id, name and poster as extras, with eo_seguir set to
                    // true.
                    activity.startActivity(new Intent(activity, FichaSerieEo.class).putExtra("series_id", id)
                            .putExtra("series_name", name).putExtra("series_poster", item.image).putExtra("eo_seguir", true));
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final CatalogItem3 item = this.item;
                final int kind = item.type;
                final SectionHomeScreen owner = this.owner;
                if (kind == 0) {
                    AppUtilsKt.playMovie((HomeActivity) owner.activity, owner.prefs, item.id, item.name, item.ext, false);
                } else {
                    DialogFactory.openItemScreen((HomeActivity) owner.activity, item);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
