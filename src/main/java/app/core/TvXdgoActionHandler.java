/*
 * Serves as the one-argument callback for TvXdgoActivity, with kind choosing the job. The jobs are
 * checking an entered PIN and unlocking the locked section, searching channels by name, opening a
 * section, and applying a lock reason. The PIN branch returns a Boolean and the others return
 * Unit. Opening a section that holds the "__lock__" group shows a PIN dialog whose callback is
 * another instance of this class with kind 0, so those two branches form one unlock flow.
 */
package app.core;

import android.widget.Toast;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.xdgo.TvXdgoActivity;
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

public final class TvXdgoActionHandler extends Lambda implements Function1 {
    public final TvXdgoActivity activity;
    public final int kind;

    public TvXdgoActionHandler(TvXdgoActivity activity, int i) {
        super(1);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        TvXdgoActivity activity2 = this.activity;

        switch (this.kind) {
            case 0:
                // A wrong PIN returns false and changes nothing; if prefs was never set, the
                // branch throws instead.
                String pin = (String) obj;
                Intrinsics.checkNotNullParameter(pin, "pin");
                AdultContentFilter adultContentFilter = AdultContentFilter.INSTANCE;
                SettingsStore ksp = activity2.prefs;
                Boolean ok = Boolean.FALSE;
                if (ksp != null) {
                    if (!AdultContentFilter.checkPin(ksp, pin)) {
                        return ok;
                    }
                    Iterable iterable = activity2.sections;
                    // Index of the first section holding the locked group, or -1.
                    Iterator it = iterable.iterator();
                    int i = 0;
                    while (true) {
                        if (it.hasNext()) {
                            Iterable iterable2 = ((ChannelCategory) it.next()).items;
                            boolean locked = false;
                            if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                                Iterator it2 = iterable2.iterator();
                                while (it2.hasNext()) {
                                    if (Intrinsics.areEqual(((ChannelGroup17) it2.next()).id, "__lock__")) {
                                        locked = true;
                                        break;
                                    }
                                }
                            }
                            if (locked) {
                                break;
                            }
                            i++;
                        } else {
                            i = -1;
                            break;
                        }
                    }
                    ChannelGroup16 channelInfo = activity2.sectionsConfig;
                    // The locked section is rebuilt from sectionsConfig. With no config, or no
                    // locked section, the PIN still counts as correct and true is returned, but
                    // the lists stay unchanged.
                    ChannelCategory buildSections = channelInfo != null ? TvXdgoActivity.buildSections(activity2, channelInfo) : null;
                    if (i >= 0 && buildSections != null) {
                        activity2.pendingStart = true;
                        // Copies the sections list and swaps the rebuilt section into the copy, so
                        // the old list is not changed in place.
                        List mutableList = CollectionsKt.toMutableList(activity2.sections);
                        mutableList.set(i, buildSections);
                        activity2.sections = mutableList;
                        // Clearing selectedCategory and resetting categoryIndex opens the unlocked
                        // section at its first category; pendingStart is set before the refresh.
                        activity2.selectedCategory = null;
                        activity2.sectionIndex = i;
                        activity2.categoryIndex = 0;
                        activity2.refreshLists(true);
                        activity2.scrollChannelsTo(0);
                    }
                    return Boolean.TRUE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            case 1:
                String q = (String) obj;
                Intrinsics.checkNotNullParameter(q, "q");
                // The query and each stream name both go through stripMarks and root-locale
                // lowercasing, so matching ignores case and whatever stripMarks removes.
                String norm = TextNormalizer.stripMarks(q).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(norm, "toLowerCase(...)");
                Iterable iterable3 = activity2.allStreams;
                Collection arrayList = new ArrayList();
                Iterator it3 = iterable3.iterator();
                while (it3.hasNext()) {
                    Object next = it3.next();
                    if (UiHelpers.containsLowerCase(TextNormalizer.stripMarks(((LiveStream) next).getName()), Locale.ROOT, "toLowerCase(...)", norm, false)) {
                        arrayList.add(next);
                    }
                }
                List list = (List) arrayList;
                // With no matches, only a toast is shown and the current list stays. Otherwise the
                // results appear as a category with id "busqueda" whose title is formatted from
                // the query.
                if (list.isEmpty()) {
                    Toast.makeText(activity2, R.string.xd_sin_canales_busqueda, Toast.LENGTH_LONG).show();
                } else {
                    String string = activity2.getString(R.string.xd_resultados_fmt, q);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    activity2.selectedCategory = new ChannelGroup17("busqueda", string, list);
                    activity2.refreshLists(true);
                    activity2.scrollChannelsTo(0);
                }
                return unit;
            case 2:
                int i2 = ((Number) obj).intValue();
                // The index must be valid for sections, because List.get throws otherwise.
                ChannelCategory section = (ChannelCategory) activity2.sections.get(i2);
                activity2.selectedCategory = null;
                activity2.sectionIndex = i2;
                activity2.categoryIndex = 0;
                activity2.refreshLists(true);
                Iterable iterable4 = section.items;
                // An empty section, or one without the lock group, scrolls the channels to the
                // top. The lock group instead clears the category scroll and asks for the PIN.
                if (!(iterable4 instanceof Collection) || !((Collection) iterable4).isEmpty()) {
                    Iterator it4 = iterable4.iterator();
                    while (true) {
                        if (it4.hasNext()) {
                            if (Intrinsics.areEqual(((ChannelGroup17) it4.next()).id, "__lock__")) {
                                activity2.scrollCategoriesTo(null);
                                MainDialogs.showPinDialog(activity2, false, null, null, new TvXdgoActionHandler(activity2, 0));
                                break;
                            }
                        } else {
                            activity2.scrollChannelsTo(0);
                            break;
                        }
                    }
                } else {
                    activity2.scrollChannelsTo(0);
                }
                return unit;
            default:
                // Any other kind passes the argument, as a string, to applyLockReason.
                TvXdgoActivity.applyLockReason(activity2, (String) obj);
                return unit;
        }
    }
}
