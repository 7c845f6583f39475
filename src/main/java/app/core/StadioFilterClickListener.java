/*
 * Handles a click in one of two ways, chosen by mode. Mode 0 lists the activity's groups, each
 * labelled with its emoji and name, or with a lock emoji when any of its items has the "__lock__"
 * id, and passes the pick to a GroupSelectLambda. Any other mode opens a filter dialog that shows,
 * in a four-column grid, the distinct names of the selected group's visible items. Its working
 * state is a mutable copy of the "filtro_vivo" string set from the "stadiomax" preferences. The
 * clear and remove-all buttons, the cell binder and the dismiss listener all receive that one set
 * instance, and the buttons and binder also share the grid holder.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.RejillaFirme;
import com.lantatix.canales.temas.stadiomax.TvStadioActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The only state is the activity and the mode, both fixed at construction, so one listener type
 * can serve both buttons.
 */
public final class StadioFilterClickListener implements View.OnClickListener {
    /**
     * 0 selects the group picker; every other value, not just 1, falls into the filter-dialog
     * branch.
     */
    public final int mode;
    public final TvStadioActivity activity;

    public StadioFilterClickListener(TvStadioActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TvStadioActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int zeroIndex = TvStadioActivity.ZERO_INDEX;
                // Throws before any UI work if the listener was built with a null activity.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                // With no groups loaded, the click does nothing.
                if (!activity.groups.isEmpty()) {
                    String s = activity.getString(R.string.sm_elige_seccion);
                    Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
                    
                    Iterable groupList = activity.groups;
                    
                    // Sized to the group count, or 10 when the size is unknown. Labels are added
                    // one per group in group order, so a list position equals a group index.
                    Collection labels = new ArrayList(
                            CollectionsKt.collectionSizeOrDefault(groupList, 10)
                    );
                    
                    Iterator groupIterator = groupList.iterator();
                    
                    while (groupIterator.hasNext()) {
                        EmojiCategory3 group = (EmojiCategory3) groupIterator.next();
                        String emoji = group.emoji;
                        Collection channels = group.items;
                        
                        // The instanceof test always passes for a declared Collection, so only an
                        // empty item list skips the scan and keeps the group's own emoji.
                        if (!(channels instanceof Collection) || !channels.isEmpty()) {
                            Iterator channelIterator = channels.iterator();
                            while (true) {
                                if (!channelIterator.hasNext()) break; // Salimos sin encontrar candado
                                ChannelGroup12 it = (ChannelGroup12) channelIterator.next();
                                // One "__lock__" item anywhere in the group replaces the emoji,
                                // and the scan stops at the first one.
                                if (Intrinsics.areEqual(it.id, "__lock__")) {
                                    emoji = "🔒";
                                    break; // Encontramos candado
                                }
                            }
                        }
                        
                        // The label is the prefix built from the emoji and the two-space
                        // separator, followed by the group name.
                        StringBuilder prefix = TextFormat.startBuilder(emoji, "  ");
                        prefix.append(group.name);
                        labels.add(prefix.toString());
                    }
                    
                    // The current selectedGroupIndex is passed in together with the labels, and
                    // the user's choice goes to a GroupSelectLambda in mode 5.
                    DialogFactory.STYLE_DEFAULT.showStyledList(
                            activity.selectedGroupIndex, 
                            0, 
                            activity, 
                            s, 
                            (List) labels, 
                            new GroupSelectLambda(activity, 5)
                    );
                }
                return;
                
            default:
                int zeroIndex2 = TvStadioActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                // getOrNull turns an out-of-range selectedGroupIndex, including a negative one or
                // an empty groups list, into null, so the dialog simply does not open.
                EmojiCategory3 group = (EmojiCategory3) CollectionsKt.getOrNull(activity.groups, activity.selectedGroupIndex);
                if (group == null) return;
                
                ArrayList arrayList = new ArrayList();

                for (Object next : group.items) {
                    ChannelGroup12 it = (ChannelGroup12) next;
                    
                    // Visible items leave out the lock marker, items with no channels, and the two
                    // fixed entries matched by their exact names. A name that differs even in
                    // spacing does not match and stays in.
                    if (!Intrinsics.areEqual(it.id, "__lock__") &&
                        !it.channels.isEmpty() &&
                        !Intrinsics.areEqual(it.nombre, "🔥  Más vistos") &&
                        !Intrinsics.areEqual(it.nombre, "⭐  Favoritos")) {
                        arrayList.add(next);
                    }
                }
                
                Iterable visibleGroups = (List) arrayList;
                Collection<String> names = new ArrayList(
                        CollectionsKt.collectionSizeOrDefault(visibleGroups, 10)
                );
                
                Iterator iterator2 = visibleGroups.iterator();
                while (iterator2.hasNext()) {
                    ChannelGroup12 g = (ChannelGroup12) iterator2.next();
                    UiHelpers.addTrimmedText(g.nombre, (ArrayList) names);
                }
                
                // distinct keeps the first occurrence of each name in order, so items that share a
                // name give one grid cell. If no name is left, no dialog is shown.
                List<String> uniqueNames = CollectionsKt.distinct((List<String>) names);
                if (uniqueNames.isEmpty()) return;


                // --- FILTROS ---

                SharedPreferences active = activity.getSharedPreferences("stadiomax", Context.MODE_PRIVATE);
                // Without a stored "filtro_vivo" set, an empty set (nothing hidden) is the starting
                // selection.
                Set<String> filterSet = active.getStringSet("filtro_vivo", null);
                if (filterSet == null) {
                    filterSet = kotlin.collections.SetsKt.emptySet();
                }
                // All edits go to this copy, not to the set returned by getStringSet. This single
                // instance is what the buttons, the binder and the dismiss listener share.
                Set<String> selectedSet = CollectionsKt.toMutableSet(filterSet);

                Dialog dialog = new Dialog(activity);
                Window window = dialog.getWindow();
                if (window != null) {
                    UiHelpers.setWindowColor(0, window);
                }

                LinearLayout root = new LinearLayout(activity);
                root.setOrientation(LinearLayout.VERTICAL);
                
                // Each later step reads activity.uiFactory again. If it is null at any check, the
                // matching else branch throws an uninitialized-property error naming "p", so the
                // dialog needs the factory to be set before the click.
                ViewFactory factory = activity.uiFactory;
                if (factory != null) {
                    root.setBackground(ViewFactory.createGradient(factory, -13948117, 24, 0, 0, false, 28));
                    
                    ViewFactory factory2 = activity.uiFactory;
                    if (factory2 != null) {
                        int scaleDimen = factory2.scaleDimen(48);
                        ViewFactory factory3 = activity.uiFactory;
                        if (factory3 != null) {
                            int scaleDimen2 = factory3.scaleDimen(36);
                            ViewFactory factory4 = activity.uiFactory;
                            if (factory4 != null) {
                                int scaleDimen3 = factory4.scaleDimen(48);
                                ViewFactory factory5 = activity.uiFactory;
                                if (factory5 != null) {
                                    // setPadding takes left, top, right, bottom, giving 48 units
                                    // on the sides and 36 on the top and bottom, each converted
                                    // through scaleDimen.
                                    root.setPadding(scaleDimen, scaleDimen2, scaleDimen3, factory5.scaleDimen(36));
                                    
                                    LinearLayout header = new LinearLayout(activity);
                                    header.setOrientation(LinearLayout.HORIZONTAL);
                                    header.setGravity(Gravity.CENTER_VERTICAL);
                                    
                                    ViewFactory factory6 = activity.uiFactory;
                                    if (factory6 != null) {
                                        String t = activity.getString(R.string.sm_filtros);
                                        Intrinsics.checkNotNullExpressionValue(t, "getString(...)");
                                        
                                        TextView title = factory6.createTitleText(44, -1, 1, t);
                                        ViewFactory factory7 = activity.uiFactory;
                                        if (factory7 != null) {
                                            // Width 0 with weight 1 lets the title take all the
                                            // space the two buttons leave, which pushes the
                                            // buttons to the right edge.
                                            header.addView(title, new LinearLayout.LayoutParams(0, factory7.wrapContent, 1.0f));
                                            
                                            // Holder for the grid. The buttons below are created
                                            // before the RecyclerView exists, so they can only
                                            // reach it later through grid.element.
                                            final Ref.ObjectRef grid = new Ref.ObjectRef();
                                            String t2 = activity.getString(R.string.sm_limpiar);
                                            Intrinsics.checkNotNullExpressionValue(t2, "getString(...)");
                                            
                                            // The clear button gets the shared selection set and
                                            // the grid holder, which is still empty at this point.
                                            TextView clearBtn = TvStadioActivity.makeButton(activity, t2, new DeferredTask(selectedSet, 20, grid));
                                            
                                            ViewFactory factory8 = activity.uiFactory;
                                            if (factory8 != null) {
                                                LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(
                                                        factory8.wrapContent, factory8.scaleDimen(64));
                                                
                                                ViewFactory factory9 = activity.uiFactory;
                                                if (factory9 != null) {
                                                    // Only the clear button gets an end margin, which
                                                    // spaces it from the remove-all button that follows.
                                                    // Both buttons are 64 units tall.
                                                    cParams.setMarginEnd(factory9.scaleDimen(20));
                                                    header.addView(clearBtn, cParams);
                                                    
                                                    String t3 = activity.getString(R.string.sm_quitar_todos);
                                                    Intrinsics.checkNotNullExpressionValue(t3, "getString(...)");
                                                    
                                                    // Remove-all receives uniqueNames, the full list of
                                                    // names shown in the grid, together with the shared
                                                    // set and the grid holder.
                                                    TextView removeAllBtn = TvStadioActivity.makeButton(activity, t3, new StreamReaderTask(selectedSet, uniqueNames, grid, 17));
                                                    
                                                    ViewFactory factory10 = activity.uiFactory;
                                                    if (factory10 != null) {
                                                        LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(
                                                                factory10.wrapContent, factory10.scaleDimen(64));
                                                        header.addView(removeAllBtn, rParams);
                                                        // The header is added before the grid, so in the
                                                        // vertical root it sits above the grid.
                                                        root.addView(header);
                                                        
                                                        RecyclerView rj2 = new RecyclerView(activity, null);
                                                        // Four columns. The row count below also divides by
                                                        // 4, so the two must change together.
                                                        rj2.setLayoutManager(new RejillaFirme(activity, 4));
                                                        // With no item animator, cells that change are
                                                        // redrawn without animation.
                                                        rj2.setItemAnimator(null);
                                                        rj2.setFocusable(false);
                                                        // The grid itself is not focusable and takes focus
                                                        // only when no cell can, so D-pad focus lands on the
                                                        // cells.
                                                        rj2.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                                                        rj2.setOverScrollMode(View.OVER_SCROLL_NEVER);
                                                        
                                                        // From here on grid.element is set, which the
                                                        // earlier buttons and the binder need before they
                                                        // can reach the grid.
                                                        grid.element = rj2;
                                                        
                                                        StadiumViewFactory factory11 = new StadiumViewFactory(activity, 0);
                                                        
                                                        // The binder gets the same set and grid holder as
                                                        // the buttons, so the cells and the header buttons
                                                        // all work on one selection.
                                                        ItemBinder5 binder = new ItemBinder5(selectedSet, 8, grid);
                                                        kotlin.jvm.functions.Function1 callbacks = AdapterDefaults.DEFAULT;
                                                        
                                                        // One cell per unique name, in the order distinct
                                                        // produced; factory11 supplies the cell views.
                                                        ItemAdapter3 gridAdapter = new ItemAdapter3(uniqueNames, factory11, binder, callbacks);
                                                        rj2.setAdapter(gridAdapter);
                                                        
                                                        // Rounds up to whole rows: (size + 3) / 4 is the
                                                        // ceiling of size / 4. For example, 9 names give (9
                                                        // + 3) / 4 = 3 rows and 8 names give 2.
                                                        int n = (uniqueNames.size() + 3) / 4;
                                                        Object obj = grid.element;
                                                        // grid.element was assigned above; a null here would
                                                        // throw naming "rejilla".
                                                        if (obj == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("rejilla");
                                                            throw null;
                                                        } else {
                                                            RecyclerView r2 = (RecyclerView) obj;
                                                            ViewFactory factory12 = activity.uiFactory;
                                                            if (factory12 != null) {
                                                                // The height is 76 units per row, capped at 640.
                                                                // Three rows give 228 units; 9 rows would need 684,
                                                                // so the cap applies and the remaining rows are
                                                                // reached by scrolling.
                                                                int min = Math.min(
                                                                        factory12.scaleDimen(76) * n, 
                                                                        factory12.scaleDimen(640)
                                                                );
                                                                LinearLayout.LayoutParams rjParams = new LinearLayout.LayoutParams(factory12.matchParent, min);
                                                                
                                                                ViewFactory factory13 = activity.uiFactory;
                                                                if (factory13 != null) {
                                                                    // Leaves a 28-unit gap between the header and the
                                                                    // grid.
                                                                    rjParams.topMargin = factory13.scaleDimen(28);
                                                                    root.addView(r2, rjParams);
                                                                    
                                                                    ViewFactory factory14 = activity.uiFactory;
                                                                    if (factory14 != null) {
                                                                        int width = factory14.scaleDimen(1560);
                                                                        // The content is fixed at 1560 units wide, and its
                                                                        // height wraps the header plus the capped grid.
                                                                        dialog.setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                                                                        
                                                                        // The dismiss listener gets the activity and the
                                                                        // shared selection set. It is attached before the
                                                                        // dialog is shown.
                                                                        DismissAction dismissListener = new DismissAction(activity, 4, selectedSet);
                                                                        dialog.setOnDismissListener(dismissListener);
                                                                        
                                                                        AppUiUtils.showDialogSafely(dialog);
                                                                        
                                                                        Object obj2 = grid.element;
                                                                        if (obj2 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("rejilla");
                                                                            throw null;
                                                                        } else {
                                                                            // Focus is requested on the first cell only after
                                                                            // the dialog has been shown, so the grid is already
                                                                            // in a window when focusPosition runs.
                                                                            AppHelpers.focusPosition((RecyclerView) obj2, 0, 10);
                                                                        }
                                                                        return;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("p");
                                                            throw null;
                                                        }
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("p");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("p");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Reached when uiFactory was already null at the first check.
                Intrinsics.throwUninitializedPropertyAccessException("p");
                throw null;
        }
    }
}
