/*
 * Performs one of several actions on a TvKaiActivity, chosen by the fixed which code: check a PIN
 * and reveal locked groups (0), toggle the player's resize mode (1), replay the current stream
 * (2), search channels (5), or show the argument as a message for any other code. The argument is
 * cast to String for 0, 5 and the default, and it is ignored for 1 and 2. Cases 0 and 5 change the
 * activity's group and search state, then refresh with updateSearchUi and scrollChannels(0). Case
 * 0 returns a Boolean, and every other case returns Unit.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import android.view.View;
import android.widget.Toast;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.kai.TvKaiActivity;
import com.ziontv.tv.R;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import kotlin.collections.CollectionsKt;

/**
 * Acciones de la pantalla Kai; {@code which} elige cuál ejecuta {@link #invoke}.
 */
public final class TvKaiHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Set once at construction. Codes 3, 4 and any others without their own case fall to the
     * message action.
     */
    public final int which;
    public final TvKaiActivity activity;

    public TvKaiHandler(TvKaiActivity activity, int which) {
        super(1);
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        int resizeZoom = AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
        kotlin.Unit done = kotlin.Unit.INSTANCE;
        TvKaiActivity activity = this.activity;
        switch (which) {
            case 0:
                {
                    // PIN correcto: sustituye el grupo bloqueado por los grupos ocultos de la categoría
                    String pin = (String) arg;
                    // A wrong PIN returns FALSE and changes nothing.
                    if (AdultContentFilter.checkPin(activity.prefs, pin)) {
                        Iterator iterator = activity.groups.iterator();
                        int lockIndex = 0;
                        // Finds the index of the first group whose categoryId is "__lock__", or -1
                        // if there is none. Example: groups A, B, lock, C give 2.
                        while (true) {
                            if (!iterator.hasNext()) {
                                lockIndex = -1;
                                break;
                            }
                            if (Objects.equals(((ChannelGroup8) iterator.next()).categoryId, "__lock__")) {
                                break;
                            }
                            lockIndex++;
                        }
                        ChannelGroup16 category = activity.currentCategory;
                        Collection hidden;
                        if (category != null) {
                            // With no current category, the hidden list becomes empty and nothing
                            // is revealed.
                            hidden = TvKaiActivity.lockedGroups(activity, category);
                        } else {
                            hidden = null;
                        }
                        if (hidden == null) {
                            hidden = kotlin.collections.CollectionsKt.emptyList();
                        }
                        // A correct PIN still returns TRUE when there is no lock placeholder or
                        // nothing to reveal; the groups are simply left as they are.
                        if (lockIndex >= 0 && !hidden.isEmpty()) {
                            activity.unlocked = true;
                            for (ChannelGroup8 group : (Collection<ChannelGroup8>) hidden) {
                                for (LiveStream stream : (List<LiveStream>) group.channels) {
                                    // putIfAbsent keeps an existing group name, so a stream
                                    // already mapped keeps its earlier group for search.
                                    activity.groupNameByStream.putIfAbsent(stream.getStreamId(), group.name);
                                }
                            }
                            // A copy is edited and then assigned, so the previous list object is
                            // not changed. Example: A, B, lock, C with hidden X, Y becomes A, B,
                            // X, Y, C, and selectedCategory 2 then points at X.
                            ArrayList list = (ArrayList) CollectionsKt.toMutableList(activity.groups);
                            list.remove(lockIndex);
                            list.addAll(lockIndex, hidden);
                            activity.groups = list;
                            // Any active search is cleared, so the list of groups with the
                            // revealed ones is what shows.
                            activity.searchCategory = null;
                            activity.selectedCategory = lockIndex;
                            TvKaiActivity.updateSearchUi(activity);
                            activity.scrollChannels(0);
                        }
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                }
            case 1:
                {
                    PlayerView view = activity.playerView;
                    // Any resize mode other than FIT goes back to FIT, and FIT switches to ZOOM.
                    view.setResizeMode(view.getResizeMode() != AspectRatioFrameLayout.RESIZE_MODE_FIT ? AspectRatioFrameLayout.RESIZE_MODE_FIT : resizeZoom);
                    return done;
                }
            case 2:
                {
                    // With no current stream, nothing happens.
                    LiveStream stream = activity.currentStream;
                    if (stream != null) {
                        activity.playStream(stream);
                        activity.hideOverlays();
                    }
                    return done;
                }
            case 5:
                {
                    // Búsqueda por nombre, número de canal o nombre de grupo
                    String query = (String) arg;
                    // The query goes through the same stripMarks and Locale.ROOT lowercasing as
                    // the names it is compared against.
                    String needle = TextNormalizer.stripMarks(query).toLowerCase(Locale.ROOT);
                    Iterable streams = activity.allStreams;
                    ArrayList matches = new ArrayList<>();
                    for (Object item : streams) {
                        LiveStream stream = (LiveStream) item;
                        String name = TextNormalizer.stripMarks(stream.getName());
                        Locale locale = Locale.ROOT;
                        // A stream matches if its name contains the needle, or if its channel
                        // number equals the raw query exactly. Otherwise its group name is
                        // checked. Example: query "5" matches channel number "5" but not "15" by
                        // number; "15" can still match through a name or group containing "5".
                        if (!UiHelpers.containsLowerCase(name, locale, "toLowerCase(...)", needle, false) && !Objects.equals(activity.channelNumber(stream), query)) {
                            String groupName = (String) activity.groupNameByStream.get(stream.getStreamId());
                            // A stream with no group mapping is compared against "". An empty
                            // needle is contained in any string, so an empty query matches every
                            // stream.
                            if (groupName == null) {
                                groupName = "";
                            }
                            String groupLower = TextNormalizer.stripMarks(groupName).toLowerCase(locale);
                            if (!kotlin.text.StringsKt.contains(groupLower, needle, false)) {
                                continue;
                            }
                        }
                        matches.add(item);
                    }
                    // With no matches, a long toast shows the query, and lastQuery and the current
                    // results stay as they were.
                    if (matches.isEmpty()) {
                        Toast.makeText(activity, activity.getString(R.string.kai_sin_resultados, query), 1).show();
                    } else {
                        activity.lastQuery = query;
                        // Results form a group with id "busqueda" named after the query, in the
                        // order of allStreams.
                        activity.searchCategory = new ChannelGroup8("busqueda", query, matches);
                        TvKaiActivity.updateSearchUi(activity);
                        activity.scrollChannels(0);
                    }
                    return done;
                }
            default:
                {
                    String msg = (String) arg;
                    activity.showMessage(msg);
                    return done;
                }
        }
    }
}
