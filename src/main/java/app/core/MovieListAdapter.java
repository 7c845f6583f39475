/*
 * A RecyclerView adapter whose behaviour comes entirely from three functions. typeSelector maps
 * each item to a view type, viewFactory turns (parent, viewType) into a row view, and binder fills
 * that view from (view, item, position). Holders are bare wrappers around the created view, so all
 * per-row state lives in what binder sets on the view itself.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** List adapter whose views come from viewFactory(parent, viewType) and are filled by binder(view, item, position). */
public final class MovieListAdapter extends RecyclerView.Adapter {
    public List items;
    public final Function2 viewFactory;
    public final Function3 binder;
    public final Function1 typeSelector;

    public MovieListAdapter(List items, Function2 viewFactory, Function3 binder) {
        // Every item maps to view type 0, so all rows share one kind of view.
        this(items, viewFactory, binder, (Function1<Object, Integer>) item -> 0);
    }

    public MovieListAdapter(List items, Function2 viewFactory, Function3 binder, Function1 typeSelector) {
        this.items = items;
        this.viewFactory = viewFactory;
        this.binder = binder;
        this.typeSelector = typeSelector;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The selector must return a Number; its int value reaches viewFactory as viewType.
        return ((Number) typeSelector.invoke(items.get(position))).intValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binder.invoke(holder.itemView, items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder((View) viewFactory.invoke(parent, viewType)) {
        };
    }

    /** Replaces the list and rebinds every row. */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
