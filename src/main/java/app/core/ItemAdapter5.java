/*
 * RecyclerView adapter driven by three functions: the type selector maps each item to an int view
 * type, the view factory builds a View from the parent and that type, and the binder fills that
 * view with the item and its position. Each created view is wrapped in a ChannelViewHolder2, which
 * onBindViewHolder casts back to reach itemView. setItems replaces the whole list and then asks
 * every row to redraw.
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

public final class ItemAdapter5 extends RecyclerView.Adapter {

    /**
     * Public and mutable, so assigning it directly skips the notifyDataSetChanged call that
     * setItems makes.
     */
    public List items;
    public final Function2 viewFactory;
    public final Function3 binder;
    public final Function1 typeSelector;

    public ItemAdapter5(List items, Function2 viewFactory, Function3 binder) {
        // Uses AdapterDefaults.DEFAULT as typeSelector.
        this(items, viewFactory, binder, AdapterDefaults.DEFAULT);
    }

    public ItemAdapter5(List items, Function2 viewFactory, Function3 binder, Function1 typeSelector) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(typeSelector, "tipo");
        this.items = items;
        this.viewFactory = viewFactory;
        this.binder = binder;
        this.typeSelector = typeSelector;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = items.get(position);
        // The selector's result is read as a Number, so it may return any numeric type. Its int
        // value becomes the viewType passed to onCreateViewHolder.
        return ((Number) typeSelector.invoke(item)).intValue();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders must be the ChannelViewHolder2 instances created by onCreateViewHolder.
        View view = ((ChannelViewHolder2) holder).itemView;
        Object item = items.get(position);
        binder.invoke(view, item, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "p");
        View view = (View) viewFactory.invoke(parent, viewType);
        Intrinsics.checkNotNullParameter(view, "v");
        return new ChannelViewHolder2(view);
    }

    public final void setItems(List list) {
        Intrinsics.checkNotNullParameter(list, "l");
        items = list;
        notifyDataSetChanged();
    }
}
