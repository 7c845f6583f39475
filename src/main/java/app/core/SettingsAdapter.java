/*
 * A RecyclerView adapter that builds, types and binds rows through three functions passed to its
 * constructor. One creates a row view from the parent and view type, one binds an item and its
 * position into that view, and one maps an item to its view type. Modes 0 and 1 behave the same,
 * except that mode 0 wraps views in SimpleViewHolder and mode 1 in ItemHolder; other modes throw
 * when creating or binding. setItems swaps the list and redraws every row.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

public final class SettingsAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * The primary constructor sets this to 1 and the mode constructor overwrites it; it selects
     * the branch in every override.
     */
    public int mode;
    /**
     * host holds the item-type function, labels holds the view factory and icons holds the binder,
     * as the primary constructor assigns them.
     */
    public final Object host;
    /**
     * Starts as an empty list. Modes 0 and 1 read it as a List, while getItemCount reads any other
     * mode as a String array.
     */
    public Object items;
    public final Object labels;
    public final Object icons;

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return ((List)items).size();
            case 1:
                return ((List)items).size();
            default:
                return ((String[])items).length;
        }
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                View itemView = ((SimpleViewHolder)holder).itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                Object u = ((List)items).get(position);
                // The position is passed boxed as the binder's third argument, after the row view
                // and the item at that position.
                Integer valueOf = (Integer) position;
                ((Function3)icons).invoke(itemView, u, valueOf);
                return;
            }
            case 1: {
                View itemView = ((ItemHolder)holder).itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                Object u = ((List)items).get(position);
                Integer valueOf = (Integer) position;
                ((Function3)icons).invoke(itemView, u, valueOf);
                return;
            }
            default:
                // Mode 2 (media3-ui's player settings list) is library code, kept in SettingsAdapterLibraryParts.
                throw new IllegalStateException("mode " + mode);
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "p");
                Integer type = (Integer) viewType;
                Function2 createView = (Function2)labels;
                // The factory receives the view type already computed by getItemViewType, so it
                // can return a different layout for each type.
                View view = (View)createView.invoke(parent, type);
                Intrinsics.checkNotNullParameter(view, "v");
                return new SimpleViewHolder(view);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(parent, "p");
                Integer type = (Integer) viewType;
                Function2 createView = (Function2)labels;
                View view = (View)createView.invoke(parent, type);
                Intrinsics.checkNotNullParameter(view, "v");
                return new ItemHolder(view);
            }
            default:
                // Mode 2 (media3-ui's player settings list) is library code, kept in SettingsAdapterLibraryParts.
                throw new IllegalStateException("mode " + mode);
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 0: {
                Object u = ((List)items).get(position);
                // The type function may return any Number and only its int value is used; for
                // example, returning 2L gives view type 2.
                return ((Number)((Function1)host).invoke(u)).intValue();
            }
            case 1: {
                Object u = ((List)items).get(position);
                return ((Number)((Function1)host).invoke(u)).intValue();
            }
            case 2: {
                return super.getItemViewType(position);
            }
            default: {
                return super.getItemViewType(position);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        switch (mode) {
            case 0: {
                return super.getItemId(position);
            }
            case 1: {
                return super.getItemId(position);
            }
            case 2: {
                // Mode 2 uses the position as the item id; the other modes return the base
                // adapter's default, RecyclerView.NO_ID.
                return position;
            }
            default: {
                return super.getItemId(position);
            }
        }
    }

    public void setItems(List list) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(list, "l");
                // The list is kept by reference, not copied, so later changes to it reach the
                // screen only after another notify call.
                items = list;
                notifyDataSetChanged();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(list, "l");
                items = list;
                notifyDataSetChanged();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(list, "l"); // Ensure the list is valid
                items = list; // Set the items
                notifyDataSetChanged(); // Trigger an update
                return;
            }
        }
    }

    public SettingsAdapter(Function2 createView, Function3 showView, Function1 getItemType) {
        super();
        this.mode = 1;
        EmptyList emptyList = EmptyList.INSTANCE;
        Intrinsics.checkNotNullParameter(getItemType, "tipo");
        // EmptyList keeps getItemCount at 0 until setItems is called.
        this.items = emptyList;
        this.labels = createView;
        this.icons = showView;
        this.host = getItemType;
    }

    public SettingsAdapter(Function2 createView, Function3 showView, int mode) {
        // Mode 1 gets ItemTypes.itemHolderType as its type function, and every other mode gets
        // simpleHolderType.
        this(createView, showView, mode == 1 ? ItemTypes.itemHolderType : (Function1) ItemTypes.simpleHolderType);
        // Replaces the 1 set by the primary constructor; no adapter method runs in between, so the
        // interim value is never seen.
        this.mode = mode;
    }

}
