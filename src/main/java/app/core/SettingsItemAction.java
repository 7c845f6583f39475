/*
 * Serves as both the row builder and the row action of a layered Kai settings menu held by
 * AjustesKaiActivity. invoke switches on kind. Kinds 17, 7, 4 and 2 return a list of DetailEntry
 * rows, and each row carries a new SettingsItemAction of another kind, so menus chain from level
 * to level. Kinds 8, 9 and 10 push a SettingsCategory whose action builds the next level. The rest
 * show dialogs, change settings or navigate and return Unit, working on the activity's menuItems
 * stack and prefs.
 */
package app.core;

import androidx.core.os.LocaleListCompat;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.temas.kai.AjustesKaiActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Builds the Kai settings menu levels and runs the actions behind their items; {@code kind} selects which one.
 */
public final class SettingsItemAction extends Lambda implements ResultSupplier {
    /**
     * Values 0 through 17 each have a case; any other value runs the default back action.
     */
    public final int kind;
    public final AjustesKaiActivity activity;

    public SettingsItemAction(final AjustesKaiActivity activity, final int kind) {
        // Arity 0, matching the parameterless invoke.
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object m;
        final AjustesKaiActivity activity = this.activity;
        switch (this.kind) {
            // Back: with one level or none left the activity closes; otherwise the top level is
            // removed and the new top is re-rendered, so three levels become two.
            default:
                if (activity.menuItems.size() <= 1) {
                    activity.finish();
                } else {
                    activity.menuItems.remove(CollectionsKt.getLastIndex(activity.menuItems));
                    activity.renderLevel();
                }
                m = Unit.INSTANCE;
                break;
            case 17: {
                String versionName;
                // Any lookup failure or a null versionName leaves an empty string, which is still
                // formatted into the info row's subtitle.
                try {
                    versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                    if (versionName == null) {
                        versionName = "";
                    }
                } catch (Exception e) {
                    versionName = "";
                }
                // Root level, returned directly: user 8, preferences 9, adult 11, language 12,
                // terms 13, info 14, more 15 and back 16; the back row has an empty subtitle.
                return CollectionsKt.listOf(new DetailEntry[] { new DetailEntry(R.drawable.kai_ic_persona, activity.stringOf(R.string.kai_aj_usuario), activity.stringOf(R.string.kai_aj_usuario_d), new SettingsItemAction(activity, 8)), new DetailEntry(R.drawable.kai_ic_config, activity.stringOf(R.string.kai_preferencia), activity.stringOf(R.string.kai_aj_pref_d), new SettingsItemAction(activity, 9)), new DetailEntry(R.drawable.kai_ic_cara, activity.stringOf(R.string.kai_aj_adulto), activity.stringOf(R.string.kai_aj_adulto_d), new SettingsItemAction(activity, 11)), new DetailEntry(R.drawable.kai_ic_mundo, activity.stringOf(R.string.kai_aj_idioma), activity.stringOf(R.string.kai_aj_idioma_d), new SettingsItemAction(activity, 12)), new DetailEntry(R.drawable.kai_ic_documento, activity.stringOf(R.string.kai_aj_terminos), activity.stringOf(R.string.kai_aj_terminos_d), new SettingsItemAction(activity, 13)), new DetailEntry(R.drawable.kai_ic_info, activity.stringOf(R.string.kai_aj_info), activity.getString(R.string.kai_aj_version_fmt, versionName), new SettingsItemAction(activity, 14)), new DetailEntry(R.drawable.kai_ic_config, activity.stringOf(R.string.an_mas), activity.stringOf(R.string.an_mas_d), new SettingsItemAction(activity, 15)), new DetailEntry(R.drawable.kai_ic_atras, activity.stringOf(R.string.kai_aj_atras), "", new SettingsItemAction(activity, 16)) });
            }
            case 16:
                // Explicit close, used by the root level's back row.
                activity.finish();
                m = Unit.INSTANCE;
                break;
            case 15: {
                // Opened through the activity's result launcher rather than startActivity.
                final Intent intent = new Intent(activity, AjustesActivity.class);
                activity.resultLauncher.launch(intent);
                m = Unit.INSTANCE;
                break;
            }
            case 14:
                // Account info dialog built from the stored prefs.
                MainDialogs.showAccountInfo(activity, activity.prefs);
                m = Unit.INSTANCE;
                break;
            case 13: {
                // Shows the terms text in a dialog with a single back button bound to SUPPLIER_11;
                // that button, buttons.get(0), takes focus once the dialog is shown.
                final DialogHolder dialog = DialogFactory.create(activity, activity.stringOf(R.string.kai_aj_terminos), activity.stringOf(R.string.kai_aj_terminos_txt), 520);
                final ArrayList buttons = DialogFactory.addButtons(dialog, new Pair2[] { new Pair2(activity.stringOf(R.string.kai_atras), SingletonSupplier.SUPPLIER_11) }, false);
                dialog.dialog.show();
                ((TextView) buttons.get(0)).requestFocus();
                m = Unit.INSTANCE;
                break;
            }
            case 12: {
                final String languageTags = androidx.core.os.LocaleListCompat.getAdjustedDefault().toLanguageTags();
                // Index 1 when the adjusted default locale tags start with lowercase en, else 0:
                // en-US,es-ES gives 1 and es-ES gives 0.
                final int selected = StringsKt.startsWith(languageTags, "en", false) ? 1 : 0;
                final String title = activity.stringOf(R.string.kai_aj_idioma);
                final List choices = activity.languageChoices();
                // One label per choice, taken from each pair's second element; the first element,
                // the code, is not shown.
                final ArrayList labels = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(choices, 10));
                for (final Object choice : choices) {
                    labels.add((String) ((kotlin.Pair) choice).getSecond());
                }
                // LocaleChoiceAction is told whether English was preselected.
                DialogFactory.STYLE_DEFAULT.showStyledList(selected, 0, activity, title, labels, new LocaleChoiceAction(0, selected != 0));
                m = Unit.INSTANCE;
                break;
            }
            case 11: {
                // Adult gate: kind 10, which pushes the adult category, is handed to the Confirm
                // button's action along with the password field.
                final SettingsItemAction onConfirmed = new SettingsItemAction(activity, 10);
                final DialogHolder dialog = DialogFactory.create(activity, activity.stringOf(R.string.kai_aj_confirmar_msg), null, 460);
                final EditText password = DialogFactory.createInputField(activity, activity.stringOf(R.string.kai_contrasena));
                // Hidden text password input, keyboard action "Done"
                password.setInputType(129);
                password.setImeOptions(6);
                final ViewFactory2 metrics = (ViewFactory2) dialog.factory;
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(metrics.fillSize, metrics.wrapSize);
                // Full width, wrapped height and a 14 dp gap above the field.
                params.topMargin = metrics.dp(14);
                dialog.content.addView(password, params);
                final Pair2 cancel = new Pair2(activity.stringOf(R.string.kai_aj_cancelar), SingletonSupplier.SUPPLIER_11);
                final ArrayList buttons = DialogFactory.addButtons(dialog, new Pair2[] { cancel, new Pair2(activity.stringOf(R.string.kai_aj_confirmar), new StreamReaderTask(password, activity, onConfirmed, 2)) }, false);
                // Given the button list and index 1, the position of Confirm, since Cancel was
                // added first.
                password.setOnEditorActionListener(new ImeActionListener(buttons, 1));
                dialog.dialog.show();
                // Focus goes to the password field, unlike the terms dialog, where a button is
                // focused.
                password.requestFocus();
                m = Unit.INSTANCE;
                break;
            }
            case 10:
                // The title is uppercased with Locale.ROOT so the result does not change with the
                // device locale; kind 2 builds the rows.
                activity.pushItem(new SettingsCategory("adulto", R.drawable.kai_ic_cara, activity.stringOf(R.string.kai_aj_adulto).toUpperCase(Locale.ROOT), activity.stringOf(R.string.kai_aj_adulto_d), new SettingsItemAction(activity, 2)));
                m = Unit.INSTANCE;
                break;
            case 9:
                activity.pushItem(new SettingsCategory("pref", R.drawable.kai_ic_config, activity.stringOf(R.string.kai_preferencia).toUpperCase(Locale.ROOT), activity.stringOf(R.string.kai_aj_pref_d), new SettingsItemAction(activity, 7)));
                m = Unit.INSTANCE;
                break;
            case 8:
                // The account title is not uppercased, unlike kinds 9 and 10, and its subtitle is
                // the stored user name; kind 4 builds the rows.
                activity.pushItem(new SettingsCategory("cuenta", R.drawable.kai_ic_persona, activity.stringOf(R.string.kai_aj_cuenta), activity.prefs.getUser(), new SettingsItemAction(activity, 4)));
                m = Unit.INSTANCE;
                break;
            case 7:
                // Preference rows: audio language (kind 5), subtitles (kind 6) with the off label
                // passed to findValue, and the shared back row.
                m = CollectionsKt.listOf(new DetailEntry[] { new DetailEntry(R.drawable.kai_ic_audio, activity.stringOf(R.string.kai_aj_audio), AjustesKaiActivity.findValue(activity, activity.prefs.getAudioLang(), ""), new SettingsItemAction(activity, 5)), new DetailEntry(R.drawable.kai_ic_subtitulos, activity.stringOf(R.string.kai_aj_subt), AjustesKaiActivity.findValue(activity, activity.prefs.getSubs(), activity.stringOf(R.string.kai_aj_desactivar)), new SettingsItemAction(activity, 6)), AjustesKaiActivity.createBackItem(activity) });
                break;
            case 6: {
                final String offLabel = activity.stringOf(R.string.kai_aj_desactivar);
                // An off entry with an empty code is put first, so the labels read off and then
                // each language, and a stored empty subtitle code selects index 0.
                final ArrayList choices = (ArrayList) CollectionsKt.plus(MediaUtils.singletonList2(new kotlin.Pair("", offLabel)), activity.languageChoices());
                final String title = activity.stringOf(R.string.kai_aj_subt_sel);
                final ArrayList labels = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(choices, 10));
                for (final Object choice : choices) {
                    labels.add((String) ((kotlin.Pair) choice).getSecond());
                }
                final Iterator iterator = choices.iterator();
                // Linear search for the first pair whose code equals the stored subtitle code; no
                // match leaves -1. With languages es and en, a stored en gives index 2.
                int selected = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        selected = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(((kotlin.Pair) iterator.next()).getFirst(), activity.prefs.getSubs())) {
                        break;
                    }
                    selected++;
                }
                // The action gets the same choice list the labels came from, with 1 here against 0
                // for audio.
                DialogFactory.STYLE_DEFAULT.showStyledList(selected, 0, activity, title, labels, new LanguageChoiceAction(activity, choices, 1));
                m = Unit.INSTANCE;
                break;
            }
            case 5: {
                // Works like the subtitle case but has no off entry, so a stored audio code
                // missing from the choices gives -1.
                final List choices = activity.languageChoices();
                final String title = activity.stringOf(R.string.kai_aj_audio_sel);
                final ArrayList labels = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(choices, 10));
                final Iterator labelIterator = choices.iterator();
                while (labelIterator.hasNext()) {
                    labels.add((String) ((kotlin.Pair) labelIterator.next()).getSecond());
                }
                final Iterator iterator = choices.iterator();
                int selected = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        selected = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(((kotlin.Pair) iterator.next()).getFirst(), activity.prefs.getAudioLang())) {
                        break;
                    }
                    selected++;
                }
                DialogFactory.STYLE_DEFAULT.showStyledList(selected, 0, activity, title, labels, new LanguageChoiceAction(activity, choices, 0));
                m = Unit.INSTANCE;
                break;
            }
            case 4: {
                // Account rows: the user with the list name or, when that is blank, the generic
                // user label; the device code lowercased with Locale.ROOT; the expiry from
                // activity.extra, shown as an ellipsis while null; unlink (kind 3); and back.
                final String user = activity.prefs.getUser();
                final String listName = activity.prefs.getListName();
                final String expiry = activity.extra;
                m = CollectionsKt.listOf(new DetailEntry[] { new DetailEntry(R.drawable.kai_ic_cuenta, user, StringsKt.isBlank(listName) ? activity.stringOf(R.string.kai_usuario) : listName, SingletonSupplier.SUPPLIER_12), new DetailEntry(R.drawable.kai_ic_ticket, activity.stringOf(R.string.kai_aj_id), activity.prefs.getDeviceCode().toLowerCase(Locale.ROOT), SingletonSupplier.SUPPLIER_13), new DetailEntry(R.drawable.kai_ic_calendario, activity.stringOf(R.string.kai_aj_expira), (expiry == null) ? "\u2026" : expiry, SingletonSupplier.SUPPLIER_14), new DetailEntry(R.drawable.kai_ic_salir, activity.stringOf(R.string.kai_aj_desvincular), activity.stringOf(R.string.kai_aj_desvincular_d), new SettingsItemAction(activity, 3)), AjustesKaiActivity.createBackItem(activity) });
                break;
            }
            case 3:
                AccountActions.unlink(activity, activity.prefs);
                m = Unit.INSTANCE;
                break;
            case 2: {
                // Exactly one of the two rows shows the active label: hide when adult content is
                // blocked, show otherwise; hide runs kind 0 (block) and show runs kind 1
                // (unblock).
                final String active = activity.stringOf(R.string.kai_aj_activo);
                m = CollectionsKt.listOf(new DetailEntry[] { new DetailEntry(R.drawable.ic_aj_hide, activity.stringOf(R.string.kai_aj_adulto_ocultar), activity.prefs.isAdultBlocked() ? active : "", new SettingsItemAction(activity, 0)), new DetailEntry(R.drawable.ic_aj_lock, activity.stringOf(R.string.kai_aj_adulto_mostrar), !activity.prefs.isAdultBlocked() ? active : "", new SettingsItemAction(activity, 1)), AjustesKaiActivity.createBackItem(activity) });
                break;
            }
            case 1:
                AjustesKaiActivity.setAdultBlocked(activity, false);
                m = Unit.INSTANCE;
                break;
            // Kinds 0 and 1 differ only in the blocked flag passed to setAdultBlocked.
            case 0:
                AjustesKaiActivity.setAdultBlocked(activity, true);
                m = Unit.INSTANCE;
                break;
        }
        // Unit for actions and dialogs, a row list for level builders.
        return m;
    }
}
