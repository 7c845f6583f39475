/*
 * Turns raw channel-group names into display labels. decorateName puts an emoji chosen by
 * resolveGroupName in front of a name, and setNameWithFlag then shows that prefix as a logo
 * drawable, a drawn flag, plain emoji text, or drops it. All matching runs on the space-padded key
 * from toSearchKey: terms are found by word prefix (containsAnyTerm) or by whole word
 * (containsTerm), and the first matching entry of each ordered table wins. The static
 * ShortcutRules.initialized flag turns on the CountryCodes flag lookup and lets names that open
 * with |, [ or ( be decorated. normalizeName, initials and color are standalone helpers for
 * cleaning a name, building a short badge and picking a stable colour.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import kotlin.text.Regex;

/**
 * Abstract and made only of static members, so it acts as a namespace for lookup tables and
 * helpers rather than something to instantiate.
 */
public abstract class ChannelNameFormatter {
    /**
     * Country table that resolveGroupName scans in order when no flag came from CountryCodes. Each
     * entry holds a flag emoji, two text labels and a list of terms, and the first entry with any
     * term present as a whole word gives its title. Order settles overlaps: a key holding both
     * DOMINICANA and USA gets the Dominican flag because that entry comes first.
     */
    public static final List<HelpMessage> countries = CollectionsKt.listOf(new HelpMessage[]{new HelpMessage("🇩🇴", "DOMINICANOS", "DOMINICAN", CollectionsKt.listOf(new String[]{"REPUBLICA DOMINICANA", "REP DOMINICANA", "R DOMINICANA", "DOMINICANA", "DOMINICANO", "DOMINICANOS", "DOMINICAN", "RD", "DO"})), new HelpMessage("🇵🇷", "PUERTORRIQUEÑOS", "PUERTO RICAN", CollectionsKt.listOf(new String[]{"PUERTO RICO", "PUERTORRIQUENOS", "PUERTORRIQUENO", "PR"})), new HelpMessage("🇲🇽", "MEXICANOS", "MEXICAN", CollectionsKt.listOf(new String[]{"MEXICO", "MEXICANOS", "MEXICANO", "MX"})), new HelpMessage("🇨🇴", "COLOMBIANOS", "COLOMBIAN", CollectionsKt.listOf(new String[]{"COLOMBIA", "COLOMBIANOS"})), new HelpMessage("🇦🇷", "ARGENTINOS", "ARGENTINE", CollectionsKt.listOf(new String[]{"ARGENTINA", "ARGENTINOS"})), new HelpMessage("🇧🇴", "BOLIVIANOS", "BOLIVIAN", CollectionsKt.listOf("BOLIVIA")), new HelpMessage("🇧🇷", "BRASILEÑOS", "BRAZILIAN", CollectionsKt.listOf(new String[]{"BRASIL", "BRAZIL"})), new HelpMessage("🇨🇦", "CANADIENSES", "CANADIAN", CollectionsKt.listOf("CANADA")), new HelpMessage("🇨🇱", "CHILENOS", "CHILEAN", CollectionsKt.listOf("CHILE")), new HelpMessage("🇨🇷", "COSTARRICENSES", "COSTA RICAN", CollectionsKt.listOf("COSTA RICA")), new HelpMessage("🇨🇺", "CUBANOS", "CUBAN", CollectionsKt.listOf(new String[]{"CUBA", "CUBANOS"})), new HelpMessage("🇪🇸", "ESPAÑOLES", "SPANISH", CollectionsKt.listOf(new String[]{"ESPANA", "SPAIN"})), new HelpMessage("🇪🇨", "ECUATORIANOS", "ECUADORIAN", CollectionsKt.listOf("ECUADOR")), new HelpMessage("🇬🇹", "GUATEMALTECOS", "GUATEMALAN", CollectionsKt.listOf("GUATEMALA")), new HelpMessage("🇭🇹", "HAITIANOS", "HAITIAN", CollectionsKt.listOf("HAITI")), new HelpMessage("🇭🇳", "HONDUREÑOS", "HONDURAN", CollectionsKt.listOf("HONDURAS")), new HelpMessage("🇮🇹", "ITALIANOS", "ITALIAN", CollectionsKt.listOf(new String[]{"ITALIA", "ITALY"})), new HelpMessage("🇸🇻", "SALVADOREÑOS", "SALVADORAN", CollectionsKt.listOf("EL SALVADOR")), new HelpMessage("🇯🇲", "JAMAIQUINOS", "JAMAICAN", CollectionsKt.listOf("JAMAICA")), new HelpMessage("🇳🇮", "NICARAGÜENSES", "NICARAGUAN", CollectionsKt.listOf("NICARAGUA")), new HelpMessage("🇵🇦", "PANAMEÑOS", "PANAMANIAN", CollectionsKt.listOf("PANAMA")), new HelpMessage("🇵🇾", "PARAGUAYOS", "PARAGUAYAN", CollectionsKt.listOf("PARAGUAY")), new HelpMessage("🇵🇪", "PERUANOS", "PERUVIAN", CollectionsKt.listOf("PERU")), new HelpMessage("🇵🇹", "PORTUGUESES", "PORTUGUESE", CollectionsKt.listOf("PORTUGAL")), new HelpMessage("🇺🇾", "URUGUAYOS", "URUGUAYAN", CollectionsKt.listOf("URUGUAY")), new HelpMessage("🇻🇪", "VENEZOLANOS", "VENEZUELAN", CollectionsKt.listOf("VENEZUELA")), new HelpMessage("🇺🇸", "DE USA", "USA", CollectionsKt.listOf(new String[]{"ESTADOS UNIDOS", "UNITED STATES", "EE UU", "EEUU", "USA", "US"})), new HelpMessage("🇬🇧", "BRITÁNICOS", "BRITISH", CollectionsKt.listOf(new String[]{"REINO UNIDO", "UNITED KINGDOM", "INGLATERRA", "UK"})), new HelpMessage("🇫🇷", "FRANCESES", "FRENCH", CollectionsKt.listOf(new String[]{"FRANCIA", "FRANCE"})), new HelpMessage("🇩🇪", "ALEMANES", "GERMAN", CollectionsKt.listOf(new String[]{"ALEMANIA", "GERMANY"})), new HelpMessage("🇳🇱", "HOLANDESES", "DUTCH", CollectionsKt.listOf(new String[]{"HOLANDA", "PAISES BAJOS", "NETHERLANDS"})), new HelpMessage("🇹🇷", "TURCOS", "TURKISH", CollectionsKt.listOf(new String[]{"TURQUIA", "TURKEY"})), new HelpMessage("🇷🇺", "RUSOS", "RUSSIAN", CollectionsKt.listOf(new String[]{"RUSIA", "RUSSIA"})), new HelpMessage("🇵🇱", "POLACOS", "POLISH", CollectionsKt.listOf(new String[]{"POLONIA", "POLAND"})), new HelpMessage("🇬🇷", "GRIEGOS", "GREEK", CollectionsKt.listOf(new String[]{"GRECIA", "GREECE"})), new HelpMessage("🇦🇱", "ALBANESES", "ALBANIAN", CollectionsKt.listOf("ALBANIA")), new HelpMessage("🇵🇭", "FILIPINOS", "FILIPINO", CollectionsKt.listOf(new String[]{"FILIPINAS", "PHILIPPINES"})), new HelpMessage("🇮🇳", "DE LA INDIA", "INDIAN", CollectionsKt.listOf("INDIA")), new HelpMessage("🇨🇳", "CHINOS", "CHINESE", CollectionsKt.listOf("CHINA"))});
    /**
     * Sport terms paired with an emoji, matched by word prefix with the first pair winning. A
     * sport match outranks any country or category in resolveGroupName, and prefix matching lets
     * LIGA also catch LIGAS.
     */
    public static final List<Pair2> sportsCategories = CollectionsKt.listOf(new Pair2[]{new Pair2(CollectionsKt.listOf(new String[]{"MLB", "LIDOM", "BEISBOL", "BASEBALL", "LMB", "LVBP", "PELOTA"}), "⚾"), new Pair2(CollectionsKt.listOf(new String[]{"NBA", "WNBA", "BALONCESTO", "BASKET", "BSN", "ENDESA", "ACB", "EUROLIGA", "EUROLEAGUE"}), "🏀"), new Pair2(CollectionsKt.listOf(new String[]{"NFL", "NCAAF", "FOOTBALL"}), "🏈"), new Pair2(CollectionsKt.listOf(new String[]{"NHL", "HOCKEY"}), "🏒"), new Pair2(CollectionsKt.listOf(new String[]{"UFC", "BOXEO", "BOXING", "BKFC", "KICKBOXING", "MMA", "PPV"}), "🥊"), new Pair2(CollectionsKt.listOf(new String[]{"WWE", "AEW", "LUCHA", "CMLL"}), "🤼"), new Pair2(CollectionsKt.listOf(new String[]{"TENIS", "TENNIS"}), "🎾"), new Pair2(CollectionsKt.listOf("GOLF"), "⛳"), new Pair2(CollectionsKt.listOf(new String[]{"F1", "FORMULA", "MOTOR", "NASCAR", "MOTOGP", "INDYCAR", "CARRERAS"}), "🏎️"), new Pair2(CollectionsKt.listOf(new String[]{"SOCCER", "FUTBOL", "LIGA", "CHAMPIONS", "PREMIER LEAGUE", "LALIGA", "BUNDESLIGA", "MLS", "COPA", "UEFA", "CONCACAF", "FIFA"}), "⚽"), new Pair2(CollectionsKt.listOf("CRICKET"), "🏏"), new Pair2(CollectionsKt.listOf(new String[]{"VOLEIBOL", "VOLLEYBALL"}), "🏐")});
    /**
     * Genre and topic terms paired with an emoji, matched by word prefix so stems such as
     * DEPORTIV, RELIGIO or DOCUMENTA cover their endings. Order settles overlaps: CIENCIA FICCION
     * hits the science-fiction pair before the later CIENCIA pair, and 24/7 becomes the key words
     * 24 7, which match their own pair.
     */
    public static final List<Pair2> eventCategories = CollectionsKt.listOf(new Pair2[]{new Pair2(CollectionsKt.listOf("FAVORIT"), "⭐"), new Pair2(CollectionsKt.listOf("EVENTO"), "🏟️"), new Pair2(CollectionsKt.listOf(new String[]{"DEPORTE", "DEPORTIV", "SPORT", "ESPN", "DAZN", "TUDN", "BEIN", "NCAA"}), "🏆"), new Pair2(CollectionsKt.listOf(new String[]{"NOTICIA", "NEWS"}), "📰"), new Pair2(CollectionsKt.listOf(new String[]{"NOVELA", "TELENOVELA"}), "🎭"), new Pair2(CollectionsKt.listOf("ANIME"), "🐉"), new Pair2(CollectionsKt.listOf(new String[]{"INFANTIL", "KIDS", "NINOS", "CARICATURA", "DIBUJOS", "ANIMADOS", "CARTOON", "FAMILIA"}), "🧸"), new Pair2(CollectionsKt.listOf(new String[]{"SCI FI", "SCIFI", "CIENCIA FICCION", "SCIENCE FICTION"}), "🚀"), new Pair2(CollectionsKt.listOf(new String[]{"HALLOWEEN", "TERROR", "HORROR"}), "🎃"), new Pair2(CollectionsKt.listOf("PARANORMAL"), "👻"), new Pair2(CollectionsKt.listOf(new String[]{"NAVIDAD", "CHRISTMAS"}), "🎄"), new Pair2(CollectionsKt.listOf(new String[]{"ACCION", "ACTION"}), "💥"), new Pair2(CollectionsKt.listOf("DRAMA"), "💔"), new Pair2(CollectionsKt.listOf(new String[]{"CRIMEN", "CRIME", "INVESTIGA", "POLICIA"}), "🚔"), new Pair2(CollectionsKt.listOf(new String[]{"WESTERN", "VAQUERO"}), "🤠"), new Pair2(CollectionsKt.listOf(new String[]{"FILMOGRAF", "SAGA", "COLECCION"}), "🎞️"), new Pair2(CollectionsKt.listOf(new String[]{"CINE", "PELICULA", "PELIS", "MOVIE", "ESTRENO", "HBO", "CINEMAX", "STARZ", "SHOWTIME"}), "🎬"), new Pair2(CollectionsKt.listOf("SERIE"), "🍿"), new Pair2(CollectionsKt.listOf(new String[]{"MUSICA", "MUSIC", "VIDEOCLIP"}), "🎵"), new Pair2(CollectionsKt.listOf(new String[]{"RADIO", "EMISORA"}), "📻"), new Pair2(CollectionsKt.listOf(new String[]{"RELIGIO", "CRISTIAN", "CATOLIC", "IGLESIA", "EVANGELI"}), "⛪"), new Pair2(CollectionsKt.listOf(new String[]{"DOCUMENTA", "CIENCIA", "DISCOVERY", "NATGEO", "HISTORIA", "NATURALEZA"}), "🌍"), new Pair2(CollectionsKt.listOf("CULTURA"), "🏛️"), new Pair2(CollectionsKt.listOf(new String[]{"REALITY", "REALITIES", "BIG BROTHER", "GRAN HERMANO", "GRANJA", "MASTERCHEF", "POLOS OPUESTOS", "SURVIVOR", "EXATLON"}), "📹"), new Pair2(CollectionsKt.listOf("COMPETENCIA"), "🏅"), new Pair2(CollectionsKt.listOf(new String[]{"HOSPITAL", "SALUD", "MEDIC"}), "🏥"), new Pair2(CollectionsKt.listOf("INFIELES"), "🕵️"), new Pair2(CollectionsKt.listOf(new String[]{"EMPENO", "PAWN"}), "💰"), new Pair2(CollectionsKt.listOf(new String[]{"COMEDIA", "COMEDY", "HUMOR"}), "😂"), new Pair2(CollectionsKt.listOf(new String[]{"COCINA", "COOK", "FOOD"}), "🍳"), new Pair2(CollectionsKt.listOf("MEGAS"), "📶"), new Pair2(CollectionsKt.listOf(new String[]{"ENTRETENIMIENTO", "ENTERTAINMENT", "VARIEDAD", "SHOWS"}), "🎉"), new Pair2(CollectionsKt.listOf(new String[]{"24 7", "24H"}), "🔁"), new Pair2(CollectionsKt.listOf(new String[]{"LOCAL", "REGIONAL"}), "📡"), new Pair2(CollectionsKt.listOf(new String[]{"PREMIUM", "VIP"}), "💎"), new Pair2(CollectionsKt.listOf(new String[]{"INTERNACIONAL", "INTERNATIONAL", "MUNDO"}), "🌐"), new Pair2(CollectionsKt.listOf("EDUCA"), "📚"), new Pair2(CollectionsKt.listOf(new String[]{"CLIMA", "WEATHER"}), "⛅"), new Pair2(CollectionsKt.listOf(new String[]{"ADULT", "XXX"}), "🔞"), new Pair2(CollectionsKt.listOf(new String[]{"LATINO", "LATINA", "HISPANO"}), "💃"), new Pair2(CollectionsKt.listOf(new String[]{"4K", "UHD"}), "✨")});
    /**
     * Brand terms paired with drawable resource ids for getFlagResource. Terms here must match as
     * whole words, which is why variants such as ESPN2 or NICKELODEON are listed separately. The
     * first matching pair wins, so a key holding both LIDOM and MLB gets the LIDOM logo.
     */
    public static final List<Pair2> logoCategories = CollectionsKt.listOf(new Pair2[]{new Pair2(CollectionsKt.listOf("LIDOM"), Integer.valueOf(R.drawable.lg_lidom)), new Pair2(CollectionsKt.listOf("MLB"), Integer.valueOf(R.drawable.lg_mlb)), new Pair2(CollectionsKt.listOf("NBA"), Integer.valueOf(R.drawable.lg_nba)), new Pair2(CollectionsKt.listOf("NFL"), Integer.valueOf(R.drawable.lg_nfl)), new Pair2(CollectionsKt.listOf("NHL"), Integer.valueOf(R.drawable.lg_nhl)), new Pair2(CollectionsKt.listOf("MLS"), Integer.valueOf(R.drawable.lg_mls)), new Pair2(CollectionsKt.listOf(new String[]{"NCAA", "NCAAF", "NCAAB"}), Integer.valueOf(R.drawable.lg_ncaa)), new Pair2(CollectionsKt.listOf("UFC"), Integer.valueOf(R.drawable.lg_ufc)), new Pair2(CollectionsKt.listOf("WWE"), Integer.valueOf(R.drawable.lg_wwe)), new Pair2(CollectionsKt.listOf("CMLL"), Integer.valueOf(R.drawable.lg_cmll)), new Pair2(CollectionsKt.listOf("BKFC"), Integer.valueOf(R.drawable.lg_bkfc)), new Pair2(CollectionsKt.listOf(new String[]{"F1", "FORMULA"}), Integer.valueOf(R.drawable.lg_f1)), new Pair2(CollectionsKt.listOf(new String[]{"LIGA MX", "LIGAMX"}), Integer.valueOf(R.drawable.lg_ligamx)), new Pair2(CollectionsKt.listOf(new String[]{"PREMIER LEAGUE", "EPL"}), Integer.valueOf(R.drawable.lg_premier)), new Pair2(CollectionsKt.listOf(new String[]{"LALIGA", "LA LIGA"}), Integer.valueOf(R.drawable.lg_laliga)), new Pair2(CollectionsKt.listOf("CHAMPIONS"), Integer.valueOf(R.drawable.lg_champions)), new Pair2(CollectionsKt.listOf(new String[]{"ESPN", "ESPN2", "ESPN3"}), Integer.valueOf(R.drawable.lg_espn)), new Pair2(CollectionsKt.listOf("TUDN"), Integer.valueOf(R.drawable.lg_tudn)), new Pair2(CollectionsKt.listOf("BEIN"), Integer.valueOf(R.drawable.lg_bein)), new Pair2(CollectionsKt.listOf("DAZN"), Integer.valueOf(R.drawable.lg_dazn)), new Pair2(CollectionsKt.listOf(new String[]{"EUROSPORT", "EUROSPORTS"}), Integer.valueOf(R.drawable.lg_eurosport)), new Pair2(CollectionsKt.listOf(new String[]{"SKY SPORT", "SKY SPORTS"}), Integer.valueOf(R.drawable.lg_skysports)), new Pair2(CollectionsKt.listOf("WIN SPORTS"), Integer.valueOf(R.drawable.lg_winsports)), new Pair2(CollectionsKt.listOf("TELEMUNDO"), Integer.valueOf(R.drawable.lg_telemundo)), new Pair2(CollectionsKt.listOf("UNIVISION"), Integer.valueOf(R.drawable.lg_univision)), new Pair2(CollectionsKt.listOf("UNIMAS"), Integer.valueOf(R.drawable.lg_unimas)), new Pair2(CollectionsKt.listOf("GALAVISION"), Integer.valueOf(R.drawable.lg_galavision)), new Pair2(CollectionsKt.listOf("TELEVISA"), Integer.valueOf(R.drawable.lg_televisa)), new Pair2(CollectionsKt.listOf("AZTECA"), Integer.valueOf(R.drawable.lg_azteca)), new Pair2(CollectionsKt.listOf("CARACOL"), Integer.valueOf(R.drawable.lg_caracol)), new Pair2(CollectionsKt.listOf("RCN"), Integer.valueOf(R.drawable.lg_rcn)), new Pair2(CollectionsKt.listOf(new String[]{"TV GLOBO", "GLOBO"}), Integer.valueOf(R.drawable.lg_globo)), new Pair2(CollectionsKt.listOf("NETFLIX"), Integer.valueOf(R.drawable.lg_netflix)), new Pair2(CollectionsKt.listOf("MARVEL"), Integer.valueOf(R.drawable.lg_marvel)), new Pair2(CollectionsKt.listOf("DISNEY"), Integer.valueOf(R.drawable.lg_disney)), new Pair2(CollectionsKt.listOf("HULU"), Integer.valueOf(R.drawable.lg_hulu)), new Pair2(CollectionsKt.listOf("HBO"), Integer.valueOf(R.drawable.lg_hbo)), new Pair2(CollectionsKt.listOf("CINEMAX"), Integer.valueOf(R.drawable.lg_cinemax)), new Pair2(CollectionsKt.listOf("PARAMOUNT"), Integer.valueOf(R.drawable.lg_paramount)), new Pair2(CollectionsKt.listOf(new String[]{"PRIME VIDEO", "AMAZON"}), Integer.valueOf(R.drawable.lg_prime)), new Pair2(CollectionsKt.listOf(new String[]{"APPLE TV", "APPLE"}), Integer.valueOf(R.drawable.lg_appletv)), new Pair2(CollectionsKt.listOf("VIX"), Integer.valueOf(R.drawable.lg_vix)), new Pair2(CollectionsKt.listOf("TUBI"), Integer.valueOf(R.drawable.lg_tubi)), new Pair2(CollectionsKt.listOf("PLUTO"), Integer.valueOf(R.drawable.lg_pluto)), new Pair2(CollectionsKt.listOf(new String[]{"DIRECTV", "DIRECT TV"}), Integer.valueOf(R.drawable.lg_directv)), new Pair2(CollectionsKt.listOf(new String[]{"TOTAL PLAY", "TOTALPLAY"}), Integer.valueOf(R.drawable.lg_totalplay)), new Pair2(CollectionsKt.listOf("IZZI"), Integer.valueOf(R.drawable.lg_izzi)), new Pair2(CollectionsKt.listOf("CLARO"), Integer.valueOf(R.drawable.lg_claro)), new Pair2(CollectionsKt.listOf(new String[]{"NAT GEO", "NATGEO", "NATIONAL GEOGRAPHIC"}), Integer.valueOf(R.drawable.lg_natgeo)), new Pair2(CollectionsKt.listOf("DISCOVERY"), Integer.valueOf(R.drawable.lg_discovery)), new Pair2(CollectionsKt.listOf("HISTORY"), Integer.valueOf(R.drawable.lg_history)), new Pair2(CollectionsKt.listOf("CARTOON"), Integer.valueOf(R.drawable.lg_cartoon)), new Pair2(CollectionsKt.listOf(new String[]{"NICK", "NICKELODEON"}), Integer.valueOf(R.drawable.lg_nick)), new Pair2(CollectionsKt.listOf("DRAGON BALL"), Integer.valueOf(R.drawable.lg_dragonball)), new Pair2(CollectionsKt.listOf(new String[]{"BIG BROTHER", "GRAN HERMANO"}), Integer.valueOf(R.drawable.lg_bigbrother)), new Pair2(CollectionsKt.listOf(new String[]{"MASTERCHEF", "MASTER CHEF"}), Integer.valueOf(R.drawable.lg_masterchef)), new Pair2(CollectionsKt.listOf("CNN"), Integer.valueOf(R.drawable.lg_cnn)), new Pair2(CollectionsKt.listOf("FOX"), Integer.valueOf(R.drawable.lg_fox)), new Pair2(CollectionsKt.listOf("TNT"), Integer.valueOf(R.drawable.lg_tnt)), new Pair2(CollectionsKt.listOf("CBS"), Integer.valueOf(R.drawable.lg_cbs)), new Pair2(CollectionsKt.listOf("NBC"), Integer.valueOf(R.drawable.lg_nbc)), new Pair2(CollectionsKt.listOf("ABC"), Integer.valueOf(R.drawable.lg_abc)), new Pair2(CollectionsKt.listOf("AMC"), Integer.valueOf(R.drawable.lg_amc))});
    public static final Set<String> ignoredWords = SetsKt.setOf(new String[]{"CANALES", "CANAL", "CHANNELS", "TV", "HD", "FHD", "UHD", "SD", "4K", "HEVC", "H265", "LIVE", "VIVO", "EN", "DE", "DEL", "LA", "LAS", "LOS", "EL", "Y", "REP", "REPUBLICA"});
    /**
     * Runs of anything other than upper-case ASCII letters and digits. toSearchKey turns each run
     * into one space, so lower-case letters, punctuation and emoji all act as word breaks.
     */
    public static final Regex nonAlnumPattern = new Regex("[^A-Z0-9]+");
    /**
     * Decorative symbols and underscores, which normalizeName replaces with a space.
     */
    public static final Regex symbolPattern = new Regex("[═★☆✪◆●•►◄▶◀_]+");
    /**
     * A run of | or : together with the whitespace around it, which normalizeName rewrites as one
     * spaced middle dot.
     */
    public static final Regex separatorPattern = new Regex("\\s*[|:]+\\s*");
    /**
     * Used by normalizeName to collapse each whitespace run into a single space.
     */
    public static final Regex whitespacePattern = new Regex("\\s+");

