/*
 * RecyclerView adapter driven entirely by functions. typeSelector maps each item to a view type,
 * viewCreator builds a view for a parent and type, and binder fills that view with the item and
 * its position. setItems swaps the list and redraws every row.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ItemAdapter2 extends RecyclerView.Adapter {
    public final Function3 binder;
    public List items;
    public final Function2 viewCreator;
    public final Function1 typeSelector;

    public ItemAdapter2(List items, Function2 viewCreator, Function3 binder) {
        // Uses AdapterDefaults.DEFAULT (every item view type 0) as the type provider.
        this(items, viewCreator, binder, AdapterDefaults.DEFAULT);
    }

    public ItemAdapter2(List items, Function2 viewCreator, Function3 binder, Function1 typeProvider) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(typeProvider, "tipo");
        this.items = items;
        this.viewCreator = viewCreator;
        this.binder = binder;
        this.typeSelector =  typeProvider;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        Object object = items.get(i);
        // The selector must return a Number; its int value reaches onCreateViewHolder as the
        // viewCreator type.
        return ((Number) typeSelector.invoke(object)).intValue();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder nVar, int i) {
        // onCreateViewHolder creates only ItemViewHolder15 instances, so this cast matches.
        ItemViewHolder15 viewHolder = (ItemViewHolder15) nVar;
        View vg = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(vg, "itemView");
        Object object = items.get(i);
        Integer num = i;
        // The binder receives the view, the item and its position boxed as an Integer.
        binder.invoke(vg, object, num);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int i) {
        Intrinsics.checkNotNullParameter(vg, "p");
        View vg2 = (View) viewCreator.invoke(vg, i);
        Intrinsics.checkNotNullParameter(vg2, "v");
        return new ItemViewHolder15(vg2);
    }

    /**
     * Keeps the caller's list reference and calls notifyDataSetChanged, so every row rebinds;
     * later changes to that list need another notify call.
     */
    public final void setItems(List list) {
        Intrinsics.checkNotNullParameter(list, "l");
        this.items = list;
        notifyDataSetChanged();
    }
}
