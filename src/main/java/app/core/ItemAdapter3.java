/*
 * Adapts a list to a RecyclerView, with all per-item behaviour supplied as Kotlin functions.
 * getItemViewType passes the item to typeSelector. onCreateViewHolder calls viewCreator with the
 * parent and that type and wraps the result in an ItemViewHolder16. onBindViewHolder calls binder
 * with the item view, the item and its position. setItems swaps the whole list and redraws every
 * row.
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

public final class ItemAdapter3 extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied. Changes made to it outside setItems are not announced to the
     * RecyclerView.
     */
    public List items;
    public final Function2 viewCreator;
    public final Function3 binder;
    public final Function1 typeSelector;

    public ItemAdapter3(List items, Function2 viewCreator, Function3 binder,
                    Function1 typeSelector) {
        super();
        // Only typeSelector is null-checked; the other arguments are stored as given.
        Intrinsics.checkNotNullParameter(typeSelector, "tipo");
        this.items = items;
        this.viewCreator = viewCreator;
        this.binder = binder;
        this.typeSelector = typeSelector;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // typeSelector must return a Number. Its int value becomes the viewType passed to
        // viewCreator.
        return ((Number) this.typeSelector.invoke(this.items.get(position))).intValue();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView binds only holders made by onCreateViewHolder, so this cast holds.
        ItemViewHolder16 itemViewHolder16 = (ItemViewHolder16) holder;
        View itemView = itemViewHolder16.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        this.binder.invoke(itemView, this.items.get(position), Integer.valueOf(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "p");
        View view = (View) this.viewCreator.invoke(parent, Integer.valueOf(viewType));
        Intrinsics.checkNotNullParameter(view, "v");
        return new ItemViewHolder16(view);
    }

    public final void setItems(List list) {
        Intrinsics.checkNotNullParameter(list, "l");
        this.items = list;
        // notifyDataSetChanged rebinds every visible row and gives no per-item animations.
        notifyDataSetChanged();
    }
}
