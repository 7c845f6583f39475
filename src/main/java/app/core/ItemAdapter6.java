/*
 * RecyclerView adapter that hands view creation and binding to two functions. The view factory
 * builds an item view from the parent and the view type. The binder receives the item view, the
 * list element and its position. View types come from AdapterDefaults.DEFAULT applied to each
 * element. setItems swaps the list and refreshes every row.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ItemAdapter6 extends RecyclerView.Adapter {
    public List items;
    public final Function2 viewFactory;
    public final Function3 binder;
    public final Function1 typeMapper;

    public ItemAdapter6(List list, Function2 function22, Function3 triFunction) {
        Intrinsics.checkNotNullParameter(list, "items");
        // The list is stored as given, not copied, so outside changes to it appear only after a
        // notify call.
        this.items = list;
        this.viewFactory = function22;
        this.binder = triFunction;
        this.typeMapper = AdapterDefaults.DEFAULT;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The type mapper must return a Number. Its value is what onCreateViewHolder later
        // receives as i and passes to the view factory.
        return ((Number) this.typeMapper.invoke(this.items.get(i))).intValue();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Function3 triFunction = this.binder;
        // The cast holds because onCreateViewHolder only creates SimpleViewHolder instances.
        View view = ((SimpleViewHolder) holder).itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        triFunction.invoke(view, this.items.get(i), i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "p");
        View view = (View) this.viewFactory.invoke(viewGroup, i);
        Intrinsics.checkNotNullParameter(view, "v");
        return new SimpleViewHolder(view);
    }

    public final void setItems(List list) {
        Intrinsics.checkNotNullParameter(list, "l");
        this.items = list;
        // No change details are passed, so every bound row is rebound.
        notifyDataSetChanged();
    }
}
