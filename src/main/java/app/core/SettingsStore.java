/*
 * Keeps the app's settings, device credentials and per-profile viewing state in Android
 * SharedPreferences stores. App-wide options live in the "settings" store and credentials and
 * device identifiers in the "device" store. Per-profile data goes through getActivePrefs, which
 * uses a "perfil_<id>" store or, for profile 1, the settings store. The constructor first moves
 * the legacy "playtv" store once under a static lock, then picks the profile store from the saved
 * active profile. Id lists and text lists are kept as comma-joined strings and parsed back
 * leniently; watch progress is kept as position and length longs; profiles and notices are kept as
 * JSON.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.ziontv.tv.R;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.sequences.SequencesKt;

/**
 * One instance fixes its profile store at construction, so every per-profile read and write goes
 * to the profile that was active when it was built.
 */
public final class SettingsStore {
	/**
	 * Application context; it is assigned before getActiveProfile runs in the constructor because
	 * getProfiles reads it for the default profile name.
	 */
	public final Context appContext;
	/**
	 * Not final because a failed migration commit points it at the legacy "playtv" store instead
	 * of the "settings" store.
	 */
	public SharedPreferences settingsPrefs;
	/**
	 * Null when the active profile id is 1, which makes getActivePrefs fall back to settingsPrefs.
	 */
	public final SharedPreferences profilePrefs;
	/**
	 * Holds the credential keys, device_code and device_key; a failed credential commit in the
	 * migration redirects it to the legacy store.
	 */
	public SharedPreferences devicePrefs;
	/**
	 * Secure android_id read once at construction; null when the lookup throws.
	 */
	public final String androidId;


	/**
	 * Opens the three stores, runs the one-time migration, then resolves the active profile's
	 * store; the steps must stay in this order because getActiveProfile reads the possibly
	 * redirected settingsPrefs and appContext.
	 */
	public SettingsStore(Context settingsContext) {
		SharedPreferences settingsPrefs = settingsContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences devicePrefs = settingsContext.getSharedPreferences("device", Context.MODE_PRIVATE);
		SharedPreferences profilePrefs = settingsContext.getSharedPreferences("playtv", Context.MODE_PRIVATE);

        Object androidId = null;

        // A lookup failure is swallowed so construction never fails on it; getDeviceCode and
        // getDeviceKey then work without androidId.
        try {
            androidId = Settings.Secure.getString(settingsContext.getContentResolver(), "android_id");
        } catch (Exception settingsPrefsExc) {
            androidId = null;
        }

		this.settingsPrefs = settingsPrefs;
		this.devicePrefs = devicePrefs;
		this.androidId = (String) androidId;


		// The static LOCK makes concurrent constructions run the flag check and the copy one at a
		// time, so two instances cannot both migrate.
		synchronized (LOCK) {
			// One-time move of the legacy "playtv" store: credentials go to the device store, the rest to settings.
			if (!settingsPrefs.getBoolean("migrated_v49", false)) {
                SharedPreferences target = this.devicePrefs;
                SharedPreferences source = profilePrefs;
                // Despite its name, sourceEditor writes to the settings store; targetEditor writes
                // to the device store.
                SharedPreferences.Editor targetEditor = target.edit();
                SharedPreferences.Editor sourceEditor = settingsPrefs.edit();
                boolean credentialsCommitted = true;
                Map map = source.getAll();

                // Non-credential values already present in settings win, so a partly finished
                // earlier run cannot overwrite newer settings.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = (String) entry.getKey();
                    Object value = entry.getValue();

                    // Credentials are copied only when the device store lacks the key and the
                    // value is a String; a credential key is never copied into settings, whatever
                    // its type.
                    if (credentialKeys.contains(key)) {
                        if (!target.contains((String) key) && value instanceof String) {
                            targetEditor.putString((String) key, (String) value);
                        }
                        continue;
                    }
                    if (settingsPrefs.contains((String) key)) continue;

                    if (value instanceof String) {
                        sourceEditor.putString((String) key, (String) value);
                        continue;
                    }
                    if (value instanceof Boolean) {
                        sourceEditor.putBoolean((String) key, ((Boolean) value).booleanValue());
                        continue;
                    }
                    if (value instanceof Integer) {
                        sourceEditor.putInt((String) key, ((Number) value).intValue());
                        continue;
                    }
                    if (value instanceof Long) {
                        sourceEditor.putLong((String) key, ((Number) value).longValue());
                        continue;
                    }
                    if (value instanceof Float) {
                        sourceEditor.putFloat((String) key, ((Number) value).floatValue());
                        continue;
                    }
                    // Remaining values are string sets; any other type is left behind in the
                    // legacy store.
                    if (!(value instanceof Set)) continue;

                    Object values = (Iterable) value;

                    Object strings = new ArrayList();

                    // Non-String elements are dropped; for example a set holding "a" and 5 becomes
                    // {"a"}.
                    for (Object item : (Iterable) values) {
                        if (!(item instanceof String)) continue;

                        ((Collection) strings).add(item);
                    }

                    sourceEditor.putStringSet((String) key, (Set) CollectionsKt.toSet((Iterable) ((List) strings)));
                }

                // Credentials are committed first and synchronously, so the settings flag is never
                // written unless the device store already holds them.
                Object commitResult = targetEditor.commit();
                if (!((Boolean) commitResult).booleanValue()) {
                    credentialsCommitted = false;
                }
                // On a failed credential commit both fields read the legacy store for this
                // instance, and the flag stays unset so the next construction retries.
                if (!credentialsCommitted) {
                    this.settingsPrefs = profilePrefs;
                    this.devicePrefs = profilePrefs;
                } else
                {
                    // The flag is committed together with the copied settings, so either both land
                    // or neither does.
                    Object settingsCommitted = sourceEditor.putBoolean("migrated_v49", true).commit();
                    if (!((Boolean) settingsCommitted).booleanValue()) {
                        // Settings copy failed but credentials landed: this instance reads
                        // settings from the legacy store while devicePrefs stays on the device
                        // store.
                        this.settingsPrefs = profilePrefs;
                    } else {

                        // Only credential keys are removed from the legacy store, and
                        // asynchronously; the other legacy entries stay where they are.
                        SharedPreferences.Editor legacyEditor = source.edit();
                        Iterator iterator = credentialKeys.iterator();
                        while (iterator.hasNext()) {
                            legacyEditor.remove((String) iterator.next());
                        }
                        legacyEditor.apply();
                    }
                }
            }
		}

