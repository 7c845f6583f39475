/*
 * Routes clicks from many screens through one View.OnClickListener whose constructor captures a
 * target, an integer kind and a payload. onClick switches on kind, casts target and payload to the
 * pair of types that kind expects, and then acts: it starts a player or detail activity with
 * extras, delegates to a method on the captured screen, adapter or callback, or returns a result
 * and finishes. Kinds 0 to 28 each return from their own case. Any other kind falls through to the
 * featured-banner branch after the switch. The captured objects are never changed, so one instance
 * gives the same action on every click.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.GridActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.LidomActivity;
import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.MainActivity;
import com.lantatix.canales.temas.netflix.MovieDetailActivity;
import com.lantatix.canales.MusicTrack;
import com.lantatix.canales.MusicVideo;
import com.lantatix.canales.SeriesDetailActivity;
import com.lantatix.canales.VodPlayerActivity;
import com.lantatix.canales.model.Episode;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.kai.TvKaiActivity;
import com.lantatix.canales.temas.miarea.EventoMiareaActivity;
import com.lantatix.canales.temas.original.CategoriaEo;
import com.lantatix.canales.temas.original.MusEo;
import com.lantatix.canales.temas.original.NetEo;
import com.lantatix.canales.temas.worldtv.FichaSerieWt;
import com.lantatix.canales.temas.xciptv.FichaSerieXciptv;
import com.lantatix.canales.temas.xdgo.FichaSerieXdgo;
import com.lantatix.canales.temas.xuper.FiltroXuperActivity;
import com.lantatix.canales.temas.xuper.TvXuperActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

// Oyente de clic compartido: "kind" elige la accion, "target" y "payload" son los valores capturados.
public final class ClickRouter2
implements View.OnClickListener {
    /**
     * Second captured value, whose type is fixed by kind, for example an Episode, a LiveStream, a
     * layout row, a callback or the host screen.
     */
    public final Object payload;
    /**
     * Selects the branch of onClick; values 0 to 28 match a case, and every other value reaches
     * the banner code after the switch.
     */
    public final int kind;
    /**
     * Usually the screen, adapter or holder that owns the click; in kinds 15 and 20 it holds the
     * item instead, and payload holds the screen.
     */
    public final Object target;

    /**
     * Arguments come in the order target, kind, payload, which differs from the field order; a
     * caller that swaps them gets casts that fail on click.
     */
    public ClickRouter2(Object object, int n, Object object2) {
        this.kind = n;
        this.target = object;
        this.payload = object2;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts both fields to the types fixed for that kind, so a mismatched target or
        // payload throws ClassCastException only when the view is clicked.
        switch (this.kind) {
            case 0: {
                FichaSerieWt ficha = (FichaSerieWt)this.target;
                LinearLayout row = (LinearLayout)this.payload;
                RecyclerView recyclerView = ficha.capsList;
                // The clicked row's adapter position indexes the current episode list; getOrNull
                // yields null for NO_POSITION (-1) or a position past the end, so such clicks do
                // nothing.
                Episode episode = (Episode)CollectionsKt.getOrNull(ficha.currentEpisodes(), recyclerView.getChildAdapterPosition(row));
                if (episode == null) return;
                if (kotlin.text.StringsKt.isBlank(episode.getId())) return;
                // A numeric id such as "123" becomes 123, while an id such as "abc" becomes -1;
                // the raw id string still goes into the episode URL.
                Long l = kotlin.text.StringsKt.toLongOrNull(episode.getId());
                long l2 = l != null ? l : -1L;
                // The player activity class is looked up on every click, not stored when the
                // listener is built.
                Class<?> class_ = LifecycleScopes.playerActivityClass();
                Intent intent = new Intent(ficha, class_);
                intent.putExtra("url", HostCache.buildEpisodeUrl(ficha.getSettings().getUser(), ficha.getSettings().getPass(), episode.getId(), episode.getExt()));
                String title = episode.getTitle();
                intent.putExtra("title", title == null ? "" : title);
                intent.putExtra("id", l2);
                intent.putExtra("kind", "episode");
                intent.putExtra("series_id", ficha.seriesId);
                // True when the watched-episode set for this series contains the parsed id; a
                // non-numeric id is looked up as -1.
                intent.putExtra("desde_cero", ficha.getSettings().getWatchedEpisodes(ficha.seriesId).contains(Long.valueOf(l2)));
                ficha.startActivity(intent);
                return;
            }
            case 1: {
                FichaSerieXciptv fichaSerieXciptv = (FichaSerieXciptv)this.target;
                // The episode was captured when the listener was created, so the click needs no
                // position lookup, unlike kind 0.
                fichaSerieXciptv.playEpisode((Episode)this.payload);
                return;
            }
            case 2: {
                FichaSerieXdgo fichaSerieXdgo = (FichaSerieXdgo)this.target;
                fichaSerieXdgo.playEpisode((Episode)this.payload);
                return;
            }
            case 3: {
                Activity activity = (StreamDetailView)this.target;
                CatalogItem item = (CatalogItem)this.payload;
                MediaHelpers.openDetail(activity, item);
                // Finishing after opening the new detail screen removes this one from the back
                // stack, so Back from the new screen skips it.
                activity.finish();
                return;
            }
            case 4: {
                FiltroXuperActivity filtroXuperActivity = (FiltroXuperActivity)this.target;
                CatalogItem item = (CatalogItem)this.payload;
                // Unlike kind 3, the filter screen stays open beneath the opened detail.
                MediaHelpers.openDetail(filtroXuperActivity, item);
                return;
            }
            case 5: {
                Function1 function1 = (Function1)this.target;
                TextView textView = (TextView)this.payload;
                // The clicked TextView is handed to the captured one-argument callback; the return
                // value is ignored.
                function1.invoke(textView);
                return;
            }
            case 6: {
                GridActivity grid = (GridActivity)this.target;
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder)this.payload;
                View cats = grid.cats;
                // A scroll runnable already posted on the category view is removed, so it cannot
                // run after this selection and move the list.
                cats.removeCallbacks(grid.scrollRunnable);
                // The clicked category's position is stored before selectCategory is called.
                grid.pendingCategoryIndex = holder.getBindingAdapterPosition();
                grid.selectCategory();
                // Focus moves to the first grid item only when the chosen category has items; with
                // an empty grid the focus is left as it is.
                if (grid.gridAdapter.getItems().size() > 0) {
                    RecyclerView lista = grid.lista;
                    grid.focusPosition(lista, 0);
                }
                return;
            }
            case 7: {
                HomeActivity home = (HomeActivity)this.target;
                Function0 function0 = (Function0)this.payload;
                // The overlay is dismissed before the captured action runs.
                home.dismissOverlay();
                function0.invoke();
                return;
            }
            case 8: {
                Activity activity = (LidomActivity)this.target;
                LiveStream channel = (LiveStream)this.payload;
                // -1 equals Activity.RESULT_OK, so the calling screen receives the chosen
                // channel's id under "stream_id".
                activity.setResult(-1, new Intent().putExtra("stream_id", channel.getStreamId()));
                activity.finish();
                return;
            }
            case 9: {
                LiveActivity live = (LiveActivity)this.target;
                LiveStream channel = (LiveStream)this.payload;
                LiveStream current = live.currentStream;
                // Clicking the channel that is already playing (same stream id) switches to
                // fullscreen instead of restarting playback.
                if (current != null && current.getStreamId() == channel.getStreamId()) {
                    live.setFullscreen(true);
                    return;
                }
                // The browsed channel list becomes the playing list before playChannel is called.
                live.currentChannels = live.channels;
                live.playChannel(channel);
                return;
            }
            case 10: {
                LiveTvActivity liveTv = (LiveTvActivity)this.target;
                LiveStream channel = (LiveStream)this.payload;
                LiveStream current = liveTv.currentStream;
                // Clicking the channel already playing only hides the overlay; any other channel
                // copies the browsed list into playingChannels and then plays.
                if (current != null && current.getStreamId() == channel.getStreamId()) {
                    liveTv.hideOverlay();
                    return;
                }
                liveTv.playingChannels = liveTv.currentChannels;
                liveTv.playStream(channel);
                return;
            }
            case 11: {
                BaseScreen screen = (EventsPanel)this.target;
                FileEntry6 entry = (FileEntry6)this.payload;
                // The screen's activity is cast to HomeActivity, so this kind works only on
                // screens hosted by HomeActivity.
                AppUtilsKt.openKaiDetail((HomeActivity)screen.activity, entry);
                return;
            }
            case 12: {
                BaseScreen screen = (EventsPanel)this.target;
                EventEntry entry = (EventEntry)this.payload;
                Context home = (HomeActivity)screen.activity;
                Intent intent = new Intent(home, TvKaiActivity.class);
                Number streamId = entry.streamId;
                Intent launch;
                // Intent.putExtra returns the same Intent, so the category fallback under
                // "kai_cat" runs only when the event has no stream id; with an id, TvKaiActivity
                // opens that stream.
                if (streamId == null || (launch = intent.putExtra("stream_id", streamId.longValue())) == null) {
                    launch = intent.putExtra("kai_cat", entry.category);
                }
                home.startActivity(launch);
                return;
            }
            case 13: {
                HomeLiveSection section = (HomeLiveSection)this.target;
                LiveStream channel = (LiveStream)this.payload;
                section.openTvPlayer(channel);
                return;
            }
            case 14: {
                BaseScreen screen = (HomeScreen2)this.target;
                ChannelRange range = (ChannelRange)this.payload;
                // Only the stream id of the range's channel is passed on.
                long l = range.canal.getStreamId();
                MediaHelpers.openLiveMiarea((HomeActivity)screen.activity, l);
                return;
            }
            case 15: {
                VodSeriesEntry entry = (VodSeriesEntry)this.target;
                BaseScreen screen = (HomeScreen2)this.payload;
                Activity activity = (HomeActivity)screen.activity;
                VodStream vod = entry.vod;
                // The VOD entry wins when both are set; the series is used only when vod is null,
                // and when both are null the click does nothing.
                if (vod != null) {
                    // The theme manager picks the movie-detail activity class, with
                    // MovieDetailActivity passed as the fallback.
                    Class<?> class_ = ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_PELI, MovieDetailActivity.class);
                    activity.startActivity(new Intent(activity, class_).putExtra("id", vod.getVodId()).putExtra("name", vod.getName()).putExtra("poster", vod.getPoster()).putExtra("ext", vod.getExt()));
                    return;
                }
                Series series = entry.series;
                if (series == null) return;
                // Series details are sent under the keys "series_id", "series_name" and
                // "series_poster".
                Class<?> class_ = ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_SERIE, SeriesDetailActivity.class);
                activity.startActivity(new Intent(activity, class_).putExtra("series_id", series.getSeriesId()).putExtra("series_name", series.getName()).putExtra("series_poster", series.getCover()));
                return;
            }
            case 16: {
                BaseScreen screen = (HomeScreen2)this.target;
                LiveMatch match = (LiveMatch)this.payload;
                Activity activity = (HomeActivity)screen.activity;
                String clave = match.key;
                // The event screen receives the match key under "ma_evento".
                activity.startActivity(new Intent(activity, EventoMiareaActivity.class).putExtra("ma_evento", clave));
                return;
            }
            case 17: {
                HomeCarouselScreen screen = (HomeCarouselScreen)this.target;
                LinearLayout row = (LinearLayout)this.payload;
                screen.focusMenuFrom(row);
                return;
            }
            case 18: {
                BaseScreen screen = (HomeCarouselScreen)this.target;
                FileEntry entry = (FileEntry)this.payload;
                RecyclerFactory.openItem((HomeActivity)screen.activity, entry);
                return;
            }
            case 19: {
                LiveChannelsScreen screen = (LiveChannelsScreen)this.target;
                // With a current stream the screen opens it fullscreen; without one, the player is
                // released and live TV opens from HomeActivity.
                LiveStream stream = screen.getCurrentStream();
                Unit result;
                if (stream != null) {
                    screen.openFullscreen(stream);
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
                // result is non-null exactly when a stream was opened fullscreen, so the fallback
                // below runs only when there was no current stream.
                if (result != null) return;
                screen.releasePlayer();
                ((HomeActivity)screen.activity).openLiveTv();
                return;
            }
            case 20: {
                LiveStream channel = (LiveStream)this.target;
                LobbyPage page = (LobbyPage)this.payload;
                LiveStream current = page.getCurrentStream();
                // Clicking the channel already previewed releases the page player, saves it as the
                // last stream and opens the full TvXuperActivity with "xp_completa" set.
                if (current != null && channel.getStreamId() == current.getStreamId()) {
                    page.releasePlayer();
                    long l = channel.getStreamId();
                    page.getUserPrefs().setLastStream(l);
                    long l3 = channel.getStreamId();
                    Activity activity = (HomeActivity)page.activity;
                    activity.startActivity(new Intent(activity, TvXuperActivity.class).putExtra("stream_id", l3).putExtra("xp_completa", true));
                    return;
                }
                // A different channel replaces the preview inside the page.
                page.playStream(channel);
                return;
            }
            case 21: {
                AlertDialog dialog = (AlertDialog)this.target;
                MainActivity main = (MainActivity)this.payload;
                // The dialog is closed first, then the message is reported as delivered (off the main
                // thread) and status polling is scheduled.
                dialog.dismiss();
                // The device code is read at click time; the coroutine runs on the IO dispatcher
                // inside main's lifecycleScope and is cancelled when that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(main), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new MessageDeliveredCheck(main.prefs.getDeviceCode(), null));
                // launch returns at once, so polling is scheduled without waiting for the delivery
                // report to finish.
                main.scheduleStatusPoll();
                return;
            }
            case 22: {
                ((ActionDialog)this.target).dismiss();
                // The dialog is closed before the overlays are hidden and the update check starts.
                MainActivity main = (MainActivity)this.payload;
                main.hideOverlays();
                main.checkForUpdate();
                return;
            }
            case 23: {
                DetailPanel panel = (DetailPanel)this.target;
                DeviceType page = (DeviceType)this.payload;
                // After the panel is hidden, its subtitle field is invoked as a one-argument
                // callback with the captured page.
                DetailPanel.hidePanel(panel);
                ((Function1)panel.subtitle).invoke(page);
                return;
            }
            case 24: {
                ContentRow row = (ContentRow)this.target;
                MovieSection section = (MovieSection)this.payload;
                int n = section.selectedIndex;
                // selectedIndex must be a valid index into genres, because List.get throws for any
                // other value.
                Object genre = section.genres.get(n);
                ((kotlin.jvm.functions.Function1) row.getProvider()).invoke(genre);
                return;
            }
            case 25: {
                ContentAdapter2 adapter = (ContentAdapter2)this.target;
                VodStream movie = (VodStream)this.payload;
                ((Function1)adapter.source).invoke(movie);
                return;
            }
            case 26: {
                MovieAdapter adapter = (MovieAdapter)this.target;
                VodStream movie = (VodStream)this.payload;
                // The clicked movie is passed to the callback that the adapter's overlay provider
                // returns.
                adapter.getOverlayProvider().invoke(movie);
                return;
            }
            case 27: {
                LineHolder holder = (LineHolder)this.target;
                MusEo mus = (MusEo)this.payload;
                LocalizedEntry entry = holder.entry;
                // A holder with no bound entry ignores the click.
                if (entry == null) return;
                Object data = entry.data;
                ArrayList rows = mus.rows;
                // Entries hold a radio LiveStream, a MusicTrack or a MusicVideo; any other data
                // type is ignored.
                if (data instanceof LiveStream) {
                    // Clicking the station already playing toggles pause and play instead of
                    // restarting it.
                    if (mus.isNowPlaying(entry)) {
                        mus.togglePlayback();
                        return;
                    }
                    GenreSection section = (GenreSection)CollectionsKt.getOrNull(rows, mus.selectedIndex);
                    // playingKey takes the id of the selected section, or null when selectedIndex
                    // is outside rows.
                    mus.playingKey = section != null ? section.id : null;
                    mus.tocarEmisora((LiveStream)data);
                    return;
                }
                if (data instanceof MusicTrack) {
                    MusicTrack current = mus.currentTrack;
                    String ruta = current != null ? current.getRuta() : null;
                    MusicTrack track = (MusicTrack)data;
                    // Tracks are matched by their ruta value, so clicking the current track
                    // toggles playback.
                    if (Intrinsics.areEqual(ruta, track.getRuta())) {
                        mus.togglePlayback();
                        return;
                    }
                    TrackListAdapter adapter = mus.collectionAdapter;
                    Iterable adapterItems = adapter != null ? adapter.getItems() : null;
                    // With no collection adapter, the queue is built from an empty list.
                    Iterable iterable = adapterItems == null ? EmptyList.INSTANCE : adapterItems;
                    ArrayList<MusicTrack> tracks = new ArrayList<>();
                    // Only MusicTrack entries are kept, in adapter order; for example [track a,
                    // video, track b] gives the queue [a, b].
                    for (LocalizedEntry item : (Iterable<LocalizedEntry>)iterable) {
                        Object itemData = item.data;
                        MusicTrack itemTrack = itemData instanceof MusicTrack ? (MusicTrack)itemData : null;
                        if (itemTrack != null) {
                            tracks.add(itemTrack);
                        }
                    }
                    GenreSection section = (GenreSection)CollectionsKt.getOrNull(rows, mus.selectedIndex);
                    mus.playingKey = section != null ? section.id : null;
                    GenreSection section1 = (GenreSection)CollectionsKt.getOrNull(rows, mus.selectedIndex);
                    NamedGroup2 sub;
                    // savedSubKey is set only when both a selected section and a selected
                    // sub-group exist; otherwise it is null.
                    mus.savedSubKey = section1 != null && (sub = mus.selectedSub) != null ? MusEo.variantKey(section1, sub) : null;
                    // posicion de la pista pulsada en la cola; 0 si no aparece
                    Iterator<MusicTrack> iterator = tracks.iterator();
                    int n = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            n = -1;
                            break;
                        }
                        // Clicking b in the queue [a, b, c] stops the scan at n = 1.
                        if (Intrinsics.areEqual(iterator.next().getRuta(), track.getRuta())) break;
                        n++;
                    }
                    if (n < 0) {
                        n = 0;
                    }
                    // Radio state is cleared before the track queue starts, so the station fields
                    // do not stay set during track playback.
                    mus.currentStream = null;
                    mus.streamTitle = null;
                    mus.pendingIndex = 0;
                    // The queue starts at index n; a null first track means there is nothing to
                    // play, so tocar is skipped.
                    MusicTrack first = mus.queue.start(tracks, n);
                    if (first == null) return;
                    mus.tocar(first);
                    return;
                }
                if (!(data instanceof MusicVideo)) return;
                ExoPlayer player = mus.player;
                if (player != null) {
                    // The in-screen player is paused before the external video player starts.
                    player.setPlayWhenReady(false);
                }
                Intent intent = new Intent(mus, VodPlayerActivity.class);
                MusicVideo video = (MusicVideo)data;
                mus.startActivity(intent.putExtra("url", video.getUrl()).putExtra("title", video.getTitulo()).putExtra("trusted_music", true));
                return;
            }
            case 28: {
                NetEo net = (NetEo)this.target;
                CatalogItem3 item = (CatalogItem3)this.payload;
                int type = item.type;
                long l = item.id;
                // For type 3 the item id is used as an index into rowItems; an index out of range
                // gives an empty group.
                if (type == 3) {
                    Iterable group = (List)CollectionsKt.getOrNull(net.rowItems, (int)l);
                    Iterable groupItems = group == null ? EmptyList.INSTANCE : group;
                    boolean seguir = Intrinsics.areEqual(net.mode, "seguir");
                    String nombre = item.name;
                    Intent intent = new Intent(net, CategoriaEo.class).putExtra("categoria", nombre).putExtra("seguir", seguir);
                    ArrayList filtered = new ArrayList<>();
                    // Only items of type 0 or 1 are kept; for example types [0, 2, 1, 3] keep the
                    // first and third items.
                    for (Object object : groupItems) {
                        int itemType = ((CatalogItem3)object).type;
                        if (itemType != 0 && itemType != 1) continue;
                        filtered.add(object);
                    }
                    // collectionSizeOrDefault returns the size of the filtered list, so keys has
                    // the right capacity from the start.
                    ArrayList keys = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filtered, 10));
                    for (CatalogItem3 data : (ArrayList<CatalogItem3>)filtered) {
                        keys.add(Long.valueOf(data.key()));
                    }
                    // The category screen gets the kept items' keys as a long array under
                    // "claves", in the same order.
                    net.startActivity(intent.putExtra("claves", CollectionsKt.toLongArray(keys)));
                    return;
                }
                if (type == 2) {
                    // Type 2 opens ProEo with the item id as "stream_id" and "eo_completa" set.
                    net.startActivity(new Intent(net, com.lantatix.canales.temas.original.ProEo.class).putExtra("stream_id", l).putExtra("eo_completa", true));
                    return;
                }
                // Only in "seguir" mode is a type-0 item added to recent movies and played
                // directly; the false argument is passed unchanged to playMovie.
                if (Intrinsics.areEqual(net.mode, "seguir") && type == 0) {
                    net.prefs.addRecentMovie(l);
                    AppUtilsKt.playMovie(net, net.prefs, item.id, item.name, item.ext, false);
                    return;
                }
                // All remaining items open their item screen through DialogFactory.
                DialogFactory.openItemScreen(net, item);
                return;
            }
        }
        // Reached only when kind matched no case; target must then be a FeaturedBanner2 and
        // payload a FileEntry3.
        FeaturedBanner2 banner = (FeaturedBanner2)this.target;
        FileEntry3 entry = (FileEntry3)this.payload;
        AppUtilsKt.openDetailPage(banner.context, entry);
    }
}
