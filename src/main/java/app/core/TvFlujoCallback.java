/*
 * One-argument callback for the channel screen; kind selects the action. Kind 0 checks an entered
 * PIN and, on a match, replaces the locked placeholder category with real content from
 * getCatalogSource. Kind 1 searches all channels by name and shows the matches as a temporary
 * category. Kind 2 selects a category and asks for the PIN when that category is locked. Other
 * kinds pass text to handleText. Paths that change the display set overrideCategory, and where
 * needed the indices, before calling refreshLists.
 */
package app.core;

import android.widget.Toast;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.flujo.TvFlujoActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TvFlujoCallback extends Lambda implements Function1 {
    public final int kind;
    public final TvFlujoActivity activity;

    public TvFlujoCallback(TvFlujoActivity tvFlujoActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = tvFlujoActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        TvFlujoActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    String pin = (String) obj;
                    Intrinsics.checkNotNullParameter(pin, "pin");
                    SettingsStore prefs = activity.prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // A wrong PIN returns FALSE and leaves the lists unchanged. A correct PIN
                    // returns TRUE even when no locked category was found to replace.
                    if (AdultContentFilter.checkPin(prefs, pin)) {
                        // Find the category that still holds the locked placeholder section
                        Iterator iterator = activity.categories.iterator();
                        // index ends as the position of the first category holding a section with
                        // id __lock__, or -1 if none does; for example, categories [A, Locked, B]
                        // give 1.
                        int index = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            List sections = ((EmojiCategory5) iterator.next()).items;
                            scan: {
                                // A category with no sections falls out of scan, so index++ moves
                                // on to the next category.
                                if (!(sections instanceof Collection) || !sections.isEmpty()) {
                                    Iterator sectionIterator = sections.iterator();
                                    do {
                                        if (!sectionIterator.hasNext()) {
                                            // No lock section here: leaving only the scan block
                                            // lets index++ run and the next category be tried.
                                            break scan;
                                        }
                                    } while (!Intrinsics.areEqual(((ChannelEntryGroup) sectionIterator.next()).id, "__lock__"));
                                    // A lock section was found: this leaves the outer loop with
                                    // index still on this category.
                                    break;
                                }
                            }
                            index++;
                        }
                        // The real content comes from getCatalogSource; null there means there is
                        // nothing to swap in.
                        ChannelGroup16 lockedCategory = activity.getCatalogSource();
                        EmojiCategory5 page;
                        if (lockedCategory != null) {
                            page = activity.toCategory(lockedCategory);
                        } else {
                            page = null;
                        }
                        // The swap happens only when both a locked slot and real content exist.
                        if (index >= 0 && page != null) {
                            activity.setPendingRefresh(true);
                            // A mutable copy is edited and assigned back, so the previous
                            // categories list object is left as it was.
                            ArrayList list = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) activity.categories);
                            list.set(index, page);
                            activity.categories = list;
                            activity.overrideCategory = null;
                            // The unlocked category becomes the selected one, starting at its
                            // first channel.
                            activity.categoryIndex = index;
                            activity.channelIndex = 0;
                            activity.refreshLists(true);
                            activity.scrollCategories(0);
                        }
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                }
            case 1:
                {
                    String s = (String) obj;
                    Intrinsics.checkNotNullParameter(s, "q");
                    // The query and each channel name go through the same stripMarks and
                    // root-locale lowercasing before the contains check, so case differences do
                    // not block a match.
                    String query = TextNormalizer.stripMarks(s).toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(query, "toLowerCase(...)");
                    Iterable streams = activity.allChannels;
                    ArrayList list = new ArrayList<>();
                    for (Object item : streams) {
                        if (UiHelpers.containsLowerCase(TextNormalizer.stripMarks(((LiveStream) item).getName()), Locale.ROOT, "toLowerCase(...)", query, false)) {
                            list.add(item);
                        }
                    }
                    // With no match, only a toast is shown and the current view stays as it is.
                    if (list.isEmpty()) {
                        Toast.makeText(activity, R.string.fj_sin_canales_busqueda, Toast.LENGTH_LONG).show();
                    } else {
                        String string = activity.getString(R.string.fj_resultados_fmt, s);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        // Results become an override category with id busqueda, titled with the
                        // raw query; the categories list itself is not changed.
                        activity.overrideCategory = new ChannelEntryGroup("busqueda", string, list);
                        activity.refreshLists(true);
                        activity.scrollCategories(0);
                    }
                    return unit;
                }
            case 2:
                {
                    // The argument is a category position; get throws if it is out of range.
                    int intValue = ((Number) obj).intValue();
                    EmojiCategory5 page = (EmojiCategory5) activity.categories.get(intValue);
                    activity.overrideCategory = null;
                    activity.categoryIndex = intValue;
                    activity.channelIndex = 0;
                    activity.refreshLists(true);
                    List sections = page.items;
                    // A category with no sections just scrolls to the top.
                    if (!(sections instanceof Collection) || !sections.isEmpty()) {
                        Iterator iterator = sections.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                activity.scrollCategories(0);
                                return unit;
                            }
                        } while (!Intrinsics.areEqual(((ChannelEntryGroup) iterator.next()).id, "__lock__"));
                        // A locked category clears the selected stream and opens a PIN dialog
                        // whose result comes back through kind 0 of this callback.
                        activity.selectStream(null);
                        MainDialogs.showPinDialog(activity, false, null, null, new TvFlujoCallback(activity, 0));
                        return unit;
                    }
                    activity.scrollCategories(0);
                    return unit;
                }
            default:
                // Any kind above 2 passes the string to handleText.
                TvFlujoActivity.handleText(activity, (String) obj);
                return unit;
        }
    }
}