		this.appContext = settingsContext.getApplicationContext();

		// getProfiles never returns an empty list, so this always yields an id.
		int profileId = getActiveProfile().id;

		// Profile 1 shares the settings store; for example id 3 opens "perfil_3".
		if (profileId != 1) {
			String prefsName = "perfil_" + profileId;
			this.profilePrefs = settingsContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		} else {
			this.profilePrefs = null;
		}
	}

	/**
	 * Hashes the UTF-8 bytes of str with SHA-256, adjusts the first byte, and joins the items
	 * produced by DispatchLambda3 over the digest, one for each value of MathUtil.until(0, 6),
	 * using ":" as separator.
	 */
	public static String fingerprint(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");

            Object data = str.getBytes(kotlin.text.Charsets.UTF_8);


            Object digested = instance.digest((byte[]) data);
            byte[] digest = (byte[]) digested;

            // Mark the first byte as a locally administered unicast address.
            digest[0] = (byte) ((byte) (digest[0] & 0xfc) | 2);

            // Bit example for the line above: a first byte 0xFF masked with 0xfc becomes 0xFC, and
            // OR 2 gives 0xFE.
            String joined = CollectionsKt.joinToString(MathUtil.until(0, 6), ":", "", "", -1, "...", (kotlin.jvm.functions.Function1) new DispatchLambda3(digest, 7));
            return joined;

        } catch (Throwable throwable) {
            // NoSuchAlgorithmException is rethrown unchanged through rethrowUnchecked instead of
            // being wrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Every per-profile reader and writer goes through this: the profile store when it exists,
     * otherwise settingsPrefs.
     */
    public final SharedPreferences getActivePrefs() {
        Object temp = this.profilePrefs;
        if (temp == null) {
            temp = this.settingsPrefs;
        }
        return (SharedPreferences) temp;
    }

    /**
     * Returns null when "temas_permitidos" was never saved, but an empty set when it was saved as
     * an empty string, so callers can tell the two apart.
     */
    public final Set getAllowedThemes() {
        SharedPreferences selected = this.settingsPrefs;
        Object set = null;
        String raw = selected.getString("temas_permitidos", null);
        if (raw != null) {
            // Split on commas with blanks dropped: " a,,b" gives {" a", "b"}, since blank parts
            // are removed but kept parts are not trimmed.
            Iterable listt = kotlin.text.StringsKt.split((CharSequence) (raw), new String[]{","}, false, 0);

            Collection<Object> filtered = (Collection<Object>) new ArrayList<>();

            for (Object object : listt) {
                boolean empty = StringsKt.isBlank((String) object);
                if (empty) continue;
                filtered.add(object);
            }
            set = CollectionsKt.toSet(filtered);
        }
        return (Set) set;
    }

    /**
     * Reads "ultimo_cap_<serId>" in the "id|flag" form written by saveLastChapter; returns null
     * when the key is absent or the id part is not a long.
     */
    public final Pair2 getLastChapter(long serId) {

        SharedPreferences prefs = this.getActivePrefs();

        String key = "ultimo_cap_" + serId;

        Object selected = prefs.getString(key, null);
        Pair2 result = null;
        if (selected == null) {
            return null;
        }
        // substringBefore returns the whole string when there is no '|', so "42" parses as 42 and
        // "abc|1" gives null.
        Object chapter = kotlin.text.StringsKt.toLongOrNull(kotlin.text.StringsKt.substringBefore((String) selected, '|', (String) selected));
        if (chapter != null) {
            Number value = (Number) chapter;
            long chapterId = value.longValue();
            // Only a trailing "|1" counts: "42|1" gives (42, true), while "42|0" and "42" give
            // (42, false).
            boolean isReplay = StringsKt.endsWith((String) selected, "|1", false);
            result = new Pair2(chapterId, isReplay);
        }
        return result;
    }

    /**
     * Parses "temas_probados" like getAllowedThemes but returns an empty list, never null, when
     * the key is absent.
     */
    public final ArrayList getTestedThemes() {
        SharedPreferences selected = this.settingsPrefs;
        String raw = selected.getString("temas_probados", "");
        Iterable listt = kotlin.text.StringsKt.split((CharSequence) (raw != null ? raw : ""), new String[]{","}, false, 0);

        Collection<Object> filtered = (Collection<Object>) new ArrayList<Object>();
        for (Object object : listt) {
            boolean empty = StringsKt.isBlank((String) object);
            if (empty) continue;
            filtered.add(object);
        }
        return (ArrayList) filtered;
    }

    /**
     * Reads "temas_probar", the key that setTopicsToTest writes; blank entries are dropped.
     */
    public final ArrayList getThemesToTest() {

        SharedPreferences selected = this.settingsPrefs;
        String raw = selected.getString("temas_probar", "");
        Iterable listt = kotlin.text.StringsKt.split((CharSequence) (raw != null ? raw : ""), new String[]{","}, false, 0);

        Collection<Object> filtered = (Collection<Object>) new ArrayList<Object>();
        for (Object object : listt) {
            boolean empty = StringsKt.isBlank((String) object);
            if (empty) continue;
            filtered.add(object);
        }
        return (ArrayList) filtered;
    }

    /**
     * Read from devicePrefs, where the migration moves "user".
     */
    public final String getUser() {
        SharedPreferences selected = this.devicePrefs;
        String result = selected.getString("user", "");
        if (result == null) return "";
        return result;
    }

    public final long getSaleExpiry() {
        long value = this.settingsPrefs.getLong("vence_venta", 0L);

        return value;
    }

    public final int getVodImage() {

        int value = this.settingsPrefs.getInt("vod_imagen", 0);
        return value;
    }

    /**
     * Per-profile value under "idioma_" + key; "" when unset.
     */
    public final String getLanguageFor(String key) {

        String id = this.getActivePrefs().getString("idioma_" + key, "");
        if (id == null) return "";
        return id;
    }

    /**
     * True only when both user and pass are non-empty; a password made of spaces still counts.
     */
    public final boolean hasCredentials() {
        String username = this.getUser();
        boolean bl = username.length() > 0 ? this.getPass().length() > 0 : false;
        return bl;
    }

    /** The screens' activation gate: the stored credentials, as hasCredentials. */
    public final boolean isActivated() {
        return hasCredentials();
    }

    /**
     * Reparses the whole list on every call; the long is boxed to Long, so it matches the parsed
     * entries by value.
     */
    public final boolean isMovieInMyList(long vodId) {
        String movieKey = "mylist_movies";
        ArrayList movieList = this.getIdList(movieKey);
        boolean value = movieList.contains(vodId);
        return value;
    }

    public final boolean isSeriesInMyList(long seriesId) {

        String seriesKey = "mylist_series";

        ArrayList seriesList = this.getIdList(seriesKey);

        boolean value = seriesList.contains(seriesId);

        return value;
    }

    /**
     * Rewrites "vistos_<seriesId>" as the current set plus episodeId; when no list exists yet, a
     * finished last chapter inferred by getWatchedEpisodes is saved along with it.
     */
    public final void markEpisodeWatched(long seriesId, long episodeId) {
        this.getActivePrefs().edit().putString(
                "vistos_" + seriesId,
                CollectionsKt.joinToString((Iterable) SetsKt.plus(this.getWatchedEpisodes(seriesId), episodeId), ",", "", "", -1, "...", null)
        ).apply();
    }

    /**
     * Fraction of the movie already played, from "vodpos_" and "vodlen_"; 0 when no length was
     * saved.
     */
    public final float getMovieProgressFraction(long movieId) {

        SharedPreferences prefs = this.getActivePrefs();
        long length = prefs.getLong("vodlen_" + movieId, 0L);


        // Example: position 30000 over length 120000 gives 0.25; a position past the length is
        // clamped to 1.0.
        float progress = length > 0 ? MathUtil.coerceIn((float) this.getMoviePosition(movieId) / (float) length, 0.0f, 1.0f) : 0.0f;
        return progress;
    }

    /**
     * Lists the movie ids that have a saved position by scanning every key of the active store.
     */
    public final ArrayList getMoviePositionIds() {

        Object keys = this.getActivePrefs().getAll().keySet();

        Collection<Object> filtered = (Collection<Object>) new ArrayList<Object>();

        for (Object object : (Iterable) keys) {

            // Keys such as "vodpos_abc" pass this prefix filter but are dropped below when the
            // suffix is not a long.
            boolean contains = StringsKt.startsWith((String) object, "vodpos_", false);
            if (!contains) continue;
            filtered.add(object);
        }
        Object map = new ArrayList<>();
        for (Object t : (ArrayList) filtered) {
            Object parsed = kotlin.text.StringsKt.toLongOrNull(kotlin.text.StringsKt.removePrefix((String) t, (CharSequence) "vodpos_"));
            if (parsed == null) continue;
            ((ArrayList) map).add(parsed);
        }
        return (ArrayList) map;
    }

    /**
     * Appends "@" and the current theme's version name, for example "cats_az@<version>"; if
     * resolving the theme throws anything, the bare key is returned so callers still have a usable
     * key.
     */
    public final String scopedKey(String key) {
        String scoped;
        String theme;
        try {
            theme = ThemeManager.resolveTheme(this).getVersionName();
            scoped = key + "@" + theme;
        } catch (Throwable throwable) {
            scoped = key;
        }

        return scoped;
    }

    /**
     * Moves itemId to the front of the list under listKey, without duplicates, and keeps the
     * newest 30; ids of 0 or below are ignored.
     */
    public final void addRecent(String listKey, long itemId) {
        if (itemId <= 0L) {

            return;
        }
        ArrayList list = this.getIdList(listKey);

        // Removing by boxed Long removes the element itself, not the item at an index.
        list.remove(Long.valueOf(itemId));
        list.add(0, Long.valueOf(itemId));
        this.saveIdList(listKey, CollectionsKt.take((List<Long>) list, 30));
    }

    public final void addRecentMovie(long movieId) {
        this.addRecent("recent_movies", movieId);
    }

    /**
     * Starts from getFollowing, so the first call also persists a derived list; the entry moves to
     * the front and the list is capped at 40.
     */
    public final void addToFollowing(String entry) {

        ArrayList list = (ArrayList) CollectionsKt.toMutableList(this.getFollowing());

        list.remove(entry);
        list.add(0, entry);
        this.getActivePrefs().edit().putString("seguir", CollectionsKt.joinToString((Iterable<String>) CollectionsKt.take(list, 40), ",", "", "", -1, "...", null)).apply();
    }

    /**
     * Wipes the "perfil_<id>" store synchronously; id 1 is skipped because that profile uses the
     * settings store, and clearing it would erase app-wide settings.
     */
    public final void clearProfilePrefs(int profileId) {
        if (profileId != 1) {
            Context ctx = this.appContext;
            if (ctx == null) return;

            SharedPreferences profilePrefs = ctx.getSharedPreferences("perfil_" + profileId, Context.MODE_PRIVATE);

            if (profilePrefs == null) return;
            SharedPreferences.Editor editor = profilePrefs.edit();
            if (editor == null) return;
            SharedPreferences.Editor cleared = editor.clear();
            if (cleared != null) {
                cleared.commit();
            }
        }
    }

    /**
     * Joins the ids with commas into the active store, for example [3, 1] becomes "3,1"; an empty
     * list is saved as "".
     */
    public final void saveIdList(String key, List ids) {

        this.getActivePrefs().edit().putString(
                key,
                CollectionsKt.joinToString((Iterable<String>) ids, ",", "", "", -1, "...", null)
        ).apply();
    }

    /**
     * Drops positions, lengths, every "recent_" list, the "seguir" list and the watched-episode
     * lists from the active profile store only; favourites, my-list entries and last chapters
     * stay.
     */
    public final void clearProgressData() {

        SharedPreferences prefs = this.getActivePrefs();

        SharedPreferences.Editor editor = prefs.edit();
        Object keys = this.getActivePrefs().getAll().keySet();

        Collection<Object> filtered = (Collection<Object>) new ArrayList<Object>();
        for (Object object : (Iterable) keys) {

            String key = (String) object;
            // The "recent_" prefix covers both "recent_movies" and "recent_series".
            boolean shouldRemove = StringsKt.startsWith(key, "vodpos_", false)
                    || StringsKt.startsWith(key, "eppos_", false)
                    || StringsKt.startsWith(key, "recent_", false)
                    || StringsKt.startsWith(key, "vodlen_", false)
                    || StringsKt.startsWith(key, "eplen_", false)
                    || key.equals("seguir")
                    || StringsKt.startsWith(key, "vistos_", false);
            if (!shouldRemove) continue;

            filtered.add(object);
        }
        // Keys are collected first and removed through one editor, so a single apply clears them
        // together.
        for (Object t : (ArrayList) filtered) {
            editor.remove((String) t);
        }
        editor.apply();
    }

    /**
     * Writes back only when the entry was present; when nothing was saved yet, this persists the
     * derived list minus the entry.
     */
    public final void removeFromFollowing(String entry) {
        ArrayList list = (ArrayList) CollectionsKt.toMutableList(this.getFollowing());
        boolean removed = list.remove(entry);
        if (removed) {
            this.getActivePrefs().edit().putString("seguir", CollectionsKt.joinToString((List) ((Iterable) list), ",", "", "", -1, "...", null)).apply();
        }
    }

    /**
     * Parses "vistos_<seriesId>" into episode ids, dropping parts that are not longs: "3,5,x"
     * gives {3, 5}.
     */
    public final Set getWatchedEpisodes(long seriesId) {
        SharedPreferences prefs = this.getActivePrefs();
        String key = "vistos_" + seriesId;
        String raw = prefs.getString(key, null);

        Object result;
        if (raw != null) {
            Iterable episodes = kotlin.text.StringsKt.split((CharSequence) (raw), new String[]{","}, false, 0);

            Collection<Object> mapped = (Collection<Object>) new ArrayList<Object>();
            for (Object object : episodes) {

                Object parsed = kotlin.text.StringsKt.toLongOrNull((String) object);
                if (parsed == null) continue;
                mapped.add(parsed);
            }
            result = CollectionsKt.toSet((Iterable) ((List) mapped));


        } else {

            // Without an explicit list, a finished last chapter counts as watched.
            Object selected = this.getLastChapter(seriesId);
            if (selected != null) {
                Pair2 done = (Pair2) selected;
                if (((Boolean) done.second).booleanValue()) {
                    return kotlin.collections.SetsKt.setOf(done.first);
                }
            }
            // No list and no finished last chapter: an empty set.
            result = kotlin.collections.SetsKt.emptySet();
        }
        return (Set) result;
    }

    /**
     * Saves only when the id was actually present, which avoids a needless write.
     */
    public final void removeRecentMovie(long movieId) {
        String key = "recent_movies";

        ArrayList list = this.getIdList(key);

        if (list.remove(Long.valueOf(movieId))) {
            this.saveIdList(key, (List) list);
        }
    }

    /**
     * Same clamped ratio as getMovieProgressFraction, using the "eppos_" and "eplen_" keys of the
     * episode.
     */
    public final float getEpisodeProgress(long seriesId, long episodeId) {

        SharedPreferences prefs = this.getActivePrefs();
        long length = prefs.getLong("eplen_" + seriesId + "_" + episodeId, 0L);

        float progress = length > 0 ? MathUtil.coerceIn((float) this.getEpisodePosition(seriesId, episodeId) / (float) length, 0.0f, 1.0f) : 0.0f;
        return progress;
    }

    /**
     * Ignores a duration of 0 or less and negative positions; otherwise records where to resume
     * the episode.
     */
    public final void saveEpisodePosition(long seriesId, long episodeId, long positionMs, long durationMs) {
        if (durationMs <= 0L) {

            return;
        }
        if (positionMs < 0L) return;
        String key = "eppos_" + seriesId + "_" + episodeId;

        SharedPreferences.Editor editor = this.getActivePrefs().edit();
        boolean isMidWatch = durationMs > 0;
        // A position is kept only past the first 15 s and more than 60 s before the end: with a
        // duration of 1800000, 1750000 falls outside because it is not below 1740000.
        boolean shouldKeepPosition = isMidWatch && positionMs > 15000L && positionMs < durationMs - 60000L;

        // Outside that window the position is stored as 0, not removed, and any earlier "eplen_"
        // value is left in place.
        editor.putLong(key, shouldKeepPosition ? positionMs : 0L);

        if (shouldKeepPosition) {
            editor.putLong("eplen_" + seriesId + "_" + episodeId, durationMs);
        }
        editor.apply();
    }

    /**
     * Defaults to true, so adult content stays blocked until setAdultBlocked(false) is saved.
     */
    public final boolean isAdultBlocked() {
        boolean blocked = this.settingsPrefs.getBoolean("adult_blocked", true);
        return blocked;
    }

    /**
     * Stores the ids as decimal strings in a string set under "favs" in the active profile store.
     */
    public final void setFavorites(Set favoriteIds) {

        SharedPreferences prefs = this.getActivePrefs();
        SharedPreferences.Editor editor = prefs.edit();
        Collection<String> mapped = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault((Iterable) favoriteIds, 10));

        for (Object object : (Iterable) favoriteIds) {
            long id = ((Number) object).longValue();
            mapped.add(String.valueOf(id));
        }
        editor.putStringSet("favs", (Set<String>) CollectionsKt.toSet((Iterable) ((List) mapped))).apply();
    }

    public final String getAudioLang() {
        String lang = this.settingsPrefs.getString("audio_lang", "");
        if(lang == null) return "";
        return lang;
    }

    /**
     * Like saveEpisodePosition, but a position outside the window removes "vodpos_" instead of
     * writing 0, so getMoviePositionIds stops listing the movie.
     */
    public final void saveMoviePosition(long movieId, long positionMs, long durationMs) {
        if (durationMs <= 0L) {
            return;
        }
        if (positionMs < 0L) return;

        SharedPreferences prefs = this.getActivePrefs();
        SharedPreferences.Editor editor = prefs.edit();

        // Example: duration 600000 and position 500000 keep the position, since 500000 is below
        // 540000 and above 15000.
        boolean isMidWatch = durationMs > 0L && positionMs > 0L && positionMs < durationMs - 60000L;
        boolean shouldKeepPosition = isMidWatch && positionMs > 15000L;

        if (shouldKeepPosition) {
            editor.putLong("vodpos_" + movieId, positionMs);
            editor.putLong("vodlen_" + movieId, durationMs);
        } else {
            // "vodlen_" is left behind; getMovieProgressFraction still reads 0 because the missing
            // position counts as 0.
            editor.remove("vodpos_" + movieId);
        }
        editor.apply();
    }

    /**
     * Expects a JSON array of objects with "t" (long) and "m" (string); a missing field gives 0 or
     * "". Any parse error, including a single non-object element, replaces the whole result with
     * kotlin.collections.CollectionsKt.emptyList() rather than returning a partial list.
     */
    public final List getNotices() {
        Object notices;
        try {
            SharedPreferences prefs = this.settingsPrefs;
            String rawNotices = prefs.getString("avisos", "[]");
            JSONArray array = new JSONArray(rawNotices != null ? rawNotices : "[]");


            Iterable indices = MathUtil.until(0, array.length());

            Collection<Object> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) indices, 10));

            Iterator i = indices.iterator();
            while (i.hasNext()) {
                int index = ((IntIterator) i).nextInt();
                JSONObject notice = array.getJSONObject(index);

                Long timestamp = notice.optLong("t");

                String message = notice.optString("m");

                Pair2 item = new Pair2(timestamp, message);
                mapped.add(item);
            }
            notices = mapped;
        } catch (Exception ex) {
            notices = kotlin.collections.CollectionsKt.emptyList();
        }

        return (List) notices;
    }

    /**
     * Returns the saved "seguir" entries, or, when none were saved, a list built on the fly and
     * not written back.
     */
    public final ArrayList<String> getFollowing() {

        SharedPreferences prefs = this.getActivePrefs();

        String following = prefs.getString("seguir", null);

        Object followingList;


        // Blank parts are dropped; entries are strings such as "m12" or "s7".
        if (following != null) {
            Iterable split = kotlin.text.StringsKt.split((CharSequence) (following), new String[]{","}, false, 0);
            Collection<Object> filtered = new ArrayList<>();
            for (Object object : split) {
                boolean empty = StringsKt.isBlank((String) object);
                if (empty) continue;
                filtered.add(object);
            }
            followingList = filtered;
        } else {

            // No saved list yet: build one from recent movies with progress and recent series.
            ArrayList recentMovies = this.getIdList("recent_movies");

            Collection<Object> movieProgress = new ArrayList<Object>();

            // Only recent movies with a saved position above 0 become "m" entries.
            for (Object object : (Iterable) recentMovies) {
                boolean hasProgress = this.getMoviePosition(((Number) object).longValue()) > 0L;
                if (!hasProgress) continue;
                movieProgress.add(object);
            }

            Collection<Object> movieEntries = new ArrayList<Object>(CollectionsKt.collectionSizeOrDefault((Iterable) movieProgress, 10));
            for (Object object : (Iterable) movieProgress) {
                long id = ((Number) object).longValue();
                movieEntries.add("m" + id);
            }
            // At most the first 10 recent series become "s" entries, placed after all the movie
            // entries.
            Iterable recentSeries = CollectionsKt.take(this.getIdList("recent_series"), 10);
            Collection<Object> seriesEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recentSeries, 10));

            for (Object object : (Iterable) recentSeries) {
                seriesEntries.add("s" + ((Number) object).longValue());
            }
            followingList = CollectionsKt.plus((Iterable) movieEntries, (Iterable) seriesEntries);
        }
        return (ArrayList<String>) followingList;
    }

    /**
     * Reads the theme-scoped flag first and falls back to the unscoped "cats_az" value, then to
     * false.
     */
    public final boolean isCategoriesAz() {

        boolean sortedAz = false;
        String themeKey = this.scopedKey("cats_az");

        SharedPreferences settings = this.settingsPrefs;

        sortedAz = settings.getBoolean(themeKey, settings.getBoolean("cats_az", false));

        return sortedAz;
    }

    /**
     * Progress of the series' last chapter: 1.0 when it is flagged as watched, 0 when there is no
     * last chapter, otherwise the clamped position over length.
     */
    public final float getSeriesProgress(long seriesId) {

        Pair2 lastChapter = this.getLastChapter(seriesId);
        if (lastChapter == null) {

            return 0.0f;
        }
        long episodeId = ((Number) lastChapter.first).longValue();
        if (((Boolean) lastChapter.second).booleanValue()) {
            return 1.0f;
        }
        long length = this.getActivePrefs().getLong("eplen_" + seriesId + "_" + episodeId, 0L);

        float progress = length > 0 ? MathUtil.coerceIn((float) this.getEpisodePosition(seriesId, episodeId) / (float) length, 0.0f, 1.0f) : 0.0f;

        return progress;
    }

    /**
     * Theme-scoped set first, then the unscoped "cats_ocultas" set, then an empty set.
     */
    public final Set<String> getHiddenCategories() {
        String key = this.scopedKey("cats_ocultas");
        SharedPreferences prefs = this.settingsPrefs;

        Set legacyFallback = prefs.getStringSet(key, null);
        if (legacyFallback == null) {
            legacyFallback = prefs.getStringSet("cats_ocultas", kotlin.collections.SetsKt.emptySet());
        }
        Set result = legacyFallback != null ? legacyFallback : kotlin.collections.SetsKt.emptySet();

        return result;
    }

    /**
     * Keeps the "s" entries of getFollowing and parses the rest of each: "s42" gives 42, and "sx"
     * or "m5" are skipped.
     */
    public final ArrayList<Long> getFollowingSeriesIds() {
        ArrayList followingList = this.getFollowing();

        Collection<Object> seriesEntries = new ArrayList<Object>();
        for (Object object : followingList) {
            boolean startsWithS = StringsKt.startsWith((String) object, "s", false);
            if (startsWithS) {
                seriesEntries.add(object);
            }
        }
        Collection<Object> seriesIds = new ArrayList<Object>();
        for (Object object : (Iterable) seriesEntries) {
            Long parsed = kotlin.text.StringsKt.toLongOrNull(kotlin.text.StringsKt.drop((String) object, 1));
            if (parsed != null) {
                seriesIds.add(parsed);
            }
        }


        return (ArrayList) seriesIds;
    }

    /**
     * Returns the stored device code; otherwise derives one and persists it so later calls return
     * the same value.
     */
    public final String getDeviceCode() {

        String key = "device_code";

        Object deviceCode = this.devicePrefs.getString(key, null);

        // A blank stored code is treated as missing and replaced.
        if (deviceCode != null && !StringsKt.isBlank((String) deviceCode)) {
            return (String) deviceCode;
        }
        String androidIdValue = this.androidId;
        // "9774d56d682e549c" is a known shared Android ID and is not used.
        String source = (androidIdValue != null && !StringsKt.isBlank(androidIdValue)) && !androidIdValue.equals("9774d56d682e549c") ? fingerprint(androidIdValue) : null;

        // A random UUID is the fallback when androidId is null, blank or the excluded shared
        // value, so each such install gets its own code.
        if (source == null) {
            String uuid = UUID.randomUUID().toString();

            source = fingerprint(uuid);
        }

        deviceCode = source;

        // Stored in devicePrefs under "device_code", which is one of the credential keys the
        // migration moves.
        StringUtils3.putString(this.devicePrefs, key, (String) deviceCode);

        return (String) deviceCode;
    }

    public final void setAdultBlocked(boolean blocked) {

        SharedPreferences prefs = this.settingsPrefs;
        prefs.edit().putBoolean("adult_blocked", blocked).apply();
    }

    /**
     * Returns the stored key or derives a six-digit one from androidId, or from getDeviceCode when
     * androidId is null, and stores it.
     */
    public final String getDeviceKey() {

        SharedPreferences prefs = this.devicePrefs;
        String deviceKey = "device_key";
        String deviceKeySavedValue = prefs.getString(deviceKey, null);

        if (deviceKeySavedValue != null && !StringsKt.isBlank(deviceKeySavedValue)) {
            return deviceKeySavedValue;
        }
        String baseId = this.androidId != null ? this.androidId : this.getDeviceCode();
        String saltedValue = baseId + "#clave";

        Object hash = Integer.valueOf(saltedValue.hashCode());

        // Six-digit value in 100000..999999.
        int normalized = ((Integer) hash).intValue() & Integer.MAX_VALUE;
        // Example: a hash of -5 masked with Integer.MAX_VALUE is 2147483643; modulo 900000 that is
        // 83643, and adding 100000 gives "183643".
        Long numericValue = Long.valueOf(normalized % 900000L);

        long numericPart = numericValue + 100000L;
        String deviceKeyValue = String.valueOf(numericPart);
        StringUtils3.putString(prefs, deviceKey, deviceKeyValue);

        return deviceKeyValue;
    }

    /**
     * Written to the settings store, not to the device store.
     */
    public final void setAdultPin(String pin) {

        SharedPreferences prefs = this.settingsPrefs;
        StringUtils3.putString(prefs, "adult_pin", pin);
    }

    public final boolean isEpgEnabled() {
        boolean epgEnabled = this.settingsPrefs.getBoolean("epg", true);
        return epgEnabled;
    }

    public final void setAudioLang(String lang) {

        SharedPreferences prefs = this.settingsPrefs;
        StringUtils3.putString(prefs, "audio_lang", lang);
    }

    public final long getEpisodePosition(long seriesId, long episodeId) {
        String positionKey = "eppos_" + seriesId + "_" + episodeId;
        SharedPreferences activePrefs = this.getActivePrefs();
        return activePrefs.getLong(positionKey, 0L);
    }

    /**
     * Saved under the theme-scoped key, so each theme version keeps its own color.
     */
    public final void setLiveColor(int color) {

        String themeKey = this.scopedKey("color_vivo");
        SharedPreferences prefs = this.settingsPrefs;
        prefs.edit().putInt(themeKey, color).apply();
    }

    /**
     * Parses the "favs" strings back to longs, silently dropping non-numeric entries, and returns
     * a mutable set.
     */
    public final Set<Long> getFavorites() {

        SharedPreferences prefs = this.getActivePrefs();
        Iterable savedFavs = prefs.getStringSet("favs", kotlin.collections.SetsKt.emptySet());
        Collection<Object> longIds = new ArrayList<Object>();

        for (Object object : savedFavs) {
            Object longValue = kotlin.text.StringsKt.toLongOrNull((String) object);
            if (longValue == null) continue;
            longIds.add(longValue);
        }
        Set<Long> result = (Set) CollectionsKt.toMutableSet(longIds);
        return result;
    }

    /**
     * The host is per profile: it is written to the active store, as getHost reads it.
     */
    public final void setHost(String host) {
        SharedPreferences prefs = this.getActivePrefs();

        SharedPreferences.Editor storage = prefs.edit();

        storage.putString("host", host).apply();
    }

    /**
     * Parses "fondos_vivo" as a JSON object into a key order-preserving map of string values; a
     * missing or empty value fails to parse and yields an empty map.
     */
    public final Map getLiveBackgrounds() {


        try {
            SharedPreferences prefs = this.settingsPrefs;
            String rawJson = prefs.getString("fondos_vivo", "");
            JSONObject json = new JSONObject(rawJson != null ? rawJson : "");
            Iterator keys = json.keys();
            Iterator i = SequencesKt.asSequence(keys).iterator();
            // A LinkedHashMap keeps the order in which the JSON keys were iterated.
            Map result = new LinkedHashMap<Object, Object>();
            while (i.hasNext()) {
                Object key = i.next();
                Object value = json.optString((String) key);
                result.put(key, value);
            }
            return result;

        } catch (Exception ex) {
            return MapsKt.emptyMap();
        }
    }

    /**
     * Per-profile; getLastStream reports -1 until a value is saved.
     */
    public final void setLastStream(long streamId) {

        SharedPreferences prefs = this.getActivePrefs();
        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong("last_stream", streamId).apply();
    }

    public final int getGridSort() {
        int sortMode = this.settingsPrefs.getInt("grid_sort", 0);
        return sortMode;
    }

    public final void setListName(String name) {
        SharedPreferences prefs = this.settingsPrefs;

        StringUtils3.putString(prefs, "lista_nombre", name);
    }

    public final boolean is24HourClock() {
        boolean use24Hour = this.settingsPrefs.getBoolean("hora_24", false);
        return use24Hour;
    }

    /**
     * Stored in devicePrefs beside "user"; hasCredentials needs both to be non-empty.
     */
    public final void setPass(String rawPassword) {
        SharedPreferences prefs = this.devicePrefs;

        StringUtils3.putString(prefs, "pass", rawPassword);
    }

    /**
     * Falls back to AppConstants.DEFAULT_HOST when the active profile has no saved host.
     */
    public final String getHost() {

        SharedPreferences prefs = this.getActivePrefs();

        String value = prefs.getString("host", AppConstants.DEFAULT_HOST);

        if (value == null) {
            return AppConstants.DEFAULT_HOST;
        }
        return value;
    }

    /**
     * Committed synchronously; this instance's profilePrefs does not change, so only a
     * SettingsStore built afterwards uses the new profile's store.
     */
    public final void setActiveProfile(int id) {

        SharedPreferences.Editor storage = this.settingsPrefs.edit();
        storage.putInt("perfil_actual", id).commit();
    }

    /**
     * Parses a comma-joined id list from the active store, dropping non-numeric parts: "5,,x,7"
     * gives [5, 7]; a missing key gives an empty list.
     */
    public final ArrayList<Long> getIdList(String key) {

        SharedPreferences prefs = this.getActivePrefs();

        String raw = prefs.getString(key, "");

        Iterable ids = kotlin.text.StringsKt.split((CharSequence) (raw != null ? raw : ""), new String[]{","}, false, 0);

        Collection<Object> filtered = new ArrayList<>();
        for (Object object : ids) {
            Long parsedId = kotlin.text.StringsKt.toLongOrNull((String) object);
            if (parsedId == null) continue;
            filtered.add(parsedId);
        }
        Collection collection = (ArrayList) CollectionsKt.toMutableList(filtered);
        return (ArrayList) collection;
    }

    /**
     * Serializes every Profile as one JSON object in "perfiles" and saves it asynchronously; a
     * JSONException propagates unchanged through rethrowUnchecked.
     */
    public final void saveProfiles(ArrayList profiles) {

        try {
            SharedPreferences.Editor editor = this.settingsPrefs.edit();
            JSONArray array = new JSONArray();

            for (Object object : (ArrayList) profiles) {
                Profile profile = (Profile) object;
                Object entry = new JSONObject();
                ((JSONObject) entry)
                        .put("id", profile.id)
                        .put("nombre", profile.name)
                        .put("color", profile.color)
                        .put("ninos", profile.kids)
                        .put("pin", profile.pin);

                array.put(entry);
            }
            String json = array.toString();
            editor.putString("perfiles", json).apply();
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public final long getLastStream() {
        long lastStream = this.getActivePrefs().getLong("last_stream", -1L);
        return lastStream;
    }

    /**
     * Same value as getLastStream, -1 when unset.
     */
    public final long lastStreamId() {
        return getLastStream();
    }

    public final void setTrialUntil(long until) {

        SharedPreferences prefs = this.settingsPrefs;
        prefs.edit().putLong("prueba_hasta", until).apply();
    }

    public final String getListName() {

        SharedPreferences prefs = this.settingsPrefs;

        String listName = prefs.getString("lista_nombre", "");

        if(listName == null) return "";

        return listName;
    }

    public final void setTrialTheme(String trialTheme) {


        SharedPreferences prefs = this.settingsPrefs;
        StringUtils3.putString(prefs, "prueba_tema", trialTheme);
    }

    public final String getBrandName() {
        String brand = this.settingsPrefs.getString("marca_nombre", "");
        if(brand == null) return "";

        return brand;
    }

    public final String getSubs() {
        String subs = this.settingsPrefs.getString("subs", "");
        if (subs == null) return "";
        return subs;
    }

    public final void setSubs(String subs) {

        SharedPreferences prefs = this.settingsPrefs;
        StringUtils3.putString(prefs, "subs", subs);
    }

    public final long getMoviePosition(long movieId) {


        String positionKey = "vodpos_" + movieId;

        SharedPreferences prefs = this.getActivePrefs();
        return prefs.getLong(positionKey, 0L);

    }

    public final void setTheme(String theme) {

        SharedPreferences prefs = this.settingsPrefs;
        StringUtils3.putString(prefs, "tema", theme);
    }

    public final String getPass() {


        SharedPreferences prefs = this.devicePrefs;

        String password = prefs.getString("pass", "");

        if(password == null ) return  "";

        return password;
    }

    public final void setThemePanel(String themePanel) {

        SharedPreferences prefs = this.settingsPrefs;
        StringUtils3.putString(prefs, "tema_panel", themePanel);
    }

    /**
     * Returns the profile whose id matches "perfil_actual", or the first profile when none
     * matches, for example after that profile was deleted.
     */
    public final Profile getActiveProfile() {
        Object activeProfile = null;
        List profiles = this.getProfiles();

        Iterator iterator = profiles.iterator();
        while (iterator.hasNext()) {
            Object candidate = iterator.next();
            // getActiveProfileId reads the store again for each candidate; the value does not
            // change during the loop.
            if (((Profile) candidate).id != this.getActiveProfileId()) continue;
            activeProfile = candidate;
            break;
        }
        Profile profile = (Profile) activeProfile;
        if (profile == null) {
            // Safe because getProfiles falls back to a one-profile list instead of returning an
            // empty one.
            return (Profile) CollectionsKt.first(profiles);
        }

        return profile;
    }

    /**
     * Comma-joined; an empty set is saved as "", which getAllowedThemes reads back as an empty
     * set, not null.
     */
    public final void setAllowedThemes(Set themes) {

        SharedPreferences prefs = this.settingsPrefs;
        prefs.edit().putString("temas_permitidos", CollectionsKt.joinToString((Iterable) themes, ",", "", "", -1, "...", null)).apply();
    }

    /**
     * Defaults to 1, the profile that shares the settings store.
     */
    public final int getActiveProfileId() {
        int profileId = this.settingsPrefs.getInt("perfil_actual", 1);

        return profileId;
    }

    public final void setTestedThemes(List testedThemes) {

        SharedPreferences prefs = this.settingsPrefs;
        prefs.edit().putString("temas_probados", CollectionsKt.joinToString((Iterable) testedThemes, ",", "", "", -1, "...", null)).apply();
    }

	/**
	 * Writes "temas_probar", which getThemesToTest reads.
	 */
	public final void setTopicsToTest(List topics) {
		SharedPreferences prefs = this.settingsPrefs;

		SharedPreferences.Editor storage = prefs.edit();

		storage.putString("temas_probar", CollectionsKt.joinToString((Iterable) topics, ",", "", "", -1, "...", null)).apply();
	}

	public final boolean isExternalReplayEnabled() {
		SharedPreferences prefs = this.settingsPrefs;
		boolean enabled = prefs.getBoolean("rep_externo", false);
		return enabled;
	}

	/**
	 * Removes the id when present, otherwise puts it at the front, then keeps the first 100;
	 * returns true only when it was added.
	 */
	public final boolean toggleInList(String key, long entryKey) {

		ArrayList list = this.getIdList(key);

		boolean removed = list.remove(Long.valueOf(entryKey));
		boolean added = false;

		if (!removed) {
			added = true;
			list.add(0, Long.valueOf(entryKey));
		}
		this.saveIdList(key, CollectionsKt.take((List)list, (int)100));
		return added;
	}

	/**
	 * Reads "prueba_tema", the key that setTrialTheme writes.
	 */
	public final String getTestTopic() {
		SharedPreferences prefs = this.settingsPrefs;

		String savedKey = prefs.getString("prueba_tema", "");


		return savedKey != null ? savedKey : "";
	}

	public final void toggleMovieInMyList(long movieKey) {
		this.toggleInList("mylist_movies", movieKey);
	}

	public final boolean isFreeTheme() {
		SharedPreferences prefs = this.settingsPrefs;
		boolean value = prefs.getBoolean("tema_libre", true);
		return value;
	}

	public final void toggleSeriesInMyList(long seriesKey) {
		this.toggleInList("mylist_series", seriesKey);
	}


	public final void setVodImage(int variantIndex) {
		SharedPreferences prefs = this.settingsPrefs;
		prefs.edit().putInt("vod_imagen", variantIndex).apply();
	}

	/**
	 * Per-profile counterpart of getLanguageFor, stored under "idioma_" + entryKey.
	 */
	public final void setLanguageFor(String entryKey, String languageCode) {
		SharedPreferences activePrefs = this.getActivePrefs();
		SharedPreferences.Editor userEditor = activePrefs.edit();
		userEditor.putString("idioma_" + entryKey, languageCode).apply();
	}

	public final void setUser(String userValue) {
		SharedPreferences devicePrefs = this.devicePrefs;
		StringUtils3.putString(devicePrefs, "user", userValue);
	}

	/**
	 * Writes "id|flag" under "ultimo_cap_<targetId>", for example "7|1" for a watched chapter 7; a
	 * targetId of 0 or below or a negative index is ignored.
	 */
	public final void saveLastChapter(long targetId, long lastIndex, boolean watched) {
		if (targetId <= 0L) return;
		if (lastIndex < 0L) return;
		SharedPreferences activePrefs = this.getActivePrefs();
		SharedPreferences.Editor userEditor = activePrefs.edit();
		StringBuilder formattedKey = new StringBuilder();
		formattedKey.append("ultimo_cap_").append(targetId);

		StringBuilder payload = new StringBuilder();
		payload.append(lastIndex).append("|").append(watched ? (Object)Integer.valueOf(1) : (Object)Integer.valueOf(0));

		userEditor.putString(formattedKey.toString(), payload.toString()).apply();
	}

	/**
	 * Shared by every instance; it guards the migration in the constructor.
	 */
	public static final Object LOCK = new Object();

	/**
	 * Keys that the migration moves from the legacy store into the device store and then removes
	 * from the legacy store.
	 */
	public static final Set credentialKeys = SetsKt.setOf(new String[]{"user", "pass", "device_code"});

	/**
	 * The erased generic cast lets a checked exception leave a method that does not declare it;
	 * the return type only lets callers write "throw".
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Parses "perfiles" into Profile objects; a missing or malformed value, or any element without
     * an int "id", makes the whole list empty, which is then replaced by a default profile with id
     * 1.
     */
    public final List getProfiles() {

        SharedPreferences prefs = this.settingsPrefs;
        String potentialProfiles = prefs.getString("perfiles", "");
        String json = potentialProfiles != null ? potentialProfiles : "";
        Object objectList = null;
        try {
            JSONArray array = new JSONArray(json);
            Iterable indices = MathUtil.until(0, array.length());
            Collection<Object> entries = (Collection<Object>) new ArrayList<Object>(CollectionsKt.collectionSizeOrDefault((Iterable) indices, 10));
            Iterator iterator = indices.iterator();
            while (iterator.hasNext()) {
                JSONObject jsonObject = array.getJSONObject(((IntIterator) iterator).nextInt());
                int id = jsonObject.getInt("id");
                // Optional fields fall back to org.json defaults: "" for strings, 0 for color,
                // false for kids.
                String name = jsonObject.optString("nombre");
                int color = jsonObject.optInt("color");
                boolean kids = jsonObject.optBoolean("ninos");
                String pin = jsonObject.optString("pin");

                Profile profile = new Profile(id, name, color, kids, pin);
                entries.add(profile);
            }
            objectList = entries;
        } catch (Exception ex) {
            objectList = kotlin.collections.CollectionsKt.emptyList();
        }
        // The default profile keeps getActiveProfile working on a fresh install, before any
        // profile has been saved.
        if (((Collection) ((List) objectList)).isEmpty()) {
            Context context = this.appContext;
            String mainName = null;
            if (context != null) {
                // The name comes from the pf_principal resource when a context exists, with
                // "Principal" as the fallback.
                mainName = context.getString(R.string.pf_principal);
            }
            if (mainName == null) {
                mainName = "Principal";
            }
            objectList = kotlin.collections.CollectionsKt.listOf(
                    new Profile(1, mainName, 0, false, ""));
        }

        return (List) objectList;
    }
}
