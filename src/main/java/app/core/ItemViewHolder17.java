package app.core;

/**
 * Keeps the binding; its root view becomes this holder's item view.
 */
public final class ItemViewHolder17 extends androidx.recyclerview.widget.n {
   public final ItemBinding binding;
   public ItemViewHolder17(ItemBinding binding) {
      super(binding.root);
      this.binding = binding;
   }
}
