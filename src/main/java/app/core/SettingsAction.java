/*
 * Runs one of many settings-screen operations on AjustesActivity, chosen by the actionId fixed at
 * construction. Cases 3, 5 and 7 build a StreamReaderTask around a new SettingsAction for case 2,
 * 4 or 6, so the destructive step (clearing favorites, history or cache) runs through that task.
 * Other cases flip a boolean in settingsPrefs and call invocarPendientes, record change tags
 * through cambios or addCambio, or open dialogs. Every branch that needs the store throws an
 * uninitialized-property exception when getPrefs returns null.
 */
package app.core;

import android.widget.Toast;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.model.Lista;
import com.ziontv.tv.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

/**
 * invoke returns Unit in every branch and takes no arguments, so all input comes from actionId and
 * the activity.
 */
public final class SettingsAction extends Lambda implements Function0 {
    public final int actionId;
    public final AjustesActivity activity;

    public SettingsAction(AjustesActivity settingsActivity, int i) {
        super(0);
        this.actionId = i;
        this.activity = settingsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only case 10 uses this, as the position of the current playlist, or -1 when none
        // matches.
        int indexOfFirst = 0;
        Unit unit = Unit.INSTANCE;
        AjustesActivity settingsActivity = this.activity;
        switch (this.actionId) {
            case 0:
                AjustesActivity.cargarOcultos(settingsActivity);
                return unit;
            case 1:
                SettingsStore settingsStore = settingsActivity.getPrefs();
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Writes the opposite of the current A-to-Z flag under a scoped key. The stored
                // value is therefore per scope, unlike the "hora_24" and "epg" keys. apply saves
                // it asynchronously.
                boolean z = !settingsStore.isCategoriesAz();
                settingsStore.settingsPrefs.edit().putBoolean(settingsStore.scopedKey("cats_az"), z).apply();
                // Tags the change as "cats", then publishes the activity's result and runs its
                // pending callbacks in that order.
                settingsActivity.cambios.add("cats");
                settingsActivity.publicarResultado();
                settingsActivity.invocarPendientes();
                return unit;
            case 2:
                SettingsStore settingsStore2 = settingsActivity.getPrefs();
                if (settingsStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Favorites are cleared by replacing them with an empty set, not by removing the
                // key.
                settingsStore2.setFavorites(EmptySet.INSTANCE);
                settingsActivity.cambios.add("cats");
                settingsActivity.publicarResultado();
                Toast.makeText(settingsActivity, R.string.ajustes_aplicado, Toast.LENGTH_SHORT).show();
                return unit;
            case 3:
                String string = settingsActivity.getString(R.string.aj_borrar_fav);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Hands the title string and a SettingsAction for case 2 to StreamReaderTask, so
                // favorites are not cleared by this branch directly.
                new StreamReaderTask(settingsActivity, string, new SettingsAction(settingsActivity, 2), 0).invoke();
                return unit;
            case 4:
                SettingsStore settingsStore3 = settingsActivity.getPrefs();
                if (settingsStore3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Clears progress data and tags the change as "cats" through addCambio instead of
                // adding to cambios directly. Unlike case 1, no result is published here.
                settingsStore3.clearProgressData();
                AjustesActivity.addCambio(settingsActivity, "cats");
                Toast.makeText(settingsActivity, R.string.ajustes_aplicado, Toast.LENGTH_SHORT).show();
                return unit;
            case 5:
                String string2 = settingsActivity.getString(R.string.aj_borrar_hist);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                new StreamReaderTask(settingsActivity, string2, new SettingsAction(settingsActivity, 4), 0).invoke();
                return unit;
            case 6:
                ApiRepository apiRepository = ApiRepository.INSTANCE;
                // The in-memory API cache is cleared first, so it is emptied even if deleting
                // files later fails.
                ApiRepository.clearCache();
                try {
                    File cacheDir = settingsActivity.getCacheDir();
                    Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
                    // Any exception from deleting the cache directory is swallowed. The "cache"
                    // tag and the toast still follow. The boolean from deleteRecursively is
                    // ignored, so a partial delete is not reported.
                    kotlin.io.FilesKt.deleteRecursively(cacheDir);
                } catch (Exception unused) {
                }
                AjustesActivity.addCambio(settingsActivity, "cache");
                Toast.makeText(settingsActivity, R.string.ajustes_aplicado, Toast.LENGTH_SHORT).show();
                return unit;
            case 7:
                String string3 = settingsActivity.getString(R.string.aj_cache);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                new StreamReaderTask(settingsActivity, string3, new SettingsAction(settingsActivity, 6), 0).invoke();
                return unit;
            case 8:
                SettingsStore settingsStore4 = settingsActivity.getPrefs();
                if (settingsStore4 != null) {
                    // Case 8 only checks that prefs exist and does not use the store. The real
                    // work is SettingsItemLambda with id 16.
                    new SettingsItemLambda(settingsActivity, 16).invoke();
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            case 9:
                settingsActivity.finish();
                return unit;
            case 10:
                int defaultIndex = AjustesActivity.DEFAULT_MODE;
                settingsActivity.getClass();
                Object jsonMapper = ActivationStore.jsonMapper;
                SettingsStore settingsStore5 = settingsActivity.getPrefs();
                if (settingsStore5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                List<Lista> loadPlaylists = ActivationStore.loadPlaylists(settingsStore5);
                // With zero or one saved playlist there is nothing to switch to. An info dialog
                // with a single close button is shown and no picker opens.
                if (loadPlaylists.size() < 2) {
                    String string4 = settingsActivity.getString(R.string.aj_listas);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    String string5 = settingsActivity.getString(R.string.aj_listas_una);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    ActionDialog actionDialog = new ActionDialog(settingsActivity, string4, string5);
                    String string6 = settingsActivity.getString(R.string.account_close);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                    actionDialog.addButton(1, string6, null);
                    actionDialog.show();
                    return unit;
                }
                // Position of the playlist matching the current user and host, or -1
                Iterator<Lista> it = loadPlaylists.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Lista next = it.next();
                        String user = next.getUser();
                        SettingsStore settingsStore6 = settingsActivity.getPrefs();
                        if (settingsStore6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        // A playlist counts as current only when both user and host equal the
                        // stored ones. areEqual treats two nulls as equal. For example, with
                        // playlists [X(u1,h1), Y(u2,h2)] and stored u2/h2, the loop passes X,
                        // stops at Y, and leaves indexOfFirst at 1.
                        if (Intrinsics.areEqual(user, settingsStore6.getUser())) {
                            String host = next.getHost();
                            SettingsStore settingsStore7 = settingsActivity.getPrefs();
                            if (settingsStore7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                            if (Intrinsics.areEqual(host, settingsStore7.getHost())) {
                                break;
                            }
                        }
                        // The counter advances only past non-matching entries. When the list runs
                        // out without a match, the else branch sets it to -1.
                        indexOfFirst++;
                    } else {
                        indexOfFirst = -1;
                        break;
                    }
                }
                String string7 = settingsActivity.getString(R.string.aj_listas);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                List list = loadPlaylists;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Lista lista : (List<Lista>) list) {
                    String name = lista.getName();
                    // Blank names, empty or whitespace only, fall back to the playlist's user for
                    // the label.
                    if (StringsKt.isBlank(name)) {
                        name = lista.getUser();
                    }
                    arrayList.add(name);
                }
                // Labels keep the order of loadPlaylists. The same list goes to
                // SettingsClickHandler, so a chosen position maps straight back to its playlist.
                AjustesActivity.addOpciones(settingsActivity, string7, arrayList, indexOfFirst, new SettingsClickHandler(settingsActivity, loadPlaylists));
                return unit;
            case 11:
                SettingsStore settingsStore8 = settingsActivity.getPrefs();
                if (settingsStore8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Reads the panel theme under the raw key "tema_panel", not a scoped one. A null
                // result is turned into "" so the length check below is safe.
                String string8 = settingsStore8.settingsPrefs.getString("tema_panel", "");
                if (string8 == null) {
                    string8 = "";
                }
                // A non-empty panel theme locks the choice unless isFreeTheme is true, and then
                // only an info dialog is shown. An empty panel theme always reaches the theme
                // picker below.
                if (string8.length() > 0) {
                    SettingsStore settingsStore9 = settingsActivity.getPrefs();
                    if (settingsStore9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    if (!settingsStore9.isFreeTheme()) {
                        String string9 = settingsActivity.getString(R.string.aj_tema);
                        Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                        String string10 = settingsActivity.getString(R.string.aj_tema_fijo);
                        Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                        ActionDialog actionDialog2 = new ActionDialog(settingsActivity, string9, string10);
                        String string11 = settingsActivity.getString(R.string.account_close);
                        Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
                        actionDialog2.addButton(1, string11, null);
                        actionDialog2.show();
                        return unit;
                    }
                }
                SettingsStore settingsStore10 = settingsActivity.getPrefs();
                if (settingsStore10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The picker receives the store and a SettingsLambda2 with id 0 as its callback.
                DialogUtils.showThemePicker(settingsActivity, settingsStore10, new SettingsLambda2(settingsActivity, 0));
                return unit;
            case 12:
                // The "parental" tag is recorded before finish, so it is in place when the screen
                // closes.
                AjustesActivity.addCambio(settingsActivity, "parental");
                settingsActivity.finish();
                return unit;
            case 13:
                SettingsStore settingsStore11 = settingsActivity.getPrefs();
                if (settingsStore11 != null) {
                    // Opens the PIN dialog with the current store. A missing store throws instead.
                    MainDialogs.showChangePinDialog(settingsActivity, settingsStore11);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            case 14:
                String string12 = settingsActivity.getString(R.string.aj_reproductor);
                Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");
                List listOf = CollectionsKt.listOf(settingsActivity.getString(R.string.aj_rep_interno), settingsActivity.getString(R.string.aj_rep_externo));
                SettingsStore settingsStore12 = settingsActivity.getPrefs();
                if (settingsStore12 != null) {
                    // The selected index follows the option order: 0 for the internal player, 1
                    // for the external player when isExternalReplayEnabled is true.
                    AjustesActivity.addOpciones(settingsActivity, string12, listOf, settingsStore12.isExternalReplayEnabled() ? 1 : 0, new SettingsLambda2(settingsActivity, 1));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            case 15:
                SettingsStore settingsStore13 = settingsActivity.getPrefs();
                if (settingsStore13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Flips the 24-hour setting under the unscoped key "hora_24" and then runs pending
                // callbacks. No change tag is recorded.
                boolean z2 = !settingsStore13.is24HourClock();
                settingsStore13.settingsPrefs.edit().putBoolean("hora_24", z2).apply();
                settingsActivity.invocarPendientes();
                return unit;
            // Every actionId not listed above, including negatives and values over 15, flips the
            // "epg" flag.
            default:
                SettingsStore settingsStore14 = settingsActivity.getPrefs();
                if (settingsStore14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                boolean z3 = !settingsStore14.isEpgEnabled();
                settingsStore14.settingsPrefs.edit().putBoolean("epg", z3).apply();
                settingsActivity.invocarPendientes();
                return unit;
        }
    }
}
