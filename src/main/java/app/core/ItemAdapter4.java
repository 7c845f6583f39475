/*
 * Generic RecyclerView adapter whose behaviour comes from functions. viewFactory makes an item
 * view from the parent and a view type, and binder fills that view with an item and its position.
 * viewTypeMapper, fixed to AdapterDefaults.DEFAULT, picks each item's view type. Views are wrapped
 * in ItemViewHolder2, and onBindViewHolder relies on that when it casts.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ItemAdapter4 extends RecyclerView.Adapter {
    public List items;
    public final Function3 binder;
    public final Function2 viewFactory;
    public final Function1 viewTypeMapper;

    public ItemAdapter4(List items, Function2 viewFactory, Function3 binder) {
        this.viewTypeMapper = AdapterDefaults.DEFAULT;
        this.items = items;
        this.viewFactory = viewFactory;
        this.binder = binder;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The mapper must return a Number; its int value is the type that is later passed to
        // viewFactory.
        return ((Number) this.viewTypeMapper.invoke(this.items.get(i))).intValue();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        View itemView = ((ItemViewHolder2) holder).itemView;
        // The position is boxed and passed as the third argument, so the binder sees the same
        // index that was used to look up the item.
        this.binder.invoke(itemView, this.items.get(i), Integer.valueOf(i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = (View) this.viewFactory.invoke(viewGroup, Integer.valueOf(i));
        return new ItemViewHolder2(view);
    }

    public final void setItems(List items) {
        this.items = items;
        // Replacing the list redraws every row, because no finer-grained change is reported.
        notifyDataSetChanged();
    }
}
