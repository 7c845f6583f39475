/*
 * Exposes one RecyclerView as a RecyclerViewOwner, keeping the view given at construction.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewBinder implements RecyclerViewOwner {

    public final RecyclerView recyclerView;

    public RecyclerViewBinder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
