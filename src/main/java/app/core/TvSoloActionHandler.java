/*
 * Carries out the TV screen's UI callbacks, choosing one action by the mode number fixed at
 * construction and working on the given TvSoloActivity's fields. Mode 0 checks a PIN and, on
 * success, swaps the locked category for the unlocked one. Mode 5 searches every stream, and mode
 * 6 selects a category and opens a PIN dialog, backed by a new mode-0 handler, when that category
 * is locked. The other modes toggle the resize mode, replay the current stream, open menus or
 * forward text. Mode 0 returns a Boolean, and the rest return Unit.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.solotv.TvSoloActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class TvSoloActionHandler extends Lambda implements Function1 {
    public final int mode;
    public final TvSoloActivity activity;

    public TvSoloActionHandler(TvSoloActivity tvSoloActivity, int i) {
        super(1);
        this.mode = i;
        this.activity = tvSoloActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Resize mode applied when the player is currently at FIT; see mode 1.
        int i = AspectRatioFrameLayout.RESIZE_MODE_FILL;
        Unit unit = Unit.INSTANCE;
        TvSoloActivity tvSoloActivity = this.activity;
        switch (this.mode) {
            // The argument must be a String, and prefs must be initialized or this throws. A wrong
            // PIN returns FALSE and changes nothing. A correct one returns TRUE even when there is
            // no category source, no lock section or no built section.
            case 0:
                String pin = (String) obj;
                Intrinsics.checkNotNullParameter(pin, "pin");
                SettingsStore prefs = tvSoloActivity.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                if (!AdultContentFilter.checkPin(prefs, pin)) {
                    return Boolean.FALSE;
                }
                ChannelGroup16 playlistData = tvSoloActivity.categorySource;
                if (playlistData != null) {
                    List<CategoryEntry> sections = tvSoloActivity.categories;
                    Iterator<CategoryEntry> it = sections.iterator();
                    int i2 = 0;
                    // index of the first section that holds the lock placeholder group
                    search:
                    while (true) {
                        // Reaching the end without a match leaves -1, which skips the swap below.
                        if (!it.hasNext()) {
                            i2 = -1;
                            break;
                        }
                        for (ChannelGroup5 group : (List<ChannelGroup5>) it.next().items) {
                            if (Intrinsics.areEqual(group.id, "__lock__")) {
                                break search;
                            }
                        }
                        i2++;
                    }
                    CategoryEntry unlockedSection = tvSoloActivity.buildCategories(playlistData);
                    // The swap happens only when a lock section was found and buildCategories
                    // returned a section; unlocked is set only in that case.
                    if (i2 >= 0 && unlockedSection != null) {
                        tvSoloActivity.unlocked = true;
                        // A new mutable copy is edited and then assigned, so the previous
                        // categories list object is not changed in place.
                        ArrayList newSections = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) sections);
                        newSections.set(i2, unlockedSection);
                        tvSoloActivity.categories = newSections;
                        Map map = tvSoloActivity.streamGroupNames;
                        ArrayList arrayList2 = new ArrayList();
                        for (ChannelGroup5 group : (List<ChannelGroup5>) unlockedSection.items) {
                            Iterable iterable = group.channels;
                            ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                            Iterator it2 = iterable.iterator();
                            while (it2.hasNext()) {
                                arrayList3.add(new kotlin.Pair(((LiveStream) it2.next()).getStreamId(), group.name));
                            }
                            kotlin.collections.CollectionsKt.addAll(arrayList2, arrayList3);
                        }
                        // toMap keeps the last group name when a stream id appears in more than
                        // one group.
                        Map streamGroups = MapsKt.toMap(arrayList2);
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        // Ids already in streamGroupNames keep their old name. For example,
                        // existing {5→A} plus unlocked {5→B, 7→C} gives {5→A, 7→C}.
                        for (Map.Entry entry : (Set<Map.Entry>) streamGroups.entrySet()) {
                            if (!map.containsKey(Long.valueOf(((Number) entry.getKey()).longValue()))) {
                                linkedHashMap.put(entry.getKey(), entry.getValue());
                            }
                        }
                        tvSoloActivity.streamGroupNames = MapsKt.plus(map, linkedHashMap);
                        // Clearing the search group and pointing at the first group of the
                        // replaced section before refreshGroups(true) shows the newly unlocked
                        // channels from the top.
                        tvSoloActivity.searchGroup = null;
                        tvSoloActivity.categoryIndex = i2;
                        tvSoloActivity.groupIndex = 0;
                        tvSoloActivity.refreshGroups(true);
                        tvSoloActivity.scrollChannelTo(0);
                    }
                    return Boolean.TRUE;
                }
                return Boolean.TRUE;
            // Toggles the player between resize modes FIT and FILL: any mode other than FIT goes to
            // FIT, and FIT goes to FILL.
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                PlayerView playerView = tvSoloActivity.playerView;
                if (playerView != null) {
                    if (playerView.getResizeMode() != AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                        i = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                    }
                    playerView.setResizeMode(i);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
            // Restarts playback of the current stream; nothing happens if no stream is selected.
            case 2:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                LiveStream liveStream = tvSoloActivity.currentStream;
                if (liveStream != null) {
                    tvSoloActivity.playStream(liveStream);
                }
                break;
            // Cases 3 and 4 open the same menu model anchored on the clicked view and differ only
            // in the last argument to MenuPopups.show; a null menuModel does nothing.
            case 3:
                Intrinsics.checkNotNullParameter((View) obj, "v");
                androidx.appcompat.view.menu.MenuBuilder menuModel = tvSoloActivity.menuModel;
                if (menuModel != null) {
                    MenuPopups.show(tvSoloActivity, (View) obj, menuModel, 1);
                    break;
                }
                break;
            case 4:
                Intrinsics.checkNotNullParameter((View) obj, "v");
                androidx.appcompat.view.menu.MenuBuilder menuModel2 = tvSoloActivity.menuModel;
                if (menuModel2 != null) {
                    MenuPopups.show(tvSoloActivity, (View) obj, menuModel2, 3);
                    break;
                }
                break;
            case 5:
                String q = (String) obj;
                Intrinsics.checkNotNullParameter(q, "q");
                // The query is passed through stripMarks and lower-cased with Locale.ROOT, so
                // matching does not depend on the device locale; group names are normalized the
                // same way below.
                String lowerCase = TextNormalizer.stripMarks(q).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                ArrayList arrayList4 = new ArrayList();
                for (LiveStream liveStream2 : (Iterable<LiveStream>) tvSoloActivity.allStreams) {
                    String name = TextNormalizer.stripMarks(liveStream2.getName());
                    Locale locale = Locale.ROOT;
                    // A stream matches if its name contains the query, if its channel number
                    // equals the raw, unnormalized query, or, failing both, if its group name
                    // contains the query; a stream with no group name is tested against an empty
                    // string.
                    if (!UiHelpers.containsLowerCase(name, locale, "toLowerCase(...)", lowerCase, false) && !Intrinsics.areEqual(StreamExt.channelNumber(liveStream2), q)) {
                        String str = (String) tvSoloActivity.streamGroupNames.get(liveStream2.getStreamId());
                        if (str == null) {
                            str = "";
                        }
                        String lowerCase3 = TextNormalizer.stripMarks(str).toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                        if (!kotlin.text.StringsKt.contains(lowerCase3, lowerCase, false)) {
                            continue;
                        }
                    }
                    arrayList4.add(liveStream2);
                }
                // With no matches, the current list stays as it is and a toast shows the query.
                // Otherwise the results become a temporary group with id "busqueda", shown from
                // its first channel.
                if (arrayList4.isEmpty()) {
                    Toast.makeText(tvSoloActivity, tvSoloActivity.getString(R.string.st_sin_resultados, q), Toast.LENGTH_LONG).show();
                } else {
                    tvSoloActivity.searchQuery = q;
                    tvSoloActivity.searchGroup = new ChannelGroup5("busqueda", q, arrayList4);
                    tvSoloActivity.refreshGroups(true);
                    tvSoloActivity.scrollChannelTo(0);
                }
                return unit;
            case 6:
                // The argument is a category index; an index outside categories makes List.get
                // throw before any state changes.
                int intValue = ((Number) obj).intValue();
                CategoryEntry section = (CategoryEntry) tvSoloActivity.categories.get(intValue);
                tvSoloActivity.searchGroup = null;
                tvSoloActivity.categoryIndex = intValue;
                tvSoloActivity.groupIndex = 0;
                tvSoloActivity.refreshGroups(true);
                boolean locked = false;
                // A section is locked when any of its groups has the id "__lock__", the same
                // marker mode 0 searches for.
                for (ChannelGroup5 group : (List<ChannelGroup5>) section.items) {
                    if (Intrinsics.areEqual(group.id, "__lock__")) {
                        locked = true;
                        break;
                    }
                }
                if (locked) {
                    // The selection is cleared before the PIN dialog opens; its callback is a
                    // mode-0 handler that swaps in the unlocked section when the PIN is correct.
                    tvSoloActivity.selectStream(null);
                    MainDialogs.showPinDialog(tvSoloActivity, false, null, null, new TvSoloActionHandler(tvSoloActivity, 0));
                    return unit;
                }
                tvSoloActivity.scrollChannelTo(0);
                return unit;
            default:

                // Every mode other than 0 to 6 casts the argument to String and forwards it to
                // handleTextInput.
                TvSoloActivity.handleTextInput(tvSoloActivity, (String) obj);
                return unit;
        }
        return unit;
    }
}
