/*
 * Kotlin function object that runs one TvRedActivity action on a single argument, chosen by kind.
 * Kind 3 opens a channel group. For a group holding a "__lock__" entry it shows a PIN dialog whose
 * callback is a new kind 0 instance, and kind 0 checks the PIN and swaps the locked section for
 * one built from groupSource. Kind 1 searches all streams by name, kind 2 selects a channel index,
 * and any other kind passes a string to handleInput. Branches that update the list call
 * refreshChannelList and then scrollToChannel(0).
 */
package app.core;

import android.widget.Toast;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.red.TvRedActivity;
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

public final class TvRedAction extends Lambda implements Function1 {
    public final TvRedActivity activity;
    /**
     * Picks the branch in invoke and fixes the argument type: a String for 0, 1 and the default, a
     * Number for 2 and 3.
     */
    public final int kind;

    public TvRedAction(TvRedActivity tvRedActivity, int n) {
        // Arity 1, matching Function1.
        super(1);
        this.kind = n;

        this.activity = tvRedActivity;
    }

    @Override
    public final Object invoke(Object object) {
        // Returned by every branch except 0, which returns a Boolean instead.
        Object unit = Unit.INSTANCE;
        TvRedActivity tvRedActivity = this.activity;
        switch (kind) {
            case 0: {
                String pin = (String) object;
                Intrinsics.checkNotNullParameter(pin, "pin");
                AdultContentFilter filter = AdultContentFilter.INSTANCE;
                SettingsStore u2 = tvRedActivity.prefs;
                if (u2 != null) {
                    // A wrong PIN returns FALSE and changes no state.
                    if (AdultContentFilter.checkPin(u2, pin)) {
                        // Finds the index of the first section whose items include a group with id
                        // "__lock__". n ends as -1 when no section does.
                        Iterator iterator = tvRedActivity.sections.iterator();
                        int n = 0;
                        do {
                            if (!iterator.hasNext()) {
                                n = -1;
                                break;
                            }
                            List items = ((EmojiCategory) iterator.next()).items;
                            boolean bl2 = false;
                            if (items instanceof Collection && items.isEmpty()) {
                                bl2 = false;
                            } else {
                                boolean bl3;
                                Iterator iterator2 = items.iterator();
                                do {
                                    if (!iterator2.hasNext()) {
                                        bl3 = false;
                                        break;
                                    }
                                    ChannelGroup6 it = (ChannelGroup6) iterator2.next();
                                    if (!Intrinsics.areEqual(it.id, "__lock__")) continue;
                                    bl3 = true;
                                    break;
                                } while (true);
                                bl2 = bl3;
                            }
                            if (!bl2) {
                                ++n;
                                continue;
                            }
                            break;
                        } while (true);
                        ChannelGroup16 groupSource = tvRedActivity.groupSource;
                        EmojiCategory section;
                        if (groupSource != null) {
                            // The replacement is built from groupSource. Without a groupSource it
                            // is null and nothing is swapped.
                            section = TvRedActivity.buildSection(tvRedActivity, groupSource);
                        } else {
                            section = null;
                        }
                        // Swaps only when both a locked section and a replacement exist. A correct
                        // PIN returns TRUE even when no swap happens.
                        if (n >= 0 && section != null) {
                            tvRedActivity.loaded = true;
                            // The sections are copied into a new mutable list, the entry is
                            // replaced there, and the copy is assigned back, so the previous list
                            // object is not modified.
                            ArrayList r = (ArrayList) CollectionsKt.toMutableList(tvRedActivity.sections);
                            r.set(n, section);
                            tvRedActivity.sections = r;
                            tvRedActivity.searchCategory = null;
                            // Opens the unlocked section at its first channel and leaves any
                            // active search.
                            tvRedActivity.groupIndex = n;
                            tvRedActivity.channelIndex = 0;
                            tvRedActivity.refreshChannelList();
                            tvRedActivity.scrollToChannel(0);
                        }
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            case 1: {
                String q = (String) object;
                Intrinsics.checkNotNullParameter(q, "q");
                // The query is diacritic-stripped and lowercased with Locale.ROOT, so the result
                // does not depend on device locale rules such as Turkish dotted and dotless i.
                // Stream names are stripped the same way before the containment check.
                String query = DiacriticStripper.stripDiacritics(q).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(query, "toLowerCase(...)");
                Iterable streams = tvRedActivity.allStreams;
                ArrayList matches = new ArrayList<>();
                for (Object element : streams) {
                    if (UiHelpers.containsLowerCase(DiacriticStripper.stripDiacritics(((LiveStream) element).getName()), Locale.ROOT, "toLowerCase(...)", query, false)) {
                        matches.add(element);
                    }
                }
                // No match shows a long toast and leaves the current list and search as they were.
                if (matches.isEmpty()) {
                    Toast.makeText(tvRedActivity, R.string.rd_sin_canales_busqueda, Toast.LENGTH_LONG).show();
                } else {
                    String title = tvRedActivity.getString(R.string.rd_resultados_fmt, q);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    // Results become a group with id "busqueda" and a title formatted from the raw
                    // query. It is stored as searchCategory, which kinds 0, 2 and 3 clear.
                    tvRedActivity.searchCategory = new ChannelGroup6("busqueda", title, matches);
                    tvRedActivity.refreshChannelList();
                    tvRedActivity.scrollToChannel(0);
                }
                return unit;
            }
            case 2: {
                // Leaves any search and sets channelIndex to idx before refreshing.
                int idx = ((Number) object).intValue();
                tvRedActivity.searchCategory = null;
                tvRedActivity.channelIndex = idx;
                tvRedActivity.refreshChannelList();
                tvRedActivity.scrollToChannel(0);
                return unit;
            }
            case 3: {
                int idx = ((Number) object).intValue();
                // idx must be a valid index into sections, or get throws. The group counts as
                // locked when any of its items has id "__lock__".
                List items = ((EmojiCategory) tvRedActivity.sections.get(idx)).items;
                boolean locked = false;
                if (items instanceof Collection && items.isEmpty()) {
                    locked = false;
                } else {
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        ChannelGroup6 it = (ChannelGroup6) iterator.next();
                        if (!Intrinsics.areEqual(it.id, "__lock__")) continue;
                        locked = true;
                        break;
                    }
                }
                if (locked) {
                    // groupIndex is set before the dialog opens. The list is refreshed only if the
                    // kind 0 callback accepts the PIN and finds a section to swap.
                    tvRedActivity.groupIndex = idx;
                    MainDialogs.showPinDialog(tvRedActivity, false, null, null, new TvRedAction(tvRedActivity, 0));
                    return unit;
                }
                tvRedActivity.searchCategory = null;
                tvRedActivity.groupIndex = idx;
                tvRedActivity.channelIndex = 0;
                tvRedActivity.refreshChannelList();
                tvRedActivity.scrollToChannel(0);
                return unit;
            }
            default:
                // Any kind other than 0 to 3 lands here. The String cast fails with
                // ClassCastException for any other argument type.
                TvRedActivity.handleInput(tvRedActivity, (String) object);
                return unit;
        }
    }
}
