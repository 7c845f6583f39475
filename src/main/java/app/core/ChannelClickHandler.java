package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.columnas.TvColumnasActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds two callbacks in one class, and type picks which runs. Type 0 maps a list position to its
 * stream. Any other value binds the status of a row.
 */
public final class ChannelClickHandler extends Lambda implements Function2 {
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
        RowHolder f = null;
        switch (this.type) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) obj;
                int intValue = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(recyclerView, "<anonymous parameter 0>");
                ChannelAdapter adapter = tvColumnasActivity.channelAdapter;
                // Throws until channelAdapter has been set. The error message names "ad2".
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ad2");
                    throw null;
                }
                // An out-of-range position yields null rather than throwing.
                return (LiveStream) CollectionsKt.getOrNull(adapter.items, intValue);
            default:
                View view = (View) obj;
                LiveStream ch = (LiveStream) obj2;
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(ch, "ch");
                Object tag = view.getTag();
                // A view whose tag is not a RowHolder is left unchanged. Unit is returned either
                // way.
                if (tag instanceof RowHolder) {
                    f = (RowHolder) tag;
                }
                if (f != null) {
                    boolean z = TvColumnasActivity.isActive;
                    ((StatusPoller) tvColumnasActivity.statusPoller.getValue()).bindStatus(f.statusView, ch);
                }
                return Unit.INSTANCE;
        }
    }
}
