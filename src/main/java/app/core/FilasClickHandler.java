/*
 * Handles one-argument click callbacks for FilasActivity, with the action picked by the mode given
 * at construction; the object passed to invoke is never read. Modes 0 and 1 act on the item the
 * hero card currently shows. Mode 0 opens that item in the player through DetailNavigator. Mode 1
 * toggles it in the saved list as a series or a movie, then refreshes the list button. Mode 2
 * closes the activity, any other mode opens SearchActivity, and each call returns Unit.
 */
package app.core;

import android.content.Intent;

import com.lantatix.canales.FilasActivity;
import com.lantatix.canales.SearchActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilasClickHandler
extends Lambda
implements Function1 {
    /**
     * Fixed per instance: 0 to 2 pick specific actions, and any other value opens search.
     */
    public final int mode;
    public final FilasActivity activity;

    public FilasClickHandler(FilasActivity activity, int mode) {
        // Arity 1 matches the single-argument invoke below.
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    public final Object invoke(Object view) {
        Unit unit = Unit.INSTANCE;
        FilasActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                HeroCard heroe = activity.heroe;
                // heroe and prefs must be assigned before a click arrives; otherwise the helper
                // throws and the throw null after it is never reached.
                if (heroe == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heroe");
                    throw null;
                }
                ContentItem item = heroe.currentItem;
                // When the hero card has no item yet, the click does nothing.
                if (item != null) {
                    SettingsStore prefs = activity.prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    DetailNavigator.openPlayer(activity, prefs, item);
                }
                return unit;
            }
            case 1: {
                HeroCard heroe = activity.heroe;
                if (heroe == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heroe");
                    throw null;
                }
                ContentItem item = heroe.currentItem;
                if (item != null) {
                    boolean isSeries = item.isSeries;
                    long id = item.id;
                    // The isSeries flag decides which saved list the id is toggled in, because
                    // series ids and movie ids are kept apart.
                    if (isSeries) {
                        SettingsStore prefs = activity.prefs;
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        prefs.toggleSeriesInMyList(id);
                    } else {
                        SettingsStore prefs = activity.prefs;
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        prefs.toggleMovieInMyList(id);
                    }
                    // Runs after the toggle so the button reflects the item's new membership.
                    activity.updateMyListButton(item);
                }
                return unit;
            }
            case 2: {
                activity.finish();
                return unit;
            }
            default: {
                activity.startActivity(new Intent(activity, SearchActivity.class));
                return unit;
            }
        }
    }
}
