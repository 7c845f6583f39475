/*
 * Handles long presses for many screens through one listener class. The constructor stores a
 * screen or row holder as target, a row item or view as payload, and an integer kind that picks
 * the branch of onLongClick that runs. Most branches toggle a favorite or list membership for the
 * payload and return true, which consumes the press. The two live-channel branches also save the
 * favorite set, refresh the changed row, and rebuild the favorites and most-viewed rows of every
 * category group from the full channel list. The radio branch keeps its favorites directly in
 * shared preferences.
 */
package app.core;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.MusicVideo;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.appletv.TvAppleActivity;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.lantatix.canales.temas.flujo.TvFlujoActivity;
import com.lantatix.canales.temas.ibo.VivoIboActivity;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import com.lantatix.canales.temas.kai.RadioKaiActivity;
import com.lantatix.canales.temas.kai.TvKaiActivity;
import com.lantatix.canales.temas.latino.TvLatinoActivity;
import com.lantatix.canales.temas.master.TvMasterActivity;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.lantatix.canales.temas.original.MusEo;
import com.lantatix.canales.temas.red.TvRedActivity;
import com.lantatix.canales.temas.solotv.CatalogoSoloActivity;
import com.lantatix.canales.temas.solotv.TvSoloActivity;
import com.lantatix.canales.temas.stadiomax.CatalogoStadioActivity;
import com.lantatix.canales.temas.stadiomax.TvStadioActivity;
import com.lantatix.canales.temas.worldtv.DeportesWtActivity;
import com.lantatix.canales.temas.worldtv.TvWtActivity;
import com.lantatix.canales.temas.xdgo.TvXdgoActivity;
import com.lantatix.canales.temas.xuper.TvXuperActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

/**
 * Each branch casts target and payload without checking them first. If the kind does not match the
 * objects passed in, a ClassCastException is thrown on the first long press, not when the listener
 * is built.
 */
public final class LongClickListenerFactory implements View.OnLongClickListener {

    public final Object target;
    public final Object payload;
    /**
     * Selects the branch. Any value with no matching case, such as 3 or a negative number, runs
     * the default branch, which expects a VivoMiareaActivity target.
     */
    public final int kind;

