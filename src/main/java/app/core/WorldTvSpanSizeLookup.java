/*
 * Gives a grid the span of each position from the activity's adapter items: a String item spans 6
 * and anything else spans 1, including a position past the end, because getOrNull returns null
 * there.
 */
package app.core;

import com.lantatix.canales.temas.worldtv.BuscarWtActivity;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WorldTvSpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    public final BuscarWtActivity activity;

    public WorldTvSpanSizeLookup(BuscarWtActivity buscarWtActivity) {
        super();
        this.activity = buscarWtActivity;
    }

    @Override
    public final int getSpanSize(int i) {
        // The activity's ad field must be set before the grid lays out; otherwise this throws an
        // uninitialized-property error naming "ad".
        app.core.SettingsAdapter settingsAdapter = this.activity.ad;
        if (settingsAdapter != null) {
            if (CollectionsKt.getOrNull((List) settingsAdapter.items, i) instanceof String) {
                return 6;
            }
            return 1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ad");
        throw null;
    }
}
