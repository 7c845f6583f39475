/*
 * A RecyclerView adapter that builds each row with viewFactory and fills it with binder. The
 * binder receives the row view, the item and its position. The three variants behave the same
 * except for the holder class: variant 1 wraps rows in ItemHolder, while 0 and 2 use
 * SimpleViewHolder. items starts as an empty list and is a public field with no notifying setter,
 * so whoever replaces it must also refresh the adapter.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

/**
 * One adapter for three holder types. The constructor fixes variant: a Callback2 with an
 * ItemBinder gives 0, a Callback2 with any Function3 binder gives 1, a GridViewFactory gives 2.
 */
public final class ItemListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
   // Selects which view holder type the adapter creates
   public final int variant;
   /**
    * Both the count and the bind read this list, and a position indexes straight into it. A size
    * change without a notify therefore breaks binding.
    */
   public List items;
   public final Callback2 viewFactory;
   public final Function3 binder;

   public ItemListAdapter(GridViewFactory viewFactory, ItemBinder binder) {
      super();
      this.variant = 2;
      this.items = EmptyList.INSTANCE;
      this.viewFactory = viewFactory;
      this.binder = binder;
   }

   @Override
   public final int getItemCount() {
      // Every variant reports the same count: the size of items.
      switch(this.variant) {
      case 0:
         return this.items.size();
      case 1:
         return this.items.size();
      default:
         return this.items.size();
      }
   }

   @Override
   public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
      switch(this.variant) {
      case 0: {
         View itemView = ((SimpleViewHolder)holder).itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
         Object item = this.items.get(position);
         // The position is boxed to Integer because Function3 takes objects. The binder is called
         // as (view, item, position).
         Integer index = position;
         this.binder.invoke(itemView, item, index);
         return;
      }
      case 1: {
         // Only variant 1 casts to ItemHolder. onCreateViewHolder creates the matching holder
         // type, so this cast lines up with it.
         View itemView = ((ItemHolder)holder).itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
         Object item = this.items.get(position);
         Integer index = position;
         this.binder.invoke(itemView, item, index);
         return;
      }
      default: {
         View itemView = ((SimpleViewHolder)holder).itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
         Object item = this.items.get(position);
         Integer index = position;
         this.binder.invoke(itemView, item, index);
         return;
      }
      }
   }

   @Override
   public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch(this.variant) {
      case 0: {
         Intrinsics.checkNotNullParameter(parent, "p");
         // viewFactory builds the row from the parent. The result is cast to View and must not be
         // null.
         View view = (View)this.viewFactory.invoke(parent);
         Intrinsics.checkNotNullParameter(view, "v");
         return new SimpleViewHolder(view);
      }
      case 1: {
         Intrinsics.checkNotNullParameter(parent, "p");
         View view = (View)this.viewFactory.invoke(parent);
         Intrinsics.checkNotNullParameter(view, "v");
         return new ItemHolder(view);
      }
      default: {
         Intrinsics.checkNotNullParameter(parent, "p");
         View view = (View)this.viewFactory.invoke(parent);
         Intrinsics.checkNotNullParameter(view, "v");
         return new SimpleViewHolder(view);
      }
      }
   }

   /**
    * Java overload resolution picks this constructor only when the binder's static type is not
    * ItemBinder. A value typed as ItemBinder selects the variant 0 constructor instead.
    */
   public ItemListAdapter(Callback2 viewFactory, Function3 binder) {
      super();
      this.variant = 1;
      this.items = EmptyList.INSTANCE;
      this.viewFactory = viewFactory;
      this.binder = binder;
   }

   public ItemListAdapter(Callback2 viewFactory, ItemBinder binder) {
      super();
      this.variant = 0;
      this.items = EmptyList.INSTANCE;
      this.viewFactory = viewFactory;
      this.binder = binder;
   }
}
