package app.core;

import android.widget.ImageView;

import com.lantatix.canales.MainActivity;
import com.ziontv.tv.R;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * kind selects the action. 0 exits the app, 1 runs MainDialogAction behind the PIN, 2 toggles language, 3
 * opens the color picker. Any other value opens settings or the exit dialog.
 */
public final class MainMenuOptions extends Lambda implements ResultSupplier {
    public final ActionDialog dialog;
    public final int kind;
    public final MainActivity activity;

    /**
     * This constructor always uses kind 1.
     */
    public MainMenuOptions(MainActivity mainActivity, ActionDialog actionDialog) {
        super(0);
        this.kind = 1;
        this.activity = mainActivity;
        this.dialog = actionDialog;
    }

    public MainMenuOptions(ActionDialog actionDialog, MainActivity mainActivity, int i) {
        super(0);
        this.kind = i;
        this.dialog = actionDialog;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                this.activity.exitApp();
                return Unit.INSTANCE;
            case 1: {
                MainActivity mainActivity = this.activity;
                MainDialogAction action = new MainDialogAction(mainActivity, this.dialog);
                // The dialog is not dismissed here. It is handed to MainDialogAction.
                mainActivity.requestAccess(action);
                return Unit.INSTANCE;
            }
            case 2: {
                this.dialog.dismiss();
                // The framework's per-app language (API 33+), as FilterFunction's language switch.
                if (android.os.Build.VERSION.SDK_INT >= 33) {
                    android.app.LocaleManager lm = this.activity.getSystemService(android.app.LocaleManager.class);
                    String tags = lm.getApplicationLocales().toLanguageTags();
                    // Toggle between English and Spanish.
                    lm.setApplicationLocales(android.os.LocaleList.forLanguageTags(StringsKt.startsWith(tags, "en", false) ? "es" : "en"));
                } else {
                    // Below 33 FilterFunction kind 25 sets the language (index 1 English).
                    FilterFunction.setLocaleByIndex.invoke("en".equals(this.activity.getResources().getConfiguration().locale.getLanguage()) ? 0 : 1);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                this.dialog.dismiss();
                MainActivity mainActivity = this.activity;
                List names = CollectionsKt.listOf(new String[]{"⚫ Negro", "🔵 Azul", "🟣 Morado", "🔴 Rojo", "🟢 Verde"});
                int size = ColorPalette.colors.size();
                int selected = ColorPalette.indexFor(mainActivity.prefs);
                ActionDialog dialog = new ActionDialog(mainActivity, StringUtils3.concat("🎨 ", mainActivity.getString(R.string.pie_colores)), "");
                int i = 0;
                // Labels are cut to the palette size, so at most 5 buttons appear, and fewer if
                // ColorPalette.colors is smaller.
                for (Object obj3 : CollectionsKt.take(names, size)) {
                    int i2 = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Button ids start at 4000; the current color is marked.
                    dialog.addButton(i + 4000, StringUtils3.concat(i == selected ? "▶ " : "", (String) obj3), new MainDialogAction(mainActivity, i, dialog));
                    i = i2;
                }
                ImageView imageView = mainActivity.binding.footCuenta;
                mainActivity.showDialog(dialog, imageView);
                // Focus goes to the saved color's button. For example, index 2 focuses id 4002.
                dialog.getButton(selected + 4000).requestFocus();
                return Unit.INSTANCE;
            }
            default: {
                this.dialog.dismiss();
                MainActivity mainActivity2 = this.activity;
                if (MainDialogs.shouldShowProfiles(mainActivity2.prefs)) {
                    MainDialogs.showSettings(mainActivity2, mainActivity2.prefs);
                } else {
                    MainDialogs.showExitThemeDialog(mainActivity2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
