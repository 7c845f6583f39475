/*
 * Handles long presses on channel rows in one of two modes chosen by type. Both modes look up the
 * stream by the holder's binding adapter position and ignore the press when no stream is found.
 * Type 0 toggles the stream's favorite status in the activity's expandedGroups and saves that
 * collection through prefs. It then shows a toast, rebuilds the sections and restores the
 * selection and scroll position. Any other type passes the stream to onStreamLongClick. Each path
 * that completes returns true, so the long press is consumed.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.ziontv.tv.R;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteLongClickListener implements View.OnLongClickListener {

    public final BaseActivity host;
    public final int type;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public final androidx.recyclerview.widget.RecyclerView.Adapter outer;

    public FavoriteLongClickListener(androidx.recyclerview.widget.RecyclerView.Adapter outer, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, BaseActivity host, int type) {
        this.type = type;
        this.outer = outer;
        this.holder = holder;
        this.host = host;
    }

    @Override
    public final boolean onLongClick(View it) {
        switch (this.type) {
            case 0:
                outer: {
                    ChannelGuideAdapter adapter = (ChannelGuideAdapter) this.outer;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    ChannelViewHolder11 viewHolder = (ChannelViewHolder11) this.holder;
                    Intrinsics.checkNotNullParameter(viewHolder, "$h");
                    VivoFacilActivity activity = (VivoFacilActivity) this.host;
                    Intrinsics.checkNotNullParameter(activity, "this$1");
                    // getOrNull gives null for a position outside channels, for example
                    // NO_POSITION (-1) while the row is being rebound, so that press does nothing.
                    LiveStream stream = (LiveStream) CollectionsKt.getOrNull(adapter.channels, viewHolder.getBindingAdapterPosition());
                    if (stream == null) {
                        break outer;
                    }
                    // isFav is 1 when the stream is not yet a favorite, so this press adds it; 0
                    // means it is removed. The toast text below uses the same flag.
                    int isFav = StringUtils3.isFavorite(stream, activity.expandedGroups) ? 0 : 1;
                    if (isFav != 0) {
                        TextFormat.addFavorite(stream, activity.expandedGroups);
                    } else {
                        TextFormat.removeFavorite(stream, activity.expandedGroups);
                    }
                    SettingsStore settingsStore = activity.prefs;
                    // prefs is a lateinit property, and reaching here before it is set throws
                    // instead of saving.
                    if (settingsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // The whole favorites collection is written after each toggle, not only the
                    // changed stream.
                    settingsStore.setFavorites(activity.expandedGroups);
                    Toast.makeText(
                            activity,
                            isFav != 0 ? R.string.live_fav_on : R.string.live_fav_off,
                            Toast.LENGTH_SHORT
                    ).show();
                    CategoryBuilder categoryBuilder = CategoryBuilder.INSTANCE;
                    // Sections are rebuilt after the toggle so that category lists built from
                    // expandedGroups show the change.
                    activity.buildSections(CategoryBuilder.resolveTopSections(activity.filteredChannels, activity.groupIndex, activity.expandedGroups, activity.sectionCounts, activity.searchResults, activity.pinnedList));
                    // If the list is not in section mode, or the current category and channel pair
                    // is not selectable, the selection is reapplied and the view scrolls to the
                    // stream object.
                    if (activity.listStatus != ListStatus.SECCION || !activity.isSelectableCategory(activity.categoryIndex, activity.pendingChannelIndex)) {
                        activity.applyCategorySelection();
                        activity.scrollToStream(stream);
                        break outer;
                    }
                    // Keep the same channel selected after the section list is rebuilt
                    long streamId = stream.getStreamId();
                    // Linear search by stream id. For example, with ids [5, 9, 12] and stream 9,
                    // idx becomes 1; if the id is absent, idx is -1.
                    Iterator<LiveStream> it2 = activity.channels.iterator();
                    int idx = 0;
                    while (true) {
                        if (!it2.hasNext()) {
                            idx = -1;
                            break;
                        }
                        if (it2.next().getStreamId() == streamId) {
                            break;
                        }
                        idx++;
                    }
                    activity.applyCategorySelection();
                    // A missing stream (idx -1) scrolls to the first channel instead.
                    activity.scrollToChannel(idx >= 0 ? idx : 0);
                }
                return true;
            default: {
                ChannelGuideAdapter adapter = (ChannelGuideAdapter) this.outer;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ChannelViewHolder viewHolder = (ChannelViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(viewHolder, "$h");
                com.lantatix.canales.temas.netflix2.VivoFacilActivity vivoFacilActivity = (com.lantatix.canales.temas.netflix2.VivoFacilActivity) this.host;
                Intrinsics.checkNotNullParameter(vivoFacilActivity, "this$1");
                // Uses the same out-of-range guard as type 0, so a stale position is ignored.
                LiveStream stream = (LiveStream) CollectionsKt.getOrNull(adapter.channels, viewHolder.getBindingAdapterPosition());
                if (stream != null) {
                    ScreenConfig companion = com.lantatix.canales.temas.netflix2.VivoFacilActivity.instance;
                    vivoFacilActivity.onStreamLongClick(stream);
                }
                return true;
            }
        }
    }
}
