/*
 * Coroutine body that builds the home screen content for the current device type as a pair: a
 * header list of top titles and a list of row groups. Ordinal 3 uses the movie items and cached
 * "pelis" groups. Ordinal 4 uses the alternative items and cached "series" groups. Ordinal 8
 * builds a personal page of recently watched items and favourite movies, series and channels.
 * Every other ordinal combines recent items, saved channels, favourites and interleaved movie and
 * series rows. All data comes from the catalog, titles and controller passed to the constructor,
 * and the body returns its pair directly without suspending.
 */
package app.core;

import android.content.Context;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Pair;

public final class HomeMenuLoader extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The four constructor arguments are kept so that create can copy them into a fresh instance
     * for each new continuation.
     */
    public final DeviceType type;
    public final MovieCatalog channel;
    public final SectionTitles names;
    public final HomeController state;

    public HomeMenuLoader(DeviceType deviceType, MovieCatalog movieCatalog, SectionTitles sectionTitles, HomeController homeController, Continuation continuation) {
        super(2, continuation);
        this.type = deviceType;
        this.channel = movieCatalog;
        this.names = sectionTitles;
        this.state = homeController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HomeMenuLoader(this.type, this.channel, this.names, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance and runs its body with Unit at once, so no state
        // from an earlier run leaks in.
        return ((HomeMenuLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(result);
        int ordinal = this.type.ordinal();
        SectionTitles names = this.names;
        MovieCatalog channel = this.channel;
        Pair pair;
        switch (ordinal) {
            case 3: {
                CatalogRepository2 repository = CatalogRepository2.INSTANCE;
                // Header entries are the movie items made distinct by title, with 8 passed as the
                // count; rows are the cached "pelis" groups with promo cards inserted.
                List distinctTopByTitle = CatalogRepository2.distinctTopByTitle(8, channel.items);
                List promoCards = CatalogRepository2.insertPromoCards(CatalogRepository2.getCachedGroups("pelis", new SectionsProvider(channel, names)));
                pair = new Pair(distinctTopByTitle, promoCards);
                break;
            }
            case 4: {
                CatalogRepository2 repository2 = CatalogRepository2.INSTANCE;
                // Same as the movie case but over the alternative items, with the cached "series"
                // groups.
                List distinctTopByTitle2 = CatalogRepository2.distinctTopByTitle(8, channel.altItems);
                // The SectionsProvider arguments are given in the reverse order from the "pelis"
                // case.
                List promoCards2 = CatalogRepository2.insertPromoCards(CatalogRepository2.getCachedGroups("series", new SectionsProvider(names, channel)));
                pair = new Pair(distinctTopByTitle2, promoCards2);
                break;
            }
            case 8: {
                // This page has no header entries, so the first half of the pair stays the empty
                // list.
                Collection emptyList = EmptyList.INSTANCE;
                HomeController homeController = this.state;
                // Calling getClass on the controller throws NullPointerException early if it is
                // null.
                homeController.getClass();
                ArrayList list = new ArrayList();
                CatalogRepository2 repository3 = CatalogRepository2.INSTANCE;
                SettingsStore prefs = homeController.userLists;
                List loadRecentlyWatched = CatalogRepository2.loadRecentlyWatched(channel, prefs);
                // An empty recently watched list is turned into null, so its row is added only
                // when it has entries.
                if (!(!loadRecentlyWatched.isEmpty())) {
                    loadRecentlyWatched = null;
                }
                if (loadRecentlyWatched != null) {
                    list.add(new ChannelGroup15(1, (String) names.continueTitle, loadRecentlyWatched));
                }
                // loadFavorites yields a pair: the first list becomes the movies row and the
                // second the series row, each added only when not empty and titled from string
                // resources.
                Pair pairLoadFavorites = CatalogRepository2.loadFavorites(channel, prefs);
                List list2 = (List) pairLoadFavorites.getFirst();
                List list3 = (List) pairLoadFavorites.getSecond();
                boolean hasMovies = !list2.isEmpty();
                Context activity = (HomeActivity) homeController.activity;
                if (hasMovies) {
                    String string = activity.getString(R.string.at_peliculas);
                    list.add(new ChannelGroup15(0, string, list2));
                }
                if (!list3.isEmpty()) {
                    String string2 = activity.getString(R.string.at_series);
                    list.add(new ChannelGroup15(0, string2, list3));
                }
                Set favorites = prefs.getFavorites();
                StreamIndex streamIndex = homeController.selectedChannels;
                // Favourite channels come from the controller's stream index, keeping each unique
                // stream that StringUtils3.isFavorite accepts against the stored favourites;
                // nothing is added when the index or its list is null or when no stream matches.
                if (streamIndex != null) {
                    ArrayList list4 = streamIndex.uniqueStreams;
                    if (list4 != null) {
                        ArrayList arrayList = new ArrayList();
                        for (Object obj : list4) {
                            if (StringUtils3.isFavorite((LiveStream) obj, favorites)) {
                                arrayList.add(obj);
                            }
                        }
                        if (!(!arrayList.isEmpty())) {
                            arrayList = null;
                        }
                        ArrayList arrayList2 = arrayList;
                        if (arrayList2 != null) {
                            String string3 = activity.getString(R.string.at_canales_favoritos);
                            // Matching streams are converted to media items, so the channel row
                            // holds the same item type as the other rows.
                            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                            for (Object obj : arrayList2) {
                                CatalogRepository2 repository4 = CatalogRepository2.INSTANCE;
                                arrayList3.add(CatalogRepository2.toMediaItem((LiveStream) obj));
                            }
                            list.add(new ChannelGroup15(1, string3, arrayList3));
                        }
                    }
                }
                // Unlike the other cases, this one inserts no promo cards into its rows.
                pair = new Pair(emptyList, list);
                break;
            }
            default: {
                // Stays empty unless the controller has a stream index, in which case it is
                // replaced by the saved channel list.
                Collection selectedChannels = EmptyList.INSTANCE;
                int i = 0;
                HomeController homeController2 = this.state;
                CatalogRepository2 repository5 = CatalogRepository2.INSTANCE;
                // The header mixes the movie items (5 passed as the count) with the alternative
                // items (3 passed as the count), then sorts the combined list with SortComparator2
                // mode 15.
                List topTitles = CollectionsKt.sortedWith(CollectionsKt.plus(CatalogRepository2.distinctTopByTitle(5, channel.items), CatalogRepository2.distinctTopByTitle(3, channel.altItems)), new SortComparator2(15));
                SettingsStore prefs2 = homeController2.userLists;
                StreamIndex streamIndex2 = homeController2.selectedChannels;
                if (streamIndex2 != null) {
                    ArrayList streams = streamIndex2.uniqueStreams;
                    // Streams are indexed by id with a map capacity of at least 16; a later stream
                    // with the same id replaces an earlier one.
                    int capacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(streams, 10));
                    LinkedHashMap streamsById = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (Object stream : streams) {
                        streamsById.put(((LiveStream) stream).getStreamId(), stream);
                    }
                    Context context = (HomeActivity) homeController2.activity;
                    // The saved channel order is a comma-separated id string stored under
                    // "canales" in the "appletv" preferences; a null value is treated as an empty
                    // string.
                    String saved = context.getSharedPreferences("appletv", Context.MODE_PRIVATE).getString("canales", "");
                    Iterable parts = kotlin.text.StringsKt.split(saved != null ? saved : "", new String[]{","}, false, 0);
                    ArrayList ids = new ArrayList<>();
                    for (String part : (Iterable<String>) parts) {
                        // Parts that do not parse as a long are skipped; e.g. "12,x,7" yields the
                        // ids 12 and 7.
                        Long id = kotlin.text.StringsKt.toLongOrNull(part);
                        if (id != null) {
                            ids.add(id);
                        }
                    }
                    ArrayList selected = new ArrayList<>();
                    selectedChannels = selected;
                    // Ids are resolved in their saved order, so the channels row keeps that order;
                    // ids with no matching stream are dropped.
                    for (Number id : (ArrayList<Number>) ids) {
                        LiveStream stream = (LiveStream) streamsById.get(id);
                        if (stream != null) {
                            selected.add(stream);
                        }
                    }
                }
                // Rows are appended in display order: continue watching, saved channels,
                // favourites, first movie group, first series group, then the remaining
                // interleaved groups.
                ArrayList groups = new ArrayList<>();
                List recentlyWatched = CatalogRepository2.loadRecentlyWatched(channel, prefs2);
                if (!(!recentlyWatched.isEmpty())) {
                    recentlyWatched = null;
                }
                if (recentlyWatched != null) {
                    groups.add(new ChannelGroup15(1, (String) names.continueTitle, recentlyWatched));
                }
                // Same empty-to-null pattern as above, so the channels row appears only when at
                // least one saved id matched.
                if (!(!selectedChannels.isEmpty())) {
                    selectedChannels = null;
                }
                if (selectedChannels != null) {
                    ArrayList channelItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedChannels, 10));
                    for (LiveStream stream : (Collection<LiveStream>) selectedChannels) {
                        CatalogRepository2 repository6 = CatalogRepository2.INSTANCE;
                        channelItems.add(CatalogRepository2.toMediaItem(stream));
                    }
                    groups.add(new ChannelGroup15(1, (String) names.channelsTitle, channelItems));
                }
                Pair favoritesPair = CatalogRepository2.loadFavorites(channel, prefs2);
                // Here favourite movies and series share one row, with the movies first.
                ArrayList favoriteItems = (ArrayList) CollectionsKt.plus((List) favoritesPair.getFirst(), (List) favoritesPair.getSecond());
                if (!(!favoriteItems.isEmpty())) {
                    favoriteItems = null;
                }
                if (favoriteItems != null) {
                    groups.add(new ChannelGroup15(0, (String) names.favoritesTitle, favoriteItems));
                }
                List movieGroups = CatalogRepository2.getCachedGroups("pelis", new SectionsProvider(channel, names));
                List seriesGroups = CatalogRepository2.getCachedGroups("series", new SectionsProvider(names, channel));
                // Only the items of the first cached group of each kind are reused, shown under
                // this page's own movies and series titles.
                ChannelGroup15 firstMovieGroup = (ChannelGroup15) CollectionsKt.firstOrNull(movieGroups);
                if (firstMovieGroup != null) {
                    groups.add(new ChannelGroup15(0, (String) names.moviesTitle, firstMovieGroup.items));
                }
                ChannelGroup15 firstSeriesGroup = (ChannelGroup15) CollectionsKt.firstOrNull(seriesGroups);
                if (firstSeriesGroup != null) {
                    groups.add(new ChannelGroup15(0, (String) names.seriesTitle, firstSeriesGroup.items));
                }
                // The remaining rows are movie groups from index 2 on (at most 6) and series
                // groups from index 1 on (at most 4); the movie group at index 1 is not used on
                // this page.
                List moreMovies = CollectionsKt.take(CollectionsKt.drop(movieGroups, 2), 6);
                List moreSeries = CollectionsKt.take(CollectionsKt.drop(seriesGroups, 1), 4);
                int max = Math.max(moreMovies.size(), moreSeries.size());
                // Interleave movie rows with a series row after every second movie row
                for (; i < max; i++) {
                    ChannelGroup15 movieGroup = (ChannelGroup15) CollectionsKt.getOrNull(moreMovies, i);
                    if (movieGroup != null) {
                        groups.add(movieGroup);
                    }
                    // With 6 movie and 4 series groups, i = 1, 3 and 5 add series 0, 1 and 2,
                    // giving m0 m1 s0 m2 m3 s1 m4 m5 s2. The loop runs to the larger list size, so
                    // series still appear after the movie groups run out.
                    if (i % 2 == 1) {
                        ChannelGroup15 seriesGroup = (ChannelGroup15) CollectionsKt.getOrNull(moreSeries, i / 2);
                        if (seriesGroup != null) {
                            groups.add(seriesGroup);
                        }
                    }
                }
                // Series groups the loop did not reach are appended here. The loop used (movies +
                // 1) / 2 of them, so with 6 movie groups series 3 onward are added. The contains
                // check prevents adding a group twice.
                for (ChannelGroup15 seriesGroup : (List<ChannelGroup15>) CollectionsKt.drop(moreSeries, (moreMovies.size() + 1) / 2)) {
                    if (!groups.contains(seriesGroup)) {
                        groups.add(seriesGroup);
                    }
                }
                ArrayList arrayList4 = new ArrayList();
                // Groups with no items are removed before insertPromoCards, so empty rows never
                // reach the result.
                for (Object obj2 : groups) {
                    if (!((ChannelGroup15) obj2).items.isEmpty()) {
                        arrayList4.add(obj2);
                    }
                }
                List promoCards5 = CatalogRepository2.insertPromoCards(arrayList4);
                pair = new Pair(topTitles, promoCards5);
                break;
            }
        }
        return pair;
    }
}
