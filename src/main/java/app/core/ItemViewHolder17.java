/*
 * RecyclerView holder that keeps its generated view binding and uses the binding's root as the
 * item view.
 */
package app.core;

public final class ItemViewHolder17 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public final com.ziontv.tv.databinding.ItemMusicaPistaBinding binding;
   public ItemViewHolder17(com.ziontv.tv.databinding.ItemMusicaPistaBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
