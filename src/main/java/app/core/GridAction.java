/*
 * Runs one of six grid-screen actions, picked by kind, on the activity it was made for. Kinds 0
 * and 1 open the category and sort popups, passing a new GridAction of kind 4 or 5 as the pick
 * handler. Kind 2 toggles the favourites filter and kind 3 opens search. Kinds 4 and 5 apply a
 * picked category or sort order and refilter, and every kind returns Unit.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lantatix.canales.GridActivity;
import com.lantatix.canales.SearchActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GridAction extends Lambda implements Callback2, kotlin.jvm.functions.Function1 {
    public final int kind;
    public final GridActivity activity;

    public GridAction(GridActivity gridActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = gridActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String str;
        GridActivity gridActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                // Options are the all label, then the recent label, then each category's display
                // text in categoryPairs order, so popup index n of 2 or more maps back to
                // categoryPairs[n - 2].
                List list = CollectionsKt.listOf(gridActivity.getString(R.string.dp_all), StringUtils3.concat("🆕 ", gridActivity.getString(R.string.dp_sort_recent)));
                Iterable categories = gridActivity.categoryPairs;
                ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
                for (Pair2 pair : (Iterable<Pair2>) categories) {
                    labels.add((String) pair.second);
                }
                List options = CollectionsKt.plus(list, labels);
                // 0 = all, 1 = recent, otherwise the category position shifted by two
                int selected = 1;
                String category = gridActivity.selectedCategory;
                if (category == null) {
                    selected = 0;
                } else if (!category.equals("__recientes__")) {
                    int position = -1;
                    int index = 0;
                    Iterator iterator = gridActivity.categoryPairs.iterator();
                    while (iterator.hasNext()) {
                        // Example: a selectedCategory equal to the first value of the third pair
                        // gives index 2 and selected 4.
                        if (Intrinsics.areEqual(((Pair2) iterator.next()).first, gridActivity.selectedCategory)) {
                            position = index;
                            break;
                        }
                        index++;
                    }
                    selected = position + 2;
                }
                gridActivity.showPopup(view, options, selected < 0 ? 0 : selected, gridActivity.dpToPx(300), new GridAction(gridActivity, 4));
                break;
            case 1:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                // The option order must follow SortMode's declaration order, because the ordinal
                // is used as the preselected index and kind 5 maps the pick back through
                // SortMode.values().
                gridActivity.showPopup(view2, (List<String>) CollectionsKt.listOf(gridActivity.getString(R.string.dp_sort_recent), "A-Z", "Z-A", "Rating"), gridActivity.sortOrder.ordinal(), -2, new GridAction(gridActivity, 5));
                break;
            case 2:
                View view3 = (View) obj;
                Intrinsics.checkNotNullParameter(view3, "v");
                // Flips the filter and shows a filled star when favourites-only is on, an empty
                // one when it is off.
                boolean z = !gridActivity.favoritesOnly;
                gridActivity.favoritesOnly = z;
                ((TextView) view3).setText(z ? "★" : "☆");
                gridActivity.applyFilter();
                break;
            case 3:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                Intent intent = new Intent(gridActivity, SearchActivity.class);
                String str2 = gridActivity.mode;
                // Only the movies and series modes pass through; any other mode, including null,
                // searches all.
                if (Intrinsics.areEqual(str2, "movies")) {
                    str = "movies";
                } else if (Intrinsics.areEqual(str2, "series")) {
                    str = "series";
                } else {
                    str = "all";
                }
                gridActivity.startActivity(intent.putExtra("mode", str));
                break;
            case 4:
                int intValue = ((Number) obj).intValue();
                String str3 = null;
                // Pick 0 clears the category, pick 1 selects the recent marker, and pick n of 2 or
                // more selects the id of categoryPairs[n - 2].
                if (intValue != 0) {
                    str3 = "__recientes__";
                    if (intValue != 1) {
                        str3 = (String) ((Pair2) gridActivity.categoryPairs.get(intValue - 2)).first;
                    }
                }
                gridActivity.selectedCategory = str3;
                gridActivity.applyFilter();
                break;
            default:
                // The picked index becomes the sort order and is saved under key dp in the
                // orden_vod preferences. It also re-sorts allItems into baseItems before
                // refiltering, and an index outside SortMode throws.
                int intValue2 = ((Number) obj).intValue();
                gridActivity.sortOrder = SortMode.values()[intValue2];
                gridActivity.getSharedPreferences("orden_vod", Context.MODE_PRIVATE).edit().putInt("dp", intValue2).apply();
                gridActivity.baseItems = StreamFactory.sortVodByOrder(intValue2, gridActivity.allItems);
                gridActivity.applyFilter();
                break;
        }
        return unit;
    }
}
