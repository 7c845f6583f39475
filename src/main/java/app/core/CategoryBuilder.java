/*
 * Sorts playlist categories into display sections and assembles the home-screen section list from
 * them. buildSections walks the (id, name) category pairs in order. mapSectionByCategory gives
 * each category the header of the nearest preceding "═" separator row. Each category is then
 * routed through ShortcutRules (when initialized, with region hints from assignRegions) or through
 * sectionFor, and one ChannelGroup16 is emitted per CategoryDef in the fixed categories order. The
 * "top" section is then rebuilt by fillTopSection, which takes its featured list from
 * buildFeatured. normalizeName gives the uppercase, accent-free text that every matcher compares,
 * and isSportsName keeps its compiled regexes in the shared static patternCache.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.sequences.SequencesKt;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;

/**
 * Arma las secciones de canales (orden, overrides de rótulos, favoritos,
 * más vistos, destacados y la clasificación por país).
 */
public final class CategoryBuilder {

    public static final CategoryBuilder INSTANCE = new CategoryBuilder();
    /**
     * Fixed section definitions whose order is the order buildSections emits sections; "top" comes
     * first and is never dropped, so it always ends up at index 0.
     */
    public static final List categories;
    public static final List sportsKeywords;
    public static final List countryNames;
    /**
     * Keys of categories (top, lat, usa, dep, pais, otr, adu); a sectionOverrides value is
     * honoured only when it is one of these.
     */
    public static final Set categoryIds;
    public static final Regex symbolPattern;
    public static final Regex diacriticPattern;
    public static final Regex whitespacePattern;
    /**
     * Keyword regexes compiled on first use by isSportsName, keyed "true|" plus the keyword;
     * entries are only added, never removed.
     */
    public static final HashMap patternCache;
    /**
     * Sections that count as a region when assignRegions looks at the neighbours of an "otr"
     * category.
     */
    public static final Set regionKeys;

