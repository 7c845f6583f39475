package app.core;

/**
 * Builds the cell view of a grid for ItemListAdapter's variant 2: invoked with the parent
 * ViewGroup, it returns the View that the adapter wraps in a SimpleViewHolder.
 */
public interface GridViewFactory extends Callback2 {
}
