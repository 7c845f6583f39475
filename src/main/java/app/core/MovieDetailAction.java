/*
 * Runs one action for a movie detail screen. The activity's prefs and item are read when the
 * action runs, not when it is built. Every branch returns Unit.INSTANCE. A branch that uses prefs
 * or item throws UninitializedPropertyAccessException if the field was not set, and item is
 * reported under the name "x".
 */
package app.core;

import android.widget.Toast;

import com.lantatix.canales.temas.rqtv.FichaPeliRq;
import com.ziontv.tv.R;

import java.util.List;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument action picked by actionId. 0 and any value above 3 call playMovie, differing only in
 * the last flag. 1 launches by name, 2 shows or loads items, and 3 toggles the favourite.
 */
public final class MovieDetailAction extends Lambda implements ResultSupplier {
    public final int actionId;
    public final FichaPeliRq activity;

    public MovieDetailAction(FichaPeliRq activity, int actionId) {
        super(0);
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Fields are read at invoke time, so the action can be built before prefs and item are
        // set, as long as it runs after.
        switch (actionId) {
            case 0:
                {
                    FichaPeliRq activity = this.activity;
                    SettingsStore prefs = activity.prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    CatalogItem3 item = activity.item;
                    if (item == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("x");
                        throw null;
                    }
                    // The only difference from the default branch is this final true.
                    AppUtilsKt.playMovie(activity, prefs, item.id, item.name, item.ext, true);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    FichaPeliRq activity = this.activity;
                    // Only item.name is passed to the activity's task runner.
                    ActivityTaskRunner runner = activity.getTaskRunner();
                    CatalogItem3 item = activity.item;
                    if (item == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("x");
                        throw null;
                    }
                    runner.launch(item.name);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    FichaPeliRq activity = this.activity;
                    List list = activity.getExtraItems();
                    // An empty list counts as loaded and is shown. Only null starts a
                    // LoadItemsTask in the activity's lifecycle scope.
                    if (list != null) {
                        activity.showRelatedItems(list);
                    } else {
                        CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new LoadItemsTask(activity, null), 3);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    FichaPeliRq activity = this.activity;
                    SettingsStore prefs = activity.prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    CatalogItem3 item = activity.item;
                    if (item == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("x");
                        throw null;
                    }
                    // The toast text follows toggleInList's result: rq_fav_si when true, rq_fav_no
                    // otherwise.
                    Toast.makeText(activity, prefs.toggleInList("mylist_movies", item.id) ? R.string.rq_fav_si : R.string.rq_fav_no, Toast.LENGTH_SHORT).show();
                    // Buttons are refreshed only after toggleInList has returned.
                    activity.refreshButtons();
                    return Unit.INSTANCE;
                }
            default:
                {
                    FichaPeliRq activity = this.activity;
                    SettingsStore prefs = activity.prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    CatalogItem3 item = activity.item;
                    if (item == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("x");
                        throw null;
                    }
                    // Reached by any actionId outside 0 to 3, negative ones included. It makes the
                    // same call as branch 0 but with false.
                    AppUtilsKt.playMovie(activity, prefs, item.id, item.name, item.ext, false);
                    return Unit.INSTANCE;
                }
        }
    }
}