    /**
     * The argument order (target, kind, payload) differs from the field order. Nothing is checked
     * here, so type errors only show up in onLongClick.
     */
    public LongClickListenerFactory(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Set by the toggling branches to say whether the item is now in the list or favorites. It
        // picks the confirmation or removal toast.
        boolean z;
        switch (kind) {
            case 0: {
                CatalogoSoloActivity catalogoSoloActivity = (CatalogoSoloActivity) target;
                FileEntry2 fileEntry2 = (FileEntry2) payload;
                CatalogItem5 soloListState = CatalogoSoloActivity.placeholderRow;
                // An entry with id 2 is not added to any list. The press is still consumed, but no
                // toast is shown.
                if (fileEntry2.id != 2) {
                    // An id of 1 goes to the series list and any other id goes to the movie list.
                    // The entry's time field is the stored key.
                    if (fileEntry2.id == 1) {
                        SettingsStore prefs = catalogoSoloActivity.prefs;
                        if (prefs != null) {
                            z = prefs.toggleInList("mylist_series", fileEntry2.time);
                        } else {
                            // prefs is a late-initialized property. Reaching this line before the
                            // activity assigns it throws UninitializedPropertyAccessException, so
                            // the following throw is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                    } else {
                        SettingsStore prefs2 = catalogoSoloActivity.prefs;
                        if (prefs2 != null) {
                            z = prefs2.toggleInList("mylist_movies", fileEntry2.time);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                    }
                    // A true result shows the "in my list" message, so toggleInList's result is
                    // read as "now present".
                    Toast.makeText(catalogoSoloActivity, z ? R.string.my_list_in : R.string.st_fuera_lista, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            case 1: {
        // Works like case 0, but has no id 2 exception and keys the list by the entry's fecha
        // field.
        CatalogoStadioActivity catalogoStadioActivity = (CatalogoStadioActivity) target;
        FileEntry fileEntry = (FileEntry) payload;
        if (fileEntry.id == 1) {
            SettingsStore prefs = catalogoStadioActivity.prefs;
            if (prefs != null) {
                z = prefs.toggleInList("mylist_series", fileEntry.fecha);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
        } else {
            SettingsStore prefs2 = catalogoStadioActivity.prefs;
            if (prefs2 != null) {
                z = prefs2.toggleInList("mylist_movies", fileEntry.fecha);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
        }
        Toast.makeText(catalogoStadioActivity, z ? R.string.sm_a_mi_lista : R.string.sm_fuera_lista, Toast.LENGTH_SHORT).show();
        // The rows are rebuilt from the loaded catalog so the list rows match the new membership.
        // If catalogData is still null, the toast appears but no row is refreshed.
        MovieLists2 movieLists2 = catalogoStadioActivity.catalogData;
        if (movieLists2 != null) {
            catalogoStadioActivity.updateRows(movieLists2);
        }
        return true;
            }
            case 2: {
        // The payload is the row view itself, and its position is looked up at press time rather
        // than captured when the row was bound.
        DeportesWtActivity deportesWtActivity = (DeportesWtActivity) target;
        LinearLayout linearLayout = (LinearLayout) payload;
        RecyclerView recyclerView = deportesWtActivity.rowsView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filas");
            throw null;
        }
        int childAdapterPosition = recyclerView.getChildAdapterPosition(linearLayout);
        // getChildAdapterPosition returns -1 for a view that is not currently bound to an adapter
        // position. In that case nothing is toggled, but the press is still consumed.
        if (childAdapterPosition >= 0) {
            deportesWtActivity.toggleFavorite(childAdapterPosition);
        }
        return true;
            }
            case 4: {
        // favoriteIds is the activity's shared collection. It is changed in place and then saved
        // whole through setFavorites before any UI is refreshed.
        LiveActivity liveActivity = (LiveActivity) target;
        LiveStream liveStream2 = (LiveStream) payload;
        if (StringUtils3.isFavorite(liveStream2, liveActivity.favoriteIds)) {
            TextFormat.removeFavorite(liveStream2, liveActivity.favoriteIds);
            z = false;
        } else {
            TextFormat.addFavorite(liveStream2, liveActivity.favoriteIds);
            z = true;
        }
        SettingsStore settingsStore = liveActivity.prefs;
        if (settingsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        settingsStore.setFavorites(liveActivity.favoriteIds);
        Toast.makeText(liveActivity, z ? R.string.live_fav_on : R.string.live_fav_off, Toast.LENGTH_SHORT).show();
        // Position of the toggled channel in the visible list, -1 when absent
        int channelIndex = 0;
        // Linear search by stream id over the visible list. For example, visible ids 7, 12, 30
        // with 12 toggled give index 1. A channel filtered out of the visible list gives -1, and
        // no row is notified.
        Iterator channelIterator = liveActivity.channels.iterator();
        while (true) {
            if (!channelIterator.hasNext()) {
                channelIndex = -1;
                break;
            }
            if (((LiveStream) channelIterator.next()).getStreamId() == liveStream2.getStreamId()) {
                break;
            }
            channelIndex++;
        }
        if (channelIndex >= 0) {
            RecyclerView channelList = liveActivity.channelList;
            if (channelList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chList");
                throw null;
            }
            // Only the row at the found index is passed on; the other visible rows are not
            // touched.
            AppUiUtils.notifyItemChangedSafely(channelList, channelIndex);
        }
        // The favorites and most-viewed rows are rebuilt only once remote config is loaded, since
        // the most-viewed list is read from it. Without it, only the single row refresh above
        // happens.
        RemoteConfig remoteConfig = liveActivity.remoteConfig;
        if (remoteConfig != null) {
            List layoutGradients = ChannelLayout.gradients0;
            Map loadViewCounts = ChannelLayout.loadViewCounts(liveActivity);
            List loadMostViewed = ChannelLayout.loadMostViewed(remoteConfig);
            List loadPopular = ChannelLayout.loadPopular();
            // Lookup map over every channel, not just the visible ones. It is sized with
            // mapCapacity with a floor of 16: for 9 channels mapCapacity stays below 16, so 16 is
            // used.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(liveActivity.allChannels, 10));
            LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            Iterator it = liveActivity.allChannels.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Fills the map that resolveFavorites later uses to turn stored favorite ids back
                // into stream objects.
                TextFormat.putByStreamId((LiveStream) next, map, next);
            }
            // Each group is searched separately, so a group without a favorites or most-viewed
            // item is skipped for that row.
            Iterator groupIterator = liveActivity.groups.iterator();
            while (groupIterator.hasNext()) {
                CategoryGroup4 channelGroup = (CategoryGroup4) groupIterator.next();
                Object favoritesMatch;
                Iterator favoritesIterator = channelGroup.items.iterator();
                while (true) {
                    if (favoritesIterator.hasNext()) {
                        favoritesMatch = favoritesIterator.next();
                        // The match is an exact string that includes the emoji and two spaces. If
                        // the row name changes anywhere else, the lookup finds nothing and
                        // silently leaves that row stale.
                        if (Intrinsics.areEqual(((ChannelGroup2) favoritesMatch).name, "⭐  Favoritos")) {
                            break;
                        }
                    } else {
                        favoritesMatch = null;
                        break;
                    }
                }
                ChannelGroup2 favoritesGroup = (ChannelGroup2) favoritesMatch;
                if (favoritesGroup != null) {
                    List rowGradients = ChannelLayout.gradients0;
                    // The favorites row is replaced wholesale from the current ids rather than
                    // patched, so both adding and removing are reflected.
                    favoritesGroup.channels = ChannelLayout.resolveFavorites(liveActivity.favoriteIds, map);
                }
                List groupItems = channelGroup.items;
                Object mostViewedMatch;
                Iterator mostViewedIterator = groupItems.iterator();
                while (true) {
                    if (mostViewedIterator.hasNext()) {
                        mostViewedMatch = mostViewedIterator.next();
                        if (Intrinsics.areEqual(((ChannelGroup2) mostViewedMatch).name, "🔥  Más vistos")) {
                            break;
                        }
                    } else {
                        mostViewedMatch = null;
                        break;
                    }
                }
                ChannelGroup2 mostViewedGroup = (ChannelGroup2) mostViewedMatch;
                // Only the first item whose name matches is updated. When no item matches, the
                // loop above ends with null and the group is left unchanged.
                if (mostViewedGroup != null) {
                    List rowGradients = ChannelLayout.gradients0;
                    ArrayList arrayList = new ArrayList();
                    for (Object item : groupItems) {
                        // Items for which isSpecialCategory is true are left out of the ranking
                        // input.
                        if (!LiveActivity.isSpecialCategory(((ChannelGroup2) item).name)) {
                            arrayList.add(item);
                        }
                    }
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                    Iterator regularIterator = arrayList.iterator();
                    while (regularIterator.hasNext()) {
                        arrayList2.add(((ChannelGroup2) regularIterator.next()).channels);
                    }
                    // The ranking input is one channel list per regular item in this group, passed
                    // along with the view counts, the remote most-viewed list and the popular list
                    // loaded once above.
                    mostViewedGroup.channels = ChannelLayout.rankStreams(arrayList2, CollectionsKt.emptyList(), loadViewCounts, loadMostViewed, loadPopular);
                }
            }
        }
        return true;
            }
            case 5: {
        // Same flow as case 4, using this activity's preferences, currentChannels, allStreams and
        // categoryGroups. Here lockedCategories is the collection that is checked, toggled and
        // saved as favorites.
        LiveTvActivity liveTvActivity = (LiveTvActivity) target;
        LiveStream liveStream3 = (LiveStream) payload;
        if (StringUtils3.isFavorite(liveStream3, liveTvActivity.lockedCategories)) {
            TextFormat.removeFavorite(liveStream3, liveTvActivity.lockedCategories);
            z = false;
        } else {
            TextFormat.addFavorite(liveStream3, liveTvActivity.lockedCategories);
            z = true;
        }
        SettingsStore settingsStore2 = liveTvActivity.preferences;
        if (settingsStore2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // Saving happens before the toast and refresh, so the stored set matches memory even if a
        // later step throws.
        settingsStore2.setFavorites(liveTvActivity.lockedCategories);
        Toast.makeText(liveTvActivity, z ? R.string.live_fav_on : R.string.live_fav_off, Toast.LENGTH_SHORT).show();
        // Position of the toggled channel in the visible list, -1 when absent
        int streamIndex = 0;
        // Same stream-id search as in case 4, but over this activity's currentChannels.
        Iterator streamIterator = liveTvActivity.currentChannels.iterator();
        while (true) {
            if (!streamIterator.hasNext()) {
                streamIndex = -1;
                break;
            }
            if (((LiveStream) streamIterator.next()).getStreamId() == liveStream3.getStreamId()) {
                break;
            }
            streamIndex++;
        }
        if (streamIndex >= 0) {
            RecyclerView channelList2 = liveTvActivity.channelList;
            if (channelList2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chList");
                throw null;
            }
            AppUiUtils.notifyItemChangedSafely(channelList2, streamIndex);
        }
        RemoteConfig remoteConfig2 = liveTvActivity.remoteConfig;
        if (remoteConfig2 != null) {
            List layoutGradients2 = ChannelLayout.gradients0;
            Map loadViewCounts2 = ChannelLayout.loadViewCounts(liveTvActivity);
            List loadMostViewed2 = ChannelLayout.loadMostViewed(remoteConfig2);
            List loadPopular2 = ChannelLayout.loadPopular();
            // Map over allStreams with the same 16-entry floor as case 4, used to resolve the
            // favorite ids below.
            int capacity2 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(liveTvActivity.allStreams, 10));
            LinkedHashMap map2 = new LinkedHashMap(capacity2 < 16 ? 16 : capacity2);
            Iterator it8 = liveTvActivity.allStreams.iterator();
            while (it8.hasNext()) {
                Object next2 = it8.next();
                TextFormat.putByStreamId((LiveStream) next2, map2, next2);
            }
            for (EmojiCategory4 category4 : liveTvActivity.categoryGroups) {
                Object favoritesMatch2;
                Iterator favoritesIterator2 = category4.items.iterator();
                while (true) {
                    if (favoritesIterator2.hasNext()) {
                        favoritesMatch2 = favoritesIterator2.next();
                        // Same exact-name match as in case 4. If the row name changes, this lookup
                        // silently fails.
                        if (Intrinsics.areEqual(((ChannelGroup11) favoritesMatch2).name, "⭐  Favoritos")) {
                            break;
                        }
                    } else {
                        favoritesMatch2 = null;
                        break;
                    }
                }
                ChannelGroup11 namedEntry = (ChannelGroup11) favoritesMatch2;
                if (namedEntry != null) {
                    List rowGradients2 = ChannelLayout.gradients0;
                    namedEntry.channels = ChannelLayout.resolveFavorites(liveTvActivity.lockedCategories, map2);
                }
                List categoryItems = category4.items;
                Object mostViewedMatch2;
                Iterator mostViewedIterator2 = categoryItems.iterator();
                while (true) {
                    if (mostViewedIterator2.hasNext()) {
                        mostViewedMatch2 = mostViewedIterator2.next();
                        if (Intrinsics.areEqual(((ChannelGroup11) mostViewedMatch2).name, "🔥  Más vistos")) {
                            break;
                        }
                    } else {
                        mostViewedMatch2 = null;
                        break;
                    }
                }
                ChannelGroup11 namedEntry2 = (ChannelGroup11) mostViewedMatch2;
                if (namedEntry2 != null) {
                    List rowGradients2 = ChannelLayout.gradients0;
                    ArrayList arrayList3 = new ArrayList();
                    for (Object entry : categoryItems) {
                        // Only items that are not special are ranked, as in case 4.
                        if (!LiveTvActivity.isSpecialCategory(((ChannelGroup11) entry).name)) {
                            arrayList3.add(entry);
                        }
                    }
                    ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
                    Iterator regularIterator2 = arrayList3.iterator();
                    while (regularIterator2.hasNext()) {
                        arrayList4.add(((ChannelGroup11) regularIterator2.next()).channels);
                    }
                    namedEntry2.channels = ChannelLayout.rankStreams(arrayList4, CollectionsKt.emptyList(), loadViewCounts2, loadMostViewed2, loadPopular2);
                }
            }
        }
        return true;
            }
            case 6: {
        List genreColors = MusEo.genreColors;
        // Here target is the row holder and payload the activity, the reverse of the other cases.
        // If the holder has no bound entry, false is returned and the press is not consumed;
        // otherwise toggleFavorite decides.
        LineHolder holder = (LineHolder) target;
        MusEo activity = (MusEo) payload;
        LocalizedEntry localizedEntry = holder.entry;
        return localizedEntry != null ? activity.toggleFavorite(localizedEntry) : false;
            }
            case 7: {
        // Radio favorites are a set of station directUrl strings stored under "favs" in the lazily
        // created preferences.
        RadioKaiActivity radioKaiActivity = (RadioKaiActivity) target;
        RadioStation channelItem2 = (RadioStation) payload;
        Lazy lazyValue4 = radioKaiActivity.prefsLazy;
        Set<String> emptyFavs = SetsKt.emptySet();
        Set<String> storedFavs = ((SharedPreferences) lazyValue4.getValue()).getStringSet("favs", emptyFavs);
        // A missing key gives an empty set. The stored set is copied into a new mutable set and
        // edited there instead of in place.
        Set mutableSet = CollectionsKt.toMutableSet(storedFavs != null ? storedFavs : emptyFavs);
        String str3 = channelItem2.directUrl;
        // add returns false when the URL is already present, so a single call both tests and
        // inserts. A second press on the same station removes it.
        if (mutableSet.add(str3)) {
            z = true;
        } else {
            mutableSet.remove(str3);
            z = false;
        }
        ((SharedPreferences) lazyValue4.getValue()).edit().putStringSet("favs", mutableSet).apply();
        Toast.makeText(radioKaiActivity, z ? R.string.kai_radio_fav_si : R.string.kai_radio_fav_no, Toast.LENGTH_SHORT).show();
        // The visible list changes only when filterMode is 1 and no search query is set. So the
        // station's position is captured before applyFilter rebuilds the adapter's items.
        if (radioKaiActivity.filterMode == 1 && radioKaiActivity.searchQuery == null) {
            ItemAdapter7 itemAdapter7 = radioKaiActivity.adapter;
            if (itemAdapter7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adaptador");
                throw null;
            }
            // Position of the station before the list is filtered again, -1 when absent
            int stationIndex = 0;
            Iterator stationIterator = itemAdapter7.items.iterator();
            while (true) {
                if (!stationIterator.hasNext()) {
                    stationIndex = -1;
                    break;
                }
                if (Intrinsics.areEqual(((RadioStation) stationIterator.next()).directUrl, str3)) {
                    break;
                }
                stationIndex++;
            }
            radioKaiActivity.applyFilter();
            RecyclerView recyclerView2 = radioKaiActivity.resultsList;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rv");
                throw null;
            }
            ItemAdapter7 itemAdapter72 = radioKaiActivity.adapter;
            if (itemAdapter72 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adaptador");
                throw null;
            }
            // The old index is clamped to the new last position. For example, a station at index 4
            // of 5 that is removed leaves 4 items (last index 3), so focus moves to index 3.
            int size = itemAdapter72.items.size() - 1;
            CommonUtils2.scrollAndFocus(recyclerView2, stationIndex > size ? size : stationIndex, 10);
            return true;
        }
        return true;
            }
            case 8: {
        // Cases 8 to 20, except 13 and 18, hand the stream to the activity's own toggleFavorite
        // and always consume the press.
        TvAppleActivity tvAppleActivity = (TvAppleActivity) target;
        LiveStream liveStream4 = (LiveStream) payload;
        tvAppleActivity.toggleFavorite(liveStream4);
        return true;
            }
            case 9: {
        TvCrvckActivity tvCrvckActivity = (TvCrvckActivity) target;
        LiveStream liveStream5 = (LiveStream) payload;
        tvCrvckActivity.toggleFavorite(liveStream5);
        return true;
            }
            case 10: {
        TvFlujoActivity tvFlujoActivity = (TvFlujoActivity) target;
        LiveStream liveStream6 = (LiveStream) payload;
        tvFlujoActivity.toggleFavorite(liveStream6);
        return true;
            }
            case 11: {
        TvIboProActivity tvIboProActivity = (TvIboProActivity) target;
        LiveStream liveStream7 = (LiveStream) payload;
        tvIboProActivity.toggleFavorite(liveStream7);
        return true;
            }
            case 12: {
        TvKaiActivity tvKaiActivity = (TvKaiActivity) target;
        LiveStream liveStream8 = (LiveStream) payload;
        tvKaiActivity.toggleFavorite(liveStream8);
        return true;
            }
            case 13: {
        TvLatinoActivity tvLatinoActivity = (TvLatinoActivity) target;
        LiveStream liveStream9 = (LiveStream) payload;
        // This screen opens a channel menu instead of toggling directly.
        tvLatinoActivity.showChannelMenu(liveStream9);
        return true;
            }
            case 14: {
        TvMasterActivity tvMasterActivity = (TvMasterActivity) target;
        LiveStream liveStream10 = (LiveStream) payload;
        tvMasterActivity.toggleFavorite(liveStream10);
        return true;
            }
            case 15: {
        TvRedActivity tvRedActivity = (TvRedActivity) target;
        LiveStream liveStream11 = (LiveStream) payload;
        tvRedActivity.toggleFavorite(liveStream11);
        return true;
            }
            case 16: {
        TvSoloActivity tvSoloActivity = (TvSoloActivity) target;
        LiveStream liveStream12 = (LiveStream) payload;
        tvSoloActivity.toggleFavorite(liveStream12);
        return true;
            }
            case 17: {
        TvStadioActivity tvStadioActivity = (TvStadioActivity) target;
        LiveStream liveStream13 = (LiveStream) payload;
        tvStadioActivity.toggleFavorite(liveStream13);
        return true;
            }
            case 18: {
        // Same position lookup as case 2. A row view with no adapter position (-1) toggles
        // nothing.
        TvWtActivity tvWtActivity = (TvWtActivity) target;
        LinearLayout linearLayout2 = (LinearLayout) payload;
        RecyclerView recyclerView3 = tvWtActivity.rowsView;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filas");
            throw null;
        }
        int childAdapterPosition2 = recyclerView3.getChildAdapterPosition(linearLayout2);
        if (childAdapterPosition2 >= 0) {
            tvWtActivity.toggleFavorite(childAdapterPosition2);
        }
        return true;
            }
            case 19: {
        TvXdgoActivity tvXdgoActivity = (TvXdgoActivity) target;
        LiveStream liveStream14 = (LiveStream) payload;
        tvXdgoActivity.toggleFavorite(liveStream14);
        return true;
            }
            case 20: {
        TvXuperActivity tvXuperActivity = (TvXuperActivity) target;
        LiveStream liveStream15 = (LiveStream) payload;
        tvXuperActivity.toggleFavorite(liveStream15);
        return true;
            }
            case 21: {
        VideoListAdapter videoListAdapter = (VideoListAdapter) target;
        MusicVideo musicVideo = (MusicVideo) payload;
        // The video is forwarded to the adapter's onOptions callback, which the adapter's owner
        // supplies.
        videoListAdapter.onOptions.invoke(musicVideo);
        return true;
            }
            case 22: {
        VivoIboActivity vivoIboActivity = (VivoIboActivity) target;
        LiveStream liveStream16 = (LiveStream) payload;
        // Uses the static form, passing the activity explicitly along with the stream.
        VivoIboActivity.toggleFavorite(vivoIboActivity, liveStream16);
        return true;
            }
            default: {
        // Reached for kind 23 and for any value with no matching case.
        VivoMiareaActivity vivoMiareaActivity = (VivoMiareaActivity) target;
        LiveStream liveStream17 = (LiveStream) payload;
        vivoMiareaActivity.toggleFavorite(liveStream17);
        return true;
            }
        }
    }
}
