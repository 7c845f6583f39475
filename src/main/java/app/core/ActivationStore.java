/*
 * Persists an activation response into the settings preferences and reads the stored playlists
 * back. saveActivation writes each server field under its own key, trimming strings and filling
 * defaults for missing lists and flags, then updates season and trial-theme state. It compares the
 * resolved theme's version name before and after the writes to report whether the theme changed.
 * loadPlaylists decodes the playlist JSON that saveActivation wrote, using the same lazily built
 * Moshi adapter held in jsonMapper.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.ImageView;

import com.lantatix.canales.model.ActivationResponse;
import com.lantatix.canales.model.Lista;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.lantatix.canales.model.PruebaEnCurso;
import com.lantatix.canales.model.Temporada;
import com.ziontv.tv.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActivationStore {
    /**
     * Built on first use; converts between JSON and a List of Lista, and both the save and load
     * paths share it so they agree on one format.
     */
    public static final kotlin.Lazy jsonMapper = AppUiUtils.createUnsafeLazy(() -> new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build().adapter(Types.newParameterizedType(List.class, Lista.class)));
    /**
     * Delegates to showDefaultLogo; the stored brand logo is not consulted here.
     */
    public static void refreshLogo(ImageView view) {
        ActivationStore.showDefaultLogo(view);
    }

    public static void showDefaultLogo(ImageView view) {
        view.setImageResource(R.drawable.logo);
    }

    /**
     * Returns true only when the theme resolved from prefs has a different version name after all
     * writes than it had before them.
     */
    public static boolean saveActivation(SettingsStore prefs, ActivationResponse data) {
        String before = ThemeManager.resolveTheme(prefs).getVersionName();
        String playlistsJson = "";
        try {
            // If serialization throws, playlistsJson stays empty, which loadPlaylists later reads
            // back as an empty list.
            playlistsJson = ((JsonAdapter) ActivationStore.jsonMapper.getValue()).toJson(data.getPlaylists());
        } catch (Exception ignored) {}
        prefs.settingsPrefs.edit().putString("listas_json", playlistsJson).apply();
        prefs.setThemePanel(StringsKt.trim((CharSequence) data.getTheme()).toString());
        boolean tf = data.getThemeFree();
        prefs.settingsPrefs.edit().putBoolean("tema_libre", tf).apply();
        List<String> themesAllowedval = data.getThemesAllowed();
        if (themesAllowedval != null) {
            prefs.setAllowedThemes(CollectionsKt.toSet(themesAllowedval));
        }
        Map<String, String> themeNamesval = data.getThemeNames();
        if (themeNamesval != null) {
            prefs.settingsPrefs.edit().putString("temas_nombres", new JSONObject(themeNamesval).toString()).apply();
        }
        // Brand name, logo and live background are trimmed before storage, so a value of "  x " is
        // saved as "x".
        String v = StringsKt.trim((CharSequence) data.getBrandName()).toString();
        prefs.settingsPrefs.edit().putString("marca_nombre", v).apply();
        String v2 = StringsKt.trim((CharSequence) data.getBrandLogo()).toString();
        prefs.settingsPrefs.edit().putString("marca_logo", v2).apply();
        String v3 = StringsKt.trim((CharSequence) data.getLiveBg()).toString();
        prefs.settingsPrefs.edit().putString("fondo_vivo", v3).apply();

        Map fileList = data.getLiveBgs();
        // A missing map is treated as empty, so fondos_vivo is then stored as an empty JSON
        // object.
        if (fileList == null) fileList = kotlin.collections.MapsKt.emptyMap();

        // Values are trimmed in a first pass and blank ones dropped in a second, with
        // LinkedHashMap keeping the server's key order; for example {a:" x ", b:"  "} is stored as
        // {a:"x"}.
        LinkedHashMap trimmedBgs = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(fileList.size()));
        for (Object entry : ((Set) fileList.entrySet())) {
            trimmedBgs.put(((Map.Entry<?, ?>) entry).getKey(), StringsKt.trim((CharSequence) (String) ((Map.Entry<?, ?>) entry).getValue()).toString());
        }
        Map archivoMap = new LinkedHashMap();
        for (Object entry : ((Set) trimmedBgs.entrySet())) {
            if (((String) ((Map.Entry<?, ?>) entry).getValue()).length() > 0) {
                archivoMap.put(((Map.Entry<?, ?>) entry).getKey(), ((Map.Entry<?, ?>) entry).getValue());
            }
        }
        prefs.settingsPrefs.edit().putString("fondos_vivo", new JSONObject(archivoMap).toString()).apply();

        long expiresval = data.getExpires();
        prefs.settingsPrefs.edit().putLong("vence_venta", expiresval).apply();

        Boolean vivoSecFile = data.getVivoSecciones();
        // A missing value defaults to true here, while vivo_sencillo below is true only when the
        // server sends true explicitly.
        boolean vivoSec = vivoSecFile != null ? vivoSecFile : true;
        prefs.settingsPrefs.edit().putBoolean("vivo_secciones", vivoSec).apply();

        boolean vivoSenc = Intrinsics.areEqual(data.getVivoSencillo(), Boolean.TRUE);
        prefs.settingsPrefs.edit().putBoolean("vivo_sencillo", vivoSenc).apply();

        // Store or clear the season; listeners are notified only when something changed
        Temporada season = data.getSeason();
        seasonBlock:
        {
            try {
                // A season counts only with a non-empty id; its end is now plus at least 60
                // seconds, so left=30 gives now+60000 ms and left=120 gives now+120000 ms.
                if (season != null && season.getId().length() != 0) {
                    String seasonJson = ((JsonAdapter) SeasonOverlayManager.seasonParser.getValue()).toJson(season);
                    prefs.settingsPrefs.edit().putString("temporada", seasonJson).apply();
                    long now = System.currentTimeMillis();
                    long seasonUntil = Math.max(60L, season.getLeft()) * 1000 + now;
                    prefs.settingsPrefs.edit().putLong("temporada_hasta", seasonUntil).apply();
                } else {
                    String storedSeason = prefs.settingsPrefs.getString("temporada", "");
                    if ((storedSeason == null ? "" : storedSeason).length() == 0) {
                        // With nothing stored there is nothing to clear, and breaking out skips
                        // the MainThreadTask post below.
                        break seasonBlock;
                    }
                    prefs.settingsPrefs.edit().putString("temporada", "").apply();
                    prefs.settingsPrefs.edit().putLong("temporada_hasta", 0L).apply();
                }
            } catch (Throwable e) {
                // Any failure while serializing or writing the season also skips the post.
                break seasonBlock;
            }
            SeasonOverlayManager.mainHandler.post(new MainThreadTask(3));
        }

        List<String> tempsVolProbarFile = data.getThemesTrial();
        if (tempsVolProbarFile == null) {
            // A null list from the server is stored as an empty list; the same holds for the tried
            // themes below.
            tempsVolProbarFile = EmptyList.INSTANCE;
        }
        prefs.setTopicsToTest(tempsVolProbarFile);

        List<String> tempsOcultosFile = data.getThemesTried();
        if (tempsOcultosFile == null) {
            tempsOcultosFile = EmptyList.INSTANCE;
        }
        prefs.setTestedThemes(tempsOcultosFile);

        int probahoras = data.getTrialHours();
        prefs.settingsPrefs.edit().putInt("prueba_horas", probahoras).apply();

        // Reconcile the theme currently on trial with the server state
        String trialTheme = prefs.getTestTopic();
        // Runs only when a trial theme is set locally and the server sent a trial list; the
        // server's trial entry is kept only if its id matches that local theme.
        if (trialTheme.length() != 0 && data.getThemesTrial() != null) {
            PruebaEnCurso themeTrial = data.getThemeTrial();
            if (themeTrial == null || !Intrinsics.areEqual(themeTrial.getId(), trialTheme)) {
                themeTrial = null;
            }
            List<String> allowedThemes = data.getThemesAllowed();
            // The trial theme is now allowed: it becomes the current theme only if AppState still
            // reports an active trial, and the trial state is cleared in either case.
            if (allowedThemes != null && allowedThemes.contains(trialTheme)) {
                if (AppState.getActiveTrial(prefs) != null) {
                    prefs.setTheme(trialTheme);
                }
                prefs.setTrialTheme("");
                prefs.setTrialUntil(0L);
                AppState.activeTrialId = null;
            } else if (themeTrial != null) {
                long now = System.currentTimeMillis();
                prefs.setTrialUntil(themeTrial.getLeft() * 1000L + now);
            } else if (SystemClock.elapsedRealtime() - AppState.lastCheckTime > 60000L) {
                prefs.setTrialUntil(Math.min(prefs.settingsPrefs.getLong("prueba_hasta", 0L), System.currentTimeMillis()));
            }
        }

        return !ThemeManager.resolveTheme(prefs).getVersionName().equals(before);
    }

    /**
     * Returns an empty list when nothing is stored, the parser throws or it yields null; blank
     * stored text is parsed as "[]".
     */
    public static List loadPlaylists(SettingsStore prefs) {
        List result = EmptyList.INSTANCE;
        try {
            JsonAdapter jsonParser = (JsonAdapter) ActivationStore.jsonMapper.getValue();
            SharedPreferences settingsPrefs = prefs.settingsPrefs;
            String file = "";
            String string = settingsPrefs.getString("listas_json", "");
            if (string != null){
                file = string;
            }
            String listaStrJson = file;
            if (StringsKt.isBlank(file)) {
                listaStrJson = "[]";
            }
            List resultList = (List) jsonParser.fromJson(listaStrJson);
            if (resultList != null) {
                result = resultList;
            }
        } catch (Exception ignored) {}
        return result;
    }
}
