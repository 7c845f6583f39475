/*
 * Two-argument Kotlin function whose behaviour is fixed by the type given at construction. With
 * type 0 it maps a RecyclerView and a position to the LiveStream at that position in the
 * activity's visibleStreams, or to null when there is none. With any other type it takes a channel
 * row view and its LiveStream. It then hands the row's programme TextView to the activity's
 * ChannelNowPlayingUpdater through bindStatus and returns Unit.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.columnas.TvColumnasActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelClickHandler extends Lambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 for the position lookup, any other value for the row
     * binding.
     */
    public final int type;
    public final TvColumnasActivity activity;

    public ChannelClickHandler(TvColumnasActivity tvColumnasActivity, int i) {
        super(2);
        this.type = i;
        this.activity = tvColumnasActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TvColumnasActivity tvColumnasActivity = this.activity;
        switch (this.type) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) obj;
                int intValue = ((Number) obj2).intValue();
                // The RecyclerView is only null-checked; the lookup depends on the position alone.
                Intrinsics.checkNotNullParameter(recyclerView, "<anonymous parameter 0>");
                // getOrNull returns null instead of throwing for a negative or too large index, so
                // position 5 in a list of 3 streams gives null.
                return (LiveStream) CollectionsKt.getOrNull(tvColumnasActivity.visibleStreams, intValue);
            default:
                View view = (View) obj;
                LiveStream ch = (LiveStream) obj2;
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(ch, "ch");
                // A channel row holds the number, the logo, then a column with the name and the
                // programme line; any other view is left unchanged. Unit is returned either way.
                if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 2
                        && ((ViewGroup) view).getChildAt(2) instanceof ViewGroup) {
                    ViewGroup column = (ViewGroup) ((ViewGroup) view).getChildAt(2);
                    if (column.getChildCount() > 1 && column.getChildAt(1) instanceof TextView) {
                        boolean z = TvColumnasActivity.isActive;
                        ((ChannelNowPlayingUpdater) tvColumnasActivity.statusPoller.getValue()).bindStatus((TextView) column.getChildAt(1), ch);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
