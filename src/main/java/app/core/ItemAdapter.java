/*
 * RecyclerView adapter driven by three functions. viewFactory creates a view for a parent and a
 * view type, viewTypeSelector maps each item to its view type, and binder fills a view from the
 * item at a position. Items live in a replaceable list, and setItems swaps that list and asks
 * RecyclerView to rebind every row.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

public final class ItemAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public final Function2 viewFactory;
    public final Function1 viewTypeSelector;
    public final Function3 binder;
    public List items;

    public ItemAdapter(List items, Function2 viewFactory, Function3 binder) {
        super();
        // The view-type selector is not a constructor argument. It is always
        // AdapterDefaults.DEFAULT.
        Function1 selector = AdapterDefaults.DEFAULT;
        Intrinsics.checkNotNullParameter(items, "items");
        this.viewFactory = viewFactory;
        this.viewTypeSelector = selector;
        this.binder = binder;
        this.items = items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // The selector's result is unboxed through Number, so it must return a numeric value for
        // every item.
        return ((Number) this.viewTypeSelector.invoke(this.items.get(position))).intValue();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        View view = ((ItemHolder5) holder).itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // binder receives the holder's item view, the raw item and the position boxed as an
        // Integer.
        this.binder.invoke(view, this.items.get(position), Integer.valueOf(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "p");
        View view = (View) this.viewFactory.invoke(parent, Integer.valueOf(viewType));
        Intrinsics.checkNotNullParameter(view, "v");
        return new ItemHolder5(view);
    }

    public final void setItems(List l) {
        Intrinsics.checkNotNullParameter(l, "l");
        this.items = l;
        // The old and new lists are not compared, so every row is rebound rather than only the
        // ones that changed.
        notifyDataSetChanged();
    }
}
