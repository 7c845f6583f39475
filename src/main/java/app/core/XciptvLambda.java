/*
 * Acts as a one-argument function on a TvXciptvActivity, with behaviour chosen by mode. Mode 0
 * checks a PIN and returns TRUE or FALSE. When the PIN matches, it swaps the first group holding a
 * "__lock__" item for a section built from the activity's adult group. Mode 1 matches channel
 * names against a query, after both pass through stripMarks, and shows the hits as a separate
 * search group. Mode 2 switches to a group by index and opens the PIN dialog when that group has a
 * lock item, with mode 0 as the callback. Every other mode passes the string to handleInput.
 */
package app.core;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.xciptv.TvXciptvActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class XciptvLambda extends Lambda implements Function1 {
    public final int mode;
    public final TvXciptvActivity activity;

    public XciptvLambda(TvXciptvActivity activity, int mode) {
        // Arity 1, matching Function1.
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        TvXciptvActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                String pin = (String) p1;
                Intrinsics.checkNotNullParameter(pin, "pin");
                AdultContentFilter filter = AdultContentFilter.INSTANCE;
                SettingsStore prefs = activity.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // A wrong PIN returns FALSE and leaves groups untouched. A correct PIN returns
                // TRUE even when no swap takes place.
                if (AdultContentFilter.checkPin(prefs, pin)) {
                    Iterator it = activity.groups.iterator();
                    // lockedIndex counts the groups scanned until one holds a "__lock__" item. The
                    // inner break leaves the outer loop with that count, and running out of groups
                    // sets it to -1. For example, a lock in the third group gives 2; a group with
                    // no items just adds one to the count.
                    int lockedIndex = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            lockedIndex = -1;
                            break;
                        }
                        List channelGroups = ((CategorySection) it.next()).items;
                        notLocked: {
                            if (!(channelGroups instanceof Collection) || !channelGroups.isEmpty()) {
                                Iterator it2 = channelGroups.iterator();
                                do {
                                    if (!it2.hasNext()) {
                                        break notLocked;
                                    }
                                } while (!Intrinsics.areEqual(((ChannelGroup) it2.next()).id, "__lock__"));
                                break;
                            }
                        }
                        lockedIndex++;
                    }
                    ChannelGroup16 infoChannel = activity.adultGroup;
                    CategorySection unlockedGroup = null;
                    if (infoChannel != null) {
                        unlockedGroup = TvXciptvActivity.buildSection(activity, infoChannel);
                    }
                    // Both a locked group and an adult group are required; otherwise nothing
                    // changes, but TRUE is still returned.
                    if (lockedIndex >= 0 && unlockedGroup != null) {
                        activity.pendingReload = true;
                        // The list is copied, the locked entry is replaced at the same position,
                        // and the copy is assigned back, so the unlocked section keeps its place
                        // in the order.
                        ArrayList newGroups = (ArrayList) CollectionsKt.toMutableList(activity.groups);
                        newGroups.set(lockedIndex, unlockedGroup);
                        activity.groups = newGroups;
                        // Clearing the search and selecting the unlocked group at category 0
                        // before refreshRows makes the rows show the new content from the top.
                        activity.searchGroup = null;
                        activity.groupIndex = lockedIndex;
                        activity.selectedCategory = 0;
                        activity.refreshRows(true);
                        activity.scrollToCategory(0);
                    }
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
                
            case 1:
                String query = (String) p1;
                Intrinsics.checkNotNullParameter(query, "q");
                Locale locale = Locale.ROOT;
                // The query is normalised once: marks are stripped, then it is lower-cased with
                // Locale.ROOT so the result does not depend on the device locale.
                String normalizedQuery = TextNormalizer.stripMarks(query).toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(normalizedQuery, "toLowerCase(...)");
                
                Iterable channels = activity.allChannels;
                ArrayList filteredChannels = new ArrayList();
                
                for (Object next : channels) {
                    LiveStream liveStream = (LiveStream) next;
                    String channelName = TextNormalizer.stripMarks(liveStream.getName());
                    
                    // Each channel name goes through stripMarks the same way, and
                    // containsLowerCase is given Locale.ROOT and the already normalised query.
                    if (UiHelpers.containsLowerCase(channelName, Locale.ROOT, "toLowerCase(...)", normalizedQuery, false)) {
                        filteredChannels.add(next);
                    }
                }
                
                // With no match, only a toast appears; the current rows and search group stay as
                // they were.
                if (filteredChannels.isEmpty()) {
                    Toast.makeText(activity, R.string.xc_sin_canales_busqueda, Toast.LENGTH_LONG).show();
                } else {
                    String groupTitle = activity.getString(R.string.xc_resultados_fmt, query);
                    Intrinsics.checkNotNullExpressionValue(groupTitle, "getString(...)");
                    // Results go into a separate "busqueda" group and do not replace any entry in
                    // groups.
                    activity.searchGroup = new ChannelGroup("busqueda", groupTitle, filteredChannels);
                    activity.refreshRows(true);
                    
                    RecyclerView categoriesView = activity.rvCats;
                    if (categoriesView != null) {
                        RecyclerView.Adapter adapter = categoriesView.getAdapter();
                        if (adapter != null) {
                            // Every category row is notified with payload 1, a partial rebind, so
                            // the rows pick up the new search group. If rvCats is null, the method
                            // throws instead.
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 1);
                        }
                        activity.focusCell(0, 0);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("rvCats");
                    throw null;
                }
                return unit;
                
            case 2:
                int index = ((Number) p1).intValue();
                // index must be valid for groups; otherwise get throws.

                CategorySection group = (CategorySection) activity.groups.get(index);
                // Switching groups drops any active search.
                activity.searchGroup = null;
                activity.groupIndex = index;
                activity.selectedCategory = 0;
                activity.refreshRows(true);
                activity.scrollToCategory(0);
                
                Collection groupChannels = group.items;
                if (!(groupChannels instanceof Collection) || !groupChannels.isEmpty()) {
                    Iterator groupChannelsIterator = groupChannels.iterator();
                    while (groupChannelsIterator.hasNext()) {
                        ChannelGroup channelGroup = (ChannelGroup) groupChannelsIterator.next();
                        if (Intrinsics.areEqual(channelGroup.id, "__lock__")) {

                            // The PIN dialog opens after the switch, and only for the first lock
                            // item found. A correct PIN runs mode 0 of a new XciptvLambda, which
                            // replaces the first locked group in the list.
                            MainDialogs.showPinDialog(activity, false, null, null, new XciptvLambda(activity, 0));
                            break;
                        }
                    }
                }
                return unit;
                
            default:
                // Any mode other than 0, 1 or 2 casts the argument to String and forwards it to
                // handleInput.
                TvXciptvActivity.handleInput(activity, (String) p1);
                return unit;
        }
    }
}
