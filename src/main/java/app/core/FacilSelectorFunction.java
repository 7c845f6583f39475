/*
 * Acts as a two-argument callback for TvFacilActivity whose behaviour depends on mode. Mode 0
 * looks up the LiveStream at a list position in the activity's channel adapter. Any other mode
 * refreshes a row view for a given channel: it finds the row's FacilHolder in the view tag, binds
 * its status view through the activity's lazily created ChannelNowPlayingUpdater, then updates the
 * row's progress.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.facil.TvFacilActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

public final class FacilSelectorFunction extends Lambda implements Function2 {
    public final int mode;
    public final TvFacilActivity activity;

    public FacilSelectorFunction(TvFacilActivity activity, int mode) {
        super(2);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        TvFacilActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) p1;
                int index = ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(recyclerView, "<anonymous parameter 0>");
                ItemListAdapter adapter = activity.channelAdapter;
                if (adapter != null) {
                    // getOrNull yields null for a negative index or one at or past the end, e.g.
                    // index 3 on a three-item list.
                    return (LiveStream) CollectionsKt.getOrNull(adapter.items, index);
                }
                // Reached when the adapter property has not been initialised yet; the throw names
                // that property.
                Intrinsics.throwUninitializedPropertyAccessException("ad");
                throw null;
            default:
                View view = (View) p1;
                LiveStream chan = (LiveStream) p2;
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(chan, "ch");
                Object tag = view.getTag();
                // Views whose tag is not a FacilHolder are left untouched, and the call still
                // returns Unit.
                FacilHolder holder = tag instanceof FacilHolder ? (FacilHolder) tag : null;
                if (holder != null) {
                    int marker = TvFacilActivity.companionMarker;
                    ((ChannelNowPlayingUpdater) activity.remoteTaskLazy.getValue()).bindStatus(holder.statusView, chan);
                    TvFacilActivity.updateChannelProgress(holder, chan);
                }
                return Unit.INSTANCE;
        }
    }
}
