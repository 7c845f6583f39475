/*
 * Coroutine body that turns a flat list of CatalogItem objects into the Category5 rows shown by
 * the catalogue activity. It first keeps one item per id for the all row, then buckets every item
 * by categoryId, then emits three fixed header rows followed by one row for each requested section
 * that has items. The body has no suspension point, so it runs to completion on its first resume.
 */
package app.core;

import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Pair;

public final class CatalogFilterLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List items;
    public final CatalogoIboProActivity activity;
    public final List sections;

    public CatalogFilterLambda(final List items, final CatalogoIboProActivity activity, final List sections, final Continuation completion) {
        super(2, completion);
        this.items = items;
        this.activity = activity;
        this.sections = sections;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        final CatalogoIboProActivity activity = this.activity;
        final List sections = this.sections;
        return new CatalogFilterLambda(
                this.items,
                activity,
                sections,
                completion
        );
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each call runs on a new copy, started with Unit as the resume value.
        return ((CatalogFilterLambda) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(o);
        final HashSet set = new HashSet();
        final ArrayList list = new ArrayList();
        final Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            // Keeps an item only when addLongIfAbsent reports its id as newly added, so first
            // occurrences win and their order is kept. For ids 1, 1, 2, the all row gets the first
            // and third items.
            if (UiHelpers.addLongIfAbsent(((CatalogItem) next).id, set)) {
                list.add(next);
            }
        }
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Groups the original items, duplicates included, under their categoryId. LinkedHashMap
        // keeps categories in first-seen order, and later items in the same category find their
        // bucket through get, so putNewList's list must also be placed in the map.
        final Iterator iterator2 = this.items.iterator();
        while (iterator2.hasNext()) {
            final Object next2 = iterator2.next();
            final String category = ((CatalogItem) next2).categoryId;
            Object value;
            if ((value = linkedHashMap.get(category)) == null) {
                value = StringUtils3.putNewList(linkedHashMap, category);
            }
            ((List) value).add(next2);
        }
        // The first header's label depends on showsRecentlyViewed. This row and the favourites row
        // start with empty lists.
        final String string = this.activity.getString(this.activity.showsRecentlyViewed() ? R.string.ip_vistos_recientemente : R.string.ip_reanudar);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        final Category5 category2 = new Category5("__retomar__", string, (List) EmptyList.INSTANCE);
        final String string2 = this.activity.getString(R.string.ip_todos);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        final Category5 category3 = new Category5("__todos__", string2, (List) list);
        final String string3 = this.activity.getString(R.string.ip_favorito);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        final ArrayList headers = (ArrayList) CollectionsKt.mutableListOf(new Category5[]{category2, category3, new Category5("__favorito__", string3, (List) EmptyList.INSTANCE)});
        final ArrayList<Category5> list2 = new ArrayList<Category5>();
        // Each section pair is (category id, title). A section becomes a row only when its bucket
        // exists and is not empty, and categories missing from sections never appear. With
        // sections x and z and items only in x and y, the result is the three headers followed by
        // x.
        for (final Pair pair : (List<Pair>) this.sections) {
            final String str = (String) pair.getFirst();
            final String title = (String) pair.getSecond();
            final List list3 = (List) linkedHashMap.get(str);
            Category5 category4 = null;
            if (list3 != null) {
                List list4 = list3;
                if (list4.isEmpty()) {
                    list4 = null;
                }
                if (list4 != null) {
                    category4 = new Category5(str, title, list4);
                }
            }
            if (category4 != null) {
                list2.add(category4);
            }
        }
        return CollectionsKt.plus(headers, list2);
    }
}
