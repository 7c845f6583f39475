/*
 * Two-argument function that opens a full grid screen from the cinema screen for a titled list.
 * Mode 0 takes movies and opens CategoryGridActivity; any other mode takes series and opens
 * SeriesGridActivity. Each branch stores the full list and title in static pending fields on the
 * target class before starting the activity. The intent carries the title plus the id of every
 * item as a long array. Both branches return Unit, the result a Kotlin function type expects.
 */
package app.core;

import android.content.Intent;

import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.pro.CategoryGridActivity;
import com.lantatix.canales.temas.pro.CineActivity;
import com.lantatix.canales.temas.pro.SeriesGridActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

public final class GridLauncher extends Lambda implements Function2 {

    public final CineActivity activity;
    public final int mode;

    @Override
    public final Object invoke(Object first, Object second) {
        switch (mode) {
            case 0: {
                String tag = (String)first;
                List<VodStream> movies = (List)second;
                Intrinsics.checkNotNullParameter(tag, "t");
                Intrinsics.checkNotNullParameter(movies, "all");
                CineActivity host = this.activity;
                // The list itself goes through static fields rather than through the intent; the
                // id array added below lists the same items in the same order.
                CategoryGridActivity.pendingItems = movies;
                CategoryGridActivity.pendingTitle = tag;
                Intent intent = new Intent(host, CategoryGridActivity.class).putExtra("grid_title", tag);
                // collectionSizeOrDefault uses the list size as the initial capacity, so three
                // movies give a three-slot list and a three-element long array.
                ArrayList<Long> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(movies, 10));
                Iterator iterator = movies.iterator();
                while (iterator.hasNext()) {
                    ids.add(Long.valueOf(((VodStream) iterator.next()).getVodId()));
                }
                host.startActivity(intent.putExtra("movie_ids", CollectionsKt.toLongArray(ids)));
                return Unit.INSTANCE;
            }
            default: {
                String tag = (String)first;
                List<Series> series = (List)second;
                Intrinsics.checkNotNullParameter(tag, "t");
                Intrinsics.checkNotNullParameter(series, "all");
                CineActivity host = this.activity;
                SeriesGridActivity.pendingItems = series;
                SeriesGridActivity.pendingTitle = tag;
                Intent seriesIntent = new Intent(host, SeriesGridActivity.class).putExtra("grid_title", tag);
                // Same steps as the movie branch, using series ids under the "series_ids" extra.
                ArrayList<Long> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(series, 10));
                Iterator iterator = series.iterator();
                while (iterator.hasNext()) {
                    ids.add(Long.valueOf(((Series) iterator.next()).getSeriesId()));
                }
                host.startActivity(seriesIntent.putExtra("series_ids", CollectionsKt.toLongArray(ids)));
                return Unit.INSTANCE;
            }
        }

    }

    public GridLauncher(CineActivity cineActivity, int mode) {
        // super(2) declares the arity of this two-argument function.
        super(2);
        this.mode = mode;
        this.activity = cineActivity;
    }
}
