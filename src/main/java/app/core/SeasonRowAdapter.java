/*
 * Adapter for a vertical list of rows, each showing a title with the row's full item count above a
 * horizontal nested list of previewed movies. Rows that carry a TemporadaCine use a season layout
 * with an accent color. Each bind builds a new MovieAdapter for the row and restores the nested
 * list's scroll state, which is saved in scrollStates when a holder is recycled.
 */
package app.core;

import kotlin.text.StringsKt;

import android.content.Context;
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SeasonRowAdapter extends RecyclerView.Adapter {
    public final Function1 movieAction;

    public final kotlin.jvm.functions.Function2 seasonAction;

    /**
     * Always set to StreamMapper.VOD_STREAM_CHECK and handed to every MovieAdapter built in
     * onBindViewHolder.
     */
    public final Function1 emptyAction;

    /**
     * Starts empty, so getItemCount is 0 until the list is replaced. Holders index into it by
     * adapter position.
     */
    public List rows;

    /**
     * Maps an adapter position to the nested list's saved layout state. onViewRecycled writes it
     * and the next bind of that position reads it.
     */
    public final HashMap scrollStates;

    public SeasonRowAdapter(CineActionLambda movieAction, GridLauncher seasonAction) {
        StreamMapper emptyAction = StreamMapper.VOD_STREAM_CHECK;
        this.movieAction = movieAction;
        this.seasonAction = seasonAction;
        this.emptyAction = emptyAction;
        this.rows = EmptyList.INSTANCE;
        this.scrollStates = new HashMap();
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks rows with a tempo and 0 marks plain movie rows; onCreateViewHolder
        // picks the layout from this value.
        return ((Row) this.rows.get(position)).tempo != null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SeasonRowViewHolder h = (SeasonRowViewHolder) viewHolder;
        Row row = (Row) this.rows.get(position);
        // The title shows the full count rather than the preview count, for example Drama · 40
        // even when only 20 movies are previewed.
        h.titleView.setText(row.title + " · " + row.full.size());
        TemporadaCine temp = row.tempo;
        Integer color =null;
        if(temp != null){
            // The accent starts as the default color and is replaced by the season's color only if
            // that color is non-blank and parses. Color.parseColor throws on bad input, and the
            // catch keeps the default.
            int ac = Color.parseColor("#FFC107");
            String color2 = temp.getColor();
            if (color2 != null) {
                try {
                    if (!StringsKt.isBlank(color2)) {
                        ac = Color.parseColor(color2);
                    }
                } catch (Exception e) {}
            }
            color = ac;
        }
        ImageView imageView3 = h.seasonImage;
        // Season header binding needs the layout's image view, so it runs only for season rows
        // whose layout has one.
        if(temp != null && imageView3 != null){
            TextView textView = h.titleView;
            Intrinsics.checkNotNullExpressionValue(h.itemView, "itemView");
            SeasonViews.bind(h.itemView, textView, imageView3, temp, row.full.size());
        }

        boolean hasMore = row.full.size() > row.preview.size();
        // Item size is chosen in order: any season row uses 172, then ranked rows use 0, wide rows
        // 232, and all others 138.
        int size = temp != null ? 172 : row.ranked ? 0 : row.wide ? 232 : 138;
        // A more action exists only when full holds more items than preview, for example 30 versus
        // 10.
        DeferredTask moreAction = !hasMore ? null : new DeferredTask(this, 8, row);
        DispatchLambda action = new DispatchLambda(this, 23);
        MovieAdapter movieAdapter = new MovieAdapter(size, moreAction, row.ranked, row.wide, color, row.progress, this.emptyAction, action);
        h.rowList.setAdapter(movieAdapter);
        movieAdapter.setMovies(row.preview);
        movieAdapter.notifyDataSetChanged();
        // Without a saved state the nested list is reset to the start; otherwise a reused holder
        // would keep the previous row's offset.
        Parcelable state = (Parcelable) this.scrollStates.get(position);
        if (state != null) {
            RecyclerView.LayoutManager layoutManager = h.rowList.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.onRestoreInstanceState(state);
            }
        } else {
            h.rowList.scrollToPosition(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 1 ? R.layout.pro_item_row_temporada : R.layout.pro_item_movie_row, parent, false);
        RecyclerView rowList = (RecyclerView) view.findViewById(R.id.rowList);
        Context cc = parent.getContext();
        // Orientation 0 makes the nested list horizontal and not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(cc, 0, false);
        rowList.setLayoutManager(layoutManager);
        rowList.setItemViewCacheSize(12);
        return new SeasonRowViewHolder(view);
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        SeasonRowViewHolder h = (SeasonRowViewHolder) holder;
        Intrinsics.checkNotNullParameter(h, "holder");
        // The state is saved under the holder's current position, and a holder with no position
        // saves nothing.
        final int pos = h.getBindingAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            RecyclerView.LayoutManager layoutManager = h.rowList.getLayoutManager();
            this.scrollStates.put(pos, layoutManager != null ? layoutManager.onSaveInstanceState() : null);
        }
    }
}
