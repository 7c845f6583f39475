/*
 * Shows category names with optional counts and colors each row by state: the selected position
 * gets a fixed highlight color, checked positions get checkedColor, and all other rows get -1.
 * setItems replaces every list and setting at once and rebinds all rows. updateSelection changes
 * only the selected position and recolors the old and new rows in place through the RecyclerView
 * captured in onAttachedToRecyclerView. Each bound row gets focus and click listeners built from
 * its holder and this adapter.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryListAdapter extends RecyclerView.Adapter {

    public final Function1 primaryHandler;
    public final Function1 secondaryHandler;
    public List categories;
    public List counts;
    public int selectedPosition;
    public Set checkedIds;
    public int checkedColor;
    public RecyclerView recyclerView;

    {
        this.counts = EmptyList.INSTANCE;
        // Stable ids are just positions (see getItemId), so an id follows the slot, not the
        // category.
        setHasStableIds(true);
        this.checkedIds = EmptySet.INSTANCE;
    }

    public CategoryListAdapter(final Function1 primaryHandler, final Function1 secondaryHandler) {
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
        this.categories = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final long getItemId(final int n) {
        return n;
    }

    @Override
    public final void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int n2) {
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

        final CharSequence charSequence = (CharSequence) this.categories.get(n2);
        final TextView titleView = categoryViewHolder.titleView;
        titleView.setText(charSequence);
        // counts may be shorter than categories; with counts [5], position 1 gets an empty count
        // text.
        final Integer n3 = (Integer) CollectionsKt.getOrNull(this.counts, n2);
        String s = (n3 != null) ? n3.toString() : null;
        if (s == null) {
            s = "";
        }
        final TextView countView = categoryViewHolder.countView;
        countView.setText(s);
        int checkedColor = 0;
        // checkedIds holds adapter positions, boxed as Integer, not category values.
        if (this.checkedIds.contains(n2)) {
            checkedColor = this.checkedColor;
        }
        // markColor is kept on the holder so updateSelection can restore a checked row's color
        // when it loses the selection; 0 means unchecked.
        categoryViewHolder.markColor = checkedColor;
        int textColor;
        if (n2 == this.selectedPosition) {
            // highlight color of the selected row
            textColor = -10752;
        }
        else if ((textColor = categoryViewHolder.markColor) == 0) {
            // An unchecked, unselected row falls back to -1 for both text views.
            textColor = -1;
        }
        titleView.setTextColor(textColor);
        countView.setTextColor(textColor);
        final View itemView = categoryViewHolder.itemView;
        itemView.setOnFocusChangeListener(new FocusTagListener(categoryViewHolder, 4, this));
        itemView.setOnClickListener(new ActionClickListener2(categoryViewHolder, 20, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_ibo, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new CategoryViewHolder(inflate);
    }

    /**
     * Recolors without rebinding. Rows with no view holder, because they are off screen or the
     * adapter is not attached, are skipped and get the right color on their next bind, since
     * selectedPosition is already updated.
     */
    public final void updateSelection(int i) {
        int selectedPosition = this.selectedPosition;
        // The field must change before the loop so the comparison below highlights the new row and
        // restores the old one.
        this.selectedPosition = i;
        Integer[] elements = new Integer[] { selectedPosition, i };
        // recolor both the previously and the newly selected rows
        Iterator<Integer> iterator = ArraysKt.asList(elements).iterator();
        // If the old and new positions are equal, that row is simply recolored twice with the
        // highlight.
        while (true) {
            RecyclerView.ViewHolder foundHolder;
            CategoryViewHolder holder = null;
            if (!iterator.hasNext()) {
                return;
            }

            int position = iterator.next();

            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                foundHolder = recyclerView.findViewHolderForAdapterPosition(position);
            } else {
                foundHolder = null;
            }
            if (foundHolder instanceof CategoryViewHolder) {
                holder = (CategoryViewHolder) foundHolder;
            }
            if (holder != null) {
                int i2;
                if (position == this.selectedPosition) {
                    i2 = -10752;
                } else {
                    i2 = holder.markColor;
                    if (i2 == 0) {
                        i2 = -1;
                    }
                }
                holder.titleView.setTextColor(i2);
                holder.countView.setTextColor(i2);
            }
        }
    }

    /**
     * Arguments are, in order, the category names, the selected position, the counts, the checked
     * positions and their color.
     */
    public final void setItems(List arrayList, int i, List arrayList2, Set set, int i2) {
        this.categories = arrayList;
        this.counts = arrayList2;
        this.selectedPosition = i;
        this.checkedIds = set;
        this.checkedColor = i2;
        notifyDataSetChanged();
    }
}
