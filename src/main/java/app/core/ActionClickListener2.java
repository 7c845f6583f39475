/*
 * Routes a click to one of thirty branches chosen by the kind fixed at construction. Most branches
 * open a detail screen or player for an item, while a few run callbacks, restart a search or pass
 * on an adapter position. Each instance captures two objects in first and second, and their types
 * and order depend on the kind. onClick checks both for null and casts them back before use. A
 * constructor pairing that does not match a case's casts fails with ClassCastException only when
 * the view is clicked.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.temas.netflix.MovieDetailActivity;
import com.lantatix.canales.SeriesDetailActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.appletv.BuscadorAppleActivity;
import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity;
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity;
import com.lantatix.canales.temas.ibopro.BuscadorIboProActivity;
import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import com.lantatix.canales.temas.kai.BuscadorKaiActivity;
import com.lantatix.canales.temas.kai.CatalogoKaiActivity;
import com.lantatix.canales.temas.latino.BuscadorLatinoActivity;
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity;
import com.lantatix.canales.temas.master.BuscadorMasterActivity;
import com.lantatix.canales.temas.master.CatalogoMasterActivity;
import com.lantatix.canales.temas.original.BuscarEo;
import com.lantatix.canales.temas.red.BuscadorRedActivity;
import com.lantatix.canales.temas.red.CatalogoRedActivity;
import com.lantatix.canales.temas.rqtv.BuscadorRqActivity;
import com.lantatix.canales.temas.rqtv.CatalogoRqActivity;
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity;
import com.lantatix.canales.temas.solotv.CatalogoSoloActivity;
import com.lantatix.canales.temas.stadiomax.BuscadorStadioActivity;
import com.lantatix.canales.temas.worldtv.BuscarWtActivity;
import com.lantatix.canales.temas.worldtv.PlayerVivoWt;
import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity;
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity;
import com.lantatix.canales.temas.xuper.BuscadorXuperActivity;

import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 have their own case, and every other value,
     * including 29, takes the default branch that opens a solo catalog entry.
     */
    public final int kind;

    /**
     * First captured object. Depending on kind it is the activity, the item, a callback or a view
     * holder, so its type is only known from the matching case.
     */
    public final Object first;
    /**
     * Second captured object, usually the clicked item. In cases 0, 1, 20 and the default it is
     * the activity or adapter, with first holding the other object, and in case 2 it is a second
     * callback.
     */
    public final Object second;

    /**
     * Ignores n and always builds a kind-26 listener, with the stream browse activity in first and
     * the file in second, the slots case 26 reads.
     */
    public ActionClickListener2(final int n, final StreamBrowseActivity streamBrowseActivity, final FileInfo found) {
        this.kind = 26;
        this.first = streamBrowseActivity;
        this.second = found;
    }

    @Override
    public final void onClick(final View view) {
        // Each case checks its slots under the captured names before casting.
        // checkNotNullParameter throws NullPointerException naming the slot, so a missing capture
        // fails before any navigation starts.
        switch (this.kind) {
            // The menu entry's action runs before the settings activity's invocarPendientes, so
            // that call sees whatever state the action left.
            case 0: {
                final int stable = AjustesActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "$f");
                Intrinsics.checkNotNullParameter((Object)this.second, "this$0");
                ((MenuEntry2)this.first).action.invoke();
                ((AjustesActivity)this.second).invocarPendientes();
                return;
            }
            // The activity sits in second and the action in first, as the two-argument constructor
            // stores them. The panel is hidden before the action runs.
            case 1: {
                final int stable = AjustesActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.second, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.first, "$accion");
                ((AjustesActivity)this.second).ocultarPanel();
                ((ResultSupplier)this.first).invoke();
                return;
            }
            // Both slots hold callbacks, invoked in slot order: first, then second.
            case 2: {
                final int stable = AjustesActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "$hacer");
                Intrinsics.checkNotNullParameter((Object)this.second, "$pintar");
                ((ResultSupplier)this.first).invoke();
                ((ResultSupplier)this.second).invoke();
                return;
            }
            // Cases 3 to 5, 7 to 12, 14 to 18, 21 to 25, 27 and 28 hand the activity and the
            // clicked item to a per-theme helper. The item class in each cast must match the
            // object the listener was built with.
            case 3: {
                final int stable = BuscadorAppleActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$x");
                AppUtilsKt.openDetailPage((BuscadorAppleActivity)this.first, (FileEntry3)this.second);
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$y");
                BuildFlags.openFlujoDetail((BuscadorFlujoActivity)this.first, (FileEntry5)this.second);
                return;
            }
            case 5: {
                final int stable = BuscadorIboProActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$x");
                MediaUtils.Companion.openIboProItem((BuscadorIboProActivity)this.first, (CatalogItem4)this.second);
                return;
            }
            // Starts TvIboProActivity directly, with the live stream's id in the ip_canal extra.
            // The activity in first is both the caller and the Intent's context.
            case 6: {
                final int stable = BuscadorIboProActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$ch");
                ((BuscadorIboProActivity)this.first).startActivity(new Intent((Context)this.first, (Class)TvIboProActivity.class).putExtra("ip_canal", ((LiveStream)this.second).getStreamId()));
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$y");
                AppUtilsKt.openKaiDetail((BuscadorKaiActivity)this.first, (FileEntry6)this.second);
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$y");
                CommonUtils.openDetailScreen((BuscadorLatinoActivity)this.first, (LatinoItem)this.second);
                return;
            }
            case 9: {
                final int stable = BuscadorMasterActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$x");
                RoundedOutlineProvider2 outlineProvider = MasterNavigator.OUTLINE_PROVIDER;
                MasterNavigator.openItem((BuscadorMasterActivity)this.first, (MasterItem)this.second);
                return;
            }
            case 10: {
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$y");
                MediaUtils.Companion.openRedItem((BuscadorRedActivity)this.first, (MediaFile2)this.second);
                return;
            }
            case 11: {
                final int stable = BuscadorRqActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$x");
                RqCatalogUi.openRqItem((BuscadorRqActivity)this.first, (CatalogItem3)this.second);
                return;
            }
            case 12: {
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$y");
                SoloNavigator.openItem((BuscadorSoloActivity)this.first, (FileEntry2)this.second);
                return;
            }
            // Treats second as a search term: the query builder is emptied and refilled with it,
            // the shown query text is refreshed, any running search job is cancelled, and a new
            // search starts. Cancelling before runSearch keeps only one search job running for the
            // new text. The null check covers the case where no job exists.
            case 13: {
                final int stable = BuscadorStadioActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$n");
                final StringBuilder s = ((BuscadorStadioActivity)this.first).queryBuilder;
                s.setLength(0);
                s.append((String)this.second);
                ((BuscadorStadioActivity)this.first).updateQueryText();
                final Job m = ((BuscadorStadioActivity)this.first).searchJob;
                if (m != null) {
                    m.cancel(null);
                }
                ((BuscadorStadioActivity)this.first).runSearch();
                return;
            }
            case 14: {
                final int stable = BuscadorStadioActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$x");
                RecyclerFactory.openStadioItem((BuscadorStadioActivity)this.first, (FileEntry)this.second);
                return;
            }
            case 15: {
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$y");
                XciptvNavigator.openItem((BuscadorXciptvActivity)this.first, (CatalogEntry)this.second);
                return;
            }
            case 16: {
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$y");
                XdgoLauncher.open((BuscadorXdgoActivity)this.first, (VodItem)this.second);
                return;
            }
            case 17: {
                final int stable = BuscadorXuperActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$x");
                HashMap posterCache = LobbyPage.posterCache;
                MediaHelpers.openDetail((BuscadorXuperActivity)this.first, (CatalogItem)this.second);
                return;
            }
            case 18: {
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$x");
                DialogFactory.openItemScreen((BuscarEo)this.first, (CatalogItem3)this.second);
                return;
            }
            // A media file on the result takes priority and opens through WtNavigator. Only when
            // it is null is the live stream used, and when both are null the click does nothing.
            case 19: {
                final int stable = BuscarWtActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$r");
                final SearchItem2 searchItem2 = (SearchItem2)this.second;
                final MediaFile mediaFile = searchItem2.mediaFile;
                if (mediaFile != null) {
                    WtNavigator.openItem((BuscarWtActivity)this.first, mediaFile);
                }
                else {
                    final LiveStream d = searchItem2.liveStream;
                    if (d != null) {
                        // Finds the first stream in the result's list with the clicked stream's
                        // id. For example, ids [5, 9, 12] and clicked id 9 give index 1.
                        final List streams = searchItem2.streams;
                        int matchIndex = -1;
                        int index = 0;
                        for (LiveStream stream : (List<LiveStream>) streams) {
                            if (stream.getStreamId() == d.getStreamId()) {
                                matchIndex = index;
                                break;
                            }
                            ++index;
                        }
                        // With no match the player starts at index 0, which is the first listed
                        // stream unless the list is empty. An empty list is replaced by a
                        // one-element list holding the clicked stream, so index 0 is that stream.
                        final int startIndex = matchIndex >= 0 ? matchIndex : 0;
                        final List launchStreams = PlayerVivoWt.launchStreams;
                        PlayerVivoWt.openLivePlayer((BuscarWtActivity)this.first, streams.isEmpty() ? java.util.Collections.singletonList(d) : streams, startIndex, searchItem2.label);
                    }
                }
                return;
            }
            // The position is read at click time, so it reflects moves since binding. -1 means the
            // holder has no adapter position, and then the secondary handler is not called.
            case 20: {
                Intrinsics.checkNotNullParameter((Object)this.first, "$holder");
                Intrinsics.checkNotNullParameter((Object)this.second, "this$0");
                final int position = ((androidx.recyclerview.widget.RecyclerView.ViewHolder)this.first).getBindingAdapterPosition();
                if (position != -1) {
                    ((CategoryListAdapter)this.second).secondaryHandler.invoke(position);
                }
                return;
            }
            case 21: {
                final int stable = CatalogoFlujoActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$x");
                BuildFlags.openFlujoDetail((CatalogoFlujoActivity)this.first, (FileEntry5)this.second);
                return;
            }
            case 22: {
                final int stable = CatalogoIboProActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$x");
                MediaUtils.Companion.openIboProItem((CatalogoIboProActivity)this.first, (CatalogItem4)this.second);
                return;
            }
            case 23: {
                final CatalogoKaiActivity.Companion companion = CatalogoKaiActivity.Companion;
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$x");
                AppUtilsKt.openKaiDetail((CatalogoKaiActivity)this.first, (FileEntry6)this.second);
                return;
            }
            case 24: {
                final int stable = CatalogoLatinoActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$x");
                CommonUtils.openDetailScreen((CatalogoLatinoActivity)this.first, (LatinoItem)this.second);
                return;
            }
            case 25: {
                final int stable = CatalogoMasterActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$x");
                RoundedOutlineProvider2 outlineProvider = MasterNavigator.OUTLINE_PROVIDER;
                MasterNavigator.openItem((CatalogoMasterActivity)this.first, (MasterItem)this.second);
                return;
            }
            // Converts the browsed file into a Series or a VodStream, depending on the activity's
            // isSeries. It then starts the class that ThemeManager.resolveActivityClass returns
            // for that detail kind, given the series or movie activity class. The extras are read
            // back through the model's getters, so what they carry depends on how those
            // constructors use name, id and path.
            case 26: {
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$x");
                if (((StreamBrowseActivity)this.first).isSeries()) {
                    final FileInfo fileInfo = (FileInfo)this.second;
                    final Series series = new Series(fileInfo.name, fileInfo.id, fileInfo.path, null, null, null);
                    final Category2 defaultDevice = ThemeManager.defaultDevice;
                    ((StreamBrowseActivity)this.first).startActivity(new Intent((Context)this.first, (Class)ThemeManager.resolveActivityClass((StreamBrowseActivity)this.first, DetailKind.FICHA_SERIE, (Class)SeriesDetailActivity.class)).putExtra("series_id", series.getSeriesId()).putExtra("series_name", series.getName()).putExtra("series_poster", series.getCover()));
                }
                else {
                    final FileInfo fileInfo2 = (FileInfo)this.second;
                    // Only the movie path passes the extension, in the ext extra. Series carry
                    // only id, name and poster.
                    final VodStream vodStream = new VodStream(fileInfo2.name, fileInfo2.id, fileInfo2.path, null, fileInfo2.extension, null, null, null);
                    final Category2 defaultDevice2 = ThemeManager.defaultDevice;
                    ((StreamBrowseActivity)this.first).startActivity(new Intent((Context)this.first, (Class)ThemeManager.resolveActivityClass((StreamBrowseActivity)this.first, DetailKind.FICHA_PELI, (Class)MovieDetailActivity.class)).putExtra("id", vodStream.getVodId()).putExtra("name", vodStream.getName()).putExtra("poster", vodStream.getPoster()).putExtra("ext", vodStream.getExt()));
                }
                return;
            }
            case 27: {
                final int stable = CatalogoRedActivity.$stable;
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$x");
                MediaUtils.Companion.openRedItem((CatalogoRedActivity)this.first, (MediaFile2)this.second);
                return;
            }
            case 28: {
                Intrinsics.checkNotNullParameter((Object)this.first, "this$0");
                Intrinsics.checkNotNullParameter((Object)this.second, "$x");
                RqCatalogUi.openRqItem((CatalogoRqActivity)this.first, (CatalogItem3)this.second);
                return;
            }
            // Handles kind 29 and any value without its own case, with the entry in first and the
            // solo catalog activity in second. An entry with id 0 is played directly as a movie
            // through MediaUtils, using the activity's prefs and the entry's time and extension.
            // Any other id goes to SoloNavigator, as in case 12.
            default: {
                final CatalogoSoloActivity.Companion companion = CatalogoSoloActivity.Companion;
                Intrinsics.checkNotNullParameter((Object)this.first, "$x");
                Intrinsics.checkNotNullParameter((Object)this.second, "this$0");
                if (((FileEntry2)this.first).id == 0) {
                    final SettingsStore prefs = ((CatalogoSoloActivity)this.second).prefs;
                    // prefs is a late-initialised property. Reading it before the activity sets it
                    // throws UninitializedPropertyAccessException naming prefs.
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    final List patterns = TitleCleaner3.TAGS;
                    // The raw name is passed through TitleCleaner3 before being used as the movie
                    // title.
                    final String cleanTitle = TitleCleaner3.cleanTitle(((FileEntry2)this.first).name);
                    MediaUtils.Companion.openMovie((CatalogoSoloActivity)this.second, prefs, ((FileEntry2)this.first).time, cleanTitle, ((FileEntry2)this.first).extension, false);
                }
                else {
                    SoloNavigator.openItem((CatalogoSoloActivity)this.second, (FileEntry2)this.first);
                }
                return;
            }
        }
    }

    /**
     * Builds a kind-1 listener. The action goes in first and the activity in second, the reverse
     * of the argument order, because case 1 reads them that way.
     */
    public ActionClickListener2(final AjustesActivity activity, final ResultSupplier action) {
        this.kind = 1;
        this.second = activity;
        this.first = action;
    }

    /**
     * General constructor: the caller picks kind and must place in first and second the objects
     * that kind's case casts, in that order. An unlisted kind falls to the default branch.
     */
    public ActionClickListener2(final Object first, final int kind, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
