/*
 * Kotlin coroutine body that sorts catalog items into titled sections for VodBrowseActivity. A
 * recent section and a top-rated section are built from the items deduplicated by id, then one
 * section follows per category, in the order of the categories list. Empty sections are dropped
 * before the list is returned.
 */
package app.core;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

// Builds the browse sections (recent, top rated, then one per category) off the main thread.
public final class ChannelSectionsBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VodBrowseActivity activity;
    /**
     * Pairs of category id and display title; their order sets the order of the category sections.
     */
    public final List categories;
    public final List streams;

    public ChannelSectionsBuilder(VodBrowseActivity activity, List categories, List streams, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.categories = categories;
        this.streams = streams;
    }

    /**
     * Coroutine plumbing: create copies the captured inputs into a fresh instance, and invoke runs
     * that instance with no resumed value.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChannelSectionsBuilder(this.activity, this.categories, this.streams, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ChannelSectionsBuilder) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUiUtils.rethrowFailure(obj);
        VodBrowseActivity vodBrowseActivity = this.activity;
        // Keeps the first item for each id and skips later duplicates, so the two ranked sections
        // list each id only once.
        HashSet seen = new HashSet();
        ArrayList uniqueItems = new ArrayList();
        for (Object item : this.streams) {
            if (seen.add(((CatalogItem) item).id)) {
                uniqueItems.add(item);
            }
        }
        ArrayList arrayList = new ArrayList();
        String string = vodBrowseActivity.getString(R.string.cr_recientes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Holds at most 40 items, in the order given by the Mapper(22) comparator.
        arrayList.add(new ItemGroup2(string, CollectionsKt.take(CollectionsKt.sortedWith(uniqueItems, new Mapper(22)), 40), false));
        int i2 = vodBrowseActivity.getContentType();
        // Content type 1 gives the series title, 2 the documentaries title, and any other value
        // the movies title.
        String topTitle = vodBrowseActivity.getString(i2 != 1 ? i2 != 2 ? R.string.cr_top_peliculas : R.string.cr_top_documentales : R.string.cr_top_series);
        Intrinsics.checkNotNullExpressionValue(topTitle, "getString(...)");
        ArrayList rated = new ArrayList();
        for (Object item : uniqueItems) {
            // Only items rated above zero can rank, so a catalog with no ratings leaves this
            // section empty.
            if (((CatalogItem) item).rating > 0.0) {
                rated.add(item);
            }
        }
        arrayList.add(new ItemGroup2(topTitle, CollectionsKt.take(CollectionsKt.sortedWith(rated, new Mapper(23)), 40), false));
        // Buckets items by category id and keeps duplicates, because this pass reads the full
        // stream list rather than the deduplicated one.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj2 : this.streams) {
            String categoryId = ((CatalogItem) obj2).categoryId;
            Object obj3 = linkedHashMap.get(categoryId);
            if (obj3 == null) {
                linkedHashMap.put(categoryId, obj3 = new ArrayList());
            }
            ((List) obj3).add(obj2);
        }
        for (ValuePair pair : (List<ValuePair>) this.categories) {
            String key = (String) pair.first;
            String title = (String) pair.second;
            List list = (List) linkedHashMap.get(key);
            // Categories without items are skipped, and items whose category id is not in the
            // categories list get no section.
            if (list != null && !list.isEmpty()) {
                arrayList.add(new ItemGroup2(StringsKt.trim((CharSequence) title).toString(), list, false));
            }
        }
        // Drops the recent or top section when it ended up empty.
        ArrayList nonEmpty = new ArrayList();
        for (Object group : arrayList) {
            if (!((ItemGroup2) group).items.isEmpty()) {
                nonEmpty.add(group);
            }
        }
        return nonEmpty;
    }
}
