/*
 * Handles clicks for several screens from one listener class. onClick switches on kind (0 to 13)
 * and casts host, target and payload to the types that case expects; any other kind does nothing.
 * A kind built with objects of the wrong types fails with ClassCastException only when the click
 * happens. Most cases either launch an activity through an Intent or write a view into a field of
 * the host and then call a supplier. List-backed cases first read the holder's binding adapter
 * position and stop when no item is found there.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import kotlin.jvm.internal.Ref;
import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lantatix.canales.GridActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.netflix.MovieDetailActivity;
import com.lantatix.canales.MusicaActivity;
import com.lantatix.canales.SeriesDetailActivity;
import com.lantatix.canales.model.Episode;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.lantatix.canales.temas.original.CategoriaEo;
import com.lantatix.canales.temas.stadiomax.TvStadioActivity;

import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.lantatix.canales.LidomActivity;

// Shared click listener; `kind` selects which screen's action runs with the three captured objects.
public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * The cases handle values 0 to 13. The switch has no default branch, so any other value makes
     * a click a silent no-op.
     */
    public final int kind;
    public final Object host;
    public final Object target;
    public final Object payload;

    /**
     * kind is the last constructor argument, after the three captured objects.
     */
    public ClickDispatcher2(Object host, Object target, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ContentAdapter sk = (ContentAdapter) this.host;
                androidx.recyclerview.widget.RecyclerView.ViewHolder n = (CardViewHolder2) this.target;
                CategoriaEo eo = (CategoriaEo) this.payload;
                // getOrNull returns null for a negative position, such as an unbound holder, or
                // one past the list end. So a stale click ends the case instead of throwing.
                CatalogItem3 a = (CatalogItem3) CollectionsKt.getOrNull(sk.getItems(), n.getBindingAdapterPosition());
                if (a == null) break;
                // Direct playback happens only when the activity was started with the "seguir"
                // extra set to true and the item has type 0. In every other case the item screen
                // opens. The id is recorded as recent before playback starts.
                if (eo.getIntent().getBooleanExtra("seguir", false) && a.type == 0) {
                    eo.prefs.addRecentMovie(a.id);
                    SettingsStore prefs = eo.prefs;
                    AppUtilsKt.playMovie(eo, prefs, a.id, a.name, a.ext, false);
                } else {
                    DialogFactory.openItemScreen(eo, a);
                }
                break;
            }
            case 1: {
                Dialog dialog = (Dialog) this.host;
                Function1 l = (Function1) this.target;
                EpisodeItem iw = (EpisodeItem) this.payload;
                // The dialog is dismissed before the callback runs, so whatever the callback opens
                // is not covered by it.
                dialog.dismiss();
                l.invoke(iw);
                break;
            }
            case 2: {
                GridActivity activity = (GridActivity) this.host;
                ContentItem m = (ContentItem) this.target;
                androidx.recyclerview.widget.RecyclerView.ViewHolder n = (androidx.recyclerview.widget.RecyclerView.ViewHolder) this.payload;
                // The clicked position is stored on the activity before any detail screen is
                // started, in both branches.
                activity.setPendingFocus(n.getBindingAdapterPosition());
                if (m.isSeries) {
                    // The class to launch comes from ThemeManager, given the detail kind and
                    // SeriesDetailActivity.class. The movie branch below does the same with its
                    // own kind and class.
                    Class<?> c = ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_SERIE, SeriesDetailActivity.class);
                    Intent intent = new Intent(activity, c);
                    // Series extras use "series_"-prefixed keys. The movie branch uses plain "id",
                    // "name", "poster" and also adds "ext".
                    intent.putExtra("series_id", m.id);
                    intent.putExtra("series_name", m.name);
                    intent.putExtra("series_poster", m.poster);
                    activity.startActivity(intent);
                    break;
                }
                Class<?> c = ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_PELI, MovieDetailActivity.class);
                Intent intent = new Intent(activity, c);
                intent.putExtra("id", m.id);
                intent.putExtra("name", m.name);
                intent.putExtra("poster", m.poster);
                intent.putExtra("ext", m.ext);
                activity.startActivity(intent);
                break;
            }
            case 3: {
                HomeScreen3 z = (HomeScreen3) this.host;
                LinearLayout c = (LinearLayout) this.target;
                ResultSupplier l = (ResultSupplier) this.payload;
                // Cases 3, 4, 6 and 7 share this pattern. The clicked layout is stored on the host
                // before the supplier is invoked, so anything the supplier reads from the host
                // already sees the new layout.
                z.tvFocusOverride = c;
                l.invoke();
                break;
            }
            case 4: {
                LiveTvScreen l = (LiveTvScreen) this.host;
                LinearLayout c = (LinearLayout) this.target;
                ResultSupplier l2 = (ResultSupplier) this.payload;
                l.firstColumnItem = c;
                l2.invoke();
                break;
            }
            case 5: {
                List<LatinoItem> list = (List) this.host;
                Ref.IntRef k = (Ref.IntRef) this.target;
                HomeLiveSection hs = (HomeLiveSection) this.payload;
                // If there is no item at k.element, the click ends.
                LatinoItem s = (LatinoItem) CollectionsKt.getOrNull(list, k.element);
                if (s == null) break;
                // hs.activity is cast to HomeActivity, so this case only works when the section
                // belongs to that activity.
                CommonUtils.openDetailScreen((HomeActivity) hs.activity, s);
                break;
            }
            case 6: {
                HomeFeaturedScreen t = (HomeFeaturedScreen) this.host;
                LinearLayout c = (LinearLayout) this.target;
                ResultSupplier l = (ResultSupplier) this.payload;
                t.preferredFocus = c;
                l.invoke();
                break;
            }
            case 7: {
                LiveChannelsScreen e = (LiveChannelsScreen) this.host;
                LinearLayout c = (LinearLayout) this.target;
                ResultSupplier l = (ResultSupplier) this.payload;
                e.setFooterView(c);
                l.invoke();
                break;
            }
            case 8: {
                androidx.recyclerview.widget.RecyclerView.ViewHolder n = (ChannelViewHolder8) this.host;
                app.core.ContentRow ic = (app.core.ContentRow) this.target;
                ContentAdapter2 cc = (ContentAdapter2) this.payload;
                int position = n.getBindingAdapterPosition();
                // A negative position, such as NO_POSITION for a holder that is being removed,
                // ends the click before the list is indexed.
                if (position < 0) break;
                // The item list comes from the adapter's current source, cast to the section type.
                // Both the item and its section are passed to the callback.
                FocusItems section = (FocusItems) cc.source;
                Object object = section.items.get(position);
                ((Function2) ic.getMobileCallback()).invoke(object, section);
                break;
            }
            case 9: {
                androidx.recyclerview.widget.RecyclerView.ViewHolder n = (ChannelViewHolder8) this.host;
                app.core.ContentRow ic = (app.core.ContentRow) this.target;
                ContentAdapter2 cc = (ContentAdapter2) this.payload;
                int position = n.getBindingAdapterPosition();
                if (position < 0) break;
                // This is the same lookup as case 8, but the adapter source is a MovieSection.
                MovieSection hq = (MovieSection) cc.source;
                Object object = hq.items.get(position);
                ((Function2) ic.getMobileCallback()).invoke(object, hq);
                break;
            }
            case 10: {
                androidx.recyclerview.widget.RecyclerView.ViewHolder n = (CardHolder3) this.host;
                Binding sp = (Binding) this.target;
                ContentAdapter2 cc = (ContentAdapter2) this.payload;
                int position = n.getBindingAdapterPosition();
                if (position < 0) break;
                // This is the same lookup again, but the callback comes from the binding's
                // onItemClick field.
                IndexedItem v = (IndexedItem) cc.source;
                Object object = v.items.get(position);
                ((Function2) sp.onItemClick).invoke(object, v);
                break;
            }
            case 11: {
                EditText et = (EditText) this.host;
                AlertDialog m = (AlertDialog) this.target;
                Function1 l = (Function1) this.payload;
                // The text field, dialog, callback and clicked view all go to MusicaActivity,
                // which handles the entered name.
                MusicaActivity.onNombreAceptado(et, m, l, view);
                break;
            }
            case 12: {
                SeriesDetailActivity activity = (SeriesDetailActivity) this.host;
                Episode episode = (Episode) this.target;
                androidx.recyclerview.widget.RecyclerView.ViewHolder n = (EpisodeHolder) this.payload;
                // The position is read before the blank-id check. A blank episode id ends the
                // click before the selection changes or anything is launched.
                int position = n.getBindingAdapterPosition();
                if (StringsKt.isBlank(episode.getId())) break;
                activity.setSelectedEpisode(position);
                String server = activity.prefs.getUser();
                String account = activity.prefs.getPass();
                // The playback URL is built from the stored user and pass values together with the
                // episode id and extension.
                String url = HostCache.buildEpisodeUrl(server, account, episode.getId(), episode.getExt());
                Class<?> c = LifecycleScopes.playerActivityClass();
                Intent intent = new Intent(activity, c);
                intent.putExtra("url", url);
                String title = episode.getTitle();
                // A null title is sent as an empty string, so the extra is never null.
                intent.putExtra("title", title == null ? "" : title);
                Long id = StringsKt.toLongOrNull(episode.getId());
                // A numeric id is sent as a long, for example "42" becomes 42L. A non-numeric id
                // such as "abc" is sent as -1L.
                intent.putExtra("id", id != null ? id.longValue() : -1L);
                intent.putExtra("kind", "episode");
                intent.putExtra("series_id", activity.getSeriesId());
                activity.startActivity(intent);
                break;
            }
            case 13: {
                TvStadioActivity tvStadioActivity = (TvStadioActivity) this.host;
                LiveStream liveStream = (LiveStream) this.target;
                SectionHolder vf = (SectionHolder) this.payload;
                ChannelGroup13 group = vf.selection;
                // The pending idle callback is removed and themeSettings is cleared before the
                // channel is handled.
                tvStadioActivity.handler.removeCallbacks(tvStadioActivity.idleRunnable);
                tvStadioActivity.themeSettings = null;
                LiveStream current = tvStadioActivity.currentStream;
                // Clicking the channel that is already playing only replaces the current channel
                // list, and only when a group is selected. Any other channel goes through
                // selectChannel. Controls are shown in both branches.
                if (current != null && liveStream.getStreamId() == current.getStreamId()) {
                    if (group != null) {
                        tvStadioActivity.currentChannels = group.channels;
                    }
                } else {
                    tvStadioActivity.selectChannel(liveStream, group);
                }
                tvStadioActivity.showControls(true);
                break;
            }
        }
    }
}
