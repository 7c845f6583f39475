/*
 * One lambda class serves every row of a settings screen, and the index given at construction
 * picks the branch that invoke runs. Some branches build lists of MenuEntry2 rows whose lambdas
 * are new instances of this class at other indices: index 10 wires rows to indices 1 to 9, index
 * 17 to 11 to 16, and index 26 to 18 to 25. Other branches return a row's text as a String, or
 * perform an action and return Unit. Branches read and write state on the captured
 * AjustesActivity, such as dialogShown and pending, and on the shared VpnManager singleton.
 */
package app.core;

import android.content.Intent;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.SearchActivity;
import com.lantatix.canales.model.Lista;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SettingsItemLambda extends Lambda implements ResultSupplier {

    /**
     * Selects the branch of invoke; indices 29 and above, and any negative index, fall to the VPN
     * status branch.
     */
    public final int index;
    public final AjustesActivity activity;

    public SettingsItemLambda(AjustesActivity ajustesActivity, int index) {
        super(0);
        this.index = index;
        this.activity = ajustesActivity;
    }

    @Override
    public final Object invoke() {
        // Starts empty so the version and VPN-status branches return an empty string when nothing
        // assigns a value.
        String str = "";
        switch (this.index) {
            case 0: {
                int flags = AjustesActivity.FLAGS;
                AjustesActivity activity = this.activity;
                // The three rows take their lambdas from SettingsLambda3 at indices 18, 19 and 21,
                // then 22, 23 and 25, then 26, 27 and 29, and all are typed PELIGRO.
                MenuEntry2 favorites = new MenuEntry2(R.drawable.ic_h_star, activity.getStringSafe(R.string.an_fav), new SettingsLambda3(activity, 18), ItemType.PELIGRO, new SettingsLambda3(activity, 19), null, new SettingsLambda3(activity, 21), 32);
                return CollectionsKt.listOf(new MenuEntry2[]{favorites, new MenuEntry2(R.drawable.ic_aj_clock, activity.getStringSafe(R.string.an_hist), new SettingsLambda3(activity, 22), ItemType.PELIGRO, new SettingsLambda3(activity, 23), null, new SettingsLambda3(activity, 25), 32), new MenuEntry2(R.drawable.ic_aj_delete, activity.getStringSafe(R.string.an_cache), new SettingsLambda3(activity, 26), ItemType.PELIGRO, new SettingsLambda3(activity, 27), null, new SettingsLambda3(activity, 29), 32)});
            }
            case 1: {
                int flags = AjustesActivity.FLAGS;
                AjustesActivity activity = this.activity;
                try {
                    String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                    // versionName can be null, so the check keeps str as the empty string rather
                    // than passing null to the format.
                    if (versionName != null) {
                        str = versionName;
                    }
                } catch (Exception e) {
                    // The version stays empty when the package info can't be read
                }
                // The version fills the an_act_d format argument, so a failed lookup still yields
                // the text, with an empty version.
                return activity.getString(R.string.an_act_d, str);
            }
            case 2: {
                int flags = AjustesActivity.FLAGS;
                return this.activity.getStringSafe(R.string.an_buscar);
            }
            case 3:
                MainDialogs.showVersionDialog(this.activity);
                return Unit.INSTANCE;
            case 4: {
                int flags = AjustesActivity.FLAGS;
                return this.activity.getStringSafe(R.string.an_pedir_d);
            }
            case 5: {
                int flags = AjustesActivity.FLAGS;
                return this.activity.getStringSafe(R.string.an_abrir);
            }
            case 6: {
                AjustesActivity activity = this.activity;
                // Opens the search screen as a new activity started from the settings activity.
                activity.startActivity(new Intent(activity, (Class<?>) SearchActivity.class));
                return Unit.INSTANCE;
            }
            case 7: {
                int flags = AjustesActivity.FLAGS;
                return this.activity.getStringSafe(R.string.an_terminos_d);
            }
            case 8: {
                int flags = AjustesActivity.FLAGS;
                return this.activity.getStringSafe(R.string.an_leer);
            }
            case 9: {
                int flags = AjustesActivity.FLAGS;
                AjustesActivity activity = this.activity;
                activity.mostrarDialogoInfo("📄", activity.getStringSafe(R.string.an_terminos), activity.getStringSafe(R.string.dpa_terms_text));
                return Unit.INSTANCE;
            }
            case 10: {
                int flags = AjustesActivity.FLAGS;
                AjustesActivity activity = this.activity;
                // Row lambdas are passed as the third, fifth and seventh constructor arguments.
                // The update row uses indices 1, 2 and 3, the request row 4, 5 and 6, and the
                // terms row 7, 8 and 9.
                MenuEntry2 update = new MenuEntry2(R.drawable.ic_h_refresh, activity.getStringSafe(R.string.an_act), new SettingsItemLambda(activity, 1), ItemType.ACCION, new SettingsItemLambda(activity, 2), null, new SettingsItemLambda(activity, 3), 32);
                MenuEntry2 request = new MenuEntry2(R.drawable.ic_h_search, activity.getStringSafe(R.string.an_pedir), new SettingsItemLambda(activity, 4), ItemType.ACCION, new SettingsItemLambda(activity, 5), null, new SettingsItemLambda(activity, 6), 32);
                return CollectionsKt.listOf(new MenuEntry2[]{update, request, new MenuEntry2(R.drawable.ic_aj_guide, activity.getStringSafe(R.string.an_terminos), new SettingsItemLambda(activity, 7), ItemType.ACCION, new SettingsItemLambda(activity, 8), null, new SettingsItemLambda(activity, 9), 32)});
            }
            case 11: {
                int flags = AjustesActivity.FLAGS;
                return this.activity.getStringSafe(R.string.an_codigo_d);
            }
            case 12: {
                int flags = AjustesActivity.FLAGS;
                AjustesActivity activity = this.activity;
                // Locale.ROOT keeps the uppercasing independent of the device language, so locale
                // rules such as Turkish dotted and dotless i do not alter the code.
                String upperCase = activity.getPrefs().getDeviceCode().toUpperCase(Locale.ROOT);
                // Formats the uppercased device code together with the stored device key into one
                // displayed string.
                String string = activity.getString(R.string.an_codigo_fmt, upperCase, activity.getPrefs().getDeviceKey());
                return string;
            }
            case 13: {
                int flags = AjustesActivity.FLAGS;
                return this.activity.getStringSafe(R.string.an_salir_d);
            }
            case 14: {
                int flags = AjustesActivity.FLAGS;
                return this.activity.getStringSafe(R.string.an_salir_btn);
            }
            case 15: {
                int flags = AjustesActivity.FLAGS;
                final AjustesActivity activity = this.activity;
                final SettingsStore settingsStore = activity.getPrefs();
                // Within this class, index 15 is created only in the index 16 branch, as the last
                // argument to showConfirm, so this coroutine launch is reached through that
                // confirmation.
                CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new PrefsCoroutine(settingsStore, activity, null), 3);
                return Unit.INSTANCE;
            }
            case 16: {
                int flags = AjustesActivity.FLAGS;
                AjustesActivity activity = this.activity;
                // The message joins two strings with a newline between them, and the lambda at
                // index 15 is handed over to run the logout work.
                AjustesActivity.showConfirm(activity, "⎋", activity.getStringSafe(R.string.dpa_logout), StringUtils3.concat(activity.getStringSafe(R.string.dpa_logout_q), "\n", activity.getStringSafe(R.string.an_salir_p)), activity.getStringSafe(R.string.an_salir_si), new SettingsItemLambda(activity, 15));
                return Unit.INSTANCE;
            }
            case 17: {
                int flags = AjustesActivity.FLAGS;
                AjustesActivity activity = this.activity;
                // The code row is typed DATO with no click lambda and passes 96 instead of 32 as
                // its last argument. The logout row's click opens the confirmation at index 16.
                MenuEntry2 code = new MenuEntry2(R.drawable.ic_h_live, activity.getStringSafe(R.string.an_codigo), new SettingsItemLambda(activity, 11), ItemType.DATO, new SettingsItemLambda(activity, 12), null, null, 96);
                MenuEntry2 logout = new MenuEntry2(R.drawable.ic_h_exit, activity.getStringSafe(R.string.dpa_logout), new SettingsItemLambda(activity, 13), ItemType.PELIGRO, new SettingsItemLambda(activity, 14), null, new SettingsItemLambda(activity, 16), 32);
                return CollectionsKt.listOf(new MenuEntry2[]{code, logout});
            }
            case 18: {
                int flags = AjustesActivity.FLAGS;
                return this.activity.getStringSafe(R.string.an_lista_d);
            }
            case 19:
                return AjustesActivity.nombreLista(this.activity);
            case 20: {
                int flags = AjustesActivity.FLAGS;
                AjustesActivity activity = this.activity;
                kotlin.Lazy mapper = ActivationStore.jsonMapper;
                final List<Lista> listasM3u = ActivationStore.loadPlaylists(activity.getPrefs());
                String title = activity.getStringSafe(R.string.an_lista);
                // Presizes the name list to the playlist count, since collectionSizeOrDefault
                // returns a collection's size and uses 10 only for other iterables.
                ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(listasM3u, 10));
                int position = 0;
                for (Lista lista : listasM3u) {
                    int next = position + 1;
                    // position goes negative only after an int overflow past Integer.MAX_VALUE
                    // entries, the same guard Kotlin's indexed iteration uses.
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String nombre = lista.getName();
                    // Unnamed playlists get a numbered default name
                    if (StringsKt.isBlank(nombre)) {
                        // next is 1-based, so an unnamed third playlist gets an_lista_n formatted
                        // with 3.
                        nombre = activity.getString(R.string.an_lista_n, Integer.valueOf(next));
                    }
                    names.add(nombre);
                    position = next;
                }
                // names keeps the order of listasM3u, so an option's position matches the same
                // index in the list handed to SettingsClickHandler. indiceListaActual supplies the
                // preselected position.
                AjustesActivity.addOpciones(activity, title, names, activity.indiceListaActual(), new SettingsClickHandler(activity, listasM3u));
                return Unit.INSTANCE;
            }
            case 21: {
                int flags = AjustesActivity.FLAGS;
                return this.activity.getStringSafe(R.string.an_lista_una_d);
            }
            case 22:
                return AjustesActivity.nombreLista(this.activity);
            case 23: {
                int flags = AjustesActivity.FLAGS;
                return this.activity.getStringSafe(R.string.an_recargar_d);
            }
            case 24: {
                AjustesActivity activity = this.activity;
                // The label switches to the reloading text while dialogShown is true, and index 25
                // sets that flag when it starts a reload.
                int labelRes = activity.dialogShown ? R.string.an_recargando : R.string.an_recargar_btn;
                return activity.getStringSafe(labelRes);
            }
            case 25: {
                AjustesActivity activity = this.activity;
                // The flag is checked and set before the coroutine launches, so further clicks
                // while it stays true start no second UpdateDataCoroutine. This branch never
                // clears the flag.
                if (!activity.dialogShown) {
                    activity.dialogShown = true;
                    activity.invocarPendientes();
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new UpdateDataCoroutine(activity, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 26: {
                kotlin.Lazy mapper = ActivationStore.jsonMapper;
                int flags = AjustesActivity.FLAGS;
                AjustesActivity activity = this.activity;
                // With two or more saved playlists, the row is an ELEGIR chooser wired to indices
                // 18, 19 and 20. With zero or one, it is a DATO row using 21 and 22 and has no
                // click lambda.
                MenuEntry2 playlistEntry = ActivationStore.loadPlaylists(activity.getPrefs()).size() >= 2 ? new MenuEntry2(R.drawable.ic_h_list, activity.getStringSafe(R.string.an_lista), new SettingsItemLambda(activity, 18), ItemType.ELEGIR, new SettingsItemLambda(activity, 19), null, new SettingsItemLambda(activity, 20), 32) : new MenuEntry2(R.drawable.ic_h_list, activity.getStringSafe(R.string.an_lista), new SettingsItemLambda(activity, 21), ItemType.DATO, new SettingsItemLambda(activity, 22), null, null, 96);
                return CollectionsKt.listOf(new MenuEntry2[]{playlistEntry, new MenuEntry2(R.drawable.ic_h_refresh, activity.getStringSafe(R.string.an_recargar), new SettingsItemLambda(activity, 23), ItemType.ACCION, new SettingsItemLambda(activity, 24), null, new SettingsItemLambda(activity, 25), 32)});
            }
            case 27: {
                int flags = AjustesActivity.FLAGS;
                return this.activity.getStringSafe(R.string.vpn_t_d);
            }
            case 28: {
                int flags = AjustesActivity.FLAGS;
                final AjustesActivity activity = this.activity;
                VpnManager vpn = VpnManager.INSTANCE;
                // Toggling happens only when the native binary is found; otherwise an info dialog
                // shows the vpn_d_no text.
                if (VpnManager.INSTANCE.findNativeBinary() != null) {
                    // The new state is the inverse of the current one. It is stored on the
                    // activity as pending before VpnManager is updated, and the activity's pending
                    // callbacks are then invoked.
                    boolean enable = !VpnManager.isEnabled();
                    activity.pending = enable;
                    VpnManager.INSTANCE.setEnabled(enable);
                    activity.invocarPendientes();
                    if (!enable) {
                        // Only switching off shows a notice here; switching on shows none.
                        AjustesActivity.mostrarAvisoListo(activity, activity.getStringSafe(R.string.vpn_apagando), 2);
                    }
                } else {
                    activity.mostrarDialogoInfo("🔒", activity.getStringSafe(R.string.vpn_t), activity.getStringSafe(R.string.vpn_d_no));
                }
                return Unit.INSTANCE;
            }
            default: {
                AjustesActivity activity = this.activity;
                int flags = AjustesActivity.FLAGS;
                VpnManager vpn = VpnManager.INSTANCE;
                if (VpnManager.INSTANCE.findNativeBinary() != null) {
                    // When connected, a non-blank status text is inserted into vpn_d_conectada_s;
                    // a blank one falls back to the plain connected text.
                    if (VpnManager.INSTANCE.getState() == EstadoVpn.CONECTADA) {
                        if (!StringsKt.isBlank(VpnManager.INSTANCE.getStatusText())) {
                            str = activity.getString(R.string.vpn_d_conectada_s, VpnManager.INSTANCE.getStatusText());
                        } else {
                            str = activity.getStringSafe(R.string.vpn_d_conectada);
                        }
                    } else if (VpnManager.INSTANCE.getState() == EstadoVpn.SIN_ACCESO) {
                        str = activity.getStringSafe(R.string.vpn_d_sin);
                    } else if (VpnManager.INSTANCE.getState() == EstadoVpn.FALLO) {
                        // On failure, VpnManager's status text is shown unchanged.
                        str = VpnManager.INSTANCE.getStatusText();
                    } else if (VpnManager.INSTANCE.getState() != EstadoVpn.CONECTANDO) {
                        str = activity.getStringSafe(R.string.vpn_d_apagada);
                    }
                } else {
                    // Without the native binary, the status text is vpn_d_no whatever state
                    // VpnManager reports.
                    str = activity.getStringSafe(R.string.vpn_d_no);
                }
                return str;
            }
        }
    }
}
