/*
 * Collects shared sports helpers: league and sport constants, an HTTP client shared with the fetch
 * job, process-wide caches, and functions that classify a topic by sport, detect postponed games
 * and build next-game labels for both teams of a match. Label building takes the current game's
 * Category7 and scans the combined default and fetched schedules for the earliest later game of
 * the same league involving each team. It then formats the day, the opponent and an optional time.
 * fetchJson turns every failure into null rather than an exception.
 */
package app.core;

import okhttp3.OkHttpClient;

import java.util.concurrent.ConcurrentHashMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.collections.IntIterator;

public final class MatchUtils {
    /**
     * Each entry pairs a sport key with its display label and emoji, and the keys are the same
     * strings sportOf returns.
     */
    public static final List SPORTS = CollectionsKt.listOf(
        new Trio("lidom", "LIDOM", "⚾"),
        new Trio("mlb", "MLB", "⚾"),
        new Trio("nba", "NBA", "🏀"),
        new Trio("nfl", "NFL", "🏈"),
        new Trio("futbol", "Fútbol", "⚽"),
        new Trio("peleas", "Peleas", "👊")
    );

    public static final List LEAGUES = CollectionsKt.listOf(
        new Pair2("lidom", "LIDOM"),
        new Pair2("mlb", "MLB"),
        new Pair2("nba", "NBA"),
        new Pair2("nfl", "NFL"),
        new Pair2("ligamx", "Liga MX"),
        new Pair2("laliga", "LaLiga"),
        new Pair2("premier", "Premier")
    );

    /**
     * The pattern is case-sensitive and bounded by \b, so only whole upper-case words count: BOXEO
     * matches, BOXES does not.
     */
    public static final Regex UFC_PATTERN =
        new Regex("\\b(UFC|BOX|BOXEO|BOXING|PELEA|PELEAS|MMA|WWE|AEW|PPV|BELLATOR|PFL|LUCHA)\\b");

    /**
     * Volatile, so a map assigned as a whole becomes visible to every reader thread. leagueOf
     * reads it.
     */
    public static volatile Map leagueByKey = MapsKt.emptyMap();
    public static final ConcurrentHashMap sectionCache = new ConcurrentHashMap();
    public static volatile long lastUpdate = 0L;
    /**
     * Values are CacheEntry4 objects, and getMatch unwraps their value.
     */
    public static final ConcurrentHashMap matchById = new ConcurrentHashMap();

    public static final Lazy clientLazy = AppUiUtils.createUnsafeLazy(
        DeferredChannelTask.httpClient15Task
    );

    /**
     * Strips a leading initial from a team label, e.g. "A. Lions" becomes "Lions".
     */
    public static final Regex SCORE_PATTERN = new Regex("^\\p{Lu}\\.\\s+");

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday.
     */
    public static final String[] DAYS = {"Dom", "Lun", "Mar", "Mié", "Jue", "Vie", "Sáb"};

    public static String sportOf(Topic topic) {
        String category = topic.category;
        // The category "peleas" is not in this list, so fights are recognised only through the
        // text match below.
        if (category.equals("lidom") || category.equals("mlb") || category.equals("nba") || category.equals("nfl") || category.equals("futbol")) {
            return topic.category;
        }
        // Events outside the known sports count as fights when their text names a fight promotion or format
        String normalizedText = SportsSchedule.normalizeText(
            topic.group + " " + (topic.cachedInfo != null && topic.cachedInfo.league != null ? topic.cachedInfo.league : "") + " " + topic.title);
        return MatchUtils.UFC_PATTERN.containsMatchIn(normalizedText) ? "peleas" : null;
    }

