/*
 * Callback that installs an ItemAdapter6 on the RecyclerView it receives, built from the stored
 * items and activity. kind chooses the variant number passed to both IboProSearchCardFactory and
 * SearchResultBinder2, and both always get the same number.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.ibopro.BuscadorIboProActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchListInitializer extends Lambda implements Function1 {
    public final int kind;
    public final BuscadorIboProActivity activity;
    public final List items;

    public SearchListInitializer(List items, BuscadorIboProActivity activity, int kind) {
        // An arity of 1 matches Function1: invoke takes the RecyclerView as its only argument.
        super(1);
        this.kind = kind;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) obj;
                // checkNotNullParameter throws on a null view before any adapter is built.
                Intrinsics.checkNotNullParameter(recyclerView, "it");
                BuscadorIboProActivity buscadorIboProActivity = this.activity;
                recyclerView.setAdapter(new ItemAdapter6(this.items, new IboProSearchCardFactory(buscadorIboProActivity, 0), new SearchResultBinder2(buscadorIboProActivity, 0)));
                // Returns Unit because Function1 must return an object; callers get no other
                // result.
                return Unit.INSTANCE;
            case 1:
                RecyclerView recyclerView2 = (RecyclerView) obj;
                Intrinsics.checkNotNullParameter(recyclerView2, "it");
                BuscadorIboProActivity buscadorIboProActivity2 = this.activity;
                recyclerView2.setAdapter(new ItemAdapter6(this.items, new IboProSearchCardFactory(buscadorIboProActivity2, 1), new SearchResultBinder2(buscadorIboProActivity2, 1)));
                return Unit.INSTANCE;
            // Every kind other than 0 or 1 builds the adapter with variant 2.
            default:
                RecyclerView recyclerView3 = (RecyclerView) obj;
                Intrinsics.checkNotNullParameter(recyclerView3, "it");
                BuscadorIboProActivity buscadorIboProActivity3 = this.activity;
                recyclerView3.setAdapter(new ItemAdapter6(this.items, new IboProSearchCardFactory(buscadorIboProActivity3, 2), new SearchResultBinder2(buscadorIboProActivity3, 2)));
                return Unit.INSTANCE;
        }
    }
}
