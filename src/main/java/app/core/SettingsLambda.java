/*
 * Runs one of the Settings screen callbacks, chosen by kind, against the owning AjustesActivity.
 * Some kinds build UI into a passed LinearLayout: an account header row, a playlist info card or a
 * VPN note. Others store a choice in preferences, mostly through the activity's SettingsStore.
 * Theme and category-sort changes are also added to the activity's cambios collection and followed
 * by publicarResultado, and choosing a theme finishes the screen.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.AjustesActivity;
import com.ziontv.tv.R;

import java.util.Locale;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Callbacks de la pantalla de Ajustes; {@code kind} elige cuál se ejecuta.
 */
public final class SettingsLambda extends Lambda implements Function1 {
    public final int kind;
    public final AjustesActivity activity;

    public SettingsLambda(AjustesActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        AjustesActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                AppFeatures appFeatures = (AppFeatures) obj;
                int i = AjustesActivity.DEFAULT_MODE;
                // Stores the chosen entry's version name as the theme and blanks the theme panel
                // value before recording the change and finishing.
                activity.getPrefs().setTheme(appFeatures.getVersionName());
                activity.getPrefs().setThemePanel("");
                activity.cambios.add("tema");
                activity.publicarResultado();
                activity.finish();
                return unit;
            case 1:
                LinearLayout linearLayout = (LinearLayout) obj;
                int i2 = AjustesActivity.DEFAULT_MODE;
                activity.getClass();
                LinearLayout linearLayout2 = new LinearLayout(activity);
                // Orientation 0 is horizontal and gravity 16 centres children vertically, so the
                // avatar and text column line up.
                linearLayout2.setOrientation(0);
                linearLayout2.setGravity(16);
                linearLayout2.setBackground(activity.fondoRedondeado(16.0f, 234881023, 318767103));
                linearLayout2.setPadding(activity.dp(16), activity.dp(14), activity.dp(16), activity.dp(14));
                // The avatar letter is the first character of the trimmed user name in root-locale
                // upper case; for example "  bob" gives "B", and an empty or all-space name falls
                // back to "?".
                String upperCase = StringsKt.take(StringsKt.trim((CharSequence) activity.getPrefs().getUser()).toString(), 1).toUpperCase(Locale.ROOT);
                if (upperCase.length() == 0) {
                    upperCase = "?";
                }
                TextView newLabel = AjustesActivity.newLabel(activity, upperCase, 22.0f, 0, true, 4);
                newLabel.setGravity(17);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Shape 1 is an oval, so the 48 by 48 dp avatar background is drawn as a circle in
                // the accent colour.
                gradientDrawable.setShape(1);
                gradientDrawable.setColor(activity.getAccentColor());
                newLabel.setBackground(gradientDrawable);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(activity.dp(48), activity.dp(48));
                layoutParams.setMarginEnd(activity.dp(14));
                linearLayout2.addView(newLabel, layoutParams);
                LinearLayout linearLayout3 = new LinearLayout(activity);
                linearLayout3.setOrientation(1);
                String user = activity.getPrefs().getUser();
                // A blank user name is shown as a dash, so the name line never renders empty.
                if (StringsKt.isBlank(user)) {
                    user = "—";
                }
                TextView newLabel2 = AjustesActivity.newLabel(activity, user, 18.0f, 0, true, 4);
                newLabel2.setMaxLines(1);
                newLabel2.setEllipsize(TextUtils.TruncateAt.END);
                linearLayout3.addView(newLabel2);
                // Falls back to the loading text while pendingTitle is still null.
                CharSequence str = activity.pendingTitle;
                if (str == null) {
                    str = activity.getStringSafe(R.string.account_exp_loading);
                }
                TextView newLabel3 = AjustesActivity.newLabel(activity, str, 12.5f, -4669236, false, 8);
                newLabel3.setPadding(0, activity.dp(6), 0, 0);
                linearLayout3.addView(newLabel3);
                // Width 0 with weight 1 lets the text column take all the space left after the
                // avatar and its 14 dp margin.
                linearLayout2.addView(linearLayout3, new LinearLayout.LayoutParams(0, -2, 1.0f));
                // The header row is added full width with a 12 dp bottom gap, and its subtitle
                // label is then stored on the activity as sectionHint.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams2.bottomMargin = activity.dp(12);
                linearLayout.addView(linearLayout2, layoutParams2);
                activity.sectionHint = newLabel3;
                return unit;
            case 2:
                LinearLayout linearLayout4 = (LinearLayout) obj;
                Lazy lazyValue4 = ActivationStore.jsonMapper;
                int i4 = AjustesActivity.DEFAULT_MODE;
                // The info card shows with zero or one stored playlist and is skipped with two or
                // more.
                if (ActivationStore.loadPlaylists(activity.getPrefs()).size() < 2) {
                    AjustesActivity.addInfoCard(activity, linearLayout4, activity.getStringSafe(R.string.aj_listas_una));
                }
                return unit;
            case 3:
                LinearLayout linearLayout5 = (LinearLayout) obj;
                int i5 = AjustesActivity.DEFAULT_MODE;
                // Unlike kind 2, this note card is added unconditionally.
                AjustesActivity.addInfoCard(activity, linearLayout5, activity.getStringSafe(R.string.vpn_nota));
                return unit;
            case 4:
                int intValue = ((Number) obj).intValue();
                int i6 = AjustesActivity.DEFAULT_MODE;
                SettingsStore prefs = activity.getPrefs();
                // Index 1 turns cats_az on and any other index turns it off; only this key goes
                // through scopedKey.
                boolean z = intValue == 1;
                prefs.settingsPrefs.edit().putBoolean(prefs.scopedKey("cats_az"), z).apply();
                activity.cambios.add("cats");
                activity.publicarResultado();
                return unit;
            case 5:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i7 = AjustesActivity.DEFAULT_MODE;
                // Boolean kinds cast obj to Boolean and index kinds cast it to Number, so passing
                // the other type throws ClassCastException.
                activity.getPrefs().settingsPrefs.edit().putBoolean("epg", booleanValue).apply();
                return unit;
            case 6:
                int intValue2 = ((Number) obj).intValue();
                int i8 = AjustesActivity.DEFAULT_MODE;
                SettingsStore prefs2 = activity.getPrefs();
                boolean z2 = intValue2 == 1;
                prefs2.settingsPrefs.edit().putBoolean("hora_24", z2).apply();
                // apply updates the in-memory preferences at once, so actualizarHora can read the
                // new hora_24 flag straight away.
                activity.actualizarHora();
                return unit;
            case 7:
                // The mapping is inverted here: index 0 stores true and any other index false,
                // written to the separate private "dp" file rather than settingsPrefs.
                boolean z3 = ((Number) obj).intValue() == 0;
                activity.getSharedPreferences("dp", Context.MODE_PRIVATE).edit().putBoolean("formato_ts", z3).apply();
                return unit;
            case 8:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                int i9 = AjustesActivity.DEFAULT_MODE;
                activity.getPrefs().settingsPrefs.edit().putBoolean("preguntar_idioma", booleanValue2).apply();
                return unit;
            default:
                int intValue3 = ((Number) obj).intValue();
                int i10 = AjustesActivity.DEFAULT_MODE;
                SettingsStore prefs3 = activity.getPrefs();
                // Index 1 stores true under rep_externo; every other index stores false.
                boolean z4 = intValue3 == 1;
                prefs3.settingsPrefs.edit().putBoolean("rep_externo", z4).apply();
                return unit;
        }
    }
}
