/*
 * One-argument callback bound to a TvRqActivity, with its behaviour chosen by kind. 0 checks a PIN
 * and splices mediaTimer's channel groups into the category list, 1 switches the current category,
 * and 2 passes a string to onBlockChanged. Any other kind refreshes program labels for a matching
 * stream. Kind 0 returns a Boolean and the others return Unit. Kinds 0 and 1 set categoryIndex
 * before calling updateCategoryButton and refreshGuideRows, so those refreshes read the new index.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.rqtv.TvRqActivity;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TvRqAction extends Lambda implements Function1 {
    public final TvRqActivity activity;
    public final int kind;

    public TvRqAction(TvRqActivity tvRqActivity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = tvRqActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        TvRqActivity tvRqActivity = this.activity;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "pin");
                AdultContentFilter adultContentFilter = AdultContentFilter.INSTANCE;
                SettingsStore settingsStore = tvRqActivity.prefs;
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                } else if (!AdultContentFilter.checkPin(settingsStore, str)) {
                    // A rejected PIN returns false and changes nothing.
                    return false;
                } else {
                    ChannelGroup16 channelGroup16 = tvRqActivity.mediaTimer;
                    if (channelGroup16 == null) {
                        // The PIN is accepted, but with no mediaTimer there is nothing to splice.
                        return true;
                    }
                    List<CategoryChannels> list = tvRqActivity.categories;
                    Iterator it = list.iterator();
                    // Index of the locked category that the unlocked ones replace
                    int i = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        } else if (((CategoryChannels) it.next()).visible) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    ArrayList nonEmptyEntries = new ArrayList();
                    Iterator entryIterator = channelGroup16.entries.iterator();
                    // Entries without streams are skipped, so empty groups never become
                    // categories.
                    while (entryIterator.hasNext()) {
                        Object next = entryIterator.next();
                        if (!((ChannelEntry4) next).streams.isEmpty()) {
                            nonEmptyEntries.add(next);
                        }
                    }
                    ArrayList newGroups = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(nonEmptyEntries, 10));
                    Iterator groupIterator = nonEmptyEntries.iterator();
                    while (groupIterator.hasNext()) {
                        ChannelEntry4 channelEntry4 = (ChannelEntry4) groupIterator.next();
                        // New groups get visible=false, so choosing one through kind 1 scrolls to
                        // it instead of calling showDialog.
                        newGroups.add(new CategoryChannels(channelEntry4.name, channelEntry4.streams, false));
                    }
                    // With no visible category (i is -1) or no non-empty group the list is left
                    // unchanged, yet the PIN still counts as accepted.
                    if (i >= 0 && !newGroups.isEmpty()) {
                        // Works on a copy: the flagged entry is removed and the groups are
                        // inserted at its index. For example, [A, L, B] with L at 1 and groups X
                        // and Y becomes [A, X, Y, B], and categoryIndex becomes 1, pointing at X.
                        ArrayList updated = (ArrayList) CollectionsKt.toMutableList(list);
                        updated.remove(i);
                        updated.addAll(i, newGroups);
                        tvRqActivity.categories = updated;
                        Iterator newGroupIterator = newGroups.iterator();
                        while (newGroupIterator.hasNext()) {
                            CategoryChannels group = (CategoryChannels) newGroupIterator.next();
                            for (LiveStream liveStream : (List<LiveStream>) group.channels) {
                                // putIfAbsent keeps any name already stored for a stream id, so a
                                // stream that appears in several groups keeps the first name
                                // mapped.
                                tvRqActivity.streamDisplayNames.putIfAbsent(liveStream.getStreamId(), group.name);
                            }
                        }
                        tvRqActivity.categoryIndex = i;
                        // The new list and index are in place before the refresh calls below read
                        // them.
                        tvRqActivity.lastCategoryIndex = -1;
                        tvRqActivity.updateCategoryButton();
                        tvRqActivity.refreshGuideRows();
                        tvRqActivity.scrollToSelected();
                    }
                    return true;
                }
            case 1:
                // obj is the new category index and is stored without a range check. getOrNull
                // yields null for an out-of-range index, which leads to scrollToSelected.
                tvRqActivity.categoryIndex = ((Number) obj).intValue();
                tvRqActivity.updateCategoryButton();
                tvRqActivity.refreshGuideRows();
                CategoryChannels categoryChannels = (CategoryChannels) CollectionsKt.getOrNull(tvRqActivity.categories, tvRqActivity.categoryIndex);
                // A category with visible set opens the dialog instead of scrolling.
                if (categoryChannels != null && categoryChannels.visible) {
                    tvRqActivity.showDialog();
                    return unit;
                }
                tvRqActivity.scrollToSelected();
                return unit;
            case 2:
                TvRqActivity.onBlockChanged(tvRqActivity, (String) obj);
                return unit;
            default:
                // obj is a stream id, and labels refresh only when it matches the focused or the
                // selected stream. With focused 7 and selected 9, id 9 refreshes and id 5 returns
                // without any change.
                long longValue = ((Number) obj).longValue();
                LiveStream current = tvRqActivity.focusedStream;
                if (current == null || longValue != current.getStreamId()) {
                    LiveStream selected = tvRqActivity.selectedStream;
                    if (selected == null || longValue != selected.getStreamId()) {
                        return unit;
                    }
                }
                tvRqActivity.updateProgramLabels();
                return unit;
        }
    }
}
