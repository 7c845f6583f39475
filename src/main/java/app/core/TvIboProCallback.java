/*
 * A one-argument callback for TvIboProActivity, picked by mode. Mode 0 checks a PIN and, if it
 * matches, replaces the section holding the "__lock__" group with one built from pendingSection.
 * Mode 1 selects a section by index, calls smoothScrollTo on categoryList with 0 and may call
 * showPicker. Any other mode passes a string to onLockChanged. Mode 0 returns whether the PIN
 * matched; the others return Unit. Modes 0 and 1 share tasteSort: mode 0 sets it when the swap
 * happens, and mode 1 calls showPicker only while it is false.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.ibopro.TvIboProActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class TvIboProCallback extends Lambda implements Function1 {
    public final int mode;
    public final TvIboProActivity activity;

    public TvIboProCallback(TvIboProActivity tvIboProActivity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = tvIboProActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        TvIboProActivity.Seccion section = null;
        int i = 0;
        Unit unit = Unit.INSTANCE;
        TvIboProActivity activity = this.activity;
        switch (this.mode) {

            // pin: si es correcto, sustituir la sección bloqueada por la real
            case 0: {
                String pin = (String) p1;
                Intrinsics.checkNotNullParameter(pin, "pin");
                AdultContentFilter filter = AdultContentFilter.INSTANCE;
                SettingsStore prefs = activity.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                if (AdultContentFilter.checkPin(prefs, pin)) {
                    // índice de la primera sección que contiene el candado, o -1
                    i = -1;
                    int index = 0;
                    // The labeled break leaves both loops at the first match, so with the lock in
                    // sections 1 and 3, i becomes 1.
                    sectionSearch:
                    for (Object item : activity.sections) {
                        for (Object group : ((TvIboProActivity.Seccion) item).groups) {
                            if (Intrinsics.areEqual(((ChannelGroup3) group).id, "__lock__")) {
                                i = index;
                                break sectionSearch;
                            }
                        }
                        index++;
                    }
                    ChannelGroup16 pending = activity.pendingSection;
                    if (pending != null) {
                        section = TvIboProActivity.buildSection(activity, pending);
                    }
                    // The swap needs both a locked section and a built replacement. Without
                    // either, nothing changes, but true is still returned because the PIN matched.
                    if ((i >= 0) && (section != null)) {
                        activity.tasteSort = true;
                        // Copies sections into a new mutable list and reassigns the field instead
                        // of editing the old list in place.
                        ArrayList list = (ArrayList) CollectionsKt.toMutableList(activity.sections);
                        list.set(i, section);
                        activity.sections = list;
                        TvIboProActivity.onSectionSelected(activity, i);
                        activity.updateChannelList(true);
                    }
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            case 1: {
                TvIboProActivity.onSectionSelected(activity, ((Number) p1).intValue());
                RecyclerView view = activity.categoryList;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvCats");
                    throw null;
                }
                activity.smoothScrollTo(view, 0);
                // si la sección elegida tiene el candado y aún no se ha abierto, pedir el PIN
                for (Object group : activity.categories) {
                    if (Intrinsics.areEqual(((ChannelGroup3) group).id, "__lock__")) {
                        if (!activity.tasteSort) {
                            activity.showPicker();
                        }
                        break;
                    }
                }
                return unit;
            }
            default:
                TvIboProActivity.onLockChanged(activity, (String) p1);
                return unit;
        }
    }
}
