/*
 * Binds a vertical list of rows, each holding a nested horizontal RecyclerView. Rows with a season
 * (tempo) use view type 1 and the season layout; all others use type 0 and the movie row layout.
 * Each bind builds a new SeriesAdapter from the row's preview items. A "more" action is added only
 * when the full list is longer than the preview. The nested list's scroll state is restored from
 * the map that onViewRecycled fills, keyed by row position.
 */
package app.core;

import android.graphics.Color;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.pro.TemporadaCine;
import com.ziontv.tv.R;

import java.util.HashMap;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SeasonRowAdapter2 extends RecyclerView.Adapter {
    /**
     * Maps a row position to the saved horizontal LayoutManager state, or to null when the holder
     * had no layout manager.
     */
    public final HashMap scrollStates = new HashMap();
    public final kotlin.jvm.functions.Function1 onMoreClick;
    public final kotlin.jvm.functions.Function1 onSeasonClick;
    public final Function2 onMovieClick;
    public List rows;

    public SeasonRowAdapter2(CineActionLambda onSeasonClick, GridLauncher onMovieClick) {
        StreamMapper moreClick = StreamMapper.SERIES_CHECK;
        this.onSeasonClick = onSeasonClick;
        this.onMovieClick = onMovieClick;
        this.onMoreClick = moreClick;
        this.rows = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return ((Row) this.rows.get(i)).tempo != null ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SeasonRowViewHolder holder = (SeasonRowViewHolder) viewHolder;
        Row row = (Row) this.rows.get(i);
        String title = row.title;
        List allItems = row.full;
        // The header shows the title plus the full item count, for example "Acción · 25" when
        // there are 25 items.
        String header = title + " \u00b7 " + allItems.size();
        TextView titleView = holder.titleView;
        titleView.setText(header);
        TemporadaCine season = row.tempo;
        Integer accentColor;
        if (season != null) {
            String color = season.getColor();
            // This fallback colour is used when the season colour is null, blank, or rejected by
            // parseColor.
            int parseColor = Color.parseColor("#FFC107");
            if (color != null) {
                try {
                    if (!kotlin.text.StringsKt.isBlank(color)) {
                        parseColor = Color.parseColor(color);
                    }
                } catch (Exception e) {
                    // an invalid color keeps the default one
                }
            }
            accentColor = parseColor;
        } else {
            accentColor = null;
        }
        if (season != null) {
            ImageView seasonImage = holder.seasonImage;
            if (seasonImage != null) {
                View itemView = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                // Season-specific views are bound only when the inflated layout has a seasonImage.
                SeasonViews.bind(itemView, titleView, seasonImage, season, allItems.size());
            }
        }
        List visibleItems = row.preview;
        // For example, 25 full items and 10 previewed items give hasMore, and the more action
        // carries the title and the full list.
        boolean hasMore = allItems.size() > visibleItems.size();
        // Season rows win over ranked and wide: season gives 172, ranked gives 0, wide gives 232,
        // and otherwise 138.
        int itemSize = season != null ? 172 : row.ranked ? 0 : row.wide ? 232 : 138;
        DeferredTask moreAction = hasMore ? new DeferredTask(this, 14, new Pair2(row.title, allItems)) : null;
        DispatchLambda3 itemCallback = new DispatchLambda3(this, 19);
        SeriesAdapter rowAdapter = new SeriesAdapter(itemSize, moreAction, row.ranked, row.wide, accentColor, this.onMoreClick, (kotlin.jvm.functions.Function1) itemCallback);
        RecyclerView rowList = holder.rowList;
        rowList.setAdapter(rowAdapter);
        rowAdapter.setItems(visibleItems);
        rowAdapter.notifyDataSetChanged();
        // With no saved state, the list is scrolled to the start, because a reused holder may
        // still be scrolled from the row it showed before.
        Parcelable state = (Parcelable) this.scrollStates.get(i);
        if (state != null) {
            RecyclerView.LayoutManager layoutManager = rowList.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.onRestoreInstanceState(state);
            }
        } else {
            rowList.scrollToPosition(0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i == 1 ? R.layout.pro_item_row_temporada : R.layout.pro_item_movie_row, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rowList);
        // Orientation 0 is horizontal, and the layout is not reversed.
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(viewGroup.getContext(), 0, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemViewCacheSize(12);
        return new SeasonRowViewHolder(inflate);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        SeasonRowViewHolder holder = (SeasonRowViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A position of -1 means the holder is no longer tied to a row, so nothing is saved.
        int position = holder.getBindingAdapterPosition();
        if (position != -1) {
            RecyclerView.LayoutManager layoutManager = holder.rowList.getLayoutManager();
            this.scrollStates.put(Integer.valueOf(position), layoutManager != null ? layoutManager.onSaveInstanceState() : null);
        }
    }
}
