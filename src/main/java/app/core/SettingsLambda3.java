/*
 * Supplies the entries of a settings screen. Each instance is a no-argument supplier, and its mode
 * picks what invoke returns. Some modes return a label string, a boolean or a colour, while others
 * carry out an action and return Unit. Modes 16 and 17 build lists of MenuEntry2 rows whose
 * supplier slots are further SettingsLambda3 instances with other modes. The confirmation modes
 * (21, 25 and the default) open a dialog whose confirm callback is the matching action mode (20,
 * 24 or 28).
 */
package app.core;

import com.lantatix.canales.AjustesActivity;
import com.ziontv.tv.R;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SettingsLambda3 extends Lambda implements ResultSupplier {
  /**
   * Any value of 29 or above, or any negative value, reaches the default branch, which asks for
   * confirmation before the cache is cleared.
   */
  public final int mode;
    public final AjustesActivity activity;

    public SettingsLambda3(AjustesActivity ajustesActivity, int i) {
        super(0);
        mode=i;
        activity = ajustesActivity;
    }

    @Override
    public final Object invoke() {
        AjustesActivity ajustesActivity = activity;
        Unit unit = Unit.INSTANCE;

        switch (mode){
            case 0:

                // The OR sets the top eight bits, which are the alpha byte of an ARGB int, so
                // luminance is measured on an opaque colour. A result with luminance below 0.05 is
                // replaced by a fixed colour.
                int argb = ((-16777216) | ((AppFeatures) ajustesActivity.ocultos.getValue()).getPriority());
                return androidx.core.graphics.ColorUtils.calculateLuminance(argb) < 0.05d ? -1703918 : argb;
            case 1:
                AjustesActivity ajustesActivity2 = ajustesActivity;
                // An accent colour with luminance above 0.55 is replaced by a fixed colour;
                // otherwise the accent colour itself is returned.
                return Double.valueOf(androidx.core.graphics.ColorUtils.calculateLuminance(ajustesActivity2.getAccentColor())).doubleValue() > 0.55d ? -16052715 : ajustesActivity2.getAccentColor();
            case 2:

                return activity.getStringSafe(R.string.an_tema_d);
            case 3:
                int i2 = AjustesActivity.REQUEST_CODE;
                // removePrefix removes the same leading symbol string from the resource text, and
                // trim then removes the whitespace around it, so the body does not repeat the
                // first argument.
                ajustesActivity.mostrarDialogoInfo("\ud83d\udd12", ajustesActivity.getStringSafe(R.string.an_tema), StringsKt.trim(StringsKt.removePrefix(ajustesActivity.getStringSafe(R.string.salir_tema_pedir), "\ud83d\udd12")).toString());
                return unit;
            case 4:
                return activity.getStringSafe(R.string.an_tema_d);
            case 5:

                SettingsStore prefs = ajustesActivity.getPrefs();

                // The theme picker receives a SettingsLambda in mode 0 as its callback.
                DialogUtils.showThemePicker(ajustesActivity, prefs, new SettingsLambda(activity,0));
                return unit;
            case 6:
                return ThemeManager.getThemeDisplayName(activity.getPrefs(), (AppFeatures) activity.ocultos.getValue());
            case 7:
                return activity.getStringSafe(R.string.an_abrir);
            case 8:

                return activity.getStringSafe(R.string.an_borrar);
            case 9:

                return activity.getStringSafe(R.string.an_adultos_d);
            case 10:
                return activity.getPrefs().isAdultBlocked();
            case 11:

                // Records an "adultos" change and runs the pending work. This is the callback that
                // mode 12 passes to the PIN prompt.
                AjustesActivity.addCambio(activity, "adultos");
                activity.invocarPendientes();
                return unit;
            case 12:
                int i3 = AjustesActivity.REQUEST_CODE;

                // Toggling adult content goes through the parental PIN prompt, and mode 11 is
                // passed as its callback.
                MainDialogs.INSTANCE.showParentalPinPrompt(activity, activity.getPrefs(), new SettingsLambda3(activity,11));
                return unit;
            case 13:

                return activity.getStringSafe(R.string.an_pin_d);
            case 14:

                return activity.getStringSafe(R.string.an_cambiar);
            case 15:

                MainDialogs.showChangePinDialog(activity, activity.getPrefs());
                return unit;
            case 16:
                int i4 = AjustesActivity.REQUEST_CODE;
                String stringSafe = activity.getStringSafe(R.string.an_adultos);
                ItemType itemType = ItemType.INTERRUPTOR;
                // Builds two rows. The switch row uses modes 9, 10 and 12 in its supplier slots,
                // and the action row uses modes 13, 14 and 15.
                return ArraysKt.asList(new MenuEntry2[]{
                        new MenuEntry2(R.drawable.ic_aj_lock, stringSafe, new SettingsLambda3(activity,9), itemType, null,  new SettingsLambda3(activity,10), new SettingsLambda3(activity,12), 16),
                        new MenuEntry2(R.drawable.ic_h_settings, activity.getStringSafe(R.string.an_pin), new SettingsLambda3(activity,13), ItemType.ACCION, new SettingsLambda3(activity,14), null, new SettingsLambda3(activity,15), 32)
                });
            case 17:
                SettingsLambda3 themeValue = new SettingsLambda3(activity, 6);
                SettingsStore themePrefs = activity.getPrefs();
                // a theme can be picked when several themes are available, a theme is on trial, or themes
                // offered for trial (to test or already tested) are not among the available ones
                boolean hasThemeChoice;
                // Example: a free theme with three available themes skips the trial checks and
                // gives a choice. A theme that is not free, with no active trial and with both
                // unseen-trial lists empty, gives no choice.
                if (!themePrefs.isFreeTheme() || ThemeManager.getAvailableThemes(themePrefs).size() <= 1) {
                    hasThemeChoice = AppState.getActiveTrial(themePrefs) != null
                            || !AppState.filterUnseenTrials(themePrefs, themePrefs.getThemesToTest()).isEmpty()
                            || !AppState.filterUnseenTrials(themePrefs, themePrefs.getTestedThemes()).isEmpty();
                } else {
                    hasThemeChoice = true;
                }
                MenuEntry2 themeEntry;
                // Without a choice the row is a DATO item, and a click (mode 3) only shows an info
                // dialog. With a choice it is an ELEGIR item, and a click (mode 5) opens the theme
                // picker.
                if (!hasThemeChoice) {
                    themeEntry = new MenuEntry2(R.drawable.ic_aj_palette, activity.getStringSafe(R.string.an_tema), new SettingsLambda3(activity,2), ItemType.DATO, new LabelSupplier(0, themeValue), null, new SettingsLambda3(activity,3), 32);
                } else {
                    ThemeManager.getAvailableThemes(activity.getPrefs());
                    themeEntry = new MenuEntry2(R.drawable.ic_aj_palette, activity.getStringSafe(R.string.an_tema), new SettingsLambda3(activity,4), ItemType.ELEGIR, themeValue, null, new SettingsLambda3(activity,5), 32);
                }
                List languages = ArraysKt.asList(new String[]{"Espa\u00f1ol", "English"});
                return ArraysKt.asList(new MenuEntry2[]{themeEntry,
                        AjustesActivity.crearItem(activity, R.drawable.ic_aj_lang, R.string.an_idioma, R.string.an_idioma_d,
                                languages, SingletonSupplier.SUPPLIER_9, FilterFunction.setLocaleByIndex)});
            case 18:

                return activity.getStringSafe(R.string.an_fav_d);
            case 19:
                return activity.getStringSafe(R.string.an_borrar);
            case 20:

                // Setting favourites to an empty set clears them. The "cats" change is recorded
                // before the screen finishes with its changes.
                activity.getPrefs().setFavorites(kotlin.collections.SetsKt.emptySet());
                AjustesActivity.addCambio(activity, "cats");
                AjustesActivity.finishWithChanges(activity);
                return unit;
            case 21:

                AjustesActivity ajustesActivity3 = activity;

                AjustesActivity.showConfirm(ajustesActivity3, "\u2b50", ajustesActivity3.getStringSafe(R.string.an_fav_q), ajustesActivity3.getStringSafe(R.string.an_fav_p), ajustesActivity3.getStringSafe(R.string.an_si_borrar), new SettingsLambda3(ajustesActivity3,20));
                return unit;

            case 22:

                return activity.getStringSafe(R.string.an_hist_d);
            case 23:
                return activity.getStringSafe(R.string.an_borrar);
            case 24:
                // Clears saved progress, records the same "cats" change, and finishes in the same
                // way as clearing favourites.
                activity.getPrefs().clearProgressData();
                AjustesActivity.addCambio(activity, "cats");
                AjustesActivity.finishWithChanges(activity);
                return unit;
            case 25:
                AjustesActivity ajustesActivity4 = activity;

                AjustesActivity.showConfirm(ajustesActivity4, "\ud83d\udd51", ajustesActivity4.getStringSafe(R.string.an_hist_q), ajustesActivity4.getStringSafe(R.string.an_hist_p), ajustesActivity4.getStringSafe(R.string.an_si_borrar), new SettingsLambda3(ajustesActivity4,24));
                return unit;
            case 26:

                return activity.getStringSafe(R.string.an_cache_d);
            case 27:

                return activity.getStringSafe(R.string.an_limpiar);
            case 28:
                 // The API cache is cleared first. A failure while deleting the cache directory is
                 // swallowed, so the change is still recorded and the done notice is still shown.
                 ApiRepository.clearCache();

                 try {

                    File cacheDir = activity.getCacheDir();
                    kotlin.io.FilesKt.deleteRecursively(cacheDir);
                } catch (Exception unused) {
                }
                 AjustesActivity.addCambio(activity, "cache");
                 activity.invocarPendientes();
                 AjustesActivity.mostrarAvisoListo(activity, null, 3);
                 return unit;
            default:
                AjustesActivity ajustesActivity6 = activity;
                AjustesActivity.showConfirm(ajustesActivity6, "\ud83e\uddf9", ajustesActivity6.getStringSafe(R.string.an_cache_q), ajustesActivity6.getStringSafe(R.string.an_cache_p), ajustesActivity6.getStringSafe(R.string.an_si_limpiar), new SettingsLambda3(ajustesActivity6,28));
                return unit;
        }
    }
}
