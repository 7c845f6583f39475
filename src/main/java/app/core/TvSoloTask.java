/*
 * Runnable that performs one of six actions on a TvSoloActivity, chosen by the action code given
 * at construction. The actions are: hide the strip and flag views, replay the current stream, load
 * categories when none are loaded, jump to a typed channel, launch a coroutine for the current
 * stream, or switch the active category group. It reads and writes the activity's fields and views
 * directly, so it has to run on the UI thread. A view field that was never set raises Kotlin's
 * uninitialized-property exception.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.solotv.TvSoloActivity;

import java.util.Iterator;
import java.util.List;
import kotlinx.coroutines.BuildersKt;

public final class TvSoloTask implements Runnable {

    public final int action;
    public final TvSoloActivity activity;

    public TvSoloTask(TvSoloActivity coreTvSoloActivity, int action) {
        this.action = action;
        this.activity = coreTvSoloActivity;
    }

    @Override
    public final void run() {
        // Holds the stream found by channel number in action 3; it stays null when nothing
        // matches.
        Object match = null;
        TvSoloActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                int marker = TvSoloActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The strip is hidden only while shown, keeping franjaShown in step with the view;
                // the flag view is hidden in every case.
                if (activity.franjaShown) {
                    View franja = activity.franja;
                    if (franja == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("franja");
                        throw null;
                    }
                    franja.setVisibility(View.GONE);
                    activity.franjaShown = false;
                }
                View bandera = activity.bandera;
                if (bandera == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bandera");
                    throw null;
                }
                bandera.setVisibility(View.GONE);
                return;
            }
            case 1: {
                int marker = TvSoloActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream current = activity.currentStream;
                // With no current stream nothing is replayed.
                if (current != null) {
                    activity.playStream(current, activity.playOption);
                }
                return;
            }
            case 2: {
                int marker = TvSoloActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Skips the load when the activity is finishing or categories already exist, so
                // posting this task again does not reload them.
                if (!activity.isFinishing() && activity.categories.isEmpty()) {
                    activity.loadCategories();
                }
                return;
            }
            case 3: {
                int marker = TvSoloActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Leading zeros are stripped, so "007" becomes "7"; the typed digits are cleared
                // and the input view hidden whether or not a channel matches.
                String digits = kotlin.text.StringsKt.trimStart(activity.typedDigits, new char[]{'0'});
                activity.typedDigits = "";
                View tecleado = activity.tecleado;
                if (tecleado == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tecleado");
                    throw null;
                }
                tecleado.setVisibility(View.GONE);
                // Non-numeric or oversized input gives null and ends the action; "000" trims to ""
                // and also gives null.
                Integer number = kotlin.text.StringsKt.toIntOrNull(digits);
                if (number != null) {
                    int intValue = number;
                    // Busca el canal por su número; si no existe, por su posición en la lista.
                    Iterator iterator = activity.allStreams.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        // The channel number is compared as a string with the trimmed digits, so
                        // "007" matches channel "7".
                        if (Intrinsics.areEqual(StreamExt.channelNumber((LiveStream) next), digits)) {
                            match = next;
                            break;
                        }
                    }
                    LiveStream stream = (LiveStream) match;
                    if (stream == null) {
                        // The fallback treats the number as a 1-based position in visibleStreams,
                        // so "3" picks index 2; an out-of-range position returns quietly.
                        stream = (LiveStream) CollectionsKt.getOrNull(activity.visibleStreams, intValue - 1);
                        if (stream == null) {
                            return;
                        }
                    }
                    activity.selectStream(stream.getStreamId());

                    // The strip is shown only when hidden, so an already visible strip is left
                    // alone.
                    if (!activity.franjaShown) {
                        activity.showFranja(true);
                    }
                    return;
                }
                return;
            }
            case 4: {
                int marker = TvSoloActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream current = activity.currentStream;
                if (current != null) {
                    // The coroutine runs on the activity's lifecycle scope and is cancelled along
                    // with that lifecycle.
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, cont) -> SoloStreamCoroutineKt.soloStreamCoroutine(activity, current, cont));
                }
                return;
            }
            default: {
                int marker = TvSoloActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                List groups = activity.categories;
                // An out-of-range category index or focused position gives null, and the action
                // does nothing.
                CategoryEntry group = (CategoryEntry) CollectionsKt.getOrNull(groups, activity.categoryIndex);
                if (group != null) {
                    List categories = group.items;
                    if (categories != null) {
                        ChannelGroup5 entry = (ChannelGroup5) CollectionsKt.getOrNull(categories, activity.focusedCategory);
                        // The "__lock__" entry is never selected, and the switch is skipped when
                        // the focused group is already active with no search group set.
                        if (entry != null && !Intrinsics.areEqual(entry.id, "__lock__")
                                && (activity.searchGroup != null || activity.focusedCategory != activity.groupIndex)) {
                            // The old index is kept so its row can be repainted after the change.
                            int previous = activity.groupIndex;
                            // Clearing searchGroup lets the chosen group take effect over any
                            // search result.
                            activity.searchGroup = null;
                            activity.groupIndex = activity.focusedCategory;
                            activity.refreshGroups(false);
                            RecyclerView rvCats = activity.rvCats;
                            if (rvCats == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rvCats");
                                throw null;
                            }
                            // Repinta la categoría anterior y la nueva.
                            RecyclerView.Adapter adapter = rvCats.getAdapter();
                            if (adapter != null) {
                                // Only the old and the new rows are refreshed, not the whole list.
                                adapter.notifyItemRangeChanged(previous, 1);
                                adapter.notifyItemRangeChanged(activity.groupIndex, 1);

                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
