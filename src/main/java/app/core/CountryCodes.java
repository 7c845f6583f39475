/*
 * Classifies a channel name as "lat", "usa" or "pais", or returns null when no test decides.
 * classifyCountry drives the flow: parseChannelName splits off a country-like prefix and cleans
 * the rest, countryFromParsed and flagEmojiToCode turn a prefix, bracketed suffix or flag emoji
 * into a code, and then region keywords, Spanish-language brands, network names, international
 * words and Spanish or English genre and grammar words are tried in a fixed order. The first
 * decisive test returns. The static tables are only read, and every match is case-sensitive
 * against uppercase entries, so names must be uppercase and unaccented to match.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.text.MatchResult;

public abstract class CountryCodes {
  // Known country/region prefix tags mapped to country codes
  public static final Map COUNTRY_ALIASES =
      MapsKt.mapOf(new Pair("US", "US"), new Pair("USA", "US"), new Pair("EEUU", "US"),
          new Pair("EN", "US"), new Pair("ENG", "US"), new Pair("NA", "US"),
          new Pair("LC", "US"), new Pair("LAT", "LAT"), new Pair("LATAM", "LAT"),
          new Pair("LATIN", "LAT"), new Pair("LATINO", "LAT"), new Pair("LATINOS", "LAT"),
          new Pair("LT", "LAT"), new Pair("HISP", "LAT"), new Pair("MX", "MX"),
          new Pair("MEX", "MX"), new Pair("ME", "MX"), new Pair("DO", "DO"),
          new Pair("RD", "DO"), new Pair("DOM", "DO"), new Pair("PR", "PR"),
          new Pair("CO", "CO"), new Pair("COL", "CO"), new Pair("AM", "AM"),
          new Pair("ES", "ES"), new Pair("ESP", "ES"), new Pair("UK", "GB"),
          new Pair("GB", "GB"), new Pair("IE", "IE"), new Pair("FR", "FR"),
          new Pair("IT", "IT"), new Pair("DE", "DE"), new Pair("NL", "NL"),
          new Pair("PL", "PL"), new Pair("TR", "TR"), new Pair("RU", "RU"),
          new Pair("GR", "GR"), new Pair("AL", "AL"), new Pair("BR", "BR"),
          new Pair("BRA", "BR"), new Pair("ARG", "AR"), new Pair("CL", "CL"),
          new Pair("PE", "PE"), new Pair("EC", "EC"), new Pair("VE", "VE"),
          new Pair("VEN", "VE"), new Pair("UY", "UY"), new Pair("PY", "PY"),
          new Pair("BO", "BO"), new Pair("GT", "GT"), new Pair("HN", "HN"),
          new Pair("SV", "SV"), new Pair("NI", "NI"), new Pair("CR", "CR"),
          new Pair("PA", "PA"), new Pair("CU", "CU"), new Pair("HT", "HT"),
          new Pair("JM", "JM"), new Pair("CA", "CA"), new Pair("CAN", "CA"),
          new Pair("PH", "PH")
      );
  // Country names/keywords → code
  public static final List REGION_KEYWORDS = CollectionsKt.listOf(
      new RegionKeywordEntry("DO",
          CollectionsKt.listOf("REPUBLICA DOMINICANA", "REP DOMINICANA", "R DOMINICANA",
          "DOMINICAN", "RD")), new RegionKeywordEntry("PR",
          CollectionsKt.listOf("PUERTO RICO", "PUERTORRIQUEN")),
      new RegionKeywordEntry("MX", CollectionsKt.listOf("MEXICO", "MEXICAN", "MX")),
      new RegionKeywordEntry("CO", CollectionsKt.listOf("COLOMBIA")),
      new RegionKeywordEntry("US",
          CollectionsKt.listOf("ESTADOS UNIDOS", "UNITED STATES", "EE UU", "EEUU", "USA")),
      new RegionKeywordEntry("AR", CollectionsKt.listOf("ARGENTIN")),
      new RegionKeywordEntry("BO", CollectionsKt.listOf("BOLIVIA")),
      new RegionKeywordEntry("BR", CollectionsKt.listOf("BRASIL", "BRAZIL")),
      new RegionKeywordEntry("CA", CollectionsKt.listOf("CANADA")),
      new RegionKeywordEntry("CL", CollectionsKt.listOf("CHILE")),
      new RegionKeywordEntry("CR", CollectionsKt.listOf("COSTA RICA")),
      new RegionKeywordEntry("CU", CollectionsKt.listOf("CUBA")),
      new RegionKeywordEntry("ES", CollectionsKt.listOf("ESPANA", "SPAIN")),
      new RegionKeywordEntry("EC", CollectionsKt.listOf("ECUADOR")),
      new RegionKeywordEntry("GT", CollectionsKt.listOf("GUATEMALA")),
      new RegionKeywordEntry("HT", CollectionsKt.listOf("HAITI")),
      new RegionKeywordEntry("HN", CollectionsKt.listOf("HONDURAS")),
      new RegionKeywordEntry("IT", CollectionsKt.listOf("ITALIA", "ITALY")),
      new RegionKeywordEntry("SV", CollectionsKt.listOf("EL SALVADOR")),
      new RegionKeywordEntry("JM", CollectionsKt.listOf("JAMAICA")),
      new RegionKeywordEntry("NI", CollectionsKt.listOf("NICARAGUA")),
      new RegionKeywordEntry("PA", CollectionsKt.listOf("PANAMA")),
      new RegionKeywordEntry("PY", CollectionsKt.listOf("PARAGUAY")),
      new RegionKeywordEntry("PE", CollectionsKt.listOf("PERU")),
      new RegionKeywordEntry("PT", CollectionsKt.listOf("PORTUGAL")),
      new RegionKeywordEntry("UY", CollectionsKt.listOf("URUGUAY")),
      new RegionKeywordEntry("VE", CollectionsKt.listOf("VENEZUELA")),
      new RegionKeywordEntry("GB",
          CollectionsKt.listOf("REINO UNIDO", "UNITED KINGDOM", "INGLATERRA", "ENGLAND", "UK")),
      new RegionKeywordEntry("IE", CollectionsKt.listOf("IRLANDA", "IRELAND")),
      new RegionKeywordEntry("FR", CollectionsKt.listOf("FRANCIA", "FRANCE")),
      new RegionKeywordEntry("DE", CollectionsKt.listOf("ALEMANIA", "GERMANY")),
      new RegionKeywordEntry("NL",
          CollectionsKt.listOf("HOLANDA", "PAISES BAJOS", "NETHERLANDS")),
      new RegionKeywordEntry("TR", CollectionsKt.listOf("TURQUIA", "TURKEY")),
      new RegionKeywordEntry("RU", CollectionsKt.listOf("RUSIA", "RUSSIA")),
      new RegionKeywordEntry("PL", CollectionsKt.listOf("POLONIA", "POLAND")),
      new RegionKeywordEntry("GR", CollectionsKt.listOf("GRECIA", "GREECE")),
      new RegionKeywordEntry("AL", CollectionsKt.listOf("ALBANIA")),
      new RegionKeywordEntry("PH", CollectionsKt.listOf("FILIPINAS", "PHILIPPINES")),
      new RegionKeywordEntry("IN", CollectionsKt.listOf("INDIA")),
      new RegionKeywordEntry("CN", CollectionsKt.listOf("CHINA"))
  );
  public static final List CODE_PAIRS =
      CollectionsKt.listOf(new Pair2("DO", "DO"), new Pair2("PR", "PR"), new Pair2("US", "US"));
  // Codes treated as Latam
  public static final Set LATAM_CODES =
      SetsKt.setOf("DO", "PR", "MX", "CO", "AR", "BO", "CL", "CR", "CU", "EC", "GT",
          "HN", "SV", "NI", "PA", "PY", "PE", "UY", "VE");
  /**
   * A whole-word hit sends a name to "pais" in classifyCountry, but only after every country,
   * brand, flag, USA and long-keyword test has failed.
   */
  public static final List INTERNATIONAL_WORDS =
      CollectionsKt.listOf("PAISES", "INTERNACIONAL", "INTERNACIONALES", "WORLD", "COUNTRIES", "MUNDO");
  /**
   * Matched as whole words by classifyCountry. A hit yields "lat" unless a region keyword or a
   * country code other than US or AM decides first; e.g. "ES| CANAL LATINO" gets flag code ES and
   * returns "pais".
   */
  public static final List LATIN_BRANDS =
      CollectionsKt.listOf("ESPANOL", "ESPANOLA", "CASTELLANO", "LATINO", "LATINOS",
          "LATINA", "LATINAS", "LATIN", "LATAM", "TELEMUNDO", "UNIVISION", "UNIMAS",
          "GALAVISION", "VIX", "AZTECA", "TELEVISA", "ESTRELLA", "CANELA");
  // Hispanic word stems, matched at the start of a word
  public static final List HISPANIC_PHRASES =
      CollectionsKt.listOf("HISPAN", "LATINOAMERIC");
  // Major US TV network names, matched as whole words
  public static final List NETWORK_NAMES =
      CollectionsKt.listOf("ABC", "CBS", "NBC", "FOX", "PBS", "CW", "ION", "HULU", "PEACOCK",
          "SPECTRUM", "PARAMOUNT", "AMC", "TNT", "TBS");
  /**
   * In classifyCountry's final stage, a whole-word hit here returns "lat" at once, skipping the
   * article, preposition and English-genre tests.
   */
  public static final List GENRE_WORDS_ES =
      CollectionsKt.listOf("NOVELA", "NOVELAS", "TELENOVELA", "TELENOVELAS", "CINE",
          "PELICULA", "PELICULAS", "PELIS", "INFANTIL", "INFANTILES", "NINOS", "NINAS",
          "CARICATURA", "CARICATURAS", "DIBUJOS", "ANIMADOS", "DOCUMENTAL", "DOCUMENTALES",
          "ENTRETENIMIENTO", "NOTICIA", "NOTICIAS", "NOTICIERO", "NOTICIEROS", "MUSICA",
          "MUSICALES", "RELIGION", "RELIGIOSO", "RELIGIOSOS", "RELIGIOSA", "CRISTIANO",
          "CRISTIANOS", "CRISTIANA", "CRISTIANAS", "ACCION", "COMEDIA", "COMEDIAS",
          "CRIMEN", "CRIMENES", "INVESTIGACION", "NAVIDAD", "NAVIDENO", "NAVIDENOS",
          "VARIADO", "VARIADOS", "VARIEDADES", "CULTURA", "CULTURAL", "COCINA", "SALUD",
          "LOCALES", "EMISORAS", "JUVENIL", "JUVENILES", "CURIOSIDAD", "CURIOSIDADES",
          "COMPETENCIA", "COMPETENCIAS", "FILMOGRAFIA", "FILMOGRAFIAS", "COLECCION",
          "COLECCIONES", "PROGRAMAS", "ESTRENOS", "CLASICOS", "CLASICAS", "TERROR",
          "SUSPENSO", "VIAJES", "HOGAR", "HISTORIA", "CIENCIA", "NATURALEZA", "ANIMALES",
          "CONCURSOS");
  /**
   * Consulted last; a whole-word hit gives "usa" only when no Spanish genre word, article or
   * preposition was found, e.g. "MOVIES" gives "usa".
   */
  public static final List GENRE_WORDS_EN =
      CollectionsKt.listOf("NEWS", "MOVIE", "MOVIES", "FILMS", "KIDS", "CHILDREN",
          "CARTOON", "CARTOONS", "ENTERTAINMENT", "DOCUMENTARY", "DOCUMENTARIES", "MUSIC",
          "RELIGIOUS", "FAITH", "COMEDY", "CRIME", "PROGRAMS", "SHOWS", "LOCALS",
          "FAMILY", "LIFESTYLE", "CHRISTMAS", "HOLIDAY", "HOLIDAYS", "ENGLISH",
          "INGLES", "INGLISH", "WEATHER", "SHOPPING", "HISTORY", "NATURE",
          "TRAVEL", "HORROR", "CLASSIC", "CLASSICS", "ACTION", "THRILLER", "WESTERN",
          "WESTERNS", "COOKING");
  /**
   * An article counts only when another word follows it, because the test searches for the article
   * with a space on both sides.
   */
  public static final List ARTICLES_ES = CollectionsKt.listOf("LA", "EL", "LOS", "LAS");
  public static final List PREPOSITIONS_ES =
      CollectionsKt.listOf("DE", "DEL", "Y", "CON", "EN", "PARA");
  public static final List SPORTS_WORDS =
      CollectionsKt.listOf("EVENTO", "EVENTOS", "EVNTOS", "LIGA", "LEAGUE", "WNBA", "MILB",
          "NBCS", "FLO", "HOCKEY", "BALONCESTO", "BASKET", "BASKETBALL", "BASEBALL",
          "BEISBOL", "FOOTBALL", "CICLISMO", "LIDOM", "LMP", "LVBP", "TUDN", "AHL",
          "NASCAR", "F1", "MOTOGP", "RUGBY", "CRICKET", "MMA", "BEIN", "TYC",
          "WRESTLING", "RACING", "CHAMPIONS"
      );
  // Sports emoji code points
  public static final Set EMOJI_CODEPOINTS = SetsKt.setOf(9917, 9918, 127936, 127944, 127954,
      127934, 129354, 127942, 127950, 9971, 127952, 127945, 129349, 127967, 129340, 127937);
  // Pre-compiled prefix patterns
  public static final Regex PIPE_PREFIX_PATTERN = new Regex("^\\|\\s*([A-Z0-9+]{2,6})\\s*\\|");
  /**
   * Matches "[MX] CANAL" or "(MX) CANAL". The opening and closing bracket kinds need not match,
   * and any 2 to 6 letters, digits or '+' are captured, so "[4K]" also yields a prefix.
   */
  public static final Regex BRACKET_PREFIX_PATTERN = new Regex("^[\\[(]\\s*([A-Z0-9+]{2,6})\\s*[\\])]");
  /**
   * Matches "MX: CANAL" or "MX|CANAL". parseChannelName keeps the group only if it is an alias key
   * or at most 3 characters long.
   */
  public static final Regex COLON_PREFIX_PATTERN = new Regex("^([A-Z0-9+]{2,6})\\s*[|:]");
  /**
   * The lookahead leaves the next letter or digit in place, so for "MX - CANAL" the group is MX
   * and the rest starts at "CANAL". The group is accepted only if it is an alias key.
   */
  public static final Regex DASH_PREFIX_PATTERN = new Regex("^([A-Z]{2,3})\\s*-\\s*(?=[A-Z0-9])");
  /**
   * Finds a bracketed 2 or 3 letter code at the very end, e.g. "CANAL (MX)". countryFromParsed
   * uses it only when the prefix is not an alias key.
   */
  public static final Regex BRACKET_SUFFIX_PATTERN = new Regex("[\\[(]\\s*([A-Z]{2,3})\\s*[\\])]\\s*$");
  public static final Regex NON_ALNUM_PATTERN = new Regex("[^A-Z0-9]+");

  /**
   * Only DO, MX, CO and PR map to "lat", and only US maps to "usa". Every other code, including
   * Latam ones such as AR, falls to "pais". A null code throws NullPointerException from the
   * String switch; the callers shown pass only non-null codes.
   */
  public static String categoryForCode(String code) {
    switch (code) {
      case "DO":
      case "MX":
      case "CO":
        return "lat";
      case "PR":
        return "lat"; // Puerto Rico → Latam bucket
      case "US":
        return "usa";
      default:
        return "pais";

    }
  }

  // Check if text has a word starting with any of words
  public static boolean containsWord(String text, List words) {
    // Each word is searched with a leading space and nothing after it, so a word in the text that
    // merely starts with it counts, e.g. "HISPAN" hits "CANAL HISPANO". The search is
    // case-sensitive.
    String padded = StringUtils3.concat(" ", text);
    Iterator<String> iterator = words.iterator();
    while (iterator.hasNext()) {
      String it = iterator.next();
      if (StringsKt.contains(padded, " " + it, false)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the alias target of the parsed prefix when the prefix is an alias key. Otherwise it
   * looks for a bracketed suffix in the raw input. A prefix that is not an alias, such as "NBC"
   * from "NBC: NEWS", falls through to the suffix check.
   */
  public static String countryFromParsed(String input, ParsedChannel parsed) {
    Map aliases = COUNTRY_ALIASES;
    if (parsed.countryCode != null) {
      String code = (String) aliases.get(parsed.countryCode);
      if (code != null) {
        return code;
      }
    }
    MatchResult suffix = BRACKET_SUFFIX_PATTERN.find(input, 0);
    if (suffix != null) {
      String group = (String) (suffix.getGroupValues()).get(1);
      if (group != null) {
        // A suffix that is not an alias key yields null rather than the raw code, so "CANAL (XY)"
        // gives null.
        return (String) aliases.get(group);
      }
    }
    return null;
  }

  // Check if text contains any of phrases as whole words
  public static boolean containsPhrase(String text, List phrases) {
    // Each phrase is searched with a space on both sides, so it must stand as whole words. Padding
    // the text lets the first and last words count. A multi-word phrase such as "COSTA RICA"
    // matches only with single spaces, which cleanText produces.
    String padded = TextFormat.surround(" ", text, " ");
    Iterator<String> iterator = phrases.iterator();
    while (iterator.hasNext()) {
      String it = iterator.next();
      if (StringsKt.contains(padded, " " + it + " ", false)) {
        return true;
      }
    }
    return false;
  }

  // Convert the first flag emoji pair to a 2-letter ISO country code (e.g. the Dominican flag → "DO")
  public static String flagEmojiToCode(String nombre) {
    int i = 0;
    while (i < nombre.length()) {
      int cp = nombre.codePointAt(i);
      i += Character.charCount(cp);
      // Only regional indicator symbols, U+1F1E6 to U+1F1FF, can start a pair. Any other code
      // point is skipped.
      if (cp < 127462 || cp >= 127488) {
        continue;
      } else if (i >= nombre.length()) {
        continue;
      }
      int cp2 = nombre.codePointAt(i);
      // If the next code point is not an indicator, the loop reads it again as a possible pair
      // start, since i already points at it.
      if (cp2 < 127462 || cp2 >= 127488) {
        continue;
      } else {
        // Subtracting 127397 maps each indicator onto 'A' to 'Z', e.g. 127465 and 127476 give
        // "DO". The result is not checked against any table here.
        return "" + (char) (cp - 127397) + (char) (cp2 - 127397);
      }
    }
    return null;
  }

  // Scan REGION_KEYWORDS; keywords shorter than 4 chars must equal the text or be a word followed by a space
  public static String regionFromKeyword(String text) {
    RegionKeywordEntry obj = null;
    // Entries are tried in list order and the first with any hit wins, so "MEXICO USA" returns MX
    // before the US entry is reached. Substring matching for long keywords also lets "ARGENTIN"
    // hit "ARGENTINA".
    Iterator<RegionKeywordEntry> iterator = REGION_KEYWORDS.iterator();
    while (iterator.hasNext()) {
      RegionKeywordEntry entry = iterator.next();
      boolean match = false;
      Iterator<String> iterator2 = entry.keywords.iterator();
      while (iterator2.hasNext()) {
        String keyword = iterator2.next();
        // Keywords of 4+ chars match as substrings, e.g. "ARGENTIN" in "ARGENTINA". Shorter ones
        // like "MX" must be the whole text or a whole word followed by a space, so "CANAL MX" is
        // missed here.
        boolean kwMatch = keyword.length() >= 4
            ? StringsKt.contains(text, keyword, false)
            : keyword.equals(text) || StringsKt.contains(" " + text, " " + keyword + " ", false);
        if (kwMatch) {
          match = true;
          break;
        }
      }
      if (match) {
        obj = entry;
        break;
      }
    }
    if (obj != null) {
      return obj.code;
    }
    return null;
  }

  // Scan REGION_KEYWORDS for any keyword as whole words, or a 6+ char keyword at a word start
  public static String regionFromLongKeyword(String text) {
    // Short keywords such as "MX" count here as whole words anywhere, including as the last word,
    // so "CANAL MX" gives MX where regionFromKeyword gives null. Keywords of 4 or 5 characters,
    // such as "PERU", must also be whole words.
    RegionKeywordEntry obj = null;
    Iterator<RegionKeywordEntry> iterator = REGION_KEYWORDS.iterator();
    while (iterator.hasNext()) {
      RegionKeywordEntry entry = iterator.next();
      if (containsPhrase(text, entry.keywords)) {
        obj = entry;
        break;
      }
      // Keywords of 6 or more characters are collected again for each entry on every call and only
      // need to start a word.
      ArrayList longKeywords = new ArrayList();
      Iterator<String> iterator2 = entry.keywords.iterator();
      while (iterator2.hasNext()) {
        String keyword = iterator2.next();
        if (keyword.length() >= 6) {
          longKeywords.add(keyword);
        }
      }
      if (containsWord(text, longKeywords)) {
        obj = entry;
        break;
      }
    }
    if (obj != null) {
      return obj.code;
    }
    return null;
  }

  /**
   * NON_ALNUM_PATTERN keeps only A-Z and 0-9, so lowercase and accented letters also turn into
   * spaces, e.g. "Canal 5" becomes "C 5" and "NOTICIAS-24/7" becomes "NOTICIAS 24 7".
   */
  public static String cleanText(String text) {
    // Replace runs of non-alphanumeric characters with a space and trim
    return StringsKt.trim(NON_ALNUM_PATTERN.replace(text, " ")).toString();
  }

  /**
   * Tries the pipe, bracket, colon and dash prefix patterns in that order. The first valid match
   * gives the prefix, and the text after it is cleaned. With no valid prefix, the whole stripped
   * name is cleaned and the prefix is null.
   */
  public static ParsedChannel parseChannelName(String channelName) {
    // Skip leading characters up to the first letter, digit, '|', '[' or '('
    int startIdx = 0;
    while (startIdx < channelName.length()) {
      char c = channelName.charAt(startIdx);
      // Leading emoji, spaces and symbols such as '-' are dropped, but '|', '[' and '(' are kept
      // because the pipe and bracket patterns start with them. If every character is dropped,
      // stripped is empty and no pattern matches.
      boolean looksPrefi = Character.isLetterOrDigit(c) || c == '|' || c == '[' || c == '(';
      if (looksPrefi) {
        break;
      }
      startIdx++;
    }
    String stripped = channelName.subSequence(startIdx, channelName.length()).toString();
    Regex colonPattern = COLON_PREFIX_PATTERN;
    Regex dashPattern = DASH_PREFIX_PATTERN;
    List<Regex> patterns = CollectionsKt.listOf(PIPE_PREFIX_PATTERN,
        BRACKET_PREFIX_PATTERN, colonPattern, dashPattern
    );
    for (Regex pattern : patterns) {
      MatchResult matchResult = pattern.find(stripped, 0);
      if (matchResult == null) continue;
      String rawPrefix = (String) (matchResult.getGroupValues()).get(1);
      // The patterns are identified by comparing against the same static instances that built the
      // list.
      boolean isLooseMatch = pattern.equals(colonPattern);
      boolean isDashMatch = pattern.equals(dashPattern);
      Map aliases = COUNTRY_ALIASES;
      // Se valida el prefijo: con ':' o '|' debe ser un país conocido o tener hasta 3 caracteres;
      // con '-' debe ser un país conocido.
      boolean isLooseValid = aliases.containsKey(rawPrefix) || rawPrefix.length() <= 3;
      // Pipe and bracket prefixes are always accepted. "ABCD: SHOW" fails because ABCD is four
      // characters and not an alias, and the dash pattern also fails, so its cleanName is "ABCD
      // SHOW". "NBC: NEWS" passes with the 3-character prefix NBC.
      boolean prefixValid = isLooseMatch ? isLooseValid 
                          : isDashMatch ? aliases.containsKey(rawPrefix) 
                          : true;
      if (!prefixValid) continue;
      // getLast is the inclusive end index of the match, so +1 starts right after the prefix and
      // its separator.
      String rest = stripped.substring(matchResult.getRange().getLast() + 1);
      String cleaned = cleanText(rest);
      return new ParsedChannel(0,
          rawPrefix, cleaned
      );
    }
    String fullCleaned = cleanText(stripped);
    return new ParsedChannel(0, null, fullCleaned);
  }

  // Classifies a channel as "lat", "usa" or "pais" (null if undecided); n is parsed for
  // prefixes and keywords, nombre is only scanned for a flag emoji
  public static String classifyCountry(String nombre, String n) {
    ParsedChannel parsed = parseChannelName(n);
    String prefixCode = countryFromParsed(n, parsed);
    // A prefix or suffix code takes precedence. The flag emoji is read from nombre only when
    // neither yields an alias.
    String flagCode = prefixCode;
    if (flagCode == null) {
      String emojiCode = flagEmojiToCode(nombre);
      if (emojiCode != null) {
        // A flag whose letters are not an alias target becomes "XX", which later falls into the
        // default "pais" case. The target set includes LAT and AM.
        flagCode = COUNTRY_ALIASES.values().contains(emojiCode) ? emojiCode : "XX";
      }
    }

    // A region keyword other than US decides at once through categoryForCode, before brands or
    // flags, so "LATINO COLOMBIA" gives "lat" but "ARGENTINA" gives "pais".
    String prefixCode2 = regionFromKeyword(parsed.cleanName);
    if (prefixCode2 != null && !prefixCode2.equals("US")) {
      return categoryForCode(prefixCode2);
    }

    boolean isLatamBrand = (containsPhrase(parsed.cleanName, LATIN_BRANDS) || containsWord(parsed.cleanName, HISPANIC_PHRASES));
    // A brand decides here only with no code or a US code, e.g. "US| TELEMUNDO" gives flag code US
    // and returns "lat".
    boolean latamByBrand = isLatamBrand && (flagCode == null || flagCode.equals("US"));
    if (latamByBrand) {
      return "lat";
    }

    // A US region keyword counts only when the prefix or flag gives no code or agrees on US.
    boolean usaByKeyword = "US".equals(prefixCode2) && (flagCode == null || flagCode.equals("US"));
    if (usaByKeyword) {
      return "usa";
    }

    // Flag code LAT comes from aliases such as LATAM. AM yields no category, so the remaining
    // checks run.
    if (flagCode != null) {
      String category = null;
      switch (flagCode) {
        case "CO":
        case "DO":
          category = "lat"; // Colombia, Dominican Republic
          break;
        case "PR":
        case "MX":
        case "LAT":
          category = "lat"; // Puerto Rico, Mexico, Latin America
          break;
        case "AM":
          category = null; // "AM" como prefijo → sigue con el resto de comprobaciones
          break;
        case "US":
          category = "usa"; // United States
          break;
        default:
          category = "pais";
          break;
      }
      if (category != null) {
        return category;
      }
    }

    // Latam brand without a decisive country code
    if (isLatamBrand) {
      // With a brand, this is reached only when flagCode is "AM". A null or US code returned at
      // the brand check, and every other code returned in the switch.
      return "lat";
    }

    // Network names are checked in the whole cleaned name, prefix included, so "NBC: NEWS" returns
    // "usa" even though NBC was split off as the prefix.
    String upper = cleanText(n);
    // Matches "USA" anywhere, or the word "US" followed by a space.
    if (StringsKt.contains(parsed.cleanName, "USA", false) || 
        StringsKt.contains(" " + parsed.cleanName, " US ", false) || 
        containsPhrase(upper, NETWORK_NAMES)) {
      return "usa";
    }

    // Long-keyword scan: whole-word keywords or 6+ char keywords at a word start
    String longRegion = regionFromLongKeyword(parsed.cleanName);
    if (longRegion != null) {
      if (LATAM_CODES.contains(longRegion)) {
        return "lat";
      } else {
        return categoryForCode(longRegion);
      }
    }

    boolean intlWordMatch = containsPhrase(parsed.cleanName, INTERNATIONAL_WORDS);
    if (intlWordMatch) {
      return "pais";
    }

    // A Spanish genre word returns "lat", e.g. "CINE CLASICO". Failing that, a Spanish article or
    // preposition returns "lat", e.g. "LA CASA". Otherwise an English genre word gives "usa", and
    // anything else gives null.
    if (!containsPhrase(parsed.cleanName, GENRE_WORDS_ES)) {
      Iterator<String> iterator = ARTICLES_ES.iterator();
      boolean spanishArticleMatch = false;
      while (iterator.hasNext()) {
        String article = iterator.next();
        if (StringsKt.contains(" " + parsed.cleanName, " " + article + " ", false)) {
          spanishArticleMatch = true;
          break;
        }
      }
      if (!spanishArticleMatch) {
        boolean spanishPrepMatch = containsPhrase(parsed.cleanName, PREPOSITIONS_ES);
        if (!spanishPrepMatch) {
          boolean englishGenreMatch = containsPhrase(parsed.cleanName, GENRE_WORDS_EN);
          if (englishGenreMatch) {
            return "usa";
          }
          return null;
        }
      }
    }

    return "lat";
  }
}