    /**
     * Returns the name unchanged when it is blank or when its first non-space character is a
     * symbol. The exception is that, with ShortcutRules.initialized set, a leading |, [ or ( is
     * still decorated. Because the result itself opens with an emoji, calling the method on its
     * own output returns that output unchanged.
     */
    public static String decorateName(String nombre) {
        // firstOrNull on the trimmed text yields null for an empty or all-whitespace name, which
        // skips decoration entirely.
        Character c = StringsKt.firstOrNull(StringsKt.trim(nombre).toString());
        if (c != null) {
            char cCharValue = c.charValue();
            if (!Character.isLetterOrDigit(cCharValue)) {
                if (!ShortcutRules.initialized || !StringsKt.contains("|[(", cCharValue, false)) {
                    return nombre;
                }
            }
            String strResolveGroupName = resolveGroupName(nombre);
            // An empty result means no sport, country or category matched, so the television emoji
            // is used instead.
            if (strResolveGroupName.length() == 0) {
                strResolveGroupName = "📺";
            }
            // Two spaces separate the emoji from the trimmed name. setNameWithFlag later looks for
            // the first letter after them to split the prefix from the text.
            nombre = strResolveGroupName + "  " + StringsKt.trim(nombre).toString();
        }
        return nombre;
    }

    /**
     * Word-prefix test. Because the key is space-padded, searching for a space followed by the
     * term finds it only at the start of a word. For example, the key ' DEPORTIVO TV ' matches
     * DEPORTIV, but ' TELEDEPORTE ' does not match DEPORTE. An empty term list gives false.
     */
    public static boolean containsAnyTerm(String key, List<String> terms) {
        List<String> list2 = terms;
        if ((list2 instanceof Collection) && list2.isEmpty()) {
            return false;
        }
        Iterator<String> it = list2.iterator();
        while (it.hasNext()) {
            if (StringsKt.contains(key, " " + it.next(), false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whole-word test on a space-padded key: ' MEXICO TV ' contains MEXICO but not MEX. Multi-word
     * terms such as PREMIER LEAGUE still work because the key keeps single spaces between words.
     */
    public static boolean containsTerm(String key, String term) {
        return StringsKt.contains(key, " " + term + " ", false);
    }

    /**
     * Picks one emoji in a fixed order of precedence. A sport emoji comes first. Otherwise the
     * country flag is used, unless it is the US flag and a category also matched, in which case
     * the category wins. Failing both, the category is used, and failing that, the empty string.
     * With ShortcutRules.initialized unset, a key ' USA NEWS ' gives 📰, ' MLB USA ' gives ⚾, and '
     * MEXICO NOVELAS ' gives 🇲🇽.
     */
    public static String resolveGroupName(String nombre) {
        String searchKey = toSearchKey(nombre);
        Pair2 sportMatch = null;
        Iterator<Pair2> it = sportsCategories.iterator();
        while (it.hasNext()) {
            Pair2 next = it.next();
            if (containsAnyTerm(searchKey, (List<String>) next.first)) {
                sportMatch = next;
                break;
            }
        }
        String second = sportMatch != null ? (String) sportMatch.second : null;
        Pair2 categoryMatch = null;
        Iterator<Pair2> it2 = eventCategories.iterator();
        while (it2.hasNext()) {
            Pair2 next = it2.next();
            if (containsAnyTerm(searchKey, (List<String>) next.first)) {
                categoryMatch = next;
                break;
            }
        }
        String second2 = categoryMatch != null ? (String) categoryMatch.second : null;
        String countryFlag;
        // The CountryCodes chain runs only when ShortcutRules.initialized is set; otherwise
        // countryFlag stays null and the countries table decides.
        if (ShortcutRules.initialized) {
            String code = CountryCodes.flagEmojiToCode(nombre);
            if (code == null) {
                String normalized = TextNormalizer.stripMarks(nombre);
                ParsedChannel parsed = CountryCodes.parseChannelName(normalized);
                code = CountryCodes.countryFromParsed(normalized, parsed);
                // only two-letter codes count, and "AM" is not taken as one
                if (code != null && (code.length() != 2 || code.equals("AM"))) {
                    code = null;
                }
                // The keyword lookups on the parsed clean name are tried in turn, each only when
                // the previous one returned null. The chain ends with a scan of CODE_PAIRS, taking
                // the second value of the first pair whose phrase appears in the text.
                if (code == null) {
                    String text = parsed.cleanName;
                    code = CountryCodes.regionFromKeyword(text);
                    if (code == null) {
                        code = CountryCodes.regionFromLongKeyword(text);
                        if (code == null) {
                            Pair2 nameMatch = null;
                            Iterator namesIterator = CountryCodes.CODE_PAIRS.iterator();
                            while (namesIterator.hasNext()) {
                                Pair2 entry = (Pair2) namesIterator.next();
                                if (CountryCodes.containsPhrase(text, CollectionsKt.listOf(entry.first))) {
                                    nameMatch = entry;
                                    break;
                                }
                            }
                            code = nameMatch != null ? (String) nameMatch.second : null;
                        }
                    }
                }
            }
            if (code != null) {
                String upper = code.toUpperCase(Locale.ROOT);
                // each letter maps to its regional indicator symbol, which together render as the flag
                ArrayList<String> indicators = new ArrayList<>(upper.length());
                for (int index = 0; index < upper.length(); index++) {
                    // 127397 is the distance from 'A' (65) to REGIONAL INDICATOR SYMBOL LETTER A
                    // (U+1F1E6, 127462). So DO becomes U+1F1E9 U+1F1F4, and toChars returns the
                    // surrogate pair for each letter.
                    char[] chars = Character.toChars(upper.charAt(index) + 127397);
                    indicators.add(new String(chars));
                }
                // Joined with no separator, prefix or postfix; a limit of -1 means no truncation.
                countryFlag = CollectionsKt.joinToString(indicators, "", "", "", -1, "...", null);
            } else {
                countryFlag = null;
            }
        } else {
            countryFlag = null;
        }
        String strResolveCountryFlagStrict;
        // The countries table is only a fallback, consulted when CountryCodes produced no flag; a
        // whole-word term match contributes that entry's title.
        if (countryFlag == null) {
            HelpMessage countryMatch = null;
            Iterator<HelpMessage> it3 = countries.iterator();
            outer:
            while (it3.hasNext()) {
                HelpMessage next = it3.next();
                for (Object term : next.lines) {
                    if (containsTerm(searchKey, (String) term)) {
                        countryMatch = next;
                        break outer;
                    }
                }
            }
            strResolveCountryFlagStrict = countryMatch != null ? countryMatch.title : null;
        } else {
            strResolveCountryFlagStrict = countryFlag;
        }
        // A sport emoji already held in second is kept as it is. Otherwise the US-flag rule lets a
        // matched category emoji take the place of the US flag.
        if (second == null) {
            if ("🇺🇸".equals(strResolveCountryFlagStrict) && second2 != null) {
                second = second2;
            } else {
                second = strResolveCountryFlagStrict;
            }
            // Reached when there is no flag either: the category emoji is used if any matched,
            // else the empty string, which decorateName turns into 📺.
            if (second == null) {
                if (second2 == null) {
                    second = "";
                } else {
                    second = second2;
                }
            }
        }
        return second;
    }

    /**
     * Cleans a raw name for display. Decorative symbols become spaces, runs of | and : become ' ·
     * ', whitespace collapses, and leading or trailing dots, hyphens and spaces are trimmed before
     * upper-casing. For example, '★ Deportes | HD ★' becomes 'DEPORTES · HD'. If cleaning leaves
     * nothing, as with '★★★', the trimmed original is returned rather than an empty string.
     */
    public static String normalizeName(String nombre, boolean useSpanishLocale) {
        String withoutSymbols = symbolPattern.replace(nombre, " ");
        String withSeparators = separatorPattern.replace(withoutSymbols, " · ");
        String cleaned = StringsKt.trim(StringsKt.trim(whitespacePattern.replace(withSeparators, " ")).toString(), '·', '-', ' ');
        Locale locale;
        // The locale is passed to toUpperCase so the result does not depend on the device's
        // default locale.
        if (useSpanishLocale) {
            locale = new Locale("es");
        } else {
            locale = Locale.US;
        }
        String strUpperCase = cleaned.toUpperCase(locale);
        return StringsKt.isBlank(strUpperCase) ? StringsKt.trim(nombre).toString() : strUpperCase;
    }

    /**
     * Returns the drawable id of the first logo pair with a term present as a whole word in the
     * search key, or 0 when none matches; setNameWithFlag reads 0 as 'no logo'. For example, a key
     * ' ESPN 2 ' matches ESPN as a whole word.
     */
    public static int getFlagResource(String nombre) {
        String searchKey = toSearchKey(nombre);
        Pair2 logoMatch = null;
        Iterator<Pair2> it = logoCategories.iterator();
        outer:
        while (it.hasNext()) {
            Pair2 next = it.next();
            Iterable first = (Iterable) next.first;
            // Pairs with an empty term list are skipped rather than scanned.
            if ((first instanceof Collection) && ((Collection) first).isEmpty()) {
                continue;
            }
            Iterator it2 = first.iterator();
            while (it2.hasNext()) {
                if (containsTerm(searchKey, (String) it2.next())) {
                    logoMatch = next;
                    break outer;
                }
            }
        }
        int result = 0;
        if (logoMatch != null) {
            int iIntValue = ((Number) logoMatch.second).intValue();
            // the Pluto logo is not used when the name also matches a category
            if (iIntValue == R.drawable.lg_pluto) {
                // Any category term found by word prefix makes the method return 0. So a key '
                // PLUTO CINE ' gets no logo, while ' PLUTO TV ' keeps lg_pluto.
                List<Pair2> categories = eventCategories;
                if (!(categories instanceof Collection) || !categories.isEmpty()) {
                    Iterator<Pair2> it3 = categories.iterator();
                    while (it3.hasNext()) {
                        if (containsAnyTerm(searchKey, (List<String>) it3.next().first)) {
                            return result;
                        }
                    }
                }
            }
            result = iIntValue;
        }
        return result;
    }

    /**
     * Builds the key that every matcher uses. After stripMarks, each run outside A-Z and 0-9
     * becomes one space, and the result is trimmed and padded with one space on each side. For
     * example, text 'NBA|LIVE-HD' coming out of stripMarks becomes ' NBA LIVE HD '; the padding
     * lets the space-delimited tests match the first and last word too.
     */
    public static String toSearchKey(String name) {
        String normalized = TextNormalizer.stripMarks(name);
        return TextFormat.concat(" ", StringsKt.trim(nonAlnumPattern.replace(normalized, " ")).toString(), " ");
    }

    /** First letters of the first two words of the group name, shown where there is no flag. */
    public static String initials(String nombre) {
        StringBuilder sb = new StringBuilder();
        // Words come from the search key, so punctuation also splits them. A key ' LIGA MX ' gives
        // LM, and a single word gives one letter. An empty key gives an empty string: trimming
        // leaves '', whose split yields one empty word, and that word is skipped.
        for (String word : StringsKt.trim(toSearchKey(nombre)).toString().split(" ")) {
            if (!word.isEmpty() && sb.length() < 2) sb.append(word.charAt(0));
        }
        return sb.toString();
    }

    /** A colour picked from the palettes by the name, so a group always gets the same one. */
    public static int color(String nombre) {
        // Only the first colour of each of the five gradients is used.
        int[] colors = {ColorPalettes.lightRedGradient[0], ColorPalettes.purpleGradient[0], ColorPalettes.darkBlueGradient[0], ColorPalettes.darkGreenGradient[0], ColorPalettes.orangeGradient[0]};
        // floorMod keeps the index in 0..4 even for negative hash codes; a hash of -7, for
        // example, picks index 3. String.hashCode depends only on the characters, so the same name
        // always gets the same colour.
        return colors[Math.floorMod(nombre.hashCode(), colors.length)];
    }

    /**
     * Splits the name into a leading prefix, normally the emoji added by decorateName, and the
     * text from the first letter or digit. The prefix is shown as a logo image when
     * getFlagResource finds one, as a BackgroundDrawable for the Dominican flag, or as plain text.
     * A flag emoji the TextView's font cannot draw is dropped.
     */
    public static void setNameWithFlag(TextView tv, String nombre) {
        String strSubstring;
        boolean initialized = ShortcutRules.initialized;
        int textStart = -1;
        // With ShortcutRules.initialized set, a |, [ or ( also counts as the start of the text, so
        // such a bracket stays with the text after the prefix.
        if (initialized) {
            int length = nombre.length();
            for (int index = 0; index < length; index++) {
                char ch = nombre.charAt(index);
                if (Character.isLetterOrDigit(ch) || StringsKt.contains("|[(", ch, false)) {
                    textStart = index;
                    break;
                }
            }
        }
        // A start of 0 means no prefix and -1 means nothing was found; in both cases the name is
        // scanned again, this time accepting only letters and digits.
        if (textStart <= 0) {
            textStart = -1;
            int length2 = nombre.length();
            for (int index = 0; index < length2; index++) {
                if (Character.isLetterOrDigit(nombre.charAt(index))) {
                    textStart = index;
                    break;
                }
            }
        }
        // Logos are looked up only when a prefix exists. For example, '⚾  MLB' has its text start
        // at index 3, and its key holding MLB resolves to lg_mlb.
        int flagResource = textStart > 0 ? getFlagResource(nombre) : 0;
        if (flagResource == 0 && textStart > 0) {
            // Without a logo, the trimmed prefix is kept only if it is exactly one flag. Each
            // regional indicator is a surrogate pair, so a flag is 4 chars with indicator code
            // points at indexes 0 and 2, within 127462 to 127487 (U+1F1E6 to U+1F1FF). Any other
            // prefix becomes null and stays as ordinary text.
            strSubstring = nombre.substring(0, textStart);
            String string = StringsKt.trim(strSubstring).toString();
            // a flag emoji is two regional indicator symbols
            strSubstring = (string.length() != 4 || !(127462 <= string.codePointAt(0) ? string.codePointAt(0) < 127488 : false) || !(127462 <= string.codePointAt(2) ? string.codePointAt(2) < 127488 : false)) ? null : string;
        } else {
            strSubstring = null;
        }
        // A logo takes precedence. Otherwise only the Dominican flag gets the BackgroundDrawable,
        // and every other prefix leaves drawable null.
        Drawable drawable = flagResource != 0 ? tv.getContext().getDrawable(flagResource) : "🇩🇴".equals(strSubstring) ? new BackgroundDrawable(4) : null;
        if (drawable == null) {
            // Paint.hasGlyph exists only from API 23, so older devices always drop a flag prefix,
            // while newer ones drop it only when the font has no glyph for it. Non-flag prefixes
            // are never dropped here because strSubstring is then null.
            if (strSubstring != null && (Build.VERSION.SDK_INT < 23 || !tv.getPaint().hasGlyph(strSubstring))) {
                nombre = nombre.substring(textStart);
            }
            tv.setText(nombre);
            return;
        }
        String strSubstring4 = nombre.substring(textStart);
        // U+FFFC, the object replacement character, is the single char the FlagSpan covers; it is
        // followed by two spaces and the text without its original prefix. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        SpannableString spannableString = new SpannableString("\ufffc  ".concat(strSubstring4));
        spannableString.setSpan(new FlagSpan(drawable), 0, 1, 33);
        tv.setText(spannableString);
    }

    /**
     * Decorates first and then renders, so the emoji from decorateName is the prefix that
     * setNameWithFlag may replace with a logo or flag. A name that decorateName leaves unchanged
     * is still passed through.
     */
    public static void setFormattedName(TextView tv, String nombre) {
        String strDecorateName = decorateName(nombre);
        setNameWithFlag(tv, strDecorateName);
    }
}
