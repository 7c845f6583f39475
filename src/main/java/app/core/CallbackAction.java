package app.core;

import com.lantatix.canales.temas.miarea.VivoMiareaActivity;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * PIN check of Mi Area's live screen (kind 1, the "__adu" section tapped while it is still locked).
 * A right PIN lets the adult section carry its categories, rebuilds the sections and selects it;
 * a wrong one changes nothing and the dialog keeps asking.
 */
public final class CallbackAction extends Lambda implements Function1 {
    public final VivoMiareaActivity activity;
    public final int kind;

    public CallbackAction(VivoMiareaActivity activity, int kind) {
        super(1);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p) {
        String pin = (String) p;
        Intrinsics.checkNotNullParameter(pin, "pin");
        VivoMiareaActivity activity = this.activity;
        SettingsStore prefs = activity.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        if (!AdultContentFilter.checkPin(prefs, pin)) {
            return Boolean.FALSE;
        }
        // The flag is set before the rebuild, so the rebuilt "__adu" entry carries its categories.
        activity.setUseSectionItems(true);
        activity.rebuildSections();
        List sections = activity.getSections();
        for (int i = 0; i < sections.size(); i++) {
            if (Intrinsics.areEqual(((SectionItem) sections.get(i)).id, "__adu")) {
                if (i != activity.sectionIndex) {
                    activity.selectSection(i);
                }
                break;
            }
        }
        return Boolean.TRUE;
    }
}
