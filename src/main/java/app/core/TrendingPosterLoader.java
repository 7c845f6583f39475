/*
 * Coroutine body that collects poster image URLs for trending titles. It fetches pages 1 and 2 of
 * the weekly trending list for movies and then for TV through MediaHelper.fetchJson, four requests
 * in a row. From each result it takes poster_path when the path begins with a slash. It drops
 * duplicates, keeping the first occurrence, and prefixes each path with the w185 image base. A
 * failed or empty response adds nothing, so the result may be an empty list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class TrendingPosterLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The arity is passed through to SuspendLambda; create always uses 2.
     */
    public TrendingPosterLoader(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TrendingPosterLoader(2, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TrendingPosterLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        Iterable kinds = CollectionsKt.listOf(new String[]{"movie", "tv"});
        ArrayList arrayList = new ArrayList();
        Iterator it = kinds.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            kotlin.ranges.IntProgression intRange = new kotlin.ranges.IntRange(1, 2);
            ArrayList arrayList2 = new ArrayList();
            kotlin.collections.IntIterator it2 = intRange.iterator();
            while (it2.hasNext()) {
                int page = it2.nextInt();
                JSONArray optJSONArray;
                // Each request asks for Mexican Spanish text for the given kind and page,
                // appending the key from MediaHelper.getApiKey.
                JSONObject a = MediaHelper.fetchJson(new StringBuilder("https://api.themoviedb.org/3/trending/").append(str).append("/week?api_key=").append(MediaHelper.getApiKey()).append("&language=es-MX&page=").append(page).toString());
                if (a != null) {
                    optJSONArray = a.optJSONArray("results");
                } else {
                    optJSONArray = null;
                }
                int length;
                // A null response, or one without a results array, gives length 0, so that page
                // adds no paths.
                if (optJSONArray != null) {
                    length = optJSONArray.length();
                } else {
                    length = 0;
                }
                kotlin.ranges.IntProgression indices = RangesKt.until(0, length);
                ArrayList arrayList3 = new ArrayList();
                kotlin.collections.IntIterator it3 = indices.iterator();
                while (it3.hasNext()) {
                    String optString;
                    int a2 = it3.nextInt();
                    JSONObject optJSONObject;
                    // optString returns an empty string for a missing key, which fails the slash
                    // test, so such results are dropped together with null entries and non-object
                    // entries.
                    if (optJSONArray == null || (optJSONObject = optJSONArray.optJSONObject(a2)) == null
                            || (optString = optJSONObject.optString("poster_path")) == null || !StringsKt.startsWith(optString, "/", false)) {
                        optString = null;
                    }
                    if (optString != null) {
                        arrayList3.add(optString);
                    }
                }
                CollectionsKt.addAll(arrayList2, arrayList3);
            }
            CollectionsKt.addAll(arrayList, arrayList2);
        }
        // distinct keeps the first copy of each path in order, so a path seen on several pages
        // appears once, at its earliest position.
        Iterable distinctPaths = CollectionsKt.distinct(arrayList);
        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinctPaths, 10));
        for (Object str2 : distinctPaths) {
            // Example: the path /x.jpg becomes the w185 base followed directly by /x.jpg.
            StringBuilder stringBuilder = new StringBuilder("https://image.tmdb.org/t/p/w185");
            stringBuilder.append((String) str2);
            arrayList4.add(stringBuilder.toString());
        }
        return arrayList4;
    }
}
