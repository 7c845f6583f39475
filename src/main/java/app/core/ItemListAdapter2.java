/*
 * Adapts a list to a RecyclerView with two functions: one creates each row view from the parent,
 * and one binds a row from its view, item and position. There is a single view type, so every row
 * comes from the same factory.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

public final class ItemListAdapter2 extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public List items;
    public final Function3 viewBinder;
    public final Function1 viewFactory;

    public ItemListAdapter2(List items, Function1 viewFactory, Function3 viewBinder) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.viewFactory = viewFactory;
        this.viewBinder = viewBinder;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder n, int i) {
        // The cast requires holders created by this adapter's onCreateViewHolder.
        View view = ((ItemViewHolder15) n).itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");

        Object item = items.get(i);
        // Boxed because the binder is a generic three-argument function.
        Integer index = i;

        viewBinder.invoke(view, item, index);
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "p");
        View view = (View) viewFactory.invoke(parent);
        Intrinsics.checkNotNullParameter(view, "v");
        ItemViewHolder15 holder = new ItemViewHolder15(view);

        return holder;
    }

    public final void setItems(List items) {
        Intrinsics.checkNotNullParameter(items, "l");

        // Keeps the caller's list reference rather than a copy, then rebinds all visible rows.
        // Changing the list in place without calling setItems leaves the adapter out of sync.
        this.items = items;
        notifyDataSetChanged();
    }
}
