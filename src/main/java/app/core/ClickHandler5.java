/*
 * Routes one click to one of several screens. The constructor captures an owner object, a kind
 * number and a list position, and onClick casts owner to the class that kind expects and calls
 * that screen's selection methods with the position. Kinds 2 and 3 have no case of their own, so
 * they fall to the default branch like any other unlisted kind, and owner is then cast to
 * VivoMiareaActivity. The owner must really have the class its kind expects, or the cast throws
 * ClassCastException when the click arrives. Every field is final, so nothing changes between
 * clicks.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.MusicaActivity;
import com.lantatix.canales.SeriesDetailActivity;
import com.lantatix.canales.temas.appletv.TvAppleActivity;
import com.lantatix.canales.temas.kai.RadioKaiActivity;
import com.lantatix.canales.temas.kai.TvKaiActivity;
import com.lantatix.canales.temas.latino.TvLatinoActivity;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.lantatix.canales.temas.original.MusEo;
import com.lantatix.canales.temas.solotv.TvSoloActivity;
import com.lantatix.canales.temas.xciptv.TvXciptvActivity;
import com.lantatix.canales.temas.xdgo.TvXdgoActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

// Manejador de clics compartido; kind elige la pantalla y position el elemento pulsado.
public final class ClickHandler5 implements View.OnClickListener {

    /**
     * The constructor takes position first and kind second. Swapping the two ints at a call site
     * still compiles but runs a different branch.
     */
    public final int kind;

    /**
     * The screen the click acts on. Every branch casts it without an instanceof check, so its
     * runtime class must match kind.
     */
    public final Object owner;
    /**
     * Adapter position of the clicked item. Depending on kind it is passed on as a row, section,
     * season, group or category index.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                List genreColors = MusEo.genreColors;
                MusEo musEo = (MusEo) owner;
                Intrinsics.checkNotNullParameter(musEo, "this$0");
                // The row is selected before openRow is tried, so it stays selected even when
                // openRow returns false and focus goes back to the playing item.
                musEo.selectRow(position);
                if (!musEo.openRow(position, true)) {
                    musEo.focusPlayingItem();
                    return;
                }
                return;
            case 1:
                // Kind 1 hands both the position and the clicked view to a static method of
                // MusicaActivity.
                MusicaActivity.onItemClick((MusicaActivity) owner, position, view);
                return;
            case 4:
                RadioKaiActivity radioKaiActivity = (RadioKaiActivity) owner;
                Intrinsics.checkNotNullParameter(radioKaiActivity, "this$0");
                // Kind 4 makes the clicked position the filter mode and drops any search text, so
                // applyFilter works from the mode alone.
                radioKaiActivity.filterMode = position;
                radioKaiActivity.searchQuery = null;
                // hiddenList is checked against null before each use and throws the
                // uninitialized-property error under the name cats. A click that arrives before
                // the list is set up therefore fails with that message.
                View catsView = radioKaiActivity.hiddenList;
                if (catsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cats");
                    throw null;
                }
                // The category list is hidden and detached from its adapter before filtering runs.
                catsView.setVisibility(View.GONE);
                RecyclerView recyclerView = radioKaiActivity.hiddenList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cats");
                    throw null;
                }
                recyclerView.setAdapter(null);
                radioKaiActivity.applyFilter();
                RecyclerView recyclerView2 = radioKaiActivity.resultsList;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    throw null;
                }
                // Runs after applyFilter, so index 0 and the focus refer to the refreshed results
                // list.
                CommonUtils2.scrollAndFocus(recyclerView2, 0, 10);
                return;
            case 5:
                int zero = SeriesDetailActivity.ZERO;
                SeriesDetailActivity seriesDetailActivity = (SeriesDetailActivity) owner;
                Intrinsics.checkNotNullParameter(seriesDetailActivity, "this$0");
                // Picking a season always resets the episode scroll to index 0.
                seriesDetailActivity.selectSeason(position);
                seriesDetailActivity.scrollToEpisode(0);
                return;
            case 6:
                int defaultIndex = TvAppleActivity.DEFAULT_INDEX;
                TvAppleActivity tvAppleActivity = (TvAppleActivity) owner;
                Intrinsics.checkNotNullParameter(tvAppleActivity, "this$0");
                tvAppleActivity.onSectionSelected(position);
                return;
            case 7:
                int initialIndex = TvKaiActivity.INITIAL_INDEX;
                TvKaiActivity tvKaiActivity = (TvKaiActivity) owner;
                Intrinsics.checkNotNullParameter(tvKaiActivity, "this$0");
                // getOrNull returns null for a position outside groups. If the groups change and
                // the position goes stale, the click does nothing.
                ChannelGroup8 group = (ChannelGroup8) CollectionsKt.getOrNull(tvKaiActivity.groups, position);
                if (group != null) {
                    // A "__lock__" group asks for the PIN and the current selection is kept.
                    if (Intrinsics.areEqual(group.categoryId, "__lock__")) {
                        MainDialogs.showPinDialog(tvKaiActivity, false, null, null, new TvKaiHandler(tvKaiActivity, 0));
                        return;
                    } else {
                        // Clicking the category that is already selected, with no search active,
                        // does not reselect it. Focus moves to channel 0, or back to the
                        // categories when no streams are visible.
                        if (tvKaiActivity.searchCategory == null && position == tvKaiActivity.selectedCategory) {
                            if (tvKaiActivity.visibleStreams.isEmpty()) {
                                tvKaiActivity.scrollCategories(null);
                                return;
                            } else {
                                tvKaiActivity.scrollChannels(0);
                                return;
                            }
                        }
                        // For any other category the search is cleared before the new index is
                        // stored, then updateSearchUi runs, and focus goes to channel 0 if the new
                        // list has streams.
                        tvKaiActivity.searchCategory = null;
                        tvKaiActivity.selectedCategory = position;
                        TvKaiActivity.updateSearchUi(tvKaiActivity);
                        if (!tvKaiActivity.visibleStreams.isEmpty()) {
                            tvKaiActivity.scrollChannels(0);
                            return;
                        } else {
                            tvKaiActivity.scrollCategories(null);
                            return;
                        }
                    }
                }
                return;
            case 8:
                int initialFlag = TvLatinoActivity.initialFlag;
                TvLatinoActivity tvLatinoActivity = (TvLatinoActivity) owner;
                Intrinsics.checkNotNullParameter(tvLatinoActivity, "this$0");
                // The pending group-switch runnable is removed first, so it cannot later replace
                // the group chosen by this click.
                tvLatinoActivity.handler.removeCallbacks(tvLatinoActivity.groupSwitchRunnable);
                tvLatinoActivity.selectGroup(position);
                tvLatinoActivity.focusCurrentChannel();
                return;
            case 9:
                int startIndex = TvSoloActivity.START_INDEX;
                TvSoloActivity tvSoloActivity = (TvSoloActivity) owner;
                Intrinsics.checkNotNullParameter(tvSoloActivity, "this$0");
                tvSoloActivity.selectCategory(position);
                return;
            case 10:
                int startIndex2 = TvXciptvActivity.INIT_MARKER;

                TvXciptvActivity tvXciptvActivity = (TvXciptvActivity) owner;
                Intrinsics.checkNotNullParameter(tvXciptvActivity, "this$0");
                tvXciptvActivity.selectCategory(position);
                return;
            case 11:
                int initialIndex2 = TvXdgoActivity.INITIAL_INDEX;
                TvXdgoActivity tvXdgoActivity = (TvXdgoActivity) owner;
                Intrinsics.checkNotNullParameter(tvXdgoActivity, "this$0");
                tvXdgoActivity.selectCategory(position);
                return;
            default:
                int stateIdle = VivoMiareaActivity.STATE_IDLE;
                VivoMiareaActivity vivoMiareaActivity = (VivoMiareaActivity) owner;
                Intrinsics.checkNotNullParameter(vivoMiareaActivity, "this$0");
                // The default branch cancels a pending fetch retry before selecting the category,
                // and passes true as the second argument.
                vivoMiareaActivity.mainHandler.removeCallbacks(vivoMiareaActivity.fetchRetryRunnable);
                vivoMiareaActivity.selectCategory(position, true);
                return;
        }
    }

    public ClickHandler5(int position, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }
}
