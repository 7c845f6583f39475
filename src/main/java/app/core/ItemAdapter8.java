/*
 * RecyclerView adapter that keeps no view logic itself: viewFactory builds a view for a parent and
 * view type, each view is wrapped in an ItemHolder, and binder fills it with the item and
 * position. View types come from typeSelector, which the constructor always sets to
 * AdapterDefaults.DEFAULT.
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

public final class ItemAdapter8 extends RecyclerView.Adapter {
   /**
    * The list is stored as given; setItems replaces it and redraws every row.
    */
   public List items;
   public final Function2 viewFactory;
   public final Function3 binder;
   public final Function1 typeSelector;

   public ItemAdapter8(List items, Function2 viewFactory, Function3 binder) {
      super();
      Function1 defaultTypeSelector = AdapterDefaults.DEFAULT;
      Intrinsics.checkNotNullParameter(items, "items");
      this.items = items;
      this.viewFactory = viewFactory;
      this.binder = binder;
      this.typeSelector = defaultTypeSelector;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final int getItemViewType(int position) {
      // typeSelector must return a Number for each item; its int value becomes the view type
      // passed to onCreateViewHolder.
      return ((Number)this.typeSelector.invoke(this.items.get(position))).intValue();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Holders must be ItemHolder, the only type onCreateViewHolder creates.
      View itemView = ((ItemHolder)holder).itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      this.binder.invoke(itemView, this.items.get(position), position);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "p");
      Function2 factory = this.viewFactory;
      View view = (View)factory.invoke(parent, viewType);
      Intrinsics.checkNotNullParameter(view, "v");
      return new ItemHolder(view);
   }

   public final void setItems(List items) {
      Intrinsics.checkNotNullParameter(items, "l");
      this.items = items;
      // notifyDataSetChanged rebinds all visible rows, as no finer change is reported.
      this.notifyDataSetChanged();
   }
}
