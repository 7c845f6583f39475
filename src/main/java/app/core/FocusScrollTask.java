/*
 * Runs one deferred focus or scroll step, with kind choosing how target, position and extra are
 * read. Kinds 0 to 4 find the row holder at position in the target's outer list and move focus or
 * scrolling inside that row's nested list toward index extra. Kinds 5, 8, 9 and 10 retry: each run
 * acts only if position is still the target's pending row, focuses once the row view exists, and
 * otherwise re-posts itself for the next animation frame with extra lowered by one. Kinds 6, 7 and
 * values above 10 pass position and extra to a method on the target.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.kai.BuscadorKaiActivity;
import com.lantatix.canales.temas.kai.CatalogoKaiActivity;
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity;
import com.lantatix.canales.temas.red.CatalogoRedActivity;
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity;
import com.lantatix.canales.temas.solotv.CatalogoSoloActivity;
import com.lantatix.canales.temas.stadiomax.CatalogoStadioActivity;
import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity;
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity;

import java.util.HashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class FocusScrollTask implements Runnable {
    /**
     * Selects the branch in run. Kind is the last constructor argument, so new FocusScrollTask(a,
     * row, n, 5) builds a kind-5 task.
     */
    public final int kind;
    /**
     * Screen or layout manager the task acts on. run casts it to the type its kind expects, so a
     * mismatched pairing fails with ClassCastException.
     */
    public final Object target;
    /**
     * Adapter position of the outer row. For kind 10 it is the layout position to focus, and for
     * the last two branches it is the first argument forwarded.
     */
    public final int position;
    /**
     * Meaning depends on kind. It is the item index inside the row for kinds 0 to 4, the remaining
     * retry count for kinds 5, 8, 9 and 10, and a second forwarded argument for the rest.
     */
    public final int extra;

    public FocusScrollTask(Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.target = obj;
        this.position = i;
        this.extra = i2;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                int i = BuscadorKaiActivity.DEFAULT_INDEX;
                BuscadorKaiActivity buscadorKaiActivity = (BuscadorKaiActivity) this.target;
                // Rejects a null target before use, and the Kotlin runtime reports the given
                // parameter name in the exception.
                Intrinsics.checkNotNullParameter(buscadorKaiActivity, "this$0");
                RecyclerView recyclerView = buscadorKaiActivity.resultsList;
                // throwUninitializedPropertyAccessException always throws, so a search screen
                // whose results list was never set fails here and the null assignment is never
                // reached.
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    recyclerView = null;
                }
                // findViewHolderForAdapterPosition returns null when the row is not laid out, for
                // example scrolled off screen, and the task then does nothing.
                RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(this.position);
                View view;
                // The row's itemView tag carries its holder object. Only a LabelListHolder tag
                // with a non-null nested list lets the task go on; anything else ends it.
                Object tag = (findViewHolderForAdapterPosition == null || (view = findViewHolderForAdapterPosition.itemView) == null) ? null : view.getTag();
                LabelListHolder kv = tag instanceof LabelListHolder ? (LabelListHolder) tag : null;
                if (kv == null) {
                    return;
                }
                RecyclerView list = kv.list;
                if (list == null) {
                    return;
                }
                // Scrolls the nested list to item extra and focuses it, passing 10 through
                // unchanged.
                CommonUtils2.scrollAndFocus(list, this.extra, 10);
                return;
            }
            // Same lookup as kind 0 for BuscadorSoloActivity, finishing with
            // AppHelpers.focusPosition instead.
            case 1: {
                int i = BuscadorSoloActivity.DEFAULT_FLAG;
                BuscadorSoloActivity buscadorSoloActivity = (BuscadorSoloActivity) this.target;
                Intrinsics.checkNotNullParameter(buscadorSoloActivity, "this$0");
                RecyclerView recyclerView = buscadorSoloActivity.resultsList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    recyclerView = null;
                }
                RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(this.position);
                View view;
                Object tag = (findViewHolderForAdapterPosition == null || (view = findViewHolderForAdapterPosition.itemView) == null) ? null : view.getTag();
                LabelListHolder sv = tag instanceof LabelListHolder ? (LabelListHolder) tag : null;
                if (sv == null) {
                    return;
                }
                RecyclerView list = sv.list;
                if (list == null) {
                    return;
                }
                AppHelpers.focusPosition(list, this.extra, 10);
                return;
            }
            // Same lookup for BuscadorXciptvActivity, except that the row tag must be an
            // ItemViews2 and scrolling uses scrollAndFocusAlt.
            case 2: {
                int i = BuscadorXciptvActivity.DEFAULT_FLAG;
                BuscadorXciptvActivity buscadorXciptvActivity = (BuscadorXciptvActivity) this.target;
                Intrinsics.checkNotNullParameter(buscadorXciptvActivity, "this$0");
                RecyclerView recyclerView = buscadorXciptvActivity.resultsList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    recyclerView = null;
                }
                RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(this.position);
                View view;
                Object tag = (findViewHolderForAdapterPosition == null || (view = findViewHolderForAdapterPosition.itemView) == null) ? null : view.getTag();
                ItemViews2 sv = tag instanceof ItemViews2 ? (ItemViews2) tag : null;
                if (sv == null) {
                    return;
                }
                RecyclerView list = sv.list;
                if (list == null) {
                    return;
                }
                CommonUtils2.scrollAndFocusAlt(list, this.extra, 10);
                return;
            }
            // Same lookup for BuscadorXdgoActivity, finishing with
            // RecyclerFactory.scrollToPosition.
            case 3: {
                int i = BuscadorXdgoActivity.NO_FLAG;
                BuscadorXdgoActivity buscadorXdgoActivity = (BuscadorXdgoActivity) this.target;
                Intrinsics.checkNotNullParameter(buscadorXdgoActivity, "this$0");
                RecyclerView recyclerView = buscadorXdgoActivity.resultsList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    recyclerView = null;
                }
                RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(this.position);
                View view;
                Object tag = (findViewHolderForAdapterPosition == null || (view = findViewHolderForAdapterPosition.itemView) == null) ? null : view.getTag();
                LabelListHolder xv = tag instanceof LabelListHolder ? (LabelListHolder) tag : null;
                if (xv == null) {
                    return;
                }
                RecyclerView list = xv.list;
                if (list == null) {
                    return;
                }
                RecyclerFactory.scrollToPosition(list, this.extra, 10);
                return;
            }
            // A VodBrowseActivity row may hold either a nested list or a single focusable frame,
            // so both tag types are tried on the same item view.
            case 4: {
                VodBrowseActivity vodBrowseActivity = (VodBrowseActivity) this.target;
                Intrinsics.checkNotNullParameter(vodBrowseActivity, "this$0");
                RecyclerView recyclerView = vodBrowseActivity.rowsList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvFilas");
                    recyclerView = null;
                }
                RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(this.position);
                if (findViewHolderForAdapterPosition == null) {
                    return;
                }
                View view = findViewHolderForAdapterPosition.itemView;
                if (view == null) {
                    return;
                }
                int index = this.extra;
                Object tag = view.getTag();
                HeaderListViews headerListViews = tag instanceof HeaderListViews ? (HeaderListViews) tag : null;
                RecyclerView rc = headerListViews != null ? headerListViews.recyclerView : null;
                // Without a HeaderListViews list, the task falls back to a FrameHolder tag and
                // focuses its root view directly, ignoring extra.
                if (rc == null) {
                    Object tag2 = view.getTag();
                    FrameHolder fr = tag2 instanceof FrameHolder ? (FrameHolder) tag2 : null;
                    if (fr == null) {
                        return;
                    }
                    View fi = fr.root;
                    if (fi == null) {
                        return;
                    }
                    fi.requestFocus();
                    return;
                }
                RecyclerView.Adapter adapter = rc.getAdapter();
                // Clamps index to the last item. With no adapter set, count is taken as 1, so
                // index becomes 0. Example: extra 9 with 4 items gives max 3, and the list scrolls
                // to 3.
                int count = adapter != null ? adapter.getItemCount() : 1;
                int max = count - 1;
                if (index > max) {
                    index = max;
                }
                BuildFlags.scrollToPosition(rc, index);
                return;
            }
            // Retry loop for CatalogoKaiActivity. focusedRow holds the row still waiting for
            // focus, and a newer request that changes it makes this run return at once.
            case 5: {
                CatalogoKaiActivity.Companion i = CatalogoKaiActivity.Companion;
                CatalogoKaiActivity catalogoKaiActivity = (CatalogoKaiActivity) this.target;
                Intrinsics.checkNotNullParameter(catalogoKaiActivity, "this$0");
                int i2 = this.position;
                if (catalogoKaiActivity.focusedRow != i2) {
                    return;
                }
                RecyclerView recyclerView = catalogoKaiActivity.rowsList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvFilas");
                    recyclerView = null;
                }
                RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(i2);
                View view;
                // Focus is applied only when the row view exists and the outer list is not in the
                // middle of a layout pass. Otherwise control falls through to the retry code
                // below.
                if (((findViewHolderForAdapterPosition == null || (view = findViewHolderForAdapterPosition.itemView) == null) ? null : view) != null) {
                    RecyclerView recyclerView2 = catalogoKaiActivity.rowsList;
                    if (recyclerView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvFilas");
                        recyclerView2 = null;
                    }
                    if (!recyclerView2.isComputingLayout()) {
                        // Clearing focusedRow first ends the loop, so any copy of this task still
                        // queued for the row returns without acting.
                        catalogoKaiActivity.focusedRow = -1;
                        HashMap hashMap = catalogoKaiActivity.scrollOffsets;
                        int i3 = this.position;
                        // Row 0 focuses a tab instead of a nested list. A value of 1 stored under
                        // key 0 picks the right tab; any other or missing value picks the left
                        // tab.
                        if (i3 == 0) {
                            Integer num = (Integer) hashMap.get(0);
                            View tab;
                            if ((num != null ? num.intValue() : 0) == 1) {
                                tab = catalogoKaiActivity.getRightTab();
                            } else {
                                tab = catalogoKaiActivity.getLeftTab();
                            }
                            if (tab != null) {
                                tab.requestFocus();
                            }
                            return;
                        }
                        // Other rows find their nested list by view tag and focus the item index
                        // saved for that row, defaulting to 0.
                        RecyclerView recyclerView3 = (RecyclerView) findViewHolderForAdapterPosition.itemView.findViewWithTag("kai_fila");
                        if (recyclerView3 == null) {
                            return;
                        }
                        Integer num2 = (Integer) hashMap.get(i3);
                        CommonUtils2.scrollAndFocus(recyclerView3, num2 != null ? num2.intValue() : 0, 10);
                        return;
                    }
                }
                // extra counts the retries left, and at 0 the request is dropped by clearing
                // focusedRow. Example: extra 3 allows three re-posts, so there are at most four
                // runs in total.
                int i4 = this.extra;
                if (i4 <= 0) {
                    catalogoKaiActivity.focusedRow = -1;
                    return;
                }
                int i5 = i4 - 1;
                RecyclerView recyclerView4 = catalogoKaiActivity.rowsList;
                if (recyclerView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvFilas");
                    recyclerView4 = null;
                }
                // postOnAnimation runs the copy on the next animation frame, which gives the outer
                // list time to lay out the row.
                recyclerView4.postOnAnimation(new FocusScrollTask(catalogoKaiActivity, i2, i5, 5));
                return;
            }
            case 6: {
                CatalogoLatinoActivity.Companion i = CatalogoLatinoActivity.Companion;
                CatalogoLatinoActivity catalogoLatinoActivity = (CatalogoLatinoActivity) this.target;
                Intrinsics.checkNotNullParameter(catalogoLatinoActivity, "$this_run");
                // The selection is applied only while the rows area is visible; otherwise this
                // posted step is discarded.
                if (catalogoLatinoActivity.getRowsVisible()) {
                    catalogoLatinoActivity.selectItem(this.position, this.extra);
                    return;
                }
                return;
            }
            case 7: {
                int i = CatalogoRedActivity.DEFAULT_INDEX;
                CatalogoRedActivity catalogoRedActivity = (CatalogoRedActivity) this.target;
                Intrinsics.checkNotNullParameter(catalogoRedActivity, "$this_run");
                // Same rule for CatalogoRedActivity: the step acts only while inRows is set.
                if (catalogoRedActivity.inRows) {
                    catalogoRedActivity.selectRow(this.position, this.extra);
                    return;
                }
                return;
            }
            // Same retry loop as kind 5 for CatalogoSoloActivity, using rowsRecycler,
            // getRowStates, the st_fila tag and AppHelpers.focusPosition.
            case 8: {
                CatalogItem5 i = CatalogoSoloActivity.placeholderRow;
                CatalogoSoloActivity catalogoSoloActivity = (CatalogoSoloActivity) this.target;
                Intrinsics.checkNotNullParameter(catalogoSoloActivity, "this$0");
                int i2 = this.position;
                if (catalogoSoloActivity.focusedRow != i2) {
                    return;
                }
                RecyclerView recyclerView = catalogoSoloActivity.rowsRecycler;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvFilas");
                    recyclerView = null;
                }
                RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(i2);
                View view;
                if (((findViewHolderForAdapterPosition == null || (view = findViewHolderForAdapterPosition.itemView) == null) ? null : view) != null) {
                    RecyclerView recyclerView2 = catalogoSoloActivity.rowsRecycler;
                    if (recyclerView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvFilas");
                        recyclerView2 = null;
                    }
                    if (!recyclerView2.isComputingLayout()) {
                        catalogoSoloActivity.focusedRow = -1;
                        HashMap hashMap = catalogoSoloActivity.getRowStates();
                        int i3 = this.position;
                        if (i3 == 0) {
                            Integer num = (Integer) hashMap.get(0);
                            View tab;
                            if ((num != null ? num.intValue() : 0) == 1) {
                                tab = catalogoSoloActivity.rightTab;
                            } else {
                                tab = catalogoSoloActivity.leftTab;
                            }
                            if (tab != null) {
                                tab.requestFocus();
                            }
                            return;
                        }
                        RecyclerView recyclerView3 = (RecyclerView) findViewHolderForAdapterPosition.itemView.findViewWithTag("st_fila");
                        if (recyclerView3 == null) {
                            return;
                        }
                        Integer num2 = (Integer) hashMap.get(i3);
                        AppHelpers.focusPosition(recyclerView3, num2 != null ? num2.intValue() : 0, 10);
                        return;
                    }
                }
                int i4 = this.extra;
                if (i4 <= 0) {
                    catalogoSoloActivity.focusedRow = -1;
                    return;
                }
                int i5 = i4 - 1;
                RecyclerView recyclerView4 = catalogoSoloActivity.rowsRecycler;
                if (recyclerView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvFilas");
                    recyclerView4 = null;
                }
                recyclerView4.postOnAnimation(new FocusScrollTask(catalogoSoloActivity,  i2, i5, 8));
                return;
            }
            // Retry loop like kind 5 for CatalogoStadioActivity, without the tab case for row 0
            // and with the saved index clamped to the row's item count.
            case 9: {
                int i = CatalogoStadioActivity.DEFAULT_POSITION;
                CatalogoStadioActivity catalogoStadioActivity = (CatalogoStadioActivity) this.target;
                Intrinsics.checkNotNullParameter(catalogoStadioActivity, "this$0");
                int i2 = this.position;
                if (catalogoStadioActivity.focusedRow != i2) {
                    return;
                }
                RecyclerView recyclerView = catalogoStadioActivity.rowsView;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvFilas");
                    recyclerView = null;
                }
                RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(i2);
                View view;
                if (((findViewHolderForAdapterPosition == null || (view = findViewHolderForAdapterPosition.itemView) == null) ? null : view) != null) {
                    RecyclerView recyclerView2 = catalogoStadioActivity.rowsView;
                    if (recyclerView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvFilas");
                        recyclerView2 = null;
                    }
                    if (!recyclerView2.isComputingLayout()) {
                        catalogoStadioActivity.focusedRow = -1;
                        NamedList6 bv = (NamedList6) CollectionsKt.getOrNull(catalogoStadioActivity.rows, this.position);
                        List list;
                        // getOrNull yields null for a position outside rows, so a missing row or
                        // item list counts as 0 items.
                        int min = (bv == null || (list = bv.items)  == null) ? 0 : list.size();
                        RecyclerView recyclerView3 = (RecyclerView) findViewHolderForAdapterPosition.itemView.findViewWithTag("sm_fila");
                        if (recyclerView3 == null) {
                            return;
                        }
                        HashMap hashMap = catalogoStadioActivity.rowCache;
                        int i3 = this.position;
                        Integer num = (Integer) hashMap.get(i3);
                        int last = min - 1;
                        // Clamps the saved index into 0..size-1, using 0 as the upper bound when
                        // the row is empty. Example: saved index 12 with 5 items gives 4, and no
                        // saved value with 0 items gives 0.
                        AppHelpers.focusPosition(recyclerView3, RangesKt.coerceIn(num != null ? num.intValue() : 0, 0, last < 0 ? 0 : last), 10);
                        return;
                    }
                }
                int i4 = this.extra;
                if (i4 <= 0) {
                    catalogoStadioActivity.focusedRow = -1;
                    return;
                }
                int i5 = i4 - 1;
                RecyclerView recyclerView4 = catalogoStadioActivity.rowsView;
                if (recyclerView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvFilas");
                    recyclerView4 = null;
                }
                recyclerView4.postOnAnimation(new FocusScrollTask(catalogoStadioActivity,  i2, i5, 9));
                return;
            }
            // Retry loop on a layout manager, where pendingFocusPosition plays the role of
            // focusedRow and the item view is looked up directly by position.
            case 10: {
                EventosLayoutManager eventosLayoutManager = (EventosLayoutManager) this.target;
                Intrinsics.checkNotNullParameter(eventosLayoutManager, "this$0");
                if (eventosLayoutManager.pendingFocusPosition != this.position) {
                    return;
                }
                View view = eventosLayoutManager.findViewByPosition(this.position);
                // Once the view exists, the pending position is cleared before focus is requested,
                // so copies still queued stop.
                if (view != null) {
                    eventosLayoutManager.pendingFocusPosition = -1;
                    view.requestFocus();
                    return;
                } else if (this.extra <= 0) {
                    eventosLayoutManager.pendingFocusPosition = -1;
                    return;
                } else {
                    int attempts = this.extra - 1;
                    // The next attempt is posted on the activity's lista view, which must already
                    // be set or the call throws.
                    RecyclerView recyclerView5 = eventosLayoutManager.activity.lista;
                    if (recyclerView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lista");
                        recyclerView5 = null;
                    }
                    recyclerView5.postOnAnimation(new FocusScrollTask(eventosLayoutManager,  this.position, attempts, 10));
                    return;
                }
            }
            // Any other kind treats target as a LobbyPage and forwards position and extra to its
            // scrollToPosition.
            default: {
                LobbyPage lc = (LobbyPage) this.target;
                Intrinsics.checkNotNullParameter(lc, "$this_run");
                lc.scrollToPosition(this.position, this.extra);
                return;
            }
        }
    }

}
