/*
 * RecyclerView adapter whose behavior comes from three functions: typeSelector maps an item to a
 * view type, viewFactory builds a view for a parent and view type, and binder fills that view with
 * an item and its position. Each created view is wrapped in an ItemViewHolder5, and setItems swaps
 * the whole list and redraws every row.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

public final class ItemAdapter7 extends RecyclerView.Adapter {
    public final Function3 binder;
    /**
     * Held as given; changes made to this list elsewhere are not announced to RecyclerView unless
     * setItems is called.
     */
    public List<?> items;
    public final Function1 typeSelector;
    public final Function2 viewFactory;

    public ItemAdapter7(List<?> list, Function2 factory, Function3 binder) {
        // Without a selector, AdapterDefaults.DEFAULT serves as typeSelector, and its result must still be a
        // Number.
        this(list, factory, binder, AdapterDefaults.DEFAULT);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // The selector's result must be a Number, or this cast throws ClassCastException.
        return ((Number) this.typeSelector.invoke(this.items.get(i))).intValue();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder5 holders.
        View view = ((ItemViewHolder5) holder).itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        this.binder.invoke(view, this.items.get(i), Integer.valueOf(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        Intrinsics.checkNotNullParameter(viewGroup, "p");
        View view2 = (View) this.viewFactory.invoke(viewGroup, Integer.valueOf(i));
        Intrinsics.checkNotNullParameter(view2, "v");
        view = view2;
        return new ItemViewHolder5(view);
    }

    public final void setItems(List list) {
        Intrinsics.checkNotNullParameter(list, "l");
        this.items = list;
        // Redraws all rows, since no per-item difference is computed.
        notifyDataSetChanged();
    }

    public ItemAdapter7(List<?> list, Function2 factory, Function3 binder, Function1 typeSelector) {
        Intrinsics.checkNotNullParameter(list, "items");
        // Only the list and the selector are null-checked; factory and binder are stored
        // unchecked.
        Intrinsics.checkNotNullParameter(typeSelector, "tipo");
        this.items = list;
        this.viewFactory = factory;
        this.binder = binder;
        this.typeSelector = typeSelector;
    }
}
