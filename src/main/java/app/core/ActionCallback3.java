/*
 * One-argument callback whose behaviour is chosen by kind, a number fixed at construction. Target
 * and arg hold whatever objects that kind needs, so their types change from kind to kind and each
 * branch casts them. Kinds 0, 5, 9, 10 and 11, and every value outside 0 to 11, take an entered
 * PIN and check it against the adult-content filter. They return Boolean TRUE or FALSE, and unlock
 * content on the owning screen only when the PIN matches. Kinds 1, 3, 4 and 6 act on a chosen list
 * index, kind 2 updates a position counter, and kinds 7 and 8 refresh views after the stream with
 * the given id changes.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity;
import com.lantatix.canales.temas.googletv.VivoGtv;
import com.lantatix.canales.temas.latino.TvLatinoActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.lantatix.canales.temas.original.ProEo;
import com.lantatix.canales.temas.ryzen.TvRy;
import com.lantatix.canales.temas.worldtv.TvWtActivity;
import com.lantatix.canales.temas.xuper.TvXuperActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionCallback3 extends Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch of invoke; any value outside 0 to 11 runs the default PIN branch.
     */
    public final int kind;
    /**
     * Object the branch acts on: usually the screen, but for some kinds a text view, a settings
     * holder, a set of ids or a stream list.
     */
    public final Object target;
    /**
     * Extra input for the branch, depending on kind: a follow-up action, an option list, a dialog,
     * a stream, the screen or a channel group.
     */
    public final Object arg;

    public ActionCallback3(Object target, int kind, Object arg) {
        // Arity 1 for the Kotlin lambda base, matching the single parameter of invoke.
        super(1);
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            // PIN entry on the ProEo screen: p is the typed PIN and arg the action to run once the
            // content is unlocked.
            case 0: {
                String clave = (String) p;
                Intrinsics.checkNotNullParameter(clave, "clave");
                ProEo liveChannelActivity = (ProEo) this.target;
                if (AdultContentFilter.INSTANCE.checkPin(liveChannelActivity.getPrefs(), clave)) {
                    // The flag is set before the tabs are rebuilt. When no catalog is loaded, the
                    // rebuild is skipped, but the follow-up action still runs and TRUE is
                    // returned.
                    liveChannelActivity.pinUnlocked = true;
                    LiveChannelData channelList2 = liveChannelActivity.getCatalog();
                    if (channelList2 != null) {
                        liveChannelActivity.showTabs(liveChannelActivity.buildTabs(channelList2));
                    }
                    ((kotlin.jvm.functions.Function0) this.arg).invoke();
                    return Boolean.TRUE;
                }
                // A wrong PIN changes nothing and reports FALSE to the caller.
                return Boolean.FALSE;
            }
            // Filter picker on the RejillaFlujoActivity grid: p is the chosen entry and arg the
            // list of numeric filter values.
            case 1: {
                int choice = ((Number) p).intValue();
                int filter = 0;
                if (choice != 0) {
                    // Entry 0 is "no filter"; the rest map onto the option list
                    int optionIndex = choice - 1;
                    Object option;
                    List options = (List) this.arg;
                    // An index past the list falls back to 0, the same as no filter. For example,
                    // choice 3 with options [5, 10] gives optionIndex 2, which is beyond last
                    // index 1, so the filter is 0.
                    if (optionIndex >= 0 && optionIndex <= CollectionsKt.getLastIndex(options)) {
                        option = options.get(optionIndex);
                    } else {
                        option = 0;
                    }
                    filter = ((Number) option).intValue();
                }
                RejillaFlujoActivity rejillaFlujoActivity = (RejillaFlujoActivity) this.target;
                // The value is stored before the label and the refilter read it back.
                rejillaFlujoActivity.setSpareIndex(filter);
                TextView filterButton = rejillaFlujoActivity.filterButton;
                if (filterButton != null) {
                    String string = rejillaFlujoActivity.getString(R.string.fj_filtrar);
                    // The button shows the plain label for no filter, and otherwise the label, a
                    // middle dot and the stored value. A missing button skips only this label
                    // update.
                    filterButton.setText(filter != 0 ? string + " \u00b7 " + rejillaFlujoActivity.getSpareIndex() : string);
                }
                // Reapplies the filtering with null once the new value is in place.
                rejillaFlujoActivity.filtrar(null);
                return Unit.INSTANCE;
            }
            // Position counter: target is the text view, arg the list and p a zero-based index.
            case 2: {
                int intValue = ((Number) p).intValue();
                List list2 = (List) this.arg;
                // The counter is one-based and shown only for lists of more than four items: index
                // 0 of 6 items reads "1 / 6". With four or fewer items the text is cleared.
                String text = list2.size() > 4 ? intValue + 1 + " / " + list2.size() : "";
                ((TextView) this.target).setText(text);
                return Unit.INSTANCE;
            }
            // Player choice: arg is a list of pairs whose first part is the value to store, and p
            // indexes it; an index outside the list throws.
            case 3: {
                int intValue = ((Number) p).intValue();
                String selected = (String) ((Pair2) ((List) this.arg).get(intValue)).first;
                ProfileRepository profileRepository = (ProfileRepository) this.target;
                Intrinsics.checkNotNullParameter(selected, "v");
                profileRepository.prefs.edit().putString("reproductor", selected).apply();
                return Unit.INSTANCE;
            }
            // Same as kind 3, but for a ChannelPrefs holder and the "menu_pos" key.
            case 4: {
                int intValue = ((Number) p).intValue();
                String selected = (String) ((Pair2) ((List) this.arg).get(intValue)).first;
                ChannelPrefs channelPrefs = (ChannelPrefs) this.target;
                Intrinsics.checkNotNullParameter(selected, "v");
                channelPrefs.prefs.edit().putString("menu_pos", selected).apply();
                return Unit.INSTANCE;
            }
            // PIN entry on TvCrvckActivity: arg is the PIN dialog, which is closed only after a
            // correct PIN.
            case 5: {
                String clave2 = (String) p;
                Intrinsics.checkNotNullParameter(clave2, "pin");
                TvCrvckActivity tvCrvckActivity = (TvCrvckActivity) this.target;
                SettingsStore settingsStore = tvCrvckActivity.prefs;
                // Reading prefs before it is set throws the Kotlin uninitialized-property
                // exception instead of returning FALSE.
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedProperty("prefs");
                    throw null;
                }
                if (!AdultContentFilter.INSTANCE.checkPin(settingsStore, clave2)) {
                    return Boolean.FALSE;
                }
                // The unlock flag is set first; then the categories are rebuilt, the dialog is
                // dismissed and the channels are shown, in that order.
                tvCrvckActivity.adultUnlocked = true;
                tvCrvckActivity.rebuildCategories();
                ((Dialog) this.arg).dismiss();
                tvCrvckActivity.showChannels();
                return Boolean.TRUE;
            }
            // Quick menu on TvLatinoActivity. p 0 jumps to the most viewed row, 1 toggles the
            // favourite for the stream in arg, 2 calls playPrevious and 3 opens the search dialog;
            // any other value does nothing.
            case 6: {
                TvLatinoActivity tvLatinoActivity = (TvLatinoActivity) this.target;
                int intValue2 = ((Number) p).intValue();
                if (intValue2 == 0) {
                    // Jump to the "most viewed" row, staying in the current section when it has one
                    Category6 current = (Category6) CollectionsKt.getOrNull(tvLatinoActivity.sections, tvLatinoActivity.groupIndex);
                    // Falls back to section 0 when the current section is missing or empty, or has
                    // no most-viewed row.
                    int sectionIndex = 0;
                    if (current != null) {
                        List rows = current.channels;
                        if (rows != null && !rows.isEmpty()) {
                            for (Object row : rows) {
                                if (Intrinsics.areEqual(((ChannelGroup18) row).groupName, "\ud83d\udd25  M\u00e1s vistos")) {
                                    sectionIndex = tvLatinoActivity.groupIndex;
                                    break;
                                }
                            }
                        }
                    }
                    // The row index stays -1 when the chosen section has no most-viewed row; the
                    // selection is then left unchanged and no panel is shown.
                    int rowIndex = -1;
                    Category6 section = (Category6) CollectionsKt.getOrNull(tvLatinoActivity.sections, sectionIndex);
                    if (section != null) {
                        List rows = section.channels;
                        if (rows != null) {
                            int i = 0;
                            for (ChannelGroup18 row : (List<ChannelGroup18>) rows) {
                                if (Intrinsics.areEqual(row.groupName, "\ud83d\udd25  M\u00e1s vistos")) {
                                    rowIndex = i;
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                    // Clears selectedSection and moves to the found section and row. It then
                    // refreshes the groups, then the channels, and then shows the panel at 0.
                    if (rowIndex >= 0) {
                        tvLatinoActivity.selectedSection = null;
                        tvLatinoActivity.groupIndex = sectionIndex;
                        tvLatinoActivity.groupRowIndex = rowIndex;
                        tvLatinoActivity.refreshGroupList();
                        tvLatinoActivity.refreshChannelList();
                        tvLatinoActivity.showChannelsPanel(0);
                    }
                } else if (intValue2 == 1) {
                    TvLatinoActivity.toggleFavorite(tvLatinoActivity, (LiveStream) this.arg);
                } else if (intValue2 == 2) {
                    TvLatinoActivity.playPrevious(tvLatinoActivity);
                } else if (intValue2 == 3) {
                    tvLatinoActivity.showSearchDialog();
                }
                return Unit.INSTANCE;
            }
            // Stream update on TvRy: target is a set of stream ids, arg the screen, and p the id
            // of the stream that changed.
            case 7: {
                Long streamId = ((Number) p).longValue();
                // The id is boxed to Long, so the lookup matches a set that holds Long ids; a
                // boxed Integer would never be equal to them.
                boolean contains = ((Set) this.target).contains(streamId);
                TvRy tvRy = (TvRy) this.arg;
                if (contains) {
                    tvRy.refreshUi();
                }
                // The banner check runs even when the id is not in the set, and it updates the
                // banner only in fullscreen with the banner visible.
                if (tvRy.fullscreen) {
                    View view = tvRy.bannerLayout;
                    if (view == null) {
                        Intrinsics.throwUninitializedProperty("banda");
                        throw null;
                    }
                    if (view.getVisibility() == View.VISIBLE) {
                        tvRy.updateBanner();
                    }
                }
                return Unit.INSTANCE;
            }
            // Stream update on TvWtActivity: target is the stream list this callback was made for,
            // arg the screen, and p the changed stream id.
            case 8: {
                long longValue = ((Number) p).longValue();
                TvWtActivity tvWtActivity = (TvWtActivity) this.arg;
                List list5 = tvWtActivity.currentStreams;
                // Identity check: if the screen has since switched to another list, the callback
                // does nothing.
                if ((List) this.target == list5) {
                    ViewGroup viewGroup = tvWtActivity.rowsView;
                    if (viewGroup == null) {
                        Intrinsics.throwUninitializedProperty("filas");
                        throw null;
                    }
                    int childCount = viewGroup.getChildCount();
                    // Walks the attached row views and rebinds each one whose adapter position
                    // maps to the changed stream. A position of -1 means the view has no adapter
                    // position, so it is skipped.
                    for (int i2 = 0; i2 < childCount; i2++) {
                        ViewGroup viewGroup2 = tvWtActivity.rowsView;
                        if (viewGroup2 == null) {
                            Intrinsics.throwUninitializedProperty("filas");
                            throw null;
                        }
                        View childAt = viewGroup2.getChildAt(i2);
                        RecyclerView recyclerView = tvWtActivity.rowsView;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedProperty("filas");
                            throw null;
                        }
                        int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
                        if (childAdapterPosition >= 0) {
                            LiveStream liveStream3 = (LiveStream) CollectionsKt.getOrNull(tvWtActivity.currentStreams, childAdapterPosition);
                            if (liveStream3 != null && liveStream3.getStreamId() == longValue) {
                                Intrinsics.checkNotNull(childAt);
                                tvWtActivity.bindChannelView(childAt, (LiveStream) tvWtActivity.currentStreams.get(childAdapterPosition), childAdapterPosition);
                            }
                        }
                    }
                    // The header is refreshed only when its logo stream is the one that changed.
                    if (tvWtActivity.logoStreamId == longValue) {
                        View currentFocus = tvWtActivity.getCurrentFocus();
                        // Only refresh the header when no channel cell holds the focus (a
                        // channel cell is the card of a row of the channel list)
                        if (currentFocus == null || !(currentFocus.getParent() instanceof View && ((View) currentFocus.getParent()).getParent() == tvWtActivity.rowsView)) {
                            // Takes the first stream in the current list with this id; if there is
                            // none, the header is left alone.
                            LiveStream liveStream2 = null;
                            for (Object item : tvWtActivity.currentStreams) {
                                if (((LiveStream) item).getStreamId() == longValue) {
                                    liveStream2 = (LiveStream) item;
                                    break;
                                }
                            }
                            if (liveStream2 != null) {
                                // The header gets the cached EPG segment that covers the current
                                // time.
                                List cachedEpg = LiveUtils.getCachedEpg(longValue);
                                tvWtActivity.updateHeader(liveStream2, LiveUtils.findSegment(System.currentTimeMillis(), cachedEpg), false);
                            }
                            return Unit.INSTANCE;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // PIN entry on TvXuperActivity: arg is the action run after the sections are rebuilt
            // with adult content enabled.
            case 9: {
                String clave3 = (String) p;
                Intrinsics.checkNotNullParameter(clave3, "pin");
                TvXuperActivity tvXuperActivity = (TvXuperActivity) this.target;
                SettingsStore settingsStore2 = tvXuperActivity.prefs;
                if (settingsStore2 == null) {
                    Intrinsics.throwUninitializedProperty("prefs");
                    throw null;
                }
                if (!AdultContentFilter.INSTANCE.checkPin(settingsStore2, clave3)) {
                    return Boolean.FALSE;
                }
                tvXuperActivity.adultEnabled = true;
                tvXuperActivity.rebuildSections();
                ((kotlin.jvm.functions.Function0) this.arg).invoke();
                return Boolean.TRUE;
            }
            // PIN entry on VivoFacilActivity: arg is the unlocked adult channel group that
            // replaces the locked one.
            case 10: {
                String clave4 = (String) p;
                Intrinsics.checkNotNullParameter(clave4, "pin");
                VivoFacilActivity vivoFacilActivity = (VivoFacilActivity) this.target;
                SettingsStore settingsStore3 = vivoFacilActivity.prefs;
                if (settingsStore3 == null) {
                    Intrinsics.throwUninitializedProperty("prefs");
                    throw null;
                }
                if (AdultContentFilter.INSTANCE.checkPin(settingsStore3, clave4)) {
                    vivoFacilActivity.categoryLocked = true;
                    Map groupIndex = vivoFacilActivity.groupIndex;
                    ChannelGroup16 channelGroup16 = (ChannelGroup16) this.arg;
                    // Flattens the streams of every entry in the group, in entry order.
                    ArrayList arrayList = new ArrayList();
                    for (ChannelEntry4 entry : (Iterable<ChannelEntry4>) channelGroup16.entries) {
                        CollectionsKt.addAll(arrayList, entry.streams);
                    }
                    // The map capacity is at least 16. A later stream with a repeated id
                    // overwrites the earlier one in the map.
                    int mapCapacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                    LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity >= 16 ? mapCapacity : 16);
                    for (Object obj : arrayList) {
                        linkedHashMap.put(Long.valueOf(((LiveStream) obj).getStreamId()), obj);
                    }
                    // plus builds a new map, and for a key present in both maps the stream from
                    // the group replaces the old value.
                    vivoFacilActivity.groupIndex = MapsKt.plus(groupIndex, linkedHashMap);
                    // Groups are compared by key, so every group keyed "adu" is replaced, not only
                    // the first one.
                    Iterable iterable = vivoFacilActivity.filteredChannels;
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    // Swap the locked adult group for the unlocked one
                    for (ChannelGroup16 channelGroup162 : (Iterable<ChannelGroup16>) iterable) {
                        if (Intrinsics.areEqual(channelGroup162.key, "adu")) {
                            channelGroup162 = channelGroup16;
                        }
                        arrayList2.add(channelGroup162);
                    }
                    // The sections, then the stream positions, then the grid are rebuilt from the
                    // swapped list.
                    vivoFacilActivity.buildSections(arrayList2);
                    vivoFacilActivity.indexStreamPositions();
                    vivoFacilActivity.buildGrid();
                    // Looks up the first "adu" category. If it is found, it is selected and the
                    // pending channel is handled; otherwise the grid stays as rebuilt and TRUE is
                    // still returned.
                    int adultIndex = -1;
                    int i3 = 0;
                    for (ChannelGroup16 category : (List<ChannelGroup16>) vivoFacilActivity.categories) {
                        if (Intrinsics.areEqual(category.key, "adu")) {
                            adultIndex = i3;
                            break;
                        }
                        i3++;
                    }
                    if (adultIndex >= 0) {
                        vivoFacilActivity.selectCategory(adultIndex, true);
                        vivoFacilActivity.handlePendingChannel(vivoFacilActivity.pendingChannelIndex);
                    }
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            // Same unlock steps as kind 10, but working on the groups map and the channelList
            // field.
            case 11: {
                String clave5 = (String) p;
                Intrinsics.checkNotNullParameter(clave5, "pin");
                com.lantatix.canales.temas.netflix2.VivoFacilActivity vivoFacilActivity2 = (com.lantatix.canales.temas.netflix2.VivoFacilActivity) this.target;
                SettingsStore settingsStore4 = vivoFacilActivity2.prefs;
                if (settingsStore4 == null) {
                    Intrinsics.throwUninitializedProperty("prefs");
                    throw null;
                }
                if (AdultContentFilter.INSTANCE.checkPin(settingsStore4, clave5)) {
                    vivoFacilActivity2.categoryLocked = true;
                    Map groups = vivoFacilActivity2.groups;
                    ChannelGroup16 channelGroup163 = (ChannelGroup16) this.arg;
                    ArrayList arrayList3 = new ArrayList();
                    for (ChannelEntry4 entry : (Iterable<ChannelEntry4>) channelGroup163.entries) {
                        CollectionsKt.addAll(arrayList3, entry.streams);
                    }
                    int mapCapacity2 = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap(mapCapacity2 >= 16 ? mapCapacity2 : 16);
                    for (Object obj2 : arrayList3) {
                        linkedHashMap2.put(Long.valueOf(((LiveStream) obj2).getStreamId()), obj2);
                    }
                    vivoFacilActivity2.groups = MapsKt.plus(groups, linkedHashMap2);
                    Iterable iterable2 = vivoFacilActivity2.channelList;
                    ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                    // Swap the locked adult group for the unlocked one
                    for (ChannelGroup16 channelGroup164 : (Iterable<ChannelGroup16>) iterable2) {
                        if (Intrinsics.areEqual(channelGroup164.key, "adu")) {
                            channelGroup164 = channelGroup163;
                        }
                        arrayList4.add(channelGroup164);
                    }
                    vivoFacilActivity2.buildSections(arrayList4);
                    vivoFacilActivity2.indexStreamPositions();
                    vivoFacilActivity2.buildGrid();
                    int adultIndex = -1;
                    int i4 = 0;
                    for (ChannelGroup16 category : (List<ChannelGroup16>) vivoFacilActivity2.categories) {
                        if (Intrinsics.areEqual(category.key, "adu")) {
                            adultIndex = i4;
                            break;
                        }
                        i4++;
                    }
                    if (adultIndex >= 0) {
                        vivoFacilActivity2.selectCategory(adultIndex, true);
                        vivoFacilActivity2.handlePendingChannel(vivoFacilActivity2.pendingChannelIndex);
                    }
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            // Reached by any kind other than 0 to 11: PIN entry on VivoGtv.
            default: {
                String clave6 = (String) p;
                Intrinsics.checkNotNullParameter(clave6, "clave");
                VivoGtv vivoGtv2 = (VivoGtv) this.target;
                SettingsStore settingsStore5 = vivoGtv2.prefs;
                if (settingsStore5 == null) {
                    Intrinsics.throwUninitializedProperty("prefs");
                    throw null;
                }
                if (AdultContentFilter.INSTANCE.checkPin(settingsStore5, clave6)) {
                    // Limits are lifted at once, but arg is handed to the handler's queue wrapped
                    // in a DispatchRunnable3 with code 10. TRUE is returned before that runnable
                    // runs.
                    vivoGtv2.setIgnoreLimits(true);
                    vivoGtv2.getHandler().post(new DispatchRunnable3(vivoGtv2, 10, (kotlin.jvm.functions.Function0) this.arg));
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
        }
    }
}
