/*
 * A `RecyclerView` adapter whose behavior comes entirely from three functions: `typeOf` maps an
 * item to a view type, `createView` builds a view for a parent and type, and `bindView` fills a
 * view with an item and its position. `items` can be replaced, and the count and bindings read
 * whatever list it holds at the time.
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

public final class ItemAdapter9 extends RecyclerView.Adapter {
    public final Function3 bindView;
    public final Function2 createView;
    public List items;
    public final Function1 typeOf;

    /**
     * The three-argument form uses `AdapterDefaults.DEFAULT` as the type function.
     */
    public ItemAdapter9(List list, Function2 function22, Function3 triFunction) {
        this(list, function22, triFunction, AdapterDefaults.DEFAULT);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // `typeOf` must return a `Number`; its int value is the view type passed later to
        // `onCreateViewHolder`.
        return ((Number) this.typeOf.invoke(this.items.get(position))).intValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = ((ItemViewHolder6) holder).itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        this.bindView.invoke(view, this.items.get(position), Integer.valueOf(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i11) {
        Intrinsics.checkNotNullParameter(viewGroup, "p");
        Function2 function22 = this.createView;
        // The created view is wrapped in an `ItemViewHolder6`; if `createView` returns null, the
        // parameter check throws.
        View viewReflect = (View) function22.invoke(viewGroup, Integer.valueOf(i11));
        Intrinsics.checkNotNullParameter(viewReflect, "v");
        return new ItemViewHolder6(viewReflect);
    }

    public ItemAdapter9(List list, Function2 function22, Function3 triFunction, Function1 valueMapper) {
        super();
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(valueMapper, "tipo");
        this.items = list;
        this.createView = function22;
        this.bindView = triFunction;
        this.typeOf = valueMapper;
    }
}
