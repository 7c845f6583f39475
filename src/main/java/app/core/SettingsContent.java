/*
 * Supplies lazily computed values for the AjustesActivity settings screen, with $id picking the
 * branch: VPN status and address texts, boolean and text states read from preferences, the VPN and
 * live-TV submenus, the top-level group list, the list font, the theme and a new SettingsStore.
 * Submenu branches build MenuEntry2 items whose title, value, state and action slots are
 * themselves SettingsContent, SettingsLambda or SettingsItemLambda instances. Each text or state
 * is therefore produced by calling that supplier, not fixed when the list is built. Branch 16 also
 * reacts to the VPN outcome after a pending request.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;

import com.lantatix.canales.AjustesActivity;
import com.ziontv.tv.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

/**
 * Each instance is bound to one activity and one branch. The same class serves every branch, so a
 * number passed to the constructor that matches no case below falls through to the theme branch.
 */
public final class SettingsContent extends Lambda implements ResultSupplier {
    public final int $id;
    public final AjustesActivity activity;

    public SettingsContent(AjustesActivity activity, int i) {
        super(0);
        this.$id = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        String text;
        switch (this.$id) {
            case 0:
                AjustesActivity activity = this.activity;
                int i2 = AjustesActivity.initMarker;
                activity.getClass();
                VpnManager vpnManager = VpnManager.INSTANCE;
                // When findNativeBinary returns null, the vpn_e_no text is returned and the state
                // is never consulted.
                if (VpnManager.INSTANCE.findNativeBinary() == null) {
                    return activity.getStringSafe(R.string.vpn_e_no);
                }
                // States are matched by declaration order in EstadoVpn, so reordering its constants
                // changes the label shown. Only ordinals 0 to 4 are handled, and any further
                // constant reaches the throw.
                int ordinal = VpnManager.INSTANCE.getState().ordinal();
                if (ordinal == 0) {
                    return activity.getStringSafe(R.string.vpn_e_apagada);
                }
                if (ordinal == 1) {
                    return activity.getStringSafe(R.string.vpn_e_conectando);
                }
                if (ordinal == 2) {
                    return activity.getStringSafe(R.string.vpn_e_conectada);
                }
                if (ordinal == 3) {
                    return activity.getStringSafe(R.string.vpn_e_fallo);
                }
                if (ordinal == 4) {
                    return activity.getStringSafe(R.string.vpn_e_sin);
                }
                throw new kotlin.NoWhenBranchMatchedException();
            case 1:
                AjustesActivity activity2 = this.activity;
                int i3 = AjustesActivity.initMarker;
                activity2.getClass();
                VpnManager vpnManager2 = VpnManager.INSTANCE;
                // Any state other than CONECTADA gives the fixed vpn_ip_d_tv text without reading
                // location info.
                if (VpnManager.INSTANCE.getState() != EstadoVpn.CONECTADA) {
                    return activity2.getStringSafe(R.string.vpn_ip_d_tv);
                }
                String str2 = (String) VpnManager.INSTANCE.getLocationInfo().getFirst();
                // The first element of getLocationInfo is formatted into vpn_ip_d_srv; a null or
                // empty value falls back to vpn_ip_d_srv0, so no blank placeholder is formatted.
                if (str2 == null || str2.length() == 0) {
                    return activity2.getStringSafe(R.string.vpn_ip_d_srv0);
                }
                String string = activity2.getString(R.string.vpn_ip_d_srv, new Object[]{str2});
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            case 2:
                AjustesActivity activity3 = this.activity;
                int i4 = AjustesActivity.initMarker;
                activity3.getClass();
                VpnManager vpnManager3 = VpnManager.INSTANCE;
                // When connected, the value is the second element of getLocationInfo, otherwise
                // getLabel; either source may be null or empty.
                if (VpnManager.INSTANCE.getState() == EstadoVpn.CONECTADA) {
                    text = (String) VpnManager.INSTANCE.getLocationInfo().getSecond();
                } else {
                    text = VpnManager.INSTANCE.getLabel();
                }
                // An em dash keeps the row from looking blank; for example, a disconnected manager
                // with an empty label shows "—".
                if (text == null || text.length() == 0) {
                    return "—";
                }
                return text;
            case 3:
                int i5 = AjustesActivity.initMarker;
                AjustesActivity activity4 = this.activity;
                // VPN submenu: a switch row, a status row whose value is branch 0, and an address
                // row whose title is branch 1 and whose value is branch 2.
                MenuEntry2[] menuItem2Arr = new MenuEntry2[3];
                String stringSafe = activity4.getStringSafe(R.string.vpn_t);
                SettingsItemLambda settingsItemLambda = new SettingsItemLambda(activity4, 27);
                ItemType menuItemKind = ItemType.INTERRUPTOR;
                // The switch takes SUPPLIER_10 in the state slot and SettingsItemLambda branch 28
                // as its action, matching the slot layout of the EPG switch in branch 11.
                SingletonSupplier it = SingletonSupplier.SUPPLIER_10;
                SettingsItemLambda settingsItemLambda2 = new SettingsItemLambda(activity4, 28);
                menuItem2Arr[0] = new MenuEntry2(R.drawable.ic_aj_vpn, stringSafe, settingsItemLambda, menuItemKind, null, it, settingsItemLambda2, 16);
                String stringSafe2 = activity4.getStringSafe(R.string.vpn_estado);
                SettingsItemLambda settingsItemLambda3 = new SettingsItemLambda(activity4, 29);
                ItemType menuItemKind2 = ItemType.DATO;
                SettingsContent settingsContent = new SettingsContent(activity4, 0);
                menuItem2Arr[1] = new MenuEntry2(R.drawable.ic_h_refresh, stringSafe2, settingsItemLambda3, menuItemKind2, settingsContent, null, null, 96);
                menuItem2Arr[2] = new MenuEntry2(R.drawable.ic_aj_vpn, activity4.getStringSafe(R.string.vpn_ip_t), new SettingsContent(activity4, 1), menuItemKind2, new SettingsContent(activity4, 2), null, null, 96);
                return ArraysKt.toList(menuItem2Arr);
            case 4:
                int i6 = AjustesActivity.initMarker;
                // Branches 4 to 6 serve as the state suppliers for the live-TV submenu rows built
                // in branch 11.
                return Boolean.valueOf(this.activity.getPrefs().isCategoriesAz());
            case 5:
                int i7 = AjustesActivity.initMarker;
                return Boolean.valueOf(this.activity.getPrefs().isEpgEnabled());
            case 6:
                int i8 = AjustesActivity.initMarker;
                return Boolean.valueOf(this.activity.getPrefs().is24HourClock());
            case 7:
                Context c = this.activity;
                Intrinsics.checkNotNullParameter(c, "c");
                // Reads formato_ts from the private "dp" preferences and inverts it: a missing key
                // defaults to true, so the branch returns false, while a stored false returns
                // true.
                return Boolean.valueOf(!c.getSharedPreferences("dp", Context.MODE_PRIVATE).getBoolean("formato_ts", true));
            case 8:
                int i9 = AjustesActivity.initMarker;
                return this.activity.getStringSafe(R.string.an_ocultar_d);
            case 9:
                int i10 = AjustesActivity.initMarker;
                AjustesActivity ajustesActivity = this.activity;
                // The hidden-category count is formatted into aj_ocultas_n; for example, three
                // hidden categories give that text with 3.
                String string2 = ajustesActivity.getString(R.string.aj_ocultas_n, new Object[]{Integer.valueOf(ajustesActivity.getPrefs().getHiddenCategories().size())});
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                return string2;
            case 10:
                // Used as the action of the hide-categories row; it only triggers cargarOcultos
                // and returns Unit.
                AjustesActivity.cargarOcultos(this.activity);
                return Unit.INSTANCE;
            case 11:
                AjustesActivity activity5 = this.activity;
                // This same branch-5 instance is passed both as the EPG switch's state and into
                // ToggleLambda together with SettingsLambda branch 5.
                SettingsContent settingsContent2 = new SettingsContent(activity5, 5);
                SettingsLambda settingsLambda = new SettingsLambda(activity5, 5);
                int i11 = AjustesActivity.initMarker;
                // Each choice row pairs an option list with a boolean supplier and a
                // SettingsLambda of the same branch number: 6 for the clock, 7 for the stream
                // format and 4 for category order. The hide-categories row instead uses branches
                // 8, 9 and 10 for its description, count and action.
                return ArraysKt.toList(new MenuEntry2[]{
                        new MenuEntry2(R.drawable.ic_aj_guide, activity5.getStringSafe(R.string.an_epg), new TextResLambda(R.string.an_epg_d, 1, activity5), ItemType.INTERRUPTOR, null, settingsContent2, new ToggleLambda(settingsLambda, settingsContent2, activity5), 16),
                        AjustesActivity.crearItem(activity5, R.drawable.ic_aj_clock, R.string.an_hora, R.string.an_hora_d, ArraysKt.toList(new String[]{activity5.getStringSafe(R.string.an_12h), "24 h"}), new SettingsContent(activity5, 6), new SettingsLambda(activity5, 6)),
                        AjustesActivity.crearItem(activity5, R.drawable.ic_h_live, R.string.an_ts, R.string.an_ts_d, ArraysKt.toList(new String[]{activity5.getStringSafe(R.string.an_ts_rec), "HLS"}), new SettingsContent(activity5, 7), new SettingsLambda(activity5, 7)),
                        new MenuEntry2(R.drawable.ic_aj_hide, activity5.getStringSafe(R.string.an_ocultar), new SettingsContent(activity5, 8), ItemType.ELEGIR, new SettingsContent(activity5, 9), null, new SettingsContent(activity5, 10), 32),
                        AjustesActivity.crearItem(activity5, R.drawable.ic_aj_sort, R.string.an_orden, R.string.an_orden_d, ArraysKt.toList(new String[]{activity5.getStringSafe(R.string.aj_orden_panel), activity5.getStringSafe(R.string.aj_orden_az)}), new SettingsContent(activity5, 4), new SettingsLambda(activity5, 4))});
            case 12:
                int i12 = AjustesActivity.initMarker;
                return Boolean.valueOf(this.activity.getPrefs().isExternalReplayEnabled());
            case 13:
                int i13 = AjustesActivity.initMarker;
                // Reads preguntar_idioma straight from settingsPrefs and defaults to true when the
                // key is absent.
                return Boolean.valueOf(this.activity.getPrefs().settingsPrefs.getBoolean("preguntar_idioma", true));
            case 14:
                // Language codes paired with their display names, handed to LanguageAction for the
                // video group.
                List list = ArraysKt.toList(new Pair2[]{new Pair2("es", "Español"), new Pair2("en", "English"), new Pair2("pt", "Português")});
                AjustesActivity activity6 = this.activity;
                // Optional first entry; left out of the list when there is nothing to show
                Pair2 highlight = ((HighlightRepository) activity6.highlightRepository.getValue()).find(activity6);
                SettingsGroup highlightGroup;
                if (highlight != null) {
                    DialogClickListener highlightAction = new DialogClickListener(highlight, 4, activity6);
                    String highlightSubtitle = (String) highlight.first;
                    String highlightTitle = (String) highlight.second;
                    highlightGroup = new SettingsGroup(R.drawable.ic_h_star, highlightTitle, highlightSubtitle, false, null, highlightAction, 24);
                } else {
                    highlightGroup = null;
                }
                String value = activity6.getStringSafe(R.string.an_g_cuenta);
                String value2 = activity6.getStringSafe(R.string.an_g_cuenta_d);
                SettingsLambda action = new SettingsLambda(activity6, 1);
                SettingsItemLambda longAction = new SettingsItemLambda(activity6, 17);
                // Fixed eleven slots: slot 0 holds the highlight group or null, and slots 1 to 10
                // hold the account, lists, VPN, live, video, adult, appearance, clear, help and
                // back groups in that order.
                SettingsGroup[] settingsGroupArr = new SettingsGroup[11];
                settingsGroupArr[0] = highlightGroup;
                settingsGroupArr[1] = new SettingsGroup(R.drawable.ic_h_user, value, value2, false, action, longAction, 8);
                String value3 = activity6.getStringSafe(R.string.an_g_listas);
                String value4 = activity6.getStringSafe(R.string.an_g_listas_d);
                settingsGroupArr[2] = new SettingsGroup(R.drawable.ic_h_list, value3, value4, false, new SettingsLambda(activity6, 2), new SettingsItemLambda(activity6, 26), 8);
                VpnManager vpnManager4 = VpnManager.INSTANCE;
                // The VPN group carries branch 3, the VPN submenu list, in the same slot where the
                // live group carries branch 11.
                settingsGroupArr[3] = new SettingsGroup(R.drawable.ic_aj_vpn, activity6.getStringSafe(R.string.vpn_g), activity6.getStringSafe(R.string.vpn_g_d), false, new SettingsLambda(activity6, 3), new SettingsContent(activity6, 3), 8);
                settingsGroupArr[4] = new SettingsGroup(R.drawable.ic_h_live, activity6.getStringSafe(R.string.an_g_vivo), activity6.getStringSafe(R.string.an_g_vivo_d), false, null, new SettingsContent(activity6, 11), 24);
                settingsGroupArr[5] = new SettingsGroup(R.drawable.ic_h_movie, activity6.getStringSafe(R.string.an_g_video), activity6.getStringSafe(R.string.an_g_video_d), false, null, new LanguageAction(activity6, list), 24);
                settingsGroupArr[6] = new SettingsGroup(R.drawable.ic_aj_lock, activity6.getStringSafe(R.string.an_g_adultos), activity6.getStringSafe(R.string.an_g_adultos_d), false, null, new SettingsLambda3(activity6, 16), 24);
                settingsGroupArr[7] = new SettingsGroup(R.drawable.ic_aj_palette, activity6.getStringSafe(R.string.an_g_aspecto), activity6.getStringSafe(R.string.an_g_aspecto_d), false, null, new SettingsLambda3(activity6, 17), 24);
                String value5 = activity6.getStringSafe(R.string.an_g_limpiar);
                String stringSafe3 = activity6.getStringSafe(R.string.an_g_limpiar_d);
                SettingsItemLambda onClick = new SettingsItemLambda(activity6, 0);
                settingsGroupArr[8] = new SettingsGroup(R.drawable.ic_aj_delete, value5, stringSafe3, false, null, onClick, 24);
                String stringSafe4 = activity6.getStringSafe(R.string.an_g_ayuda);
                String stringSafe5 = activity6.getStringSafe(R.string.an_g_ayuda_d);
                SettingsItemLambda onClick2 = new SettingsItemLambda(activity6, 10);
                settingsGroupArr[9] = new SettingsGroup(R.drawable.ic_aj_guide, stringSafe4, stringSafe5, false, null, onClick2, 24);
                String stringSafe6 = activity6.getStringSafe(R.string.an_g_volver);
                // The back group is the only one with an empty subtitle and the true flag, and it
                // has no actions.
                settingsGroupArr[10] = new SettingsGroup(R.drawable.ic_h_exit, stringSafe6, "", true, null, null, 48);
                return CollectionsKt.listOf(settingsGroupArr);
            case 15:
                Typeface typeface = null;
                // Loading the list font may fail; any exception is swallowed and, like a null
                // result, yields Typeface.DEFAULT.
                try {
                    AjustesActivity ajustesActivity2 = this.activity;
                    typeface = androidx.core.content.res.ResourcesCompat.getFont(ajustesActivity2, R.font.letra_lista);
                } catch (Exception unused) {
                }
                if (typeface == null) {
                    return Typeface.DEFAULT;
                }
                return typeface;
            case 16:
                AjustesActivity activity7 = this.activity;
                int i14 = AjustesActivity.initMarker;
                // Nothing runs once the activity is finishing, so no dialog is shown over a
                // closing screen.
                if (!activity7.isFinishing()) {
                    activity7.invocarPendientes();
                    // A pending VPN request is resolved only when no overlay is showing; ordinals
                    // 0 and 1 leave pending set, so a later call checks again.
                    if (activity7.pending && activity7.overlay == null) {
                        VpnManager vpnManager5 = VpnManager.INSTANCE;
                        int ordinal2 = VpnManager.INSTANCE.getState().ordinal();
                        // pending is cleared before each dialog so the outcome is shown once:
                        // ordinal 2 shows the vpn_ok notice, 3 the vpn_fallo dialog with the
                        // status text, and 4 the vpn_pidela dialog.
                        if (ordinal2 != 2) {
                            if (ordinal2 != 3) {
                                if (ordinal2 == 4) {
                                    activity7.pending = false;
                                    activity7.mostrarDialogoInfo("🔒", activity7.getStringSafe(R.string.vpn_t), activity7.getStringSafe(R.string.vpn_pidela));
                                }
                            } else {
                                activity7.pending = false;
                                String stringSafe7 = activity7.getStringSafe(R.string.vpn_t);
                                String string3 = activity7.getString(R.string.vpn_fallo, new Object[]{VpnManager.INSTANCE.getStatusText()});
                                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                                activity7.mostrarDialogoInfo("🔒", stringSafe7, string3);
                            }
                        } else {
                            activity7.pending = false;
                            AjustesActivity.mostrarAvisoListo(activity7, activity7.getStringSafe(R.string.vpn_ok), 2);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 17:
                // Branch 17 creates a fresh SettingsStore for this activity each time it is
                // invoked.
                return new SettingsStore(this.activity);
            default:
                int i15 = AjustesActivity.initMarker;
                // Any $id not matched above, including 18, resolves the theme from the stored
                // preferences.
                return ThemeManager.resolveTheme(this.activity.getPrefs());
        }
    }
}
