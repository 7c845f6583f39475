/*
 * Two settings callbacks in one Function1, chosen by index. Index 0 applies the selected theme and
 * recreates the settings screen. Any other index stores the rep_externo flag and runs the pending
 * actions. Both branches return Unit.
 */
package app.core;

import com.lantatix.canales.AjustesActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsLambda2 extends Lambda implements Function1 {
    public final int index;
    public final AjustesActivity activity;

    public SettingsLambda2(AjustesActivity activity, int index) {
        super(1);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (index) {
            case 0: {
                AppFeatures features = (AppFeatures) value;
                Intrinsics.checkNotNullParameter(features, "t");
                AjustesActivity activity = this.activity;
                SettingsStore prefs = activity.getPrefs();
                // prefs is late-initialised, so it throws if it is read before being set. Each
                // branch checks it again on every read.
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The theme value comes from features.getVersionName(), and the panel theme is
                // overwritten in the same step.
                prefs.setTheme(features.getVersionName());
                SettingsStore panelPrefs = activity.getPrefs();
                if (panelPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                panelPrefs.setThemePanel("");
                // Records the change as tema and publishes the result. Then foco is set to 1 on
                // the current intent before recreate, which restarts the activity with that same
                // intent.
                activity.cambios.add("tema");
                activity.publicarResultado();
                activity.getIntent().putExtra("foco", 1);
                activity.recreate();
                return Unit.INSTANCE;
            }
            default: {
                int flag = ((Number) value).intValue();
                AjustesActivity activity = this.activity;
                SettingsStore prefs = activity.getPrefs();
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Only 1 stores true; any other number stores false.
                boolean external = flag == 1;
                // apply() writes to disk in the background, but the new value is visible in memory
                // at once.
                prefs.settingsPrefs.edit().putBoolean("rep_externo", external).apply();
                activity.invocarPendientes();
                return Unit.INSTANCE;
            }
        }
    }
}
