/*
 * Packs several small HomeActivity callbacks into one Kotlin single-argument function, choosing
 * the behaviour by the mode fixed at construction. Mode 0 turns a string key into the key plus a
 * saved position read from the activity's prefs, mode 1 relinks focus ids, mode 2 opens search and
 * any other mode opens settings. Each branch casts the argument to the type its mode expects, so a
 * mismatched argument raises ClassCastException.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.HomeActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class HomeClickHandler extends Lambda implements Function1 {
    public final int mode;
    public final HomeActivity activity;

    public HomeClickHandler(HomeActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        HomeActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    // The id follows the key's first character; keys ending in "m" read the stored position in minutes.
                    String text = (String) value;
                    Intrinsics.checkNotNullParameter(text, "k");
                    // A tail that is not a whole number yields id 0 instead of failing.
                    Long parsed = StringsKt.toLongOrNull(StringsKt.drop(text, 1));
                    long position = 0L;
                    long id;
                    if (parsed != null) {
                        id = parsed;
                    } else {
                        id = 0L;
                    }
                    if (StringsKt.endsWith(text, "m", false)) {
                        SettingsStore prefs = activity.prefs;
                        // Reaching this with prefs still unset throws rather than returning a
                        // default.
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        // Integer division truncates to whole minutes, so 150000 becomes 2.
                        position = prefs.getMoviePosition(id) / 60000;
                    } else {
                        SettingsStore prefs = activity.prefs;
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        Pair2 pair = prefs.getLastChapter(id);
                        // With no saved chapter the position stays 0, so a key "c12" returns
                        // "c12:0"; with a pair whose first value is 3 it returns "c12:3".
                        if (pair != null) {
                            position = ((Number) pair.first).longValue();
                        }
                    }
                    return text + ":" + position;
                }
            case 1:
                {
                    ((Boolean) value).booleanValue();
                    List list = HomeActivity.portadas;
                    activity.linkFocusIds();
                    return unit;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter((View) value, "it");
                    ChannelItem section = ChannelItem.SEARCH;
                    List list = HomeActivity.portadas;
                    activity.openSection(section);
                    return unit;
                }
            // Any mode other than 0, 1 or 2 lands here.
            default:
                {
                    Intrinsics.checkNotNullParameter((View) value, "it");
                    ChannelItem section = ChannelItem.SETTINGS;
                    List list = HomeActivity.portadas;
                    activity.openSection(section);
                    return unit;
                }
        }
    }
}
