/*
 * Resolves which theme (an AppFeatures entry) the app uses and applies it to activities.
 * resolveTheme prefers an active trial. Otherwise resolveDefaultTheme looks up the stored theme id
 * among the themes the settings allow, then the panel theme id, then the built-in default from the
 * full catalogue. Ids pass through legacyThemeNames first, so older stored names still resolve.
 * applyTheme also keeps one profile per theme in SharedPreferences: on a theme change it saves the
 * current profile under the old theme and restores the one saved for the new theme.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;

public abstract class ThemeManager {
    /**
     * Maps old stored theme ids to current ones before lookup; for example, a stored "cine" is
     * searched for as "estilo-ibo-1".
     */
    public static final Map legacyThemeNames = MapsKt.mapOf(new Pair("clasico", "estilo-zion"), new Pair("cine", "estilo-ibo-1"), new Pair("neon", "estilo-ibo-2"));
    public static final Category2 defaultDevice = Category2.TV;
    /**
     * The catalogue of themes and the default theme id are each computed on the first getValue
     * call and reused afterwards.
     */
    public static final Lazy themes = AppUiUtils.createUnsafeLazy(ConfigSupplier.filteredChannels);
    public static final Lazy defaultTheme = AppUiUtils.createUnsafeLazy(ConfigSupplier.styleName);

    static {
        SetsKt.setOf(new String[]{"estilo-pro-canales", "estilo-tarjetas", "estilo-facil", "estilo-columnas", "estilo-rueda"});
    }

    /**
     * Returns the activity class the current theme provides for dest. Any Throwable raised during
     * resolution is swallowed and treated as no class.
     */
    public static Class resolveActivityClass(Context ctx, DetailKind dest, Class fallback) {
        Class themed;
        Intrinsics.checkNotNullParameter(ctx, "c");
        try {
            themed = resolveTheme(new SettingsStore(ctx)).getClassFor(dest);
        } catch (Throwable th) {
            themed = null;
        }
        // Fall back when the theme cannot be resolved or has no class for this destination.
        return themed != null ? themed : fallback;
    }

    public static int resolveThemeAttribute(Context context, int attr, int defaultValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        TypedValue value = new TypedValue();
        // resolveAttribute follows references (true), so an attribute that points to another
        // resource yields the final data; when the theme lacks the attribute, defaultValue is
        // returned.
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data : defaultValue;
    }

    public static AppFeatures resolveTheme(SettingsStore store) {
        Intrinsics.checkNotNullParameter(store, "prefs");
        AppState appState = AppState.INSTANCE;
        // An active trial overrides every stored theme choice.
        AppFeatures trial = AppState.getActiveTrial(store);
        return trial == null ? resolveDefaultTheme(store) : trial;
    }

    public static void applyTheme(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        SettingsStore settingsStore;
        AppFeatures resolveTheme;
        try {
            settingsStore = new SettingsStore(activity);
            resolveTheme = resolveTheme(settingsStore);
        } catch (Throwable unused) {
            return;
        }
        String versionName = resolveTheme.getVersionName();
        boolean isSupported = resolveTheme.isSupported();
        SharedPreferences sharedPreferences = settingsStore.settingsPrefs;
        String string = sharedPreferences.getString("perfil_tema", null);
        int activeProfileId = settingsStore.getActiveProfileId();
        // Picks the profile for the new theme: 1 when the theme is not supported, the active one
        // when the theme is unchanged, and otherwise the one saved for this theme, falling back to
        // the active one. For example, stored theme estilo-zion, new theme estilo-ibo-1, active
        // profile 4 and perfil@estilo-ibo-1 = 2 give 2.
        int i = isSupported ? Intrinsics.areEqual(string, versionName) ? activeProfileId : sharedPreferences.getInt("perfil@".concat(versionName), activeProfileId) : 1;
        // On a theme change, the active profile is saved under the previous theme (skipped when
        // none was stored) and the new theme id is recorded, so switching back later restores that
        // profile.
        if (!Intrinsics.areEqual(string, versionName)) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (string != null) {
                edit.putInt("perfil@".concat(string), activeProfileId);
            }
            edit.putString("perfil_tema", versionName).apply();
        }
        // setActiveProfile is called only when the chosen profile differs from the active one.
        if (i != activeProfileId) {
            settingsStore.setActiveProfile(i);
        }
        // setTheme affects only views inflated afterwards, so this must run before the activity
        // sets its content.
        activity.setTheme(resolveTheme.getCount());
        AppLogger.Companion companion = AppLogger.Companion;
        AppLogger.minSdk = resolveTheme.getMinSdk();
    }

    public static AppFeatures resolveDefaultTheme(SettingsStore store) {
        AppFeatures findThemeById;
        Intrinsics.checkNotNullParameter(store, "prefs");
        List availableThemes = getAvailableThemes(store);
        // The "tema" key is read only for free-theme settings; otherwise the panel choice decides
        // directly.
        if (store.isFreeTheme()) {
            String string = store.settingsPrefs.getString("tema", "");
            findThemeById = findThemeInList(string != null ? string : "", availableThemes);
        } else {
            findThemeById = null;
        }
        if (findThemeById == null) {
            String string2 = store.settingsPrefs.getString("tema_panel", "");
            findThemeById = findThemeInList(string2 != null ? string2 : "", availableThemes);
            if (findThemeById == null) {
                // The default id is looked up in the full catalogue, not in the allowed list;
                // checkNotNull throws if the catalogue lacks it.
                findThemeById = findThemeById((String) defaultTheme.getValue());
                Intrinsics.checkNotNull(findThemeById);
            }
        }
        return findThemeById;
    }

    /**
     * Legacy ids are translated first; the first theme whose version name equals the id wins, and
     * no match gives null.
     */
    public static final AppFeatures findThemeInList(String id, List list) {
        String str = (String) legacyThemeNames.get(id);
        if (str != null) {
            id = str;
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((AppFeatures) next).getVersionName().equals(id)) {
                return (AppFeatures) next;
            }
        }
        return null;
    }

    public static AppFeatures findThemeById(String id) {
        Iterator iterator = ((List) themes.getValue()).iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((AppFeatures) next).getVersionName().equals(id)) {
                return (AppFeatures) next;
            }
        }
        return null;
    }

    public static String getThemeDisplayName(SettingsStore store, AppFeatures t) {
        Intrinsics.checkNotNullParameter(store, "prefs");
        Intrinsics.checkNotNullParameter(t, "t");
        Map names;
        try {
            String string = store.settingsPrefs.getString("temas_nombres", "");
            if (string == null) {
                string = "";
            }
            // Custom names are stored as a JSON object keyed by theme version name; any parse
            // failure leaves no custom names.
            JSONObject json = new JSONObject(string);
            Iterator<String> keys = json.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
            kotlin.sequences.Sequence sequence = kotlin.sequences.SequencesKt.asSequence(keys);
            names = new LinkedHashMap();
            for (Iterator it = sequence.iterator(); it.hasNext();) {
                Object next = it.next();
                names.put(next, json.optString((String) next));
            }
        } catch (Exception unused) {
            names = MapsKt.emptyMap();
        }
        String str = (String) names.get(t.getVersionName());
        // A blank or missing custom name falls back to the theme's channel id.
        if (str != null && !StringsKt.isBlank(str)) {
            return str;
        }
        return t.getChannelId();
    }

    public static List<AppFeatures> getAvailableThemes(SettingsStore store) {
        Intrinsics.checkNotNullParameter(store, "prefs");
        Set allowedThemes = store.getAllowedThemes();
        Lazy lazyVar = themes;
        // A null allowed set means no restriction, and every catalogue theme is returned in
        // catalogue order.
        if (allowedThemes != null) {
            List list = CollectionsKt.toList(allowedThemes);
            ArrayList allowed = new ArrayList();
            // Keep the allowed themes plus the default one.
            for (Object element : (List) lazyVar.getValue()) {
                AppFeatures theme = (AppFeatures) element;
                if (!list.contains(theme.getVersionName()) && !theme.getVersionName().equals((String) defaultTheme.getValue())) {
                    continue;
                }
                allowed.add(element);
            }
            // The filtered result is ordered by a comparator built from the allowed-id list rather
            // than by catalogue order.
            return CollectionsKt.sortedWith(allowed, new StreamOrderComparator(1, list));
        }
        ArrayList all = new ArrayList();
        for (Object element : (List) lazyVar.getValue()) {
            ((AppFeatures) element).getVersionName();
            all.add(element);
        }
        return all;
    }
}
