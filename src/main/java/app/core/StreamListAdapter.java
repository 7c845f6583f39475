/*
 * A RecyclerView adapter driven by three functions. The view factory builds a view from the parent
 * and view type, the binder fills that view with an item and its position, and the type selector
 * maps each item to a view type, by default 0 for every item. Items are held by reference, and
 * setItems swaps the whole list and triggers a full refresh.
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

public final class StreamListAdapter extends RecyclerView.Adapter {
    public final Function3 binder;
    public List items;
    public final Function2 viewFactory;
    public final Function1 typeSelector;

    static final class DefaultCallbacks implements Function1 {
        /**
         * Shared default that puts every item under view type 0, so all rows use a single kind of
         * view.
         */
        public static final DefaultCallbacks DEFAULT_SELECTOR = new DefaultCallbacks();

        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object obj) {
            return 0;
        }
    }

    public StreamListAdapter(List list, Function2 function22, Function3 triFunction) {
        this(list, function22, triFunction, DefaultCallbacks.DEFAULT_SELECTOR);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // The selector must return a Number, which is narrowed to int.
        return ((Number) this.typeSelector.invoke(this.items.get(i))).intValue();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder always returns ItemViewHolder7.
        ItemViewHolder7 itemViewHolder7 = (ItemViewHolder7) viewHolder;
        View view = itemViewHolder7.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        this.binder.invoke(view, this.items.get(i), Integer.valueOf(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "p");
        // The factory must return a non-null View, and the check that follows throws on null.
        View view = (View) this.viewFactory.invoke(viewGroup, Integer.valueOf(i));
        Intrinsics.checkNotNullParameter(view, "v");
        return new ItemViewHolder7(view);
    }

    public final void setItems(List list) {
        Intrinsics.checkNotNullParameter(list, "l");
        // The list is stored by reference, so later changes to it appear only after another
        // notify.
        this.items = list;
        // A full change notice rebinds every visible row, because no diffing is done.
        notifyDataSetChanged();
    }

    /**
     * Only the items and the selector are null-checked, while the factory and binder are used as
     * given.
     */
    public StreamListAdapter(List list, Function2 function22, Function3 triFunction, Function1 valueMapper) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(valueMapper, "tipo");
        this.items = list;
        this.viewFactory = function22;
        this.binder = triFunction;
        this.typeSelector = valueMapper;
    }
}
