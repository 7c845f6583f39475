/*
 * Turns stream listings and fetched game feeds into a sports schedule. parseGame and parseTeam
 * read game JSON into Category7 and ImageRef values. groupChannels folds live streams into Topic
 * entries keyed by time and title, and merges LIDOM streams of the same pairing. matchGames then
 * attaches the best fed game to each Topic and derives its sport, tab and start time from it.
 * defaultSignals holds the fetched games that assignDefaultMatches, matchGamesToSchedule and
 * buildStreamState read, so a fetch has to store it before matching can find anything; sortGames,
 * statusOf, countdown, detailText and the team helpers shape matched topics for display.
 */
package app.core;

import kotlin.Lazy;
import android.graphics.Color;

import com.lantatix.canales.LidomActivity;
import com.lantatix.canales.model.LiveStream;


import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class SportsSchedule {

    public static long lastLoadTime;

    public static long lastSuccessTime;

    public static boolean loading;

    public static final List TABS = ArraysKt.asList(new SportTab[]{new SportTab("vivo", "", "EN VIVO", ""),
            new SportTab("todos", "\ud83d\udcc5", "TODOS", ""),
            new SportTab("lidom", "\ud83c\udde9\ud83c\uddf4", "LIDOM", "\ud83c\udde9\ud83c\uddf4 Pelota dominicana"),
            new SportTab("mlb", "\u26be", "MLB", "\u26be MLB"),
            new SportTab("nba", "\ud83c\udfc0", "NBA", "\ud83c\udfc0 NBA"),
            new SportTab("nfl", "\ud83c\udfc8", "NFL", "\ud83c\udfc8 NFL"),
            new SportTab("nhl", "\ud83c\udfd2", "NHL", "\ud83c\udfd2 NHL"),
            new SportTab("invernal", "\u26be", "INVERNAL", "\u26be B\u00e9isbol invernal"),
            new SportTab("futbol", "\u26bd", "F\u00daTBOL", "\u26bd F\u00fatbol"),
            new SportTab("ncaa", "\ud83c\udf93", "NCAA", "\ud83c\udf93 Universitarios (NCAA)"),
            new SportTab("mas", "\ud83c\udfc6", "M\u00c1S", "\ud83c\udfc6 M\u00e1s deportes")});

    /** The same list of tabs, read under this name by the chip lookups (Topic). */
    public static final List categories = TABS;

    /**
     * Sort rank per statusOf value, filled in the static block as in 0, pre 1, canal 2, post 3;
     * sortGames falls back to 9 for any other status, placing it last.
     */
    public static final Map STATUS_ORDER;

    /**
     * Alert text keyed by sportOf results; only futbol, hockey, beisbol and americano have
     * entries, so lookups for basket or otro yield null.
     */
    public static final Map SCORE_ALERTS;

    public static volatile List games;

    public static volatile List lastGames;

    /** The week's games of /api/semana (WeekFixturesFetch), as parseGame reads them. */
    public static volatile List<Category7> signals = CollectionsKt.emptyList();

    /** The games of /api/partidos (MatchFetchJob), as parseGame reads them. */
    public static volatile List<Category7> defaultSignals = CollectionsKt.emptyList();

    /** When MatchFetchJob last stored defaultSignals (ms). */
    public static volatile long lastFetchTime;

    /** When WeekFixturesFetch last stored signals (ms), and whether that week came complete. */
    public static volatile long lastFetchMs;
    public static volatile boolean weekComplete;

    public static final Regex DIACRITICS;

    public static final Regex NON_ALNUM;

    public static final Regex VS_SPLIT;

    public static final Regex VS_SEPARATOR;

    public static final Regex CLOCK_TIME;

    public static final Regex OPTION_SUFFIX;

    public static final Regex DETAIL_CLOCK;

    public static final Regex DATE_TIME_PREFIX;

    public static final Regex LANGUAGE_SUFFIX;

    public static final Regex BASEBALL_WORDS;

    public static final Lazy LAZY_LOOKUP;

    public static final Regex DATE_TIME_LEAD;

    public static final Regex ENGLISH_MARKER;

    public static final Regex NAME_SEPARATOR;

    public static final Regex LEADING_DATE;

    public static final int[] TEAM_COLORS;

    public static final Regex CATEGORY_JUNK;

    public static final List SPORT_KEYWORDS;

    public static final Regex BRACKETED;

    public static final Regex CHANNEL_PREFIX;

    public static final Set CHANNEL_NOISE;

    public static final Set TRAILING_COUNTRY;

    static {
        Integer inOrder = 0;
        Pair inPair = new Pair("in", inOrder);
        Integer preOrder = 1;
        Pair prePair = new Pair("pre", preOrder);
        Integer channelOrder = 2;
        Pair channelPair = new Pair("canal", channelOrder);
        Integer postOrder = 3;
        // Lower ranks sort first in sortGames: live games, then upcoming ones, then plain
        // channels, then finished games.
        STATUS_ORDER = MapsKt.mapOf(inPair, prePair, channelPair, new Pair("post", postOrder));
        SCORE_ALERTS = MapsKt.mapOf(new Pair("futbol", "\u26bd \u00a1GOL!"), new Pair("hockey", "\ud83c\udfd2 \u00a1GOL!"),
                new Pair("beisbol", "\u26be \u00a1CARRERA!"), new Pair("americano", "\ud83c\udfc8 \u00a1ANOTACI\u00d3N!"));
        // games and lastGames start as Kotlin's shared empty list rather than null.
        lastGames = games = EmptyList.INSTANCE;
        // After NFD decomposition, accents become separate combining marks, which this pattern
        // matches so normalizeText can delete them; for example É becomes E.
        DIACRITICS = new Regex("\\p{M}+");
        // Matches runs of characters other than A–Z and 0–9; every use here applies it to
        // normalizeText output, which is already uppercase, so lowercase letters are not lost.
        NON_ALNUM = new Regex("[^A-Z0-9]+");
        // Splits a title at a separator with whitespace on both sides, ignoring case: "Team A vs.
        // Team B", "Team A @ Team B", "Team A x Team B" and "Team A - Team B" all yield [Team A,
        // Team B]; each split here is capped at two parts, so only the first separator counts.
        VS_SPLIT = new Regex("(?i)\\s+(vs\\.?|v|@|x|-)\\s+");
        // Narrower than VS_SPLIT: a single whitespace character on each side and only vs, @ or x,
        // so a dash or a lone v does not count; statusOf uses it to tell game titles from channel
        // names.
        VS_SEPARATOR = new Regex("(?i)\\s(vs\\.?|@|x)\\s");
        // Finds the first h:mm time with an optional a or p after it; group 3 is empty when there
        // is none, which parseStartTime reads as a 24-hour clock.
        CLOCK_TIME = new Regex("(\\d{1,2}):(\\d{2})\\s*([AaPp])?");
        // Strips a trailing option or signal number, as in "Team A vs Team B - Opción 2" or "...
        // Señal 3", so streams that differ only in that number share a group title.
        OPTION_SUFFIX = new Regex("(?i)\\s*-?\\s*(opci[oó]n|op|se[nñ]al)\\s*(\\d+)\\s*$");
        // Splits a detail such as "5:12 - 3rd" into the clock (group 1, "5:12") and the period
        // text (group 2, "3rd") for detailText.
        DETAIL_CLOCK = new Regex("^(\\d{1,2}:\\d{2})\\s*-\\s*(.+)$");
        // The first RegexOption constant is IGNORE_CASE, so the patterns built with flags[0]
        // ignore case.
        RegexOption[] flags = RegexOption.values();
        // Matches a leading date, any text, a time and a colon; replacing the match with "$1 "
        // keeps only the time, so "3/15 Sáb 8:00 pm : Team A vs Team B" becomes "8:00 pm Team A vs
        // Team B".
        DATE_TIME_PREFIX = new Regex("^\\s*\\d{1,2}/\\d{1,2}\\s+.*?(\\d{1,2}:\\d{2}\\s*(?:[ap]\\.?\\s?m\\.?)?)\\s*:\\s*", flags[0]);
        // Removes a trailing language tag such as "(ESP)", "(EN)" or "En Español", ignoring case,
        // so the same event in two languages gets one group title.
        LANGUAGE_SUFFIX = new Regex("\\s*(\\((ESP|ENG|SPA|LAT|ES|EN)\\)|\\bEn\\s+(Espa[nñ]ol|Spanish|English|Ingl[eé]s))\\s*$", flags[0]);
        // Tested against normalizeText output in sportOf; any of these words makes the sport
        // beisbol.
        BASEBALL_WORDS = new Regex("LIDOM|MLB|LMP|LVBP|LBPRC|CARIBE|BEISBOL|BASEBALL|PELOTA|INVERNAL");
        LAZY_LOOKUP = kotlin.LazyKt.lazy(DeferredChannelTask.httpClient10Task);
        // Reads the date and a time that must carry AM or PM from the start of a raw stream name:
        // "3/15 8:00 PM Team A" gives group 1 "3/15" and group 2 "8:00 PM".
        DATE_TIME_LEAD = new Regex("^\\s*(\\d{1,2}/\\d{1,2})\\s+(\\d{1,2}:\\d{2}\\s*[AaPp]\\.?\\s?[Mm]\\.?)");
        ENGLISH_MARKER = new Regex("[\\[(](EN|ENG|ENGLISH)[\\])]|\\bENGLISH\\b|\\bINGL[EÉ]S\\b", flags[0]);
        // Separators inside a stream name: a middle dot or a vertical bar, each with one space on
        // both sides.
        NAME_SEPARATOR = new Regex(" · | \\| ");
        // Flags a split name part that begins with a number/number date such as "3/15";
        // groupChannels drops such parts.
        LEADING_DATE = new Regex("^\\d{1,2}/\\d{1,2}\\b");
        // Fallback palette of ARGB colors; a team without its own color gets the entry at its
        // name's hash modulo the palette length, so one name always gets the same color.
        TEAM_COLORS = new int[]{-14790696, -2087889, -15293622, -689152, -8635667, -16215630, -6020037, -12102295};
        // Everything except letters, digits, &, + and spaces; categoryTitle turns such characters,
        // emojis included, into spaces.
        CATEGORY_JUNK = new Regex("[^\\p{L}\\p{N}&+ ]+");
        // SPORT_KEYWORDS pairs trigger words with a string of search words for that sport, in the
        // order built below.
        List boxingKeys = ArraysKt.asList(new String[]{"BOX", "BKFC"});
        Pair2 boxing = new Pair2(boxingKeys, "BOXEO BOXING");
        List mmaKeys = ArraysKt.asList(new String[]{"UFC", "MMA"});
        Pair2 mma = new Pair2(mmaKeys, "UFC MMA PELEA");
        List wrestlingKeys = ArraysKt.asList(new String[]{"WWE", "LUCHA", "CMLL"});
        Pair2 wrestling = new Pair2(wrestlingKeys, "LUCHA LIBRE WWE");
        List soccerKeys = ArraysKt.asList(new String[]{"SOCCER", "FUTBOL", "LIGA MX", "MLS", "CHAMPIONS", "PREMIER"});
        Pair2 soccer = new Pair2(soccerKeys, "FUTBOL SOCCER");
        List baseballKeys = ArraysKt.asList(new String[]{"MLB", "LIDOM", "LMB", "BEISBOL", "BASEBALL"});
        Pair2 baseball = new Pair2(baseballKeys, "BEISBOL PELOTA BASEBALL");
        List basketballKeys = ArraysKt.asList(new String[]{"NBA", "BASKET", "ENDESA"});
        Pair2 basketball = new Pair2(basketballKeys, "BALONCESTO BASKET BASKETBALL");
        List footballKeys = ArraysKt.asList(new String[]{"NFL", "NCAAF"});
        Pair2 football = new Pair2(footballKeys, "FUTBOL AMERICANO FOOTBALL");
        List tennisKeys = ArraysKt.asList(new String[]{"TENNIS", "TENIS"});
        Pair2 tennis = new Pair2(tennisKeys, "TENIS TENNIS");
        List motorKeys = ArraysKt.asList(new String[]{"FORMULA", "F1", "MOTOR", "NASCAR"});
        Pair2 motor = new Pair2(motorKeys, "FORMULA F1 CARRERAS AUTOS");
        List cyclingKeys = ArraysKt.asList(new String[]{"CICLISMO", "CYCLING"});
        SPORT_KEYWORDS = ArraysKt.asList(new Pair2[]{boxing, mma, wrestling, soccer, baseball, basketball, football, tennis,
                motor, new Pair2(cyclingKeys, "CICLISMO BICICLETA")});
        // Bracketed asides in a channel name, (...), [...] and **...**, each removed as a whole by
        // tokenize.
        BRACKETED = new Regex("\\([^)]*\\)|\\[[^\\]]*]|\\*\\*[^*]*\\*\\*");
        // A leading tag of two to four capitals ended by | or :, optionally after a |, such as
        // "US| " or "|ES: ".
        CHANNEL_PREFIX = new Regex("^\\s*\\|?\\s*[A-Z]{2,4}\\s*[|:]\\s*");
        // Quality, codec, language, region and backup words that tokenize drops from channel
        // tokens.
        CHANNEL_NOISE = SetsKt.setOf(new String[]{"HD", "FHD", "SD", "UHD", "4K", "HEVC", "H264", "H265", "ING", "ENG", "ESP", "SPA", "LAT", "EAST", "WEST", "ESTE", "OESTE", "BACKUP", "RAW"});
        // Country codes that tokenize trims from the end of a token list.
        TRAILING_COUNTRY = SetsKt.setOf(new String[]{"USA", "US", "RD", "DO"});
    }

    /**
     * Builds the display side for a fed team. Display name: the full name when it has 1 to 24
     * characters, else the short name, else the full name again. Code: the abbreviation, or when
     * that is empty the first three letters or digits of the normalized short name, so "Águilas"
     * gives "AGU". Color: the team's own color, else a TEAM_COLORS entry picked by name hash. Logo
     * and score pass through.
     */
    public static ChannelInfo2 toTeamSide(ImageRef team) {
        String name = team.name;
        int length = name.length();
        String shortName = team.shortName;
        String displayName = 1 <= length && length < 25 ? name : shortName.length() == 0 ? name : shortName;
        String code = team.abbreviation;
        if (code.length() == 0) {
            String upperCase = normalizeText(shortName);
            code = StringsKt.take(NON_ALNUM.replace(upperCase, ""), 3);
        }
        Integer num = team.color;
        int colorValue;
        if (num != null) {
            colorValue = num;
        } else {
            // Masking off the sign bit keeps the index non-negative for a negative hash, where
            // Math.abs would still return a negative value for Integer.MIN_VALUE.
            int hashCode = name.hashCode() & Integer.MAX_VALUE;
            int[] colors = TEAM_COLORS;
            colorValue = colors[hashCode % colors.length];
        }
        return new ChannelInfo2(colorValue, displayName, code, team.logo, team.score);
    }

    /**
     * Returns the two sides of a topic. With a matched fed game the sides come from its teams,
     * away first except for futbol. Without one, the title is split at the first VS_SPLIT
     * separator and each half gets its text as name, its first three letters or digits as code, a
     * hash-picked color, no logo and no score; "Norte vs Sur" gives codes NOR and SUR.
     */
    public static Pair2<ChannelInfo2, ChannelInfo2> teamsOf(Topic j) {
        Category7 info = j.cachedInfo;
        if (info != null) {
            ChannelInfo2 awayTeam = toTeamSide(info.away);
            ChannelInfo2 homeTeam = toTeamSide(info.home);
            // Soccer lists the home side first
            return (Intrinsics.areEqual(j.source, "futbol") ? new Pair2(homeTeam, awayTeam) : new Pair2(awayTeam, homeTeam));
        }
        String title = j.title;
        List part = VS_SPLIT.split(title, 2);
        String teamName = StringsKt.trim((String) part.get(0)).toString();
        String upperCase = normalizeText(teamName);
        Regex nonAlnum = NON_ALNUM;
        String code = StringsKt.take(nonAlnum.replace(upperCase, ""), 3);
        int hashCode = teamName.hashCode() & Integer.MAX_VALUE;
        int[] colors = TEAM_COLORS;
        int colorNum = colors[hashCode % colors.length];
        ChannelInfo2 firstTeam = new ChannelInfo2(colorNum, teamName, code, "", null);
        // A title with no separator leaves the second side with an empty name and an empty code.
        String string = (String) CollectionsKt.getOrNull(part, 1);
        String secondTeamName;
        if (string != null) {
            secondTeamName = StringsKt.trim(string).toString();
        } else {
            secondTeamName = null;
        }
        if (secondTeamName == null) {
            secondTeamName = "";
        }
        String secondCode = StringsKt.take(nonAlnum.replace(normalizeText(secondTeamName), ""), 3);
        int secondColorNum = colors[(secondTeamName.hashCode() & Integer.MAX_VALUE) % colors.length];
        ChannelInfo2 secondTeam = new ChannelInfo2(secondColorNum, secondTeamName, secondCode, "", null);
        return new Pair2(firstTeam, secondTeam);
    }

    /**
     * Returns the first of these league words found in the normalized category, or null. WNBA is
     * checked before NBA, so a WNBA category is not reported as NBA; matching is by substring, so
     * the category only needs to contain the word.
     */
    public static String leagueOf(String cat) {
        String upperCase = normalizeText(cat);
        Iterator it = ArraysKt.asList(new String[]{"LIDOM", "MLB", "WNBA", "NBA", "NFL", "NHL", "MLS", "UFC", "LIGA MX",
                "NCAA"}).iterator();
        while (it.hasNext()) {
            String next = (String) it.next();
            if (StringsKt.contains(upperCase, next, false)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Builds a display title from a category: uppercase, anything other than letters, digits, &, +
     * and spaces turned to spaces, the words EVENTO or EVENTOS removed, spaces collapsed and
     * trimmed. Accented letters are kept. Example: "⚽ Eventos en vivo" becomes "EN VIVO", which is
     * then returned as "EVENTOS EN VIVO".
     */
    public static String categoryTitle(String cat) {
        String upperCase = cat.toUpperCase(Locale.ROOT);
        String replace = CATEGORY_JUNK.replace(upperCase, " ");
        Pattern eventWord = Pattern.compile("\\bEVENTOS?\\b");
        String replace2 = eventWord.matcher(replace).replaceAll(" ");
        Pattern spaces = Pattern.compile("\\s+");
        String collapsed = spaces.matcher(replace2).replaceAll(" ");
        String c = StringsKt.trim(collapsed).toString();

        int hash = c.hashCode();
        if (hash != -921494077) {
            if (hash == 0) {
                if (!c.equals("")) {
                    return c;
                }
                return "EVENTOS";
            }
            if (hash != 79997133 ? hash != 1970562388 || !c.equals("BUSCAR") : !c.equals("TODOS")) {
                return c;
            }
        } else if (!c.equals("EN VIVO")) {
            return c;
        }
        c = "EVENTOS ".concat(c);
        return c;
    }

    /**
     * Orders topics by the position of their category in cats, then by status rank, then by the
     * caller's key primero, then by the StreamFieldMapper keys for last update and title. Each
     * topic is first wrapped with its two ranks, which computes statusOf once per topic rather
     * than once per comparison; the returned list holds only the topics, in the new order.
     */
    public static ArrayList sortGames(ArrayList juegos, List cats, long now, Function1 primero) {
        ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(juegos, 10));

        for (Topic j : (ArrayList<Topic>) juegos) {
            int catOrder = cats.indexOf(j.category);
            // A category missing from cats sorts after the listed ones.
            if (catOrder < 0) {
                catOrder = 999;
            }
            Integer categoryIndex = catOrder;
            Integer order = (Integer) STATUS_ORDER.get(statusOf(j, now));
            Integer statusOrder = order != null ? order.intValue() : 9;
            destination.add(new Triple(j, categoryIndex, statusOrder));
        }

        Function1 primaryKey = t -> primero.invoke(((Triple) t).first);
        Iterable sorted = CollectionsKt.sortedWith(destination, ComparisonsKt.compareBy(StreamFieldMapper.tripletSecond,
                StreamFieldMapper.tripletThird, primaryKey, StreamFieldMapper.topicLastUpdate, StreamFieldMapper.topicTitle));

        ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (Triple item : (Iterable<Triple>) sorted) {
            result.add((Topic) item.first);
        }
        return result;
    }

    /**
     * Normalizes, turns every run of non-alphanumerics into one space and pads both ends with a
     * space: "Águilas Cibaeñas" gives " AGUILAS CIBAENAS ". The padding gives every word a space
     * on both sides.
     */
    public static String normalizeKey(String s) {
        String normalized = normalizeText(s);
        return " " + StringsKt.trim(NON_ALNUM.replace(normalized, " ")).toString() + " ";
    }

    /**
     * Decomposes to NFD, deletes the combining marks and uppercases with the root locale, so
     * "Fútbol" and "FUTBOL" compare equal.
     */
    public static String normalizeText(String s) {
        String nfd = Normalizer.normalize(s, Normalizer.Form.NFD);
        String upperCase = DIACRITICS.replace(nfd, "").toUpperCase(Locale.ROOT);
        return upperCase;
    }

    /**
     * Reads a JSON array as trimmed strings and drops empty ones; a null array yields an empty
     * list.
     */
    public static List stringList(JSONArray jl) {
        List list;

        if (jl != null) {
            kotlin.ranges.IntRange until = RangesKt.until(0, jl.length());
            ArrayList trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(until, 10));

            kotlin.collections.IntIterator it = until.iterator();
            while (it.hasNext()) {
                String optString = jl.optString(it.nextInt());
                trimmed.add(StringsKt.trim(optString).toString());
            }
            ArrayList nonEmpty = new ArrayList<>();
            list = nonEmpty;
            for (Object item : trimmed) {
                if (((String) item).length() > 0) {
                    nonEmpty.add(item);
                }
            }
        } else {
            list = null;
        }
        return list == null ? EmptyList.INSTANCE : list;
    }

    /**
     * Reads one game object of the feed into a Category7. Missing keys fall back to org.json
     * defaults: empty text, 0 for inicio, grupo "otros" and estado "pre"; a missing local or
     * visita object yields an empty team from parseTeam, and missing emisoras or canales yield
     * empty lists.
     */
    public static final Category7 parseGame(JSONObject o) {
        String optString = o.optString("id");
        String optString2 = o.optString("liga");
        String optString3 = o.optString("grupo", "otros");
        long optLong = o.optLong("inicio");
        String optString4 = o.optString("estado", "pre");
        String optString5 = o.optString("detalle");
        ImageRef local = parseTeam(o.optJSONObject("local"));
        ImageRef visitor = parseTeam(o.optJSONObject("visita"));
        String optString6 = o.optString("sede");
        List stringList = stringList(o.optJSONArray("emisoras"));
        List stringList5 = stringList(o.optJSONArray("canales"));
        String optString7 = o.optString("logo_liga");

        return new Category7(optString, optString2, optString3, optLong, optString4, optString5, local, visitor, optString6, stringList, stringList5, optString7);
    }

    /**
     * Folds live streams into Topic groups. Each stream name is cleaned of its date prefix, extra
     * separated parts and option and language suffixes into a title; streams sharing time and
     * title share a group. In a LIDOM category, a title naming two different known LIDOM teams
     * instead joins a merged group keyed by date and sorted team codes, so both team orders land
     * together. Groups keep first-seen order, and each becomes a Topic with sorted streams and one
     * chosen category.
     */
    public static ArrayList groupChannels(List cs, Map catNombre) {
        LinkedHashMap groups = new LinkedHashMap<>();

        // LIDOM event category that merged LIDOM games are filed under
        Iterator iterator = catNombre.values().iterator();
        Object found;
        String label;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            label = (String) found;
        } while (!Intrinsics.areEqual(leagueOf(label), "LIDOM") || !StringsKt.contains(normalizeText(label), "EVENTO", false));
        // Stays null when no category name is both a LIDOM league and contains EVENTO; merged
        // groups then file each stream under its own category.
        String eventLabel = (String) found;

        // Built only on the first getValue, which happens only when a merged LIDOM stream carries
        // a date.
        Lazy recentDates = kotlin.LazyKt.lazy(DeferredChannelTask.dateSetTask);

        Iterator channels = cs.iterator();
        while (true) {
            boolean hasNext = channels.hasNext();
            String dateKey = "";
            if (!hasNext) {
                break;
            }
            LiveStream ch = (LiveStream) channels.next();

            // Unknown category ids map to an empty category name.
            String category = (String) catNombre.get(ch.getCategoryId());
            if (category == null) {
                category = "";
            }
            Regex timePattern = IconValidator.PATTERN;
            String channelName = ch.getName();
            // splitName returns the time text and the remaining name as a pair; the time may be
            // null, which is handled further down.
            Pair2 split = IconValidator.splitName(DATE_TIME_PREFIX.replace(channelName, "$1 "));
            String dateStr = (String) split.first;
            String name2 = (String) split.second;

            Regex separator = NAME_SEPARATOR;
            // Example: "XYZ · Team A vs Team B · HD" splits to [XYZ, Team A vs Team B, HD]; XYZ is
            // kept because it is short with no lowercase, Team A vs Team B is kept as the first
            // long part, and HD is dropped, giving "XYZ | Team A vs Team B". If no part is long or
            // has lowercase, all kept parts stay; an empty join leaves the name as it was.
            if (separator.containsMatchIn(name2)) {
                Iterable parts = separator.split(name2, 0);
                ArrayList trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                for (String part : (Iterable<String>) parts) {
                    trimmedParts.add(StringsKt.trim((CharSequence) part).toString());
                }
                ArrayList kept = new ArrayList<>();
                List toKeep = kept;
                for (Object item : trimmedParts) {
                    String part = (String) item;
                    if (part.length() > 0 && !LEADING_DATE.containsMatchIn(part)) {
                        kept.add(item);
                    }
                }

                // Keep parts up to the first one that is long or has lowercase letters
                Iterator iterator2 = kept.iterator();
                int idx = 0;
                scan:
                while (true) {
                    if (!iterator2.hasNext()) {
                        idx = -1;
                        break;
                    }
                    String word = (String) iterator2.next();
                    if (word.length() > 5) {
                        break;
                    }
                    int pos = 0;
                    while (true) {
                        if (pos >= word.length()) {
                            idx++;
                            continue scan;
                        }
                        if (Character.isLowerCase(word.charAt(pos))) {
                            break;
                        }
                        pos++;
                    }
                    break;
                }
                if (idx >= 0) {
                    toKeep = kept.subList(0, idx + 1);
                }
                String joined = CollectionsKt.joinToString(toKeep, " | ", "", "", -1, "...", null);
                if (joined.length() != 0) {
                    name2 = joined;
                }
            }
            String withoutOption = OPTION_SUFFIX.replace(name2, "");
            String name10 = StringsKt.trim(LANGUAGE_SUFFIX.replace(withoutOption, "")).toString();

            Pair2 prAnd;
            // Merging needs a LIDOM category, a title with two sides, both sides found by
            // LidomTeams.findTeam and different first fields in the two results; otherwise prAnd
            // stays null and the stream takes the plain path.
            if (Intrinsics.areEqual(leagueOf(category), "LIDOM")) {
                List sides = VS_SPLIT.split(name10, 2);
                if (sides.size() >= 2) {
                    List lidomTeams = LidomActivity.teams;
                    Triple firstTeam = LidomTeams.findTeam((String) sides.get(0));
                    if (firstTeam != null) {
                        Triple secondTeam = LidomTeams.findTeam((String) sides.get(1));
                        if (secondTeam != null && !Intrinsics.areEqual(firstTeam.first, secondTeam.first)) {
                            prAnd = new Pair2(firstTeam, secondTeam);
                        } else {
                            prAnd = null;
                        }
                    } else {
                        prAnd = null;
                    }
                } else {
                    prAnd = null;
                }
            } else {
                prAnd = null;
            }

            TitledList prCode;
            if (prAnd != null) {
                String str2 = ch.getName();
                MatchResult regexObj3 = DATE_TIME_LEAD.find(str2, 0);
                String datePart;
                String date;
                // The date comes from the raw stream name rather than the cleaned one, with each /
                // part passed through StreamFieldMapper.normalizedNumber before rejoining.
                if (regexObj3 != null && (datePart = (String) ((List) regexObj3.getGroupValues()).get(1)) != null) {
                    date = CollectionsKt.joinToString(StringsKt.split(datePart, new String[]{"/"}, false, 0), "/", "", "", -1, "...", StreamFieldMapper.normalizedNumber);
                } else {
                    date = null;
                }
                // A date found in the recentDates set is dropped, so those streams join the
                // undated group for the same pairing; only other dates split a pairing into
                // separate groups.
                if (date == null || ((Set) recentDates.getValue()).contains(date)) {
                    date = null;
                }
                if (date != null) {
                    dateKey = date;
                }
                Object[] codes = new String[2];
                Triple firstTeam = (Triple) prAnd.first;
                codes[0] = firstTeam.first;
                Triple secondTeam = (Triple) prAnd.second;
                codes[1] = secondTeam.first;
                // Key is LIDOM|date|code|code with the two team codes sorted, so "A vs B" and "B
                // vs A" with the same date end in one group.
                String sortedCode = TextFormat.concat("LIDOM|", dateKey, "|",
                        CollectionsKt.joinToString(CollectionsKt.sorted((List) ArraysKt.asList(codes)), "|", "", "", -1, "...", null));
                Object existing = groups.get(sortedCode);
                if (existing == null) {
                    // The group title uses the second fields of the two lookups, in the order the
                    // first stream of the pairing named the teams.
                    Object firstName = firstTeam.second;
                    Object secondName = secondTeam.second;
                    String str4 = firstName + " vs " + secondName;
                    existing = new TitledList(null, str4, true);
                    groups.put(sortedCode, existing);
                }
                prCode = (TitledList) existing;
                // The time is taken from the current stream only while the group has none: its
                // split-off time, or else the time group of DATE_TIME_LEAD; once set, later
                // streams do not change it.
                if (prCode.time == null) {
                    if (dateStr == null) {
                        if (regexObj3 != null) {
                            dateStr = (String) ((List) regexObj3.getGroupValues()).get(2);
                        } else {
                            dateStr = null;
                        }
                    }
                    prCode.time = dateStr;
                }
            } else {
                // Plain groups key on time text and title; a null time is concatenated as the text
                // null, so untimed streams with one title still share a group.
                String sortedCode = dateStr + "|" + name10;
                Object existing = groups.get(sortedCode);
                if (existing == null) {
                    existing = new TitledList(dateStr, name10, false);
                    groups.put(sortedCode, existing);
                }
                prCode = (TitledList) existing;
            }

            prCode.streams.add(ch);
            Collection prBy3 = prCode.categories;
            // Streams of a merged group are filed under the LIDOM event category when one exists,
            // so the whole group lands there.
            if (prCode.merged && eventLabel != null) {
                category = eventLabel;
            }
            prBy3.add(category);
        }

        StreamFilterFunction byCategory = new StreamFilterFunction(catNombre, 4);

        Iterable values = groups.values();
        ArrayList mapValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (TitledList g : (Iterable<TitledList>) values) {
            List categories = CollectionsKt.toList(g.categories);
            // Prefer a category with a sport icon, then a live one, then any
            Iterator it = categories.iterator();
            Object best;
            if (!it.hasNext()) {
                best = null;
            } else {
                best = it.next();
                if (it.hasNext()) {
                    String svg = (String) best;
                    int rank;
                    // Rank 2 for a category whose icon is the fallback TV icon, 1 for one
                    // containing EN VIVO, 0 otherwise; the lowest rank wins and ties keep the
                    // earlier category. The icon check comes first, so an EN VIVO category that
                    // also has a sport word ranks 0.
                    if (categoryIcon(svg).equals("\ud83d\udcfa")) {
                        rank = 2;
                    } else {
                        String upperCase3 = svg.toUpperCase(Locale.ROOT);
                        rank = StringsKt.contains(upperCase3, "EN VIVO", false) ? 1 : 0;
                    }
                    do {
                        Object next = it.next();
                        String nextCategory = (String) next;
                        int nextRank;
                        if (categoryIcon(nextCategory).equals("\ud83d\udcfa")) {
                            nextRank = 2;
                        } else {
                            String upperCase2 = nextCategory.toUpperCase(Locale.ROOT);
                            if (StringsKt.contains(upperCase2, "EN VIVO", false)) {
                                nextRank = 1;
                            } else {
                                nextRank = 0;
                            }
                        }
                        if (rank > nextRank) {
                            best = next;
                            rank = nextRank;
                        }
                    } while (it.hasNext());
                }
            }
            String bestCategory = (String) best;
            ArrayList streams = g.streams;
            // Merged groups order streams by category and then stream name. Others use
            // SortComparator 23 (option number).
            List values4 = g.merged
                    ? CollectionsKt.sortedWith(streams, ComparisonsKt.compareBy(byCategory, StreamFieldMapper.streamName))
                    : CollectionsKt.sortedWith(streams, new SortComparator(23));
            String str7 = g.time;
            String channelCategory = bestCategory == null ? "" : bestCategory;
            String str8 = g.title;
            // An empty category list leaves the topic's category as an empty string.
            mapValues.add(new Topic(str7, str8, channelCategory, values4, categories, null, 32));
        }
        return mapValues;
    }

    /**
     * Runs MatchFetchJob, built with 30000L, on the IO dispatcher and suspends the caller until it
     * finishes; the result comes back through the continuation.
     */
    public static Object loadSchedule(kotlin.coroutines.Continuation continuation) {
        return BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new MatchFetchJob(30000L, null), continuation);
    }

    /**
     * True when any of the team's matchKeys occurs in the text; otherwise, for text of at least
     * four characters after trimming, when the team's matchName contains the trimmed text.
     * Comparisons are case-sensitive, so callers pass normalized text; blank text gives false.
     */
    public static boolean matchesTeam(String texto, ImageRef team) {
        if (StringsKt.isBlank(texto)) {
            return false;
        }
        ArrayList keys = team.matchKeys;
        for (Object key : keys) {
            if (StringsKt.contains(texto, (String) key, false)) {
                return true;
            }
        }
        // Short fragments such as "SD" are kept out of the reverse check, where they could be
        // found inside many names.
        if (StringsKt.trim(texto).toString().length() < 4) {
            return false;
        }
        String trimmed = StringsKt.trim(texto).toString();
        return StringsKt.contains(team.matchName, trimmed, false);
    }

    /**
     * Picks the tab id for a game: LIDOM league or group rd gives lidom; league exactly MLB, NBA,
     * NFL or NHL gives that tab; group caribe gives invernal; a league starting with NCAA gives
     * ncaa; then sport futbol gives futbol and anything else mas. The exact league checks come
     * before caribe, so an MLB game in group caribe still gets mlb.
     */
    public static String tabFor(String league, String group, String sport) {
        String upperCase = normalizeText(league);
        String tab;
        if (!Intrinsics.areEqual(group, "rd") && !upperCase.equals("LIDOM")) {
            if (upperCase.equals("MLB")) {
                tab = "mlb";
            } else if (upperCase.equals("NBA")) {
                tab = "nba";
            } else if (upperCase.equals("NFL")) {
                tab = "nfl";
            } else if (upperCase.equals("NHL")) {
                tab = "nhl";
            } else if (Intrinsics.areEqual(group, "caribe")) {
                tab = "invernal";
            } else if (StringsKt.startsWith(upperCase, "NCAA", false)) {
                tab = "ncaa";
            } else {
                tab = "futbol";
                if (!Intrinsics.areEqual(sport, "futbol")) {
                    tab = "mas";
                }
            }
        } else {
            tab = "lidom";
        }
        return tab;
    }

    /**
     * True only when the list has at least one term and every term occurs in busca; an empty list
     * gives false.
     */
    public static boolean containsAllTerms(String busca, ArrayList list) {
        if (!list.isEmpty()) {
            for (Object term : list) {
                if (!StringsKt.contains(busca, (String) term, false)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * For each topic, finds the best fed game in list2 and stores it in cachedInfo, then sets
     * source, tier and lastUpdate from it or, with no match, from the topic's own category and
     * time text. A title that does not split into two sides gets no match.
     */
    public static void matchGames(List list, List list2) {
        for (Topic juego : (List<Topic>) list) {
            String title = juego.title;
            Iterable work = VS_SPLIT.split(title, 2);
            ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(work, 10));
            for (String part : (Iterable<String>) work) {
                names.add(normalizeKey(part));
            }

            Category7 work2;
            if (names.size() < 2) {
                work2 = null;
            } else {
                String category = juego.category;
                String leagueName = leagueOf(category);
                String cat = leagueGroup(category);
                ArrayList list4 = new ArrayList<>();

                for (Object obj2 : list2) {
                    Category7 ps = (Category7) obj2;
                    boolean supr;
                    // Candidates are narrowed by league: with no known league, any game outside
                    // group rd, or every game when the category's own group is rd; for LIDOM, only
                    // group rd; for NCAA, any league starting with NCAA; otherwise an exact league
                    // name.
                    if (leagueName == null) {
                        supr = !Intrinsics.areEqual(ps.group, "rd") || cat.equals("rd");
                    } else if (leagueName.equals("LIDOM")) {
                        supr = Intrinsics.areEqual(ps.group, "rd");
                    } else if (leagueName.equals("NCAA")) {
                        String upper = ps.league.toUpperCase(Locale.ROOT);
                        supr = StringsKt.startsWith(upper, "NCAA", false);
                    } else {
                        String upper = ps.league.toUpperCase(Locale.ROOT);
                        supr = upper.equals(leagueName);
                    }
                    if (supr) {
                        list4.add(obj2);
                    }
                }

                String part0 = (String) names.get(0);
                String part1 = (String) names.get(1);
                // Start time from the topic's time text; 0 when it has none, which turns the time
                // distance off below.
                long start = parseStartTime(juego.group);
                long l3 = Long.MAX_VALUE;
                work2 = null;
                int score = 0;

                for (Category7 candidate : (ArrayList<Category7>) list4) {
                    // 2 = both teams match, 1 = only one team matches
                    boolean ok = matchesTeam(part0, candidate.away);
                    ImageRef home = candidate.home;
                    int valueOf;
                    if (!ok || !matchesTeam(part1, home)) {
                        boolean ok2 = matchesTeam(part0, home);
                        ImageRef away = candidate.away;
                        if (!ok2 || !matchesTeam(part1, away)) {
                            if (!matchesTeam(part0, away) && !matchesTeam(part0, home) && !matchesTeam(part1, away)
                                    && !matchesTeam(part1, home)) {
                                valueOf = 0;
                            } else {
                                valueOf = 1;
                            }
                        } else {
                            valueOf = 2;
                        }
                    } else {
                        valueOf = 2;
                    }

                    // Distance in minutes to the candidate's start, the smallest of the plain gap
                    // and the gap shifted by a day either way: topic 19:30 and candidate 19:00
                    // give -30, so min(30, 1470, 1410) = 30. Integer division drops partial
                    // minutes.
                    if (valueOf != 0) {
                        long l4 = 0L;
                        if (start != 0L) {
                            // Minutes apart, also allowing for a one-day shift
                            long mins5 = (candidate.startTime - start) / 60000;
                            Long minsBoxed = mins5;
                            long day = 1440;
                            Iterator iterator = ArraysKt.asList(new Long[]{minsBoxed, mins5 - day, mins5 + day}).iterator();
                            if (!iterator.hasNext()) {
                                throw new NoSuchElementException();
                            }
                            l4 = Math.abs(((Number) iterator.next()).longValue());
                            while (iterator.hasNext()) {
                                long abs = Math.abs(((Number) iterator.next()).longValue());
                                if (l4 > abs) {
                                    l4 = abs;
                                }
                            }
                        }
                        // A one-team match counts only within 45 minutes. A higher score always
                        // wins; an equal score wins only with a smaller distance, so the first of
                        // equal candidates is kept. With no start time every distance is 0, so the
                        // first candidate with the best score wins.
                        if ((valueOf != 1 || l4 <= 45L) && (valueOf > score || valueOf == score && l4 < l3)) {
                            score = valueOf;
                            l3 = l4;
                            work2 = candidate;
                        }
                    }
                }
            }

            // cachedInfo becomes null when no candidate qualifies, replacing any earlier match.
            juego.cachedInfo = work2;

            Category7 ps2 = juego.cachedInfo;
            String psName;
            if (ps2 == null || (psName = ps2.group) == null) {
                psName = leagueGroup(juego.category);
            }
            String liga;
            if (ps2 != null) {
                liga = ps2.league;
            } else {
                liga = null;
            }
            String source = "";
            if (liga == null) {
                liga = "";
            }
            // The sport search covers both the fed league and the topic's category, joined by a
            // space; the group falls back to leagueGroup of the category.
            juego.source = sportOf(liga + " " + juego.category, psName);
            String leagueName;
            if (ps2 != null && (leagueName = ps2.league) != null || (leagueName = leagueOf(juego.category)) != null) {
                source = leagueName;
            }
            // The tab uses the fed league, else the league word found in the category, else an
            // empty league.
            juego.tier = tabFor(source, psName, juego.source);
            // lastUpdate holds the start in epoch milliseconds, from the fed game or parsed from
            // the time text, 0 if neither.
            juego.lastUpdate = ps2 != null ? ps2.startTime : parseStartTime(juego.group);
        }
    }

    /** Matches the given games to the games of /api/partidos (defaultSignals). */
    public static void assignDefaultMatches(List list) {
        matchGames(list, defaultSignals);
    }

    /**
     * For each stream that carries a match of games, that match: a match claims the streams whose
     * names hold one of its listed channels (up to 6, as ChannelFilter finds them); the first match
     * to claim a stream keeps it. Streams that carry no match are absent.
     */
    public static Map<Long, Category7> buildStreamState(List<LiveStream> streams) {
        java.util.HashMap<Long, Category7> state = new java.util.HashMap<>();
        // The volatile list is read once, so a replacement during the loop does not mix two lists.
        List current = defaultSignals;
        if (current == null) {
            return state;
        }
        ChannelFilter filter = new ChannelFilter(streams);
        for (Object o : current) {
            if (!(o instanceof Category7)) {
                continue;
            }
            Category7 game = (Category7) o;
            for (Pair2<String, LiveStream> pair : filter.filter(game, 6)) {
                state.putIfAbsent(pair.second.getStreamId(), game);
            }
        }
        return state;
    }

    /**
     * Same as assignDefaultMatches: matches the topics against the games held in defaultSignals.
     */
    public static void matchGamesToSchedule(List list) {
        matchGames(list, defaultSignals);
    }

    /**
     * Maps text to a sport word, testing in this order: group rd or caribe, or a baseball word,
     * gives beisbol; NBA, BASKET or BALONCESTO gives basket; NHL or HOCKEY gives hockey; SOCCER,
     * FUTBOL, MLS or NWSL gives futbol; NFL or FOOTBALL gives americano; else futbol when
     * currentCategory is futbol, otherwise otro. Because FUTBOL is tested first, "Fútbol
     * Americano" yields futbol, and WNBA yields basket via NBA.
     */
    public static String sportOf(String str, String currentCategory) {
        String upperCase = normalizeText(str);
        String result;

        if (!Intrinsics.areEqual(currentCategory, "rd") && !Intrinsics.areEqual(currentCategory, "caribe")
                && !BASEBALL_WORDS.containsMatchIn(upperCase)) {
            if (!StringsKt.contains(upperCase, "NBA", false) && !StringsKt.contains(upperCase, "BASKET", false)
                    && !StringsKt.contains(upperCase, "BALONCESTO", false)) {
                if (!StringsKt.contains(upperCase, "NHL", false) && !StringsKt.contains(upperCase, "HOCKEY", false)) {
                    boolean soccer = StringsKt.contains(upperCase, "SOCCER", false);
                    result = "futbol";
                    if (!soccer && !StringsKt.contains(upperCase, "FUTBOL", false)
                            && !StringsKt.contains(upperCase, "MLS", false)
                            && !StringsKt.contains(upperCase, "NWSL", false)) {
                        if (!StringsKt.contains(upperCase, "NFL", false)
                                && !StringsKt.contains(upperCase, "FOOTBALL", false)) {
                            if (!Intrinsics.areEqual(currentCategory, "futbol")) {
                                result = "otro";
                            }
                        } else {
                            result = "americano";
                        }
                    }
                } else {
                    result = "hockey";
                }
            } else {
                result = "basket";
            }
        } else {
            result = "beisbol";
        }
        return result;
    }

    /**
     * Formats the fed game's detail for display. "5:12 - 3rd" becomes "3rd C · 5:12" for basket
     * and americano, "3rd P · 5:12" for hockey and "3rd · 5:12" otherwise; a baseball detail has
     * Alta and Baja replaced by up and down triangles; other details come back trimmed, and a
     * topic with no detail gets an empty string.
     */
    public static String detailText(Topic j) {
        Category7 ps = j.cachedInfo;
        String f;
        String enLaPrueba;
        if (ps != null && (f = ps.detail) != null) {
            enLaPrueba = StringsKt.trim(f).toString();
        } else {
            enLaPrueba = null;
        }
        String grupo = "";
        if (enLaPrueba == null) {
            enLaPrueba = "";
        }
        if (enLaPrueba.length() == 0) {
            return "";
        }
        MatchResult match = DETAIL_CLOCK.find(enLaPrueba, 0);
        if (match != null) {
            String sport = j.source;
            int hashCode = sport.hashCode();
            if (hashCode != -1396196922) {
                if (hashCode == -1211969373) {
                    if (sport.equals("hockey")) {
                        grupo = " P";
                    }
                } else if (hashCode == 270671951 && sport.equals("americano")) {
                    grupo = " C";
                }
            } else if (sport.equals("basket")) {
                grupo = " C";
            }
            Object period = ((List) match.getGroupValues()).get(2);
            Object clock = ((List) match.getGroupValues()).get(1);
            return period + grupo + " \u00b7 " + clock;
        }
        if (Intrinsics.areEqual(j.source, "beisbol")) {
            return StringsKt.replace(StringsKt.replace(enLaPrueba, "Alta ", "\u25b2 ", false), "Baja ", "\u25bc ", false);
        }
        return enLaPrueba;
    }

    /**
     * Formats a date as month/day without padding; Calendar months start at 0, hence the + 1, so
     * March 5 gives "3/5".
     */
    public static final String formatDate(Calendar cal) {
        return cal.get(2) + 1 + "/" + cal.get(5);
    }

    /**
     * Reads a team object, treating null as empty. The name is nombre, or corto if nombre is
     * empty; the short name is corto, or the name if corto is empty. claves becomes the key list,
     * empty when absent. A color is kept only when it has exactly six characters that
     * Color.parseColor accepts after a #. marcador is null when absent or JSON null.
     */
    public static ImageRef parseTeam(JSONObject team) {
        if (team == null) {
            team = new JSONObject();
        }
        JSONArray clavesVal = team.optJSONArray("claves");
        List keyList;
        if (clavesVal != null) {
            kotlin.ranges.IntRange range2 = RangesKt.until(0, clavesVal.length());
            ArrayList keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range2, 10));
            keyList = keys;
            kotlin.collections.IntIterator iterator = range2.iterator();
            while (iterator.hasNext()) {
                keys.add(clavesVal.optString(iterator.nextInt()));
            }
        } else {
            keyList = null;
        }
        List l = keyList == null ? EmptyList.INSTANCE : keyList;
        String color = team.optString("color");
        if (color.length() != 6) {
            color = null;
        }
        Integer colorValue;
        if (color != null) {
            Object colorInt;
            try {
                colorInt = Color.parseColor("#" + color);
            } catch (Throwable t) {
                colorInt = kotlin.ResultKt.createFailure(t);
            }
            // A parse failure is caught and becomes a null color instead of propagating.
            colorValue = (Integer) (colorInt instanceof kotlin.Result.Failure ? null : colorInt);
        } else {
            colorValue = null;
        }
        String nombre = team.optString("nombre");
        String claves = nombre.length() == 0 ? team.optString("corto") : nombre;
        String corto = team.optString("corto");
        if (corto.length() == 0) {
            corto = claves;
        }
        String abrev = team.optString("abrev");
        String logo = team.optString("logo");
        String marcador = !team.isNull("marcador") ? team.optString("marcador") : null;
        return new ImageRef(claves, corto, abrev, logo, colorValue, marcador, l);
    }

    /**
     * Normalizes a raw name with normalizeKey, uppercase and space-padded, before matching.
     */
    public static boolean matchesTeamName(String nombre, ImageRef team) {
        return matchesTeam(normalizeKey(nombre), team);
    }

    /**
     * A matched topic uses its fed status. Otherwise a title with a vs, @ or x separator and a
     * known start is judged by minutes since start: before start pre, up to 300 minutes in, later
     * post; any other topic counts as a plain channel, canal.
     */
    public static String statusOf(Topic j, long now) {
        Category7 ps = j.cachedInfo;
        if (ps != null) {
            return ps.status;
        }
        String source = j.title;
        if (VS_SEPARATOR.containsMatchIn(source) && j.lastUpdate != 0L) {
            // Division truncates toward zero, so 30 s before start is -30000 ms, which divides to
            // 0 and already counts as in.
            long diffMin = (now - j.lastUpdate) / 60000;
            return diffMin < 0L ? "pre" : diffMin <= 300L ? "in" : "post";
        }
        return "canal";
    }

    public static String statusNow(Topic j) {
        return statusOf(j, System.currentTimeMillis());
    }

    /**
     * Text until a future start: "mañana" when the start falls on another day of the year, else
     * whole minutes plus one, as "en 45 min", or hours and minutes from 60 on: 90.5 minutes give
     * 90 + 1 = 91, "en 1 h 31 min", and 59.5 give 60, "en 1 h". Unset or past starts give an empty
     * string.
     */
    public static String countdown(Topic j, long now) {
        long timeStart = j.lastUpdate;

        String str = "";
        if (timeStart != 0L && j.lastUpdate > now) {
            // Day of year in the device time zone; a start on any other day, tomorrow or later,
            // reads mañana.
            int today = Calendar.getInstance().get(6);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTimeInMillis(j.lastUpdate);
            if (cal2.get(6) != today) {
                return "ma\u00F1ana";
            }
            int inMin = ((int) ((j.lastUpdate - now) / 60000)) + 1;
            String min;
            if (inMin < 60) {
                min = "en " + inMin + " min";
            } else {
                int hours = inMin / 60;
                int rest = inMin % 60;
                min = "en " + hours + " h" + (rest > 0 ? " " + rest + " min" : str);
            }
            return min;
        }
        return "";
    }

    public static String countdownNow(Topic j) {
        return countdown(j, System.currentTimeMillis());
    }

    /**
     * Splits a channel name into matching tokens: normalize, drop bracketed asides and a leading
     * tag, turn + into PLUS, split on non-alphanumerics, drop empty and noise tokens, then trim
     * trailing country codes. Example: "US| Canal Deportes+ HD (Este)" gives [CANAL, DEPORTES,
     * PLUS].
     */
    public static ArrayList tokenize(String s) {
        String normalized = normalizeText(s);
        String withoutBrackets = BRACKETED.replace(normalized, " ");
        String replaced = StringsKt.replace(CHANNEL_PREFIX.replace(withoutBrackets, ""), "+", " PLUS ", false);
        Iterable tokens0 = NON_ALNUM.split(replaced, 0);
        ArrayList destination = new ArrayList<>();
        for (Object obj : tokens0) {
            String token = (String) obj;
            if (token.length() > 0 && !CHANNEL_NOISE.contains(token)) {
                destination.add(obj);
            }
        }
        ArrayList tokenArray = (ArrayList) CollectionsKt.toMutableList(destination);

        // The size check keeps at least one token, so a name made only of a country code keeps
        // that code.
        while (tokenArray.size() > 1 && TRAILING_COUNTRY.contains(CollectionsKt.last(tokenArray))) {
            tokenArray.remove(tokenArray.size() - 1);
        }

        return tokenArray;
    }

    /**
     * Groups a category into rd, usa, caribe, futbol or otros by the first matching list; LIDOM
     * wins over all, and US leagues are checked before Caribbean and soccer words, so "MLB Caribe"
     * is usa. LIGA matches any category containing that word.
     */
    public static String leagueGroup(String cat) {
        String upperCase = normalizeText(cat);
        String group;

        if (StringsKt.contains(upperCase, "LIDOM", false)) {
            group = "rd";
        } else {
            List usaList = ArraysKt.asList(new String[]{"MLB", "NBA", "NFL", "NHL", "NCAA", "MLS", "WNBA"});
            for (Object league : usaList) {
                if (StringsKt.contains(upperCase, (String) league, false)) {
                    return "usa";
                }
            }
            List caribbeanList = ArraysKt.asList(new String[]{"LVBP", "LMP", "CARIBE", "INVERNAL"});
            for (Object league : caribbeanList) {
                if (StringsKt.contains(upperCase, (String) league, false)) {
                    return "caribe";
                }
            }
            List soccerList = ArraysKt.asList(new String[]{"SOCCER", "FUTBOL", "LIGA", "CHAMPIONS", "PREMIER", "SERIE",
                    "BUNDES", "\u26BD"});
            for (Object league : soccerList) {
                if (StringsKt.contains(upperCase, (String) league, false)) {
                    return "futbol";
                }
            }
            group = "otros";
        }
        return group;
    }

    /**
     * Shows the start as h:mm a in the device's default time zone when lastUpdate is set, else the
     * raw time text, or an empty string.
     */
    public static String timeLabel(Topic topic) {
        String time;
        if (topic.lastUpdate == 0L) {
            time = topic.group;
            if (time == null) {
                time = "";
            }
        } else {
            time = new SimpleDateFormat("h:mm a", Locale.US).format(new Date(topic.lastUpdate));
        }
        return time;
    }

    /**
     * Icon for a category from the first matching word group, in the order listed, on normalized
     * text. Order matters: NCAAF hits the football group before NCAA, and LIDOM beats the other
     * baseball words. With no match the TV icon is returned, which groupChannels ranks lowest.
     */
    public static String categoryIcon(String cat) {
        String icon = normalizeText(cat);
        return containsAny(icon, "LIDOM") ? "\ud83c\udde9\ud83c\uddf4"
                : containsAny(icon, "MLB", "LMB", "BEISBOL", "BASEBALL", "INVERNAL", "CARIBE") ? "\u26be"
                : containsAny(icon, "NCAAF", "NFL", "FOOTBALL") ? "\ud83c\udfc8"
                : containsAny(icon, "NBA", "BASKET", "ENDESA", "BALONCESTO") ? "\ud83c\udfc0"
                : containsAny(icon, "NCAA") ? "\ud83c\udf93"
                : containsAny(icon, "NHL", "HOCKEY") ? "\ud83c\udfd2"
                : containsAny(icon, "BOX", "BKFC", "UFC", "MMA") ? "\ud83d\udc4a"
                : containsAny(icon, "WWE", "LUCHA", "CMLL", "AAA") ? "\ud83d\udcaa"
                : containsAny(icon, "SOCCER", "FUTBOL", "LIGA", "MLS", "CHAMPIONS", "PREMIER", "\u26bd") ? "\u26bd"
                : containsAny(icon, "FORMULA", "MOTOR", "F1", "NASCAR", "INDY") ? "\ud83c\udfc1"
                : containsAny(icon, "TENNIS", "TENIS") ? "\ud83c\udfbe"
                : containsAny(icon, "GOLF") ? "\u26f3"
                : containsAny(icon, "CICLISMO", "CYCLING") ? "\ud83d\udeb4" : "\ud83d\udcfa";
    }

    /**
     * Substring test that stops at the first hit; case-sensitive, and false when no keys are
     * given.
     */
    public static final boolean containsAny(String s, String... keys) {
        boolean found = false;
        for (String key : keys) {
            if (StringsKt.contains(s, key, false)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Words longer than two characters that start with a letter or digit qualify; with at least
     * two, the first two are joined through StreamFieldMapper.firstLetter, otherwise the first
     * three characters of s are used, uppercased either way. For "de la Liga Norte" only Liga and
     * Norte qualify.
     */
    public static String initials(String s) {
        Iterable words = StringsKt.split(s, new char[]{' '}, false, 0);
        ArrayList destination = new ArrayList<>();

        for (Object element : words) {
            String word = (String) element;
            if (word.length() > 2 && Character.isLetterOrDigit(word.charAt(0))) {
                destination.add(element);
            }
        }
        String acr = (destination.size() >= 2
                ? CollectionsKt.joinToString(CollectionsKt.take(destination, 2), "", "", "", -1, "...", StreamFieldMapper.firstLetter)
                : StringsKt.take(s, 3)).toUpperCase(Locale.ROOT);
        return acr;
    }

    /**
     * Parses the first clock time in the text as a New York time, on whichever of yesterday, today
     * or tomorrow lies nearest now, and returns it in epoch milliseconds; text without a time
     * gives 0.
     */
    public static long parseStartTime(String str) {
        if (str == null) {
            return 0L;
        }

        MatchResult match = CLOCK_TIME.find(str, 0);
        if (match == null) {
            return 0L;
        }

        int hour = Integer.parseInt((String) ((List) match.getGroupValues()).get(1));
        String ampm = (String) ((List) match.getGroupValues()).get(3);
        // With an a or p suffix the hour is taken modulo 12 and p adds 12: "12:30 a" gives 0 and
        // "8:05 p" gives 20. Without one the hour is used as written.
        if (ampm.length() > 0) {
            hour = hour % 12 + (ampm.equalsIgnoreCase("p") ? 12 : 0);
        }

        Calendar cal = Calendar.getInstance(java.util.TimeZone.getTimeZone("America/New_York"));
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, Integer.parseInt((String) ((List) match.getGroupValues()).get(2)));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        long candidate = cal.getTimeInMillis();
        long now = System.currentTimeMillis();

        // Pick today's, yesterday's or tomorrow's time, whichever is nearest to now
        Iterator it = ArraysKt.asList(
                new Long[]{candidate, candidate - 86400000L, candidate + 86400000L}).iterator();

        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }

        Object best = it.next();
        long bestDiff = Math.abs(((Number) best).longValue() - now);

        while (it.hasNext()) {
            Object candidateTime = it.next();
            long diff = Math.abs(((Number) candidateTime).longValue() - now);
            if (bestDiff > diff) {
                best = candidateTime;
                bestDiff = diff;
            }
        }

        return ((Number) best).longValue();
    }

    /**
     * Makes a topic straight from a fed game: title "away vs home", the given streams and category
     * label, a key of p| plus the game id, the game attached as cachedInfo, and sport, tab and
     * start derived as in matchGames.
     */
    public static Topic createGame(Category7 category, List signals, String title) {
        Topic g6 = new Topic(null, category.away.name + " vs " + category.home.name, title, signals, null,
                "p|" + category.id, 16);
        g6.cachedInfo = category;
        g6.lastUpdate = category.startTime;
        g6.source = sportOf(category.league, category.group);
        g6.tier = tabFor(category.league, category.group, g6.source);
        return g6;
    }

    /**
     * A schedule-only topic with no streams, labeled with the game's league.
     */
    public static Topic gameFromSchedule(Category7 category) {
        return createGame(category, EmptyList.INSTANCE, category.league);
    }
}
