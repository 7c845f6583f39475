/*
 * Runs as a coroutine body that turns a channel snapshot into the list of channel groups for the
 * column-style guide. When `ShortcutRules.initialized` is false, it groups and filters the
 * provider streams and the keyed stream pairs right here, classifies each into a category key and
 * title, and then assembles one group per channel definition in a fixed order. When that flag is
 * set, it hands the same inputs to `ChannelLayout.buildGuide`. `create` and `invoke` follow the
 * usual suspend-lambda pattern: a fresh instance carrying the captured activity, config, snapshot
 * and favourites is made, and then `invokeSuspend` runs once.
 */
package app.core;

import com.lantatix.canales.model.LiveCategory;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.columnas.TvColumnasActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.collections.EmptyList;

public final class LiveGuideBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvColumnasActivity activity;
    public final RemoteConfig config;
    public final ChannelSnapshot source;
    public final Set favorites;

    public LiveGuideBuilder(TvColumnasActivity activity, RemoteConfig config, ChannelSnapshot source, Set favorites, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.config = config;
        this.source = source;
        this.favorites = favorites;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TvColumnasActivity activity = this.activity;
        RemoteConfig config = this.config;
        ChannelSnapshot source = this.source;
        Set favorites = this.favorites;
        // Copies all four captured values into the new instance, so every run works on the same
        // snapshot and favourites.
        return new LiveGuideBuilder(activity, config, source, favorites, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance for this scope and runs its body straight away; the body never
        // suspends, so it returns the finished list.
        return ((LiveGuideBuilder) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure, before any work is done.
        AppUiUtils.rethrowFailure(result);
        List channels = ChannelClassifier.INSTANCE.getChannels();
        TvColumnasActivity activity = this.activity;
        SettingsStore prefs = activity.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        RemoteConfig cfg = this.config;
        ChannelSnapshot source = this.source;
        List provCats = source.categories;
        List prov = source.streams;
        List libres = source.pairs;
        Set favs = this.favorites;
        List gradients = ChannelLayout.gradients;
        // Per-stream view counts, looked up by stream id further down both for ranking and for
        // deciding whether to show the top row.
        Map mostViewed = ChannelLayout.loadViewCounts(activity);
        Intrinsics.checkNotNullParameter(cfg, "cfg");
        Intrinsics.checkNotNullParameter(provCats, "provCats");
        Intrinsics.checkNotNullParameter(prov, "prov");
        Intrinsics.checkNotNullParameter(libres, "libres");
        Intrinsics.checkNotNullParameter(favs, "favs");
        ShortcutRules rules = ShortcutRules.INSTANCE;
        // The local build runs only while the flag is false; otherwise control falls through to
        // `ChannelLayout.buildGuide` at the end.
        if (!ShortcutRules.initialized) {
            AdultContentFilter filter = AdultContentFilter.INSTANCE;
            BooleanPairPredicate blocked = AdultContentFilter.getFilterState(prefs);
            boolean adultOn = AdultContentFilter.isAdultFilterEnabled(prefs);
            Set hidden = prefs.getHiddenCategories();
            // Streams pass unless the adult filter is on and the name carries an adult keyword.
            kotlin.jvm.functions.Function1<Object, Boolean> normal = stream -> !adultOn || !AdultContentFilter.containsAdultKeyword(((LiveStream) stream).getName());
            HashMap streamMap = new HashMap<>();
            // A `LinkedHashMap` keeps the categories in the order streams first appear; a null
            // category id is filed under the empty-string key.
            LinkedHashMap grouped = new LinkedHashMap<>();
            for (Object stream : prov) {
                String categoryId = ((LiveStream) stream).getCategoryId();
                String key = "";
                if (categoryId != null) {
                    key = categoryId;
                }
                Object bucket = grouped.get(key);
                if (bucket == null) {
                    bucket = StringUtils3.putNewList(grouped, key);
                }
                ((List) bucket).add(stream);
            }
            HashSet seenNames = new HashSet<>();
            String section = "";
            for (Object item : provCats) {
                LiveCategory category = (LiveCategory) item;
                String categoryName = TextFormat.categoryName(category);
                // Category names starting with '═' act as section headers: the '═' characters
                // become spaces, the name is normalized, and it is then passed to `classify` for
                // every later category until the next header.
                if (StringsKt.startsWith(categoryName, "═", false)) {
                    // Header categories start a new section for the categories that follow
                    section = ChannelClassifier.INSTANCE.normalizeText(StringsKt.replace(categoryName, '═', ' ', false));
                } else if (!UiHelpers.setContainsUpper(categoryName, Locale.ROOT, "toUpperCase(...)", hidden) && !((Boolean) blocked.invoke(categoryName))) {
                    List categoryStreams = (List) grouped.get(category.getCategoryId());
                    if (categoryStreams == null) {
                        categoryStreams = EmptyList.INSTANCE;
                    }
                    ArrayList visible = new ArrayList<>();
                    for (Object stream : categoryStreams) {
                        if ((Boolean) normal.invoke(stream)) {
                            visible.add(stream);
                        }
                    }
                    // Every visible stream name is recorded as a normalized key, so later pair
                    // streams with the same name are dropped in favour of these.
                    if (!visible.isEmpty()) {
                        for (LiveStream stream : (ArrayList<LiveStream>) visible) {
                            seenNames.add(ChannelClassifier.INSTANCE.normalizeKey(stream.getName()));
                        }
                        Pair resolved = ChannelClassifier.INSTANCE.classify(categoryName, section);
                        // `groupEntries` returns the list stored under this key and title in
                        // `streamMap`; the visible streams are added to it.
                        CollectionsKt.addAll(ChannelClassifier.INSTANCE.groupEntries((String) resolved.getFirst(), (String) resolved.getSecond(), streamMap), visible);
                    }
                }
            }
            HashMap spCache = new HashMap<>();
            // Each pair holds a text key and a stream. Non-null classifications are reused for
            // repeated keys; a key that resolved to null is not found in the cache and is worked
            // out again on each occurrence.
            for (Pair entry : (List<Pair>) libres) {
                String spKey = (String) entry.getFirst();
                LiveStream stream = (LiveStream) entry.getSecond();
                Object cached = spCache.get(spKey);
                if (cached == null) {
                    // Both calls are given a fallback: with no " » " present, `cat` becomes "" and
                    // the title becomes the whole trimmed key. Example: "PLUTO TV » Kids" gives
                    // cat "PLUTO TV" and title "Kids".
                    String cat = StringsKt.substringBefore(spKey, " » ", "");
                    String title = StringsKt.trim(StringsKt.substringAfter(spKey, " » ", spKey)).toString();
                    String fullName = StringsKt.trim(spKey).toString();
                    Locale locale = Locale.ROOT;
                    Pair computed;
                    // The pair is dropped (null result) when the whole key or its title is in the
                    // hidden set upper-cased, or when the blocked predicate accepts the title.
                    if (!UiHelpers.setContainsUpper(fullName, locale, "toUpperCase(...)", hidden) && !UiHelpers.setContainsUpper(title, locale, "toUpperCase(...)", hidden)
                            && !((Boolean) blocked.invoke(title))) {
                        boolean plutoGroup = StringsKt.contains(ChannelClassifier.INSTANCE.normalizeText(cat), "PLUTO", false);
                        String stripped = ChannelClassifier.INSTANCE.stripPrefix(title);
                        String normalized = ChannelClassifier.INSTANCE.normalizeText(stripped);
                        AdultContentFilter adult = AdultContentFilter.INSTANCE;
                        // The branches are tried in order: adult keyword first, then radio, then
                        // the Pluto group rules, then exact title matches.
                        if (AdultContentFilter.containsAdultKeyword(title)) {
                            computed = new Pair("adu", ChannelClassifier.INSTANCE.normalizeChannelTitle(stripped));
                        } else if (ChannelClassifier.INSTANCE.isRadio(normalized)) {
                            computed = new Pair("radio", ChannelClassifier.INSTANCE.radioCountry(stripped, normalized));
                        } else if (plutoGroup) {
                            // This is an exact-membership test on the whole normalized title, not
                            // a substring test.
                            boolean spanish = ChannelClassifier.INSTANCE.getSpanishWords().contains(normalized);
                            // The substring tests are ordered, so the first match wins. Example: a
                            // title normalizing to "ANIME KIDS" matches "ANIM" before "KIDS" and
                            // becomes "Anime".
                            if (StringsKt.contains(normalized, "SPORTS", false)) {
                                computed = new Pair("dep", "Sports");
                            } else if (StringsKt.contains(normalized, "ANIM", false)) {
                                computed = new Pair(spanish ? "kids" : "en", "Anime");
                            } else if (StringsKt.contains(normalized, "KIDS", false) || StringsKt.contains(normalized, "INFANTIL", false)) {
                                computed = spanish ? new Pair("kids", "Infantil") : new Pair("en", "Kids");
                            } else if (StringsKt.contains(normalized, "NOVELAS", false)) {
                                computed = new Pair("nov", "Novelas");
                            } else if (StringsKt.contains(normalized, "PELICULAS", false)) {
                                computed = new Pair("cine", "Películas");
                            } else if (StringsKt.contains(normalized, "COMEDIA", false)) {
                                computed = new Pair("cine", "Comedia");
                            } else if (StringsKt.contains(normalized, "MUSICA", false)) {
                                computed = new Pair("mus", "Música");
                            } else if (spanish) {
                                computed = new Pair("ent", "Pluto TV");
                            } else {
                                computed = new Pair("en", ChannelClassifier.INSTANCE.normalizeChannelTitle(stripped));
                            }
                        } else {
                            // Matches the whole normalized title exactly; any title not listed is
                            // classified by `classify` with an empty section.
                            switch (normalized) {
                                case "DOMINICANA":
                                    computed = new Pair("do", "Locales");
                                    break;
                                case "MEXICO":
                                    computed = new Pair("lat", "México");
                                    break;
                                case "CINE Y SERIES":
                                    computed = new Pair("cine", "Cine y series");
                                    break;
                                case "RELIGIOSO":
                                    computed = new Pair("mus", "Religión");
                                    break;
                                case "RELIGIOUS":
                                    computed = new Pair("mus", "Religión en inglés");
                                    break;
                                case "PUERTO RICO":
                                    computed = new Pair("pr", "Locales");
                                    break;
                                case "COMUNITARIOS":
                                case "GENERAL LATINO":
                                    computed = new Pair("ent", ChannelClassifier.INSTANCE.normalizeChannelTitle(stripped));
                                    break;
                                case "CW":
                                case "ION":
                                case "PBS":
                                    computed = new Pair("loc", "Otras cadenas");
                                    break;
                                case "ABC":
                                case "CBS":
                                case "FOX":
                                case "NBC":
                                    // Produces titles such as "ABC Local" from the network name
                                    // itself.
                                    computed = new Pair("loc", normalized.concat(" Local"));
                                    break;
                                case "GENERAL":
                                    computed = new Pair("loc", "Más locales");
                                    break;
                                case "DEPORTES":
                                    computed = new Pair("dep", "Más deportes");
                                    break;
                                case "BOSTON":
                                    computed = new Pair("loc", "Boston");
                                    break;
                                default:
                                    computed = ChannelClassifier.INSTANCE.classify(title, "");
                                    break;
                            }
                        }
                    } else {
                        computed = null;
                    }
                    // The result is stored even when it is null; see the note on the cache above.
                    spCache.put(spKey, computed);
                    cached = computed;
                }
                Pair resolved = (Pair) cached;
                if (resolved != null) {
                    String resolvedKey = (String) resolved.getFirst();
                    String resolvedTitle = (String) resolved.getSecond();
                    if ((Boolean) normal.invoke(stream)) {
                        String normalizedName = ChannelClassifier.INSTANCE.normalizeKey(stream.getName());
                        // A stream is added only if its normalized name is empty or was not seen
                        // before. `add` returns false for a repeat, so among the pair streams the
                        // first one with a given name wins, and a name already used by a provider
                        // stream is never added again.
                        if (normalizedName.length() <= 0 || seenNames.add(normalizedName)) {
                            ChannelClassifier.INSTANCE.groupEntries(resolvedKey, resolvedTitle, streamMap).add(stream);
                        }
                    }
                }
            }
            List mv = ChannelLayout.loadMostViewed(cfg);
            List pop = ChannelLayout.loadPopular();
            ArrayList row = new ArrayList<>();
            // Groups come out in the order of ChannelClassifier.INSTANCE.getChannels(); a key with no entries
            // yields no group.
            for (ChannelEntry5 spCh : (Iterable<ChannelEntry5>) ChannelClassifier.INSTANCE.getChannels()) {
                LinkedHashMap groups = (LinkedHashMap) streamMap.get(spCh.key);
                Iterable groupValues;
                if (groups != null) {
                    groupValues = groups.values();
                } else {
                    groupValues = null;
                }
                if (groupValues == null) {
                    groupValues = EmptyList.INSTANCE;
                }
                ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupValues, 10));
                List parts = entries;
                for (Pair pair : (Iterable<Pair>) groupValues) {
                    entries.add(new ChannelEntry4((String) pair.getFirst(), null, (List) pair.getSecond()));
                }
                ChannelGroup16 group;
                if (entries.isEmpty()) {
                    group = null;
                } else {
                    // Only keys listed as mainland category ids get their sections sorted by name;
                    // all others keep insertion order.
                    if (ChannelClassifier.INSTANCE.getMainlandCategoryIds().contains(spCh.key)) {
                        parts = CollectionsKt.sortedWith(parts, (a, b) -> ((ChannelEntry4) a).name.compareTo(((ChannelEntry4) b).name));
                    }
                    ArrayList specials = new ArrayList<>();
                    for (ChannelEntry4 entry : (List<ChannelEntry4>) parts) {
                        // Entries with more than 150 streams are split into evenly sized, numbered parts
                        int partCount = (entry.streams.size() + 149) / 150;
                        List split;
                        if (partCount <= 1) {
                            split = CollectionsKt.listOf(entry);
                        } else {
                            List entryStreams = entry.streams;
                            Iterable chunks = CollectionsKt.chunked(entryStreams, (entryStreams.size() + partCount - 1) / partCount);
                            ArrayList numbered = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chunks, 10));
                            int index = 0;
                            for (Object chunk : chunks) {
                                int number = index + 1;
                                // `index` only goes negative through int overflow; this mirrors
                                // the standard indexed-loop guard.
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                numbered.add(new ChannelEntry4(entry.name + " " + number, null, (List) chunk));
                                index = number;
                            }
                            split = numbered;
                        }
                        CollectionsKt.addAll(specials, split);
                    }
                    List streams;
                    // The "adu" key always gets an empty ranked list, so its group never receives
                    // a top row.
                    if (Intrinsics.areEqual(spCh.key, "adu")) {
                        streams = EmptyList.INSTANCE;
                    } else {
                        ArrayList partStreams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(specials, 10));
                        for (ChannelEntry4 part : (ArrayList<ChannelEntry4>) specials) {
                            partStreams.add(part.streams);
                        }
                        // Ranks the streams of all parts together, using favourites, view counts
                        // and the most-viewed and popular lists.
                        streams = ChannelLayout.rankStreams(partStreams, favs, mostViewed, mv, pop);
                    }
                    // The "most viewed" row is shown for multi-part groups, or when it holds a favorite or watched stream
                    boolean showTop = false;
                    if (!streams.isEmpty()) {
                        // With more than one part the top row always appears; with one part it
                        // appears only when some ranked stream is a favourite or has a view count.
                        if (specials.size() > 1) {
                            showTop = true;
                        } else {
                            for (LiveStream stream : (List<LiveStream>) streams) {
                                if (StringUtils3.isFavorite(stream, favs) || mostViewed.containsKey(stream.getStreamId())) {
                                    showTop = true;
                                    break;
                                }
                            }
                        }
                    }
                    ChannelEntry4 top = new ChannelEntry4("\uD83D\uDD25  Más vistos", null, streams);
                    if (!showTop) {
                        top = null;
                    }
                    // The top row, when present, comes first, followed by every section or
                    // numbered part.
                    ArrayList sections = (ArrayList) CollectionsKt.plus(CollectionsKt.listOfNotNull(top), specials);
                    // The two zero arguments are passed exactly as they stand; their meaning lives
                    // in `ChannelGroup16`.
                    group = new ChannelGroup16(spCh.key, spCh.title, spCh.subtitle, 0, 0, sections);
                }
                if (group != null) {
                    // Keys with no sections produce no group, so the result can have fewer groups
                    // than there are channel definitions.
                    row.add(group);
                }
            }
            return row;
        }
        // Taken only when `ShortcutRules.initialized` is true; it is given the same inputs as the
        // local build, plus fixed flags and a constant argument that `buildGuide` interprets.
        return ChannelLayout.buildGuide(prefs, cfg, provCats, prov, libres, favs, mostViewed, null, true, false, false, 1664);
    }
}