    public static boolean postponed(Topic topic) {
        String normalizedSubtitle = SportsSchedule.normalizeText(SportsSchedule.detailText(topic));
        // Keyword stems catch inflected forms, e.g. POSPUEST matches POSPUESTO and POSPUESTA. The
        // match is case-sensitive.
        List postponedKeywords = CollectionsKt.listOf("POSPUEST", "POSTPON", "SUSPEND", "CANCEL", "APLAZ");
        if (postponedKeywords.isEmpty()) {
            return false;
        }
        Iterator iterator = postponedKeywords.iterator();
        while (iterator.hasNext()) {
            if (StringsKt.contains(normalizedSubtitle, (String) iterator.next(), false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares short name first, then abbreviation, then name ignoring case. An empty field on ref1 never counts
     * as a match, so two blank short names do not make the same team.
     */
    public static boolean sameTeam(ImageRef ref1, ImageRef ref2) {
        if (ref1.shortName.length() > 0 && Intrinsics.areEqual(ref1.shortName, ref2.shortName)) {
            return true;
        }
        if (ref1.abbreviation.length() > 0 && ref1.abbreviation.equals(ref2.abbreviation)) {
            return true;
        }
        return ref1.name.length() > 0 && ref1.name.equalsIgnoreCase(ref2.name);
    }

    public static final String describeNext(ArrayList entries, boolean showTime, Category7 target, ImageRef ref) {
        // Later games of the same league that involve the given team
        ArrayList filteredList = new ArrayList();
        Iterator itemsIterator = entries.iterator();
        while (itemsIterator.hasNext()) {
            Object element = itemsIterator.next();
            Category7 entry = (Category7) element;
            // Skips the game itself by id, games from other leagues, games starting at or before
            // it, and games where the team plays neither side.
            if (Intrinsics.areEqual(entry.id, target.id) || !Intrinsics.areEqual(entry.league, target.league)
                || entry.startTime <= target.startTime
                || (!sameTeam(entry.home, ref) && !sameTeam(entry.away, ref))) {
                continue;
            }
            filteredList.add(element);
        }

        // The earliest of them is the next game
        Iterator minIterator = filteredList.iterator();
        Object nextMatch = minIterator.hasNext() ? minIterator.next() : null;
        if (minIterator.hasNext()) {
            long previousTime = ((Category7) nextMatch).startTime;
            do {
                Object candidate = minIterator.next();
                long candidateTime = ((Category7) candidate).startTime;
                // The strict comparison keeps the first of several games that share the earliest
                // start.
                if (previousTime > candidateTime) {
                    nextMatch = candidate;
                    previousTime = candidateTime;
                }
            } while (minIterator.hasNext());
        }

        Category7 nextEvent = (Category7) nextMatch;
        if (nextEvent == null) {
            return "";
        }

        ImageRef opponent = nextEvent.home;
        // When the team is the home side, the opponent is the away side and the prefix is "vs ".
        // Otherwise the opponent is the home side and the prefix is "@ ".
        boolean isAway = sameTeam(opponent, ref);
        if (isAway) {
            opponent = nextEvent.away;
        }
        String opponentName = opponent.name;
        // Falls back from the full name to the short name. If both are blank there is nothing to
        // show, and the label is empty.
        if (opponentName == null || StringsKt.isBlank(opponentName)) {
            opponentName = opponent.shortName;
        }
        if (opponentName == null || StringsKt.isBlank(opponentName)) {
            return "";
        }

        Calendar eventTime = Calendar.getInstance();
        eventTime.setTimeInMillis(nextEvent.startTime);
        Calendar today = Calendar.getInstance();
        String dateLabel;
        // Fields 1, 6, 7 and 5 are Calendar's YEAR, DAY_OF_YEAR, DAY_OF_WEEK and DAY_OF_MONTH. A
        // game in the same year and on the same day reads "Hoy"; otherwise, e.g., a Friday the
        // 14th reads "Vie 14".
        if (eventTime.get(1) == today.get(1) && eventTime.get(6) == today.get(6)) {
            dateLabel = "Hoy";
        } else {
            int dayIndex = eventTime.get(7) - 1;
            dateLabel = DAYS[dayIndex] + " " + eventTime.get(5);
        }

        String vsPrefix = isAway ? "vs " : "@ ";
        // The time part is added only when showTime is false. Nulls are dropped and the rest
        // joined with " · ", e.g. "Hoy · vs Lions · 7:05 PM".
        List parts = ArraysKt.filterNotNull(new String[]{
            dateLabel,
            vsPrefix + opponentName,
            showTime ? null : new SimpleDateFormat("h:mm a", Locale.US).format(new Date(nextEvent.startTime))
        });
        return CollectionsKt.joinToString(parts, " · ", "", "", -1, "...", null);
    }

    public static final List toStringList(JSONArray jsonArray) {
        if (jsonArray != null) {
            IntRange range = RangesKt.until(0, jsonArray.length());
            ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
            IntIterator iterator = range.iterator();
            while (iterator.hasNext()) {
                // optString gives a string form of each element, so non-string values are
                // converted rather than skipped. A null array yields an empty list.
                mapped.add(jsonArray.optString(iterator.nextInt()));
            }
            if (mapped != null) {
                return mapped;
            }
        }
        return EmptyList.INSTANCE;
    }

    public static final List getSectionItems(ConfigSnapshot snapshot, String sectionKey) {
        // Takes the first section whose title equals the key. No match, or a null item list, gives
        // an empty list.
        Iterator iterator = snapshot.events.iterator();
        Object match;
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
            if (Intrinsics.areEqual(((SectionData) match).title, sectionKey)) {
                break;
            }
        }

        SectionData section = (SectionData) match;
        List items = section != null ? section.items : null;
        return items != null ? items : EmptyList.INSTANCE;
    }

    public static final Pair2 parseTeamScore(String entry) {
        // Splits on " · " into a team part and a score part, e.g. "A. Lions · 3" gives (Lions, 3).
        // Without the separator the score part is empty, so null is returned, as it is for a
        // non-numeric score or an empty name.
        String leftPart = StringsKt.substringBefore(entry, " · ", entry);
        String teamName = StringsKt.trim(SCORE_PATTERN.replace(leftPart, "")).toString();
        Integer score = StringsKt.toIntOrNull(StringsKt.trim(StringsKt.substringAfter(entry, " · ", "")).toString());
        if (score == null || teamName.length() == 0) {
            return null;
        }
        return new Pair2(teamName, score);
    }

    public static Scoreboard leagueOf(Topic topic) {
        // Returns null when the topic has no cached info, the info has no id, or no league is
        // stored under that id.
        if (topic.cachedInfo != null) {
            String leagueKey = topic.cachedInfo.id;
            if (leagueKey != null) {
                return (Scoreboard) leagueByKey.get(leagueKey);
            }
            return null;
        }
        return null;
    }

    public static Pair2 getTeams(Topic topic, boolean fallbackFlag) {
        if (topic.cachedInfo == null) {
            return new Pair2("", "");
        }
        Category7 info = topic.cachedInfo;
        // A missing or non-positive start time gives no reference point for later games, so both
        // labels are empty.
        if (info.startTime <= 0L) {
            return new Pair2("", "");
        }
        List schedule = SportsSchedule.categories;
        // Searches the default and fetched schedules together, and each team gets its own label,
        // home first.
        ArrayList allEntries = (ArrayList) CollectionsKt.plus(SportsSchedule.defaultSignals, SportsSchedule.signals);
        String homeLabel = describeNext(allEntries, fallbackFlag, info, info.home);
        String awayLabel = describeNext(allEntries, fallbackFlag, info, info.away);
        return new Pair2(homeLabel, awayLabel);
    }

    public static ConfigSnapshot getMatch(String matchId) {
        CacheEntry4 cached = (CacheEntry4) matchById.get(matchId);
        return cached != null ? cached.value : null;
    }

    public static final JSONObject fetchJson(String endpoint) {
        try {
            OkHttpClient client = (OkHttpClient) clientLazy.getValue();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(HostCache.baseUrl() + endpoint);
            Response response = client.newCall(requestBuilder.build()).execute();
            JSONObject result;
            try {
                // A non-success status yields null, and a missing body yields an empty object.
                // Network or JSON errors are caught below and also give null, and the response is
                // closed on every path.
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    result = new JSONObject(responseBody != null ? responseBody.string() : "{}");
                } else {
                    result = null;
                }
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(response, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(response, null);
            return result;
        } catch (Throwable error) {
            return null;
        }
    }
}
