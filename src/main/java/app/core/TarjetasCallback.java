/*
 * Two-argument callbacks for the card-based channel screen. Kind 0 looks up the channel at an
 * index, and any other kind binds a channel's status onto a card view. The result type differs by
 * kind: a LiveStream or null for kind 0, Unit otherwise.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class TarjetasCallback extends Lambda implements Function2 {
    public final int kind;
    public final TvTarjetasActivity activity;

    public TarjetasCallback(TvTarjetasActivity tvTarjetasActivity, int i) {
        super(2);
        this.kind = i;
        this.activity = tvTarjetasActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit result;
        CardHolder5 cardHolder = null;
        switch (this.kind) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) obj;
                // The RecyclerView argument is only null-checked; the lookup uses the index alone.
                int index = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(recyclerView, "<anonymous parameter 0>");
                ItemListAdapter itemListAdapter = this.activity.railAdapter;
                if (itemListAdapter != null) {
                    // getOrNull returns null for an index outside the adapter's items, for example
                    // index 5 with three items, instead of throwing. An adapter that was never set
                    // throws UninitializedPropertyAccessException.
                    return (LiveStream) CollectionsKt.getOrNull(itemListAdapter.items, index);
                }
                Intrinsics.throwUninitializedPropertyAccessException("ad");
                throw null;
            default:
                View v = (View) obj;
                LiveStream ch = (LiveStream) obj2;
                Intrinsics.checkNotNullParameter(v, "v");
                Intrinsics.checkNotNullParameter(ch, "ch");
                Object tag = v.getTag();
                // Only views tagged with a CardHolder5 are bound. Any other view is skipped, and
                // Unit is still returned.
                if (tag instanceof CardHolder5) {
                    cardHolder = (CardHolder5) tag;
                }
                if (cardHolder != null) {
                    Regex patternMatcher = TvTarjetasActivity.usaPrefixPattern;
                    ((ChannelNowPlayingUpdater) this.activity.lazyController.getValue()).bindStatus(cardHolder.statusView, ch);
                    result = Unit.INSTANCE;
                } else {
                    result = Unit.INSTANCE;
                }
                return result;
        }
    }
}
