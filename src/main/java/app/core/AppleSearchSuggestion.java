/*
 * Runs a search over the activity's visible (title, entry) pairs as a one-shot coroutine body and
 * returns a Pair of the result entries and up to five suggestion strings. create copies the
 * captured query, activity and filter into a fresh instance, and invoke runs that copy's
 * invokeSuspend at once. The body has no suspension point, so the Pair is returned directly. A
 * non-empty query ranks matching entries and derives suggestions from them. An empty query returns
 * a sorted slice of the filtered entries with an empty suggestion list.
 */
package app.core;

import com.lantatix.canales.temas.appletv.BuscadorAppleActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Pair;

public final class AppleSearchSuggestion extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BuscadorAppleActivity activity;
    public final int filterType;
    public final String query;

    public AppleSearchSuggestion(String str, BuscadorAppleActivity buscadorAppleActivity, int i, Continuation continuation) {
        super(2, continuation);
        this.query = str;
        this.activity = buscadorAppleActivity;
        this.filterType = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BuscadorAppleActivity buscadorAppleActivity = this.activity;
        int i = this.filterType;
        return new AppleSearchSuggestion(this.query, buscadorAppleActivity, i, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance through create, so one listener object can be invoked
        // again without sharing a continuation.
        return ((AppleSearchSuggestion) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        String str = this.query;
        if (str.length() != 0) {
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            Iterator it = this.activity.getVisibleResults().iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                String str2 = (String) pair.getFirst();
                FileEntry3 fileEntry3 = (FileEntry3) pair.getSecond();
                int i = this.filterType;
                // filterType 0 accepts every entry; 1 needs index 0, 2 needs index 1, and any
                // other value needs index 2, so filterType 3 keeps only entries whose index is 2.
                if (i == 0 || (i == 1 ? 0 : i == 2 ? 1 : 2) == fileEntry3.index) {
                    // Matching is case-sensitive because ignoreCase is false. The leading space
                    // catches word starts: query "ca" puts "la casa" in the first list, while
                    // "boca" only contains it and goes to the second.
                    if (StringsKt.startsWith(str2, str, false) || StringsKt.contains(str2, " ".concat(str), false)) {
                        arrayList.add(fileEntry3);
                    } else if (StringsKt.contains(str2, str, false)) {
                        arrayList2.add(fileEntry3);
                    }
                    // Only first-tier matches stop the scan. Once 90 of them exist, the take at
                    // the next step leaves no room for any second-tier entry.
                    if (arrayList.size() >= 90) {
                        break;
                    }
                }
            }
            // First-tier entries come before second-tier ones, and the combined list is cut to 90.
            // For example, 60 first-tier and 50 second-tier entries keep all 60 plus the first 30.
            Iterable results = CollectionsKt.take(CollectionsKt.plus(arrayList, arrayList2), 90);
            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(results, 10));
            Iterator it2 = results.iterator();
            while (it2.hasNext()) {
                // Suggestions come from each entry's cleaned name, not from the matched title
                // str2, and are lowercased with Locale.ROOT so the result does not depend on the
                // device language.
                String lowerCase = TitleCleaner.cleanTitle(((FileEntry3) it2.next()).name).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                arrayList3.add(lowerCase);
            }
            // distinct keeps the first occurrence, so the five suggestions follow the ranking
            // order of the results.
            return new Pair(results, CollectionsKt.take(CollectionsKt.distinct(arrayList3), 5));
        }
        Iterable iterable = this.activity.getVisibleResults();
        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it3 = iterable.iterator();
        while (it3.hasNext()) {
            arrayList4.add((FileEntry3) ((Pair) it3.next()).getSecond());
        }
        ArrayList arrayList5 = new ArrayList();
        for (Object obj2 : arrayList4) {
            int i2 = ((FileEntry3) obj2).index;
            // Entries with index 2 are always dropped here, so a filterType other than 0, 1 or 2
            // yields an empty list when the query is empty.
            if (i2 != 2 && (this.filterType == 0 || (this.filterType == 1 ? 0 : this.filterType == 2 ? 1 : 2) == i2)) {
                arrayList5.add(obj2);
            }
        }
        // At most 30 entries are returned, ordered by Mapper(2), with no suggestions.
        return new Pair(CollectionsKt.take(CollectionsKt.sortedWith(arrayList5, new Mapper(2)), 30), EmptyList.INSTANCE);
    }
}