    static {
        CategoryDef own = new CategoryDef(0xFFE50914L, 0xFF5C0308L, "top", "Más vistos", "🔥");
        CategoryDef lat = new CategoryDef(0xFFF57C00L, 0xFFC2185BL, "lat", "Latino", "💃");
        CategoryDef usa = new CategoryDef(0xFF24376EL, 0xFF4F6BB8L, "usa", "USA", "🇺🇸");
        CategoryDef dep = new CategoryDef(0xFF12A150L, 0xFF04431FL, "dep", "Deportes y eventos", "⚽");
        CategoryDef pais = new CategoryDef(0xFF1C6070L, 0xFF3F8A55L, "pais", "Países", "🌎");
        CategoryDef otr = new CategoryDef(0xFF546E7AL, 0xFF263238L, "otr", "Otras categorías", "📋");
        CategoryDef adu = new CategoryDef(0xFF3A3A3AL, 0xFF141414L, "adu", "Adultos", "🔒");
        categories = Arrays.asList(own, lat, usa, dep, pais, otr, adu);

        sportsKeywords = Arrays.asList(new String[]{"SOCCER", "FUTBOL", "LIGA MX", "MLS", "MLB", "LMB", "NBA", "NCAA",
                "NFL", "NCAAF", "NHL", "UFC", "WWE", "BKFC", "BOXING", "BOXEO", "KICKBOXING", "CMLL", "LUCHA", "PPV",
                "FORMULA", "MOTOR SPORT", "TENNIS", "GOLF", "ESPN", "DAZN", "SKY SPORT", "EUROSPORT"});
        // Sorted once with ItemComparator(15); sectionFor takes the first name in this order found
        // in the text, so this order settles which country wins when a name contains several.
        countryNames = CollectionsKt.sortedWith(Arrays.asList(new String[]{"ARGENTINA", "BOLIVIA", "BRASIL", "CANADA",
                "CHILE", "COLOMBIA", "COSTA RICA", "CUBA", "ESPANA", "ECUADOR", "GUATEMALA", "HAITI", "HONDURAS",
                "ITALIA", "EL SALVADOR", "JAMAICA", "NICARAGUA", "PANAMA", "PARAGUAY", "PERU", "PORTUGAL", "URUGUAY",
                "VENEZUELA", "MEXICO"}), new ItemComparator(15));

        // Built after categories because static initializers run top to bottom; reading categories
        // earlier would see null.
        Collection keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10));
        for (Object o : (Iterable<CategoryDef>) categories) {
            keys.add(((CategoryDef) o).key);
        }
        categoryIds = CollectionsKt.toSet(keys);
        symbolPattern = new Regex("[\u2605\u2620\u26bd\ufe0f\u2550]");
        diacriticPattern = new Regex("\\p{Mn}+");
        whitespacePattern = new Regex("\\s+");
        patternCache = new HashMap();
        regionKeys = SetsKt.setOf(new String[]{"lat", "usa", "pais"});
    }

    public static ArrayList<ChannelGroup16> buildSections(List cats, HashMap porId, Set favs, Map vistas,
                                   List fijos, SectionConfig aj, Map bloques,
                                   List populares) {
        Intrinsics.checkNotNullParameter(cats, "cats");
        Intrinsics.checkNotNullParameter(favs, "favs");
        Intrinsics.checkNotNullParameter(vistas, "vistas");
        Intrinsics.checkNotNullParameter(fijos, "fijos");
        Intrinsics.checkNotNullParameter(aj, "aj");
        Intrinsics.checkNotNullParameter(bloques, "bloques");
        Intrinsics.checkNotNullParameter(populares, "populares");

        // One list per section key, created up front so getValue below finds every key;
        // LinkedHashMap keeps categories order and the capacity never drops below 16.
        int capacidad = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(categories, 10));
        LinkedHashMap porCat = new LinkedHashMap(capacidad < 16 ? 16 : capacidad);
        for (CategoryDef d : (Iterable<CategoryDef>) categories) {
            porCat.put(d.key, new ArrayList());
        }
        ArrayList todos = new ArrayList();
        int capacidadPro = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(categories, 10));
        // Parallel to porCat: for each section it records the category ids in the same order as
        // the entries, so reorderByShortcut can pair ids with entries by position.
        LinkedHashMap pro = new LinkedHashMap(capacidadPro < 16 ? 16 : capacidadPro);
        for (CategoryDef d : (Iterable<CategoryDef>) categories) {
            pro.put(d.key, new ArrayList());
        }

        HashMap secPor = mapSectionByCategory(cats);

        Map regiones = ShortcutRules.initialized ? assignRegions(cats, bloques) : MapsKt.emptyMap();

        for (Object bucket : cats) {
            String catId = (String) ((kotlin.Pair) bucket).getFirst();
            String nombre = (String) ((kotlin.Pair) bucket).getSecond();
            String n = normalizeName(nombre);
            // Separator rows only supply headers and never become entries themselves.
            if (StringsKt.contains(StringsKt.trim(nombre).toString(), "\u2550", false))
                continue;
            List lista = (List) porId.get(catId);
            if (lista == null)
                lista = EmptyList.INSTANCE;
            // A category id absent from porId, or one with no streams, yields no entry anywhere.
            if (lista.isEmpty())
                continue;
            // containsKey is used so that a bloques entry wins even when its value is null, which
            // clears the inherited header.
            String sec = (String) (bloques.containsKey(catId) ? bloques.get(catId) : secPor.get(catId));

            if (ShortcutRules.initialized) {
                Set plan = ShortcutRules.resolveCategories(catId, nombre, sec, regiones);
                if (!plan.contains("adu")) {
                    todos.add(new ChannelEntry4(StringsKt.trim(nombre).toString(), null, lista));
                }
                Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(plan, 10));
                for (Object o : (Iterable<String>) plan) {
                    // "eve" is folded into "dep", and toSet then drops the duplicate, so a
                    // category plans for both still appears once in "dep". getValue throws for any
                    // key that is not a CategoryDef key.
                    mapped.add(Intrinsics.areEqual(o, "eve") ? "dep" : o);
                }
                for (Object idMostrado : (Iterable<String>) CollectionsKt.toSet(mapped)) {
                    String key = (String) idMostrado;
                    ((Collection) MapsKt.getValue(porCat, key)).add(new ChannelEntry4(StringsKt.trim(nombre).toString(), null, lista));
                    ((Collection) MapsKt.getValue(pro, key)).add(catId);
                }
            } else {
                // On this path sectionFor returns before its country classification, so the result
                // is always one of adu, dep, lat, usa or pais. Adult categories keep "adu"
                // whatever the override says, and an override naming an unknown key is ignored.
                String sin = sectionFor(nombre, n, sec);
                if (!sin.equals("adu")) {
                    String ov = (String) ((Map) aj.sectionOverrides).get(catId);
                    if (ov != null && categoryIds.contains(ov))
                        sin = ov;
                }
                ((Collection) MapsKt.getValue(porCat, sin)).add(new ChannelEntry4(StringsKt.trim(nombre).toString(), null, lista));
            }
        }

        ArrayList secs = new ArrayList();
        for (Object o : (Iterable<CategoryDef>) categories) {
            CategoryDef d = (CategoryDef) o;
            List items = (List) MapsKt.getValue(porCat, d.key);
            // Uses pro's id list for this key, which lines up index by index with items.
            if (ShortcutRules.initialized)
                items = ShortcutRules.reorderByShortcut(d.key, (List) MapsKt.getValue(pro, d.key), items);
            kotlin.Pair ov = (kotlin.Pair) ((Map) aj.sectionInfo).get(d.key);
            ChannelGroup16 grupo;
            // "top" is kept even when empty because fillTopSection fills it afterwards.
            if (items.isEmpty() && !Intrinsics.areEqual(d.key, "top"))
                grupo = null;
            else {
                int color = (int) d.color;
                int accent = (int) d.accent;
                // sectionInfo holds an optional (title, icon) pair per key; each null part falls
                // back to the CategoryDef default.
                String titulo = ov != null ? (String) ov.getFirst() : null;
                String icono = ov != null ? (String) ov.getSecond() : null;
                grupo = new ChannelGroup16(d.key, titulo == null ? d.title : titulo,
                        icono == null ? d.icon : icono, color, accent, items);
            }
            if (grupo != null)
                secs.add(grupo);
        }

        List secsEmergencia = secs;
        if (!todos.isEmpty()) {
            secsEmergencia = CollectionsKt.plus(
                CollectionsKt.plus(CollectionsKt.take(secs, 1), new ChannelGroup16(
                    "todo", "Todos", "📋", (int) 0xFF37474FL, (int) 0xFF141B1EL, todos)),
                CollectionsKt.drop(secs, 1));
        }

        Map dPorId = new HashMap();
        // Stream index by id across every category; the first stream seen for an id wins, which
        // dedupes streams listed in several categories.
        for (Object grupo : (Iterable<List>) porId.values()) {
            for (Object o : (List) grupo) {
                LiveStream s = (LiveStream) o;
                if (dPorId.get(s.getStreamId()) == null)
                    dPorId.put(s.getStreamId(), s);
            }
        }
        ArrayList secsFinal = new ArrayList();
        for (Object sec : (Iterable<ChannelGroup16>) secsEmergencia) {
            ChannelGroup16 s = (ChannelGroup16) sec;
            if (Intrinsics.areEqual(s.key, "top")) {
                s = fillTopSection(s, secsEmergencia, dPorId, favs, vistas, fijos, populares);
            }
            secsFinal.add(s);
        }
        return secsFinal;
    }

    /**
     * Separator rows containing "═" set the current header (normalized), and every following
     * category gets that header until the next separator. Categories before the first separator
     * get null.
     */
    public static HashMap<String, String> mapSectionByCategory(List cats) {
        Intrinsics.checkNotNullParameter(cats, "cats");
        HashMap porId = new HashMap();
        String actual = null;
        for (Object o : cats) {
            String catId = (String) ((kotlin.Pair) o).getFirst();
            String nombre = (String) ((kotlin.Pair) o).getSecond();
            if (StringsKt.contains(StringsKt.trim(nombre).toString(), "\u2550", false)) {
                actual = normalizeName(nombre);
                continue;
            }

            String asignada = actual;
            // Under an "EVENTOS" header with ShortcutRules initialized, the header is cleared for
            // a category that is not sports or adult but does classify to a country, so the
            // category is placed by its own name instead of as an event.
            if (ShortcutRules.initialized && Intrinsics.areEqual(actual,
                    "EVENTOS")) {
                String norm = normalizeName(nombre);
                if (!(isSportsName(nombre, norm) ||
                        StringsKt.startsWith(norm, "ADULT", false) ||
                        StringsKt.startsWith(norm, "XXX", false)) &&
                        CountryCodes.classifyCountry(nombre, norm) != null)
                    asignada = null;
            }
            porId.put(catId, asignada);
        }
        return porId;
    }

    /**
     * Only Colombia and Mexico count as Latino; any other country, or a non-country word, maps to
     * "pais".
     */
    public static String regionOf(String pais) {
        return (Intrinsics.areEqual(pais, "COLOMBIA") || Intrinsics.areEqual(pais, "MEXICO")) ? "lat" : "pais";
    }

    // Decide si la lista es mayormente latina o de EE. UU. y asigna a cada
    // categoría "otr" la región de sus vecinas (o la dominante).
    public static Map<String, String> assignRegions(List cats, Map bloques) {
        // Two passes. The first tallies Latino versus English naming evidence to pick a dominant
        // region. The second assigns each "otr" category a region from its neighbours, falling
        // back to that dominant region.
        Intrinsics.checkNotNullParameter(cats, "cats");
        Intrinsics.checkNotNullParameter(bloques, "bloques");
        int lat = 0;
        int usa = 0;
        for (Object o : cats) {
            String nombre = (String) ((kotlin.Pair) o).getSecond();
            String norm = normalizeName(nombre);
            // Separator, "ADULT"/"XXX"-prefixed and adult-keyword names are left out of the tally.
            if (StringsKt.contains(StringsKt.trim(nombre).toString(), "\u2550", false))
                continue;
            if (StringsKt.startsWith(norm, "ADULT", false) ||
                    StringsKt.startsWith(norm, "XXX", false))
                continue;
            if (AdultContentFilter.INSTANCE.containsAdultKeyword(nombre))
                continue;

            ParsedChannel p = CountryCodes.parseChannelName(norm);
            String c = p.cleanName;
            String s = null;
            // Latino evidence is tested against the cleaned name, without the channel prefix
            // parsed off by parseChannelName.
            boolean latino = CountryCodes.containsPhrase(c, CountryCodes.GENRE_WORDS_ES) ||
                    CountryCodes.containsPhrase(c, CountryCodes.LATIN_BRANDS) ||
                    CountryCodes.containsWord(c, CountryCodes.HISPANIC_PHRASES);
            if (!latino) {
                Iterator it = CountryCodes.ARTICLES_ES.iterator();
                while (it.hasNext()) {
                    // Spaces around the article make it match whole words only; the leading space
                    // lets the first word match, but a word at the very end has no trailing space
                    // and does not.
                    if (StringsKt.contains(" " + c, " " + (String) it.next() + " ", false)) {
                        latino = true;
                        break;
                    }
                }
                if (!latino)
                    latino = CountryCodes.containsPhrase(c, CountryCodes.PREPOSITIONS_ES);
            }
            boolean ing = CountryCodes.containsPhrase(c, CountryCodes.GENRE_WORDS_EN);
            // A name counts only when the evidence is one-sided; names with both kinds or neither
            // are not tallied.
            if (latino && !ing)
                s = "lat";
            else if (ing && !latino)
                s = "usa";
            if (Intrinsics.areEqual(s, "lat"))
                lat++;
            else if (Intrinsics.areEqual(s, "usa"))
                usa++;
        }
        String dominante = null;
        int total = (lat + usa);
        // At least 5 tallied names are needed and one side must reach 65%: lat 7, usa 3 gives 7 ≥
        // 6.5, so "lat"; lat 6, usa 4 picks nothing, and an empty map is returned.
        if (total >= 5) {
            double umbral = total * 0.65;
            if (lat >= umbral)
                dominante = "lat";
            else if (usa >= umbral)
                dominante = "usa";
        }
        if (dominante == null)
            return MapsKt.emptyMap();

        HashMap porId = mapSectionByCategory(cats);
        List ids = new ArrayList();
        List secs2 = new ArrayList();
        for (Object o : cats) {
            String catId = (String) ((kotlin.Pair) o).getFirst();
            String nombre = (String) ((kotlin.Pair) o).getSecond();
            if (StringsKt.contains(StringsKt.trim(nombre).toString(), "\u2550", false))
                continue;
            ids.add(catId);
            String n = normalizeName(nombre);
            // Same header resolution as buildSections: bloques first, then the inherited separator
            // header.
            String seleccionada = (String) (bloques.containsKey(catId) ? bloques.get(catId) : porId.get(catId));
            // secs2 stays parallel to ids, with separator rows excluded from both.
            secs2.add(sectionFor(nombre, n, seleccionada));
        }
        Map resultado = new HashMap();
        int count = ids.size();
        for (int i = 0; i < count; i = ((i + 1))) {
            if (Intrinsics.areEqual(secs2.get(i), "otr")) {
                String anterior = null;
                String siguiente = null;
                int desde = (i - 1);
                int ultimo = 0;
                IntIterator it = RangesKt.downTo(desde, ultimo).iterator();
                while (it.hasNext()) {
                    int j = ((Number) it.next()).intValue();
                    if (regionKeys.contains(secs2.get(j))) {
                        anterior = (String) secs2.get(j);
                        break;
                    }
                }
                IntIterator it2 = RangesKt.until((i + 1), ids.size()).iterator();
                while (it2.hasNext()) {
                    int j = ((Number) it2.next()).intValue();
                    if (regionKeys.contains(secs2.get(j))) {
                        siguiente = (String) secs2.get(j);
                        break;
                    }
                }
                String id = (String) ids.get(i);
                String region;
                // Nearest region on each side: [lat, otr, otr, lat] gives "lat" to both; [lat,
                // otr] gives "lat"; [otr, usa] gives "usa"; [lat, otr, usa] disagree, so the
                // dominant region is used. Only "otr" categories get a result entry.
                if (anterior != null && (siguiente == null || (Intrinsics.areEqual(siguiente, anterior)))) {
                    region = anterior;
                } else if (anterior == null && siguiente != null) {
                    region = siguiente;
                } else {
                    region = dominante;
                }
                resultado.put(id, region);
            }
        }
        return resultado;
    }

    /**
     * Takes the raw name and its normalized form n; the keyword, country-code and sports-word
     * tests use n, and only the emoji test uses the raw name.
     */
    public static boolean isSportsName(String nombre, String n) {
        if (StringsKt.startsWith(n, "DEPORTE", false) ||
                StringsKt.startsWith(n, "SPORT", false))
            return true;

        for (Object o : sportsKeywords) {
            String k = (String) o;
            String key = StringUtils3.concat("true|", k);
            Object obj = patternCache.get(key);
            if (obj == null) {
                String quote = Pattern.quote(k);
                Intrinsics.checkNotNullExpressionValue(quote, "quote(...)");
                // The keyword must be bounded by string ends or non A-Z characters: "NBA TV" and
                // "ESPN2" match, but "UNBAKED" does not contain "NBA" as a token.
                obj = new Regex("(^|[^A-Z])" + quote + "($|[^A-Z])");
                patternCache.put(key, obj);
            }
            if (((Regex) obj).containsMatchIn(n))
                return true;
        }
        if (ShortcutRules.initialized) {
            Map aliases = CountryCodes.COUNTRY_ALIASES;
            Intrinsics.checkNotNullParameter(nombre, "nombre");
            // Only with ShortcutRules initialized: a parsed "EV" country code or a sports word
            // also counts.
            if (Intrinsics.areEqual(CountryCodes.parseChannelName(n).countryCode, "EV") ||
                    CountryCodes.containsPhrase(CountryCodes.cleanText(n), CountryCodes.SPORTS_WORDS))
                return true;
            int i = 0;
            // Finds the index of the first letter or digit; if there is none, the whole name is
            // scanned for emoji.
            while (true) {
                if (i >= nombre.length()) {
                    i = -1;
                    break;
                }
                if (Character.isLetterOrDigit(nombre.charAt(i)))
                    break;
                i = ((i + 1));
            }

            if (i < 0) {
                i = nombre.length();
            }
            // Emojis delante de la primera letra o dígito del nombre
            int codePointAt;
            // Advances by code point, so emoji outside the Basic Multilingual Plane are read as
            // one value rather than two surrogates.
            for (int i2 = 0; i2 < i; i2 += Character.charCount(codePointAt)) {
                codePointAt = nombre.codePointAt(i2);
                Integer punto = codePointAt;
                if (CountryCodes.EMOJI_CODEPOINTS.contains(punto))
                    return true;
            }
        }
        return false;
    }

    // Favoritos, fijos, populares y vistos; luego completa hasta 20 intercalando
    // canales de la sección latina (o la primera sección común).
    public static List<com.lantatix.canales.model.LiveStream> buildFeatured(List secs, Map porId, Map vistas, List fijos,
                              List populares, Collection favs) {
        // Builds the list in priority order: favourites, pinned, popular, most watched, then
        // interleaved channels from one section. The map keeps insertion order and an id already
        // present keeps its first position.
        Intrinsics.checkNotNullParameter(secs, "secs");
        Intrinsics.checkNotNullParameter(porId, "porId");
        Intrinsics.checkNotNullParameter(vistas, "vistas");
        Intrinsics.checkNotNullParameter(fijos, "fijos");
        Intrinsics.checkNotNullParameter(populares, "populares");
        Intrinsics.checkNotNullParameter(favs, "favs");
        // The 20 cap is only checked in the final interleaving loop; the earlier stages can
        // already add more than 20.
        int limite = 20;
        LinkedHashMap destacadosPorId = new LinkedHashMap();

        // Ids with no stream in porId are skipped silently.
        for (Object id : favs) {
            long l = ((Number) id).longValue();
            LiveStream lv = (LiveStream) porId.get(l);
            if (lv != null) {
                Long key = l;
                if (destacadosPorId.get(key) == null)
                    destacadosPorId.put(key, lv);
            }
        }

        for (Object id : fijos) {
            long l = ((Number) id).longValue();
            LiveStream lv = (LiveStream) porId.get(l);
            if (lv != null) {
                Long key = l;
                if (destacadosPorId.get(key) == null)
                    destacadosPorId.put(key, lv);
            }
        }

        // At most 12 popular streams, counted after mapping through porId and filtering with
        // IS_ALLOWED_STREAM.
        for (Iterator it = SequencesKt.take(SequencesKt.filter(
                SequencesKt.mapNotNull(
                        CollectionsKt.asSequence(populares),
                        new StreamFilterFunction(porId, 7)),
                        (kotlin.jvm.functions.Function1) VisibleCatalogRules.IS_ALLOWED_STREAM), 12).iterator(); it.hasNext(); ) {
            LiveStream lv = (LiveStream) it.next();
            Long key = lv.getStreamId();
            if (destacadosPorId.get(key) == null)
                destacadosPorId.put(key, lv);
        }

        // View counts are sorted with ItemComparator(13), and at most 10 allowed streams are
        // taken.
        for (Iterator it = SequencesKt.take(SequencesKt.filter(
                SequencesKt.mapNotNull(
                        CollectionsKt.asSequence(CollectionsKt.sortedWith(vistas.entrySet(), new ItemComparator(13))),
                        new StreamFilterFunction(porId, 8)),
                        FilterFunction.liveStreamAllowed), 10).iterator(); it.hasNext(); ) {
            LiveStream lv = (LiveStream) it.next();
            Long key = lv.getStreamId();
            if (destacadosPorId.get(key) == null)
                destacadosPorId.put(key, lv);
        }

        // Source section: "lat" if present, otherwise the first section that is neither "top" nor
        // "adu".
        ChannelGroup16 grupoLatino = null;
        for (Object sec : secs) {
            if (Intrinsics.areEqual(((ChannelGroup16) sec).key, "lat")) {
                grupoLatino = (ChannelGroup16) sec;
                break;
            }
        }
        if (grupoLatino == null) {
            for (Object sec : secs) {
                ChannelGroup16 s = (ChannelGroup16) sec;
                if (!(Intrinsics.areEqual(s.key, "top") || Intrinsics.areEqual(s.key, "adu"))) {
                    grupoLatino = s;
                    break;
                }
            }
        }
        List entradas = grupoLatino == null ? null : grupoLatino.entries;
        if (entradas == null)
            entradas = EmptyList.INSTANCE;
        // The first 6 categories of that section, with up to 4 streams each, give at most 24
        // candidates.
        List cursores = CollectionsKt.take(entradas, 6);
        List porCadena = new ArrayList(CollectionsKt.collectionSizeOrDefault(cursores, 10));
        for (Object o : (Iterable<ChannelEntry4>) cursores) {
            ((ArrayList) porCadena).add(CollectionsKt.take(((ChannelEntry4) o).streams, 4));
        }
        LinkedHashMap intercalados = new LinkedHashMap();
        Integer nivel = null;
        // nivel is the length of the longest list, so the row loop visits every stream.
        Iterator it = porCadena.iterator();
        if (it.hasNext()) {
            nivel = Integer.valueOf(((List) it.next()).size());
            while (it.hasNext()) {
                Integer siguiente = Integer.valueOf(((List) it.next()).size());
                if (nivel.compareTo(siguiente) < 0) {
                    nivel = siguiente;
                }
            }
        }
        int filas = nivel != null ? nivel : 0;
        // Round robin by row: category A [a1, a2] and B [b1] yield a1, b1, a2, so each category
        // contributes before any gives a second stream.
        for (int fila = 0; fila < filas; fila = ((fila + 1))) {
            for (Object cadena : (Iterable<List>) porCadena) {
                LiveStream canal = (LiveStream) CollectionsKt.getOrNull((List) cadena, fila);
                if (canal != null) {
                    Long id = canal.getStreamId();
                    if (intercalados.get(id) == null) {
                        intercalados.put(id, canal);
                    }
                }
            }
        }

        // Fills only up to 20 in total, skipping adult-named streams; with 14 already chosen, at
        // most 6 are added.
        for (Object carril : (Iterable<LiveStream>) CollectionsKt.toList(intercalados.values())) {
            LiveStream destacado = (LiveStream) carril;
            if (destacadosPorId.size() >= limite)
                break;
            if (AdultContentFilter.INSTANCE.containsAdultKeyword(destacado.getName()))
                continue;
            Long id = destacado.getStreamId();
            if (destacadosPorId.get(id) == null)
                destacadosPorId.put(id, destacado);
        }
        return CollectionsKt.toList(destacadosPorId.values());
    }

    /**
     * Canonicaliza un nombre para comparar alias: mayúsculas, tildes y símbolos
     * adornativos (★ ☠ ⚽ ═) fuera, espacios colapsados.
     */
    public static String normalizeName(String s) {
        // Example: "★ Fútbol  MX" becomes "FUTBOL MX".
        Intrinsics.checkNotNullParameter(s, "s");
        String a = Normalizer.normalize(s, Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(a, "normalize(...)");
        // NFD splits "ñ" into "n" plus a combining mark, which \p{Mn} then removes, so "España"
        // becomes "ESPANA" before uppercasing with the root locale.
        String mayus = diacriticPattern.replace(a, "").toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(mayus, "toUpperCase(...)");
        String sinSimbolos = symbolPattern.replace(mayus, " ");
        // Symbols become spaces first, so the whitespace collapse and trim also absorb the gaps
        // they leave.
        return StringsKt.trim(whitespacePattern.replace(sinSimbolos, " ")).toString();
    }

    /**
     * Rebuilds only the "top" section of an already built list; the other sections are passed
     * through as they are.
     */
    public static ArrayList resolveTopSections(List secs, Map porId, Set favs, Map vistas,
                                        List fijos, List populares) {
        Intrinsics.checkNotNullParameter(secs, "secs");
        Intrinsics.checkNotNullParameter(porId, "porId");
        Intrinsics.checkNotNullParameter(favs, "favs");
        Intrinsics.checkNotNullParameter(vistas, "vistas");
        Intrinsics.checkNotNullParameter(fijos, "fijos");
        Intrinsics.checkNotNullParameter(populares, "populares");
        ArrayList lista = new ArrayList(CollectionsKt.collectionSizeOrDefault(secs, 10));
        for (Object o : (Iterable<ChannelGroup16>) secs) {
            ChannelGroup16 s = (ChannelGroup16) o;
            if (Intrinsics.areEqual(s.key, "top")) {
                s = fillTopSection(s, secs, porId, favs, vistas, fijos, populares);
            }
            lista.add(s);
        }
        return lista;
    }

    /**
     * Checks run in a fixed order, and the first match decides. Adult checks come before sports so
     * an adult name with a sports keyword stays "adu". Country matching uses substrings of n, so
     * "PERU" also matches inside a longer word.
     */
    public static String sectionFor(String nombre, String n, String secActual) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(n, "n");
        String pais = null;
        for (Object o : countryNames) {
            if (StringsKt.contains(n, (String) o, false)) {
                pais = (String) o;
                break;
            }
        }
        if (StringsKt.startsWith(n, "ADULT", false) ||
                StringsKt.startsWith(n, "XXX", false))
            return "adu";
        if (AdultContentFilter.INSTANCE.containsAdultKeyword(nombre))
            return "adu";
        if (Intrinsics.areEqual(secActual, "EVENTOS") || isSportsName(nombre, n))
            return "dep";
        // Under a "PAISES" header, a name with no listed country falls back to its first word:
        // "MEXICO 2" gives "lat", and "FRANCE 24" gives "pais".
        if (Intrinsics.areEqual(secActual, "PAISES")) {
            String p = pais;
            if (p == null)
                p = (String) CollectionsKt.first(StringsKt.split(n, new String[]{" "}, false, 0));
            return regionOf(p);
        }
        if (Intrinsics.areEqual(secActual, "DOMINICANA") ||
                Intrinsics.areEqual(secActual, "PUERTO RICO") ||
                Intrinsics.areEqual(secActual, "REALITY") ||
                Intrinsics.areEqual(secActual, "USA EN ESPANOL") ||
                Intrinsics.areEqual(secActual, "MEXICO"))
            return "lat";
        if (Intrinsics.areEqual(secActual, "USA EN INGLES"))
            return "usa";
        // Without ShortcutRules, every remaining name resolves to a region, with "lat" as the
        // default.
        if (!ShortcutRules.initialized) {
            if (pais != null)
                return regionOf(pais);
            // The check for "US" requires a following space (as a word), ":" or "|", so words that merely
            // start with "US" do not match here.
            if (StringsKt.contains(n, "USA", false) ||
                    StringsKt.contains(" " + n, " US ", false) ||
                    StringsKt.contains(n, "US:", false) ||
                    StringsKt.contains(n, "US|", false))
                return "usa";
            return "lat";
        }
        // "PROGRAMAS" follows the same region rules as the uninitialized path.
        if (Intrinsics.areEqual(secActual, "PROGRAMAS")) {
            if (pais != null)
                return regionOf(pais);
            if (StringsKt.contains(n, "USA", false) ||
                    StringsKt.contains(" " + n, " US ", false) ||
                    StringsKt.contains(n, "US:", false) ||
                    StringsKt.contains(n, "US|", false))
                return "usa";
            return "lat";
        }
        // The name's own country classification comes first, then the header's, and "otr" is used
        // when both give null.
        String clasificado = CountryCodes.classifyCountry(nombre, n);
        if (clasificado == null) {
            clasificado = secActual != null ? CountryCodes.classifyCountry(secActual, secActual) : null;
        }
        if (clasificado == null)
            clasificado = "otr";
        return clasificado;
    }

    /** Pone "Más vistos" y "Mis favoritos" al frente de la sección "top". */
    public static ChannelGroup16 fillTopSection(ChannelGroup16 top, List secs, Map dPorId,
                                  Set favs, Map vistas, List fijos,
                                  List populares) {
        // An empty favourites list is passed, so favourites enter the featured list only if they
        // are also pinned, popular, watched or interleaved.
        List destacados2 = buildFeatured(secs, dPorId, vistas, fijos,
                populares, EmptyList.INSTANCE);
        List favLive = new ArrayList();
        for (Object lv : dPorId.values()) {
            // Favourites are picked from the deduplicated stream index, so each favourite appears
            // once.
            if (StringUtils3.isFavorite((LiveStream) lv, favs))
                favLive.add(lv);
        }
        List otras = new ArrayList();
        for (Object entrada : top.entries) {
            ChannelEntry4 s = (ChannelEntry4) entrada;
            // Removes earlier "Más vistos" and "Mis favoritos" entries by exact name, including
            // the two spaces, so repeated calls replace them instead of stacking.
            if (!(Intrinsics.areEqual(s.name, "🔥  Más vistos") ||
                    Intrinsics.areEqual(s.name, "⭐  Mis favoritos")))
                otras.add(entrada);
        }
        ChannelEntry4 masVistos = new ChannelEntry4("🔥  Más vistos", null, destacados2);
        // Favourites are sorted with ItemComparator(14); both generated entries are kept even when
        // their lists are empty.
        List FAVORITOS_HEAD = CollectionsKt.sortedWith(favLive, new ItemComparator(14));
        ChannelEntry4 favoritos = new ChannelEntry4("⭐  Mis favoritos", null, FAVORITOS_HEAD);
        List prefijo = new ArrayList();
        prefijo.add(masVistos);
        prefijo.add(favoritos);
        // The section's key, title, emoji and colours are kept; only the entry list changes, with
        // the two generated entries first.
        return new ChannelGroup16(
                top.key, top.title, top.emoji, top.colorStart, top.colorEnd,
                CollectionsKt.plus(prefijo, otras));
    }

}
