/*
 * Zero-argument action bound to a grid activity, with kind selecting the behaviour. Kind 1 builds
 * a year filter: it collects item sizes from the mixed section items for the activity's mode and
 * keeps up to 40 distinct values above 1900, newest first. It then prepends the localized "all"
 * entry and opens a styled list dialog whose callback receives the year list. Every other kind
 * calls focusGridRow(0, 0).
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class RejillaFlujoAction extends Lambda implements ResultSupplier {
    public final int kind;
    public final RejillaFlujoActivity activity;

    public RejillaFlujoAction(RejillaFlujoActivity rejillaFlujoActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = rejillaFlujoActivity;
    }

    /**
     * Always returns Unit; kind 1 does nothing when the activity has no catalog.
     */
    @Override
    public final Object invoke() {
        RejillaFlujoActivity rejillaFlujoActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                int i = RejillaFlujoActivity.INITIAL_INDEX;
                rejillaFlujoActivity.focusGridRow(0, 0);
                return unit;
            case 1:
                RejillaFlujoActivity rejillaFlujoActivity2 = this.activity;
                MovieLists catalog = rejillaFlujoActivity2.getCatalog();
                if (catalog != null) {
                    Iterable sectionItems = CatalogLoader4.INSTANCE.mixedSectionItems(rejillaFlujoActivity2.getModo(), catalog);
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sectionItems, 10));
                    Iterator it = sectionItems.iterator();
                    while (it.hasNext()) {
                        arrayList.add(Integer.valueOf(((RecommendationItem) it.next()).getSize()));
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj : arrayList) {
                        // Item sizes hold the years. Values of 1900 or less are dropped.
                        if (((Number) obj).intValue() > 1900) {
                            arrayList2.add(obj);
                        }
                    }
                    // distinct runs before sorting and take, so the 40 kept values are all
                    // different; for example, sizes 2021, 2023, 2021, 1850 become [2023, 2021].
                    List list = CollectionsKt.take(CollectionsKt.sortedWith(CollectionsKt.distinct(arrayList2), kotlin.comparisons.ComparisonsKt.reverseOrder()), 40);
                    List firstOption = CollectionsKt.listOf(rejillaFlujoActivity2.getString(R.string.fj_todo));
                    ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        arrayList3.add(String.valueOf(((Number) it2.next()).intValue()));
                    }
                    ArrayList options = (ArrayList) CollectionsKt.plus(firstOption, arrayList3);
                    DialogFactory dialogFactory = DialogFactory.STYLE_ALERT;
                    String string = rejillaFlujoActivity2.getString(R.string.fj_anios);
                    // A selected year missing from the list makes indexOf return -1 and so
                    // preselects option 0; with list [2024, 2023] and 2023 selected, option 2 is
                    // preselected.
                    int selected = rejillaFlujoActivity2.getSpareIndex();
                    // Option 0 is "all"; the others are shifted by one.
                    dialogFactory.showStyledList(selected == 0 ? 0 : list.indexOf(Integer.valueOf(selected)) + 1, 460, rejillaFlujoActivity2, string, options, new ActionCallback3(rejillaFlujoActivity2, 1, list));
                }
                return unit;
            default:
                int i2 = RejillaFlujoActivity.INITIAL_INDEX;
                rejillaFlujoActivity.focusGridRow(0, 0);
                return unit;
        }
    }
}
