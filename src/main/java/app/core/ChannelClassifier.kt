/*
 * Assigns each channel to one of a fixed set of category ids and builds its display label.
 * `classify` strips decorations from the name and normalizes it to upper-case text without
 * accents, then tests an ordered chain of adult, radio, prefix, keyword and country rules, where
 * the first match wins. `normalizeChannelTitle` produces labels and `containsWord` does whole-word
 * matching with compiled patterns cached in a shared map. `groupEntries` buckets items by id and
 * then by normalized category.
 */
package app.core

import java.text.Normalizer
import java.util.regex.Pattern

object ChannelClassifier {
    /**
     * Every id that `classify` can return appears in this list.
     */
    val channels = listOf(
        ChannelEntry5("ev", "Hoy en vivo", "\uD83D\uDCC5"),
        ChannelEntry5("do", "Dominicana", "\uD83C\uDDE9\uD83C\uDDF4"),
        ChannelEntry5("pr", "Puerto Rico", "\uD83C\uDDF5\uD83C\uDDF7"),
        ChannelEntry5("dep", "Deportes", "⚽"),
        ChannelEntry5("hisp", "TV hispana USA", "\uD83D\uDCE1"),
        ChannelEntry5("cine", "Cine", "\uD83C\uDFAC"),
        ChannelEntry5("nov", "Series y novelas", "\uD83D\uDC94"),
        ChannelEntry5("ent", "Entretenimiento", "\uD83D\uDE02"),
        ChannelEntry5("kids", "Niños", "\uD83E\uDDD2"),
        ChannelEntry5("mus", "Música y fe", "\uD83C\uDFB5"),
        ChannelEntry5("en", "USA en inglés", "\uD83C\uDDFA\uD83C\uDDF8"),
        ChannelEntry5("loc", "Locales USA", "\uD83C\uDFD9\uFE0F"),
        ChannelEntry5("lat", "México, Centroamérica y Caribe", "\uD83C\uDF34"),
        ChannelEntry5("sud", "Sudamérica", "\uD83C\uDF0E"),
        ChannelEntry5("es", "España y el mundo", "\uD83C\uDF0D"),
        ChannelEntry5("radio", "Radio", "\uD83D\uDCFB"),
        ChannelEntry5("adu", "Adultos", "\uD83D\uDD12"),
    )

    val mainlandCategoryIds = setOf("lat", "sud", "es", "radio")

    /**
     * Applied as the last step of `normalizeChannelTitle`, so each key must equal that method's
     * output exactly; for example "CINE-PREMIUM" title-cases to "Cine-premium", which maps to
     * "Cine Premium".
     */
    val categoryAliases = mapOf(
        "Cine-premium" to "Cine Premium",
        "Sagas-colección" to "Sagas",
        "Sci-fi" to "Sci-Fi",
        "Religion" to "Religión",
        "Music Videos" to "Music",
        "Documentaries" to "Documentary",
        "True Crime" to "Crime",
        "News + Opinion" to "News",
        "Local News" to "News",
        "Science Fiction" to "Sci-Fi",
        "Anime & Gaming" to "Anime",
        "En Vivo" to "Eventos en vivo",
        "Soccer" to "Fútbol",
        "Basket" to "NBA",
        "Tennis" to "Tenis",
        "Boxing" to "Boxeo",
        "Volleyball" to "Voleibol",
        "Formula" to "Fórmula 1",
    )

    /**
     * Matches format tags as whole words, any parenthesized text (lazily, up to the first ')'),
     * and two-character codes between pipes such as "|MX|". It only sees upper-case text because
     * `normalizeKey` normalizes first.
     */
    val formatPattern = "\\b(FHD|UHD|HD|SD|4K|HEVC|H265|LATINO|LAT)\\b|\\(.*?\\)|\\|[A-Z0-9]{2}\\|".toRegex()

    /**
     * Names that differ only in stars, accents, tags or punctuation share a key. For example, "★
     * Canal Uno HD (Backup)" becomes "CANAL UNO HD (BACKUP)", then "CANAL UNO", then "CANALUNO".
     */
    fun normalizeKey(name: String): String {
        val cleaned = normalizeText(name.replace("★", " "))
        val spaced = formatPattern.replace(cleaned, " ")
        return "[^A-Z0-9]".toPattern().matcher(spaced).replaceAll("")
    }

    // Returns the category id and the display label for a channel.
    fun classify(name: String, category: String): Pair<String, String> {
        // The adult check uses the raw name, while the other rules use `text`, the normalized form
        // of the stripped name. Rule order decides the result, so moving a check changes which id
        // wins.
        val plain = stripPrefix(name)
        val text = normalizeText(plain)
        if (AdultContentFilter.containsAdultKeyword(name) || text.contains("ADULT") || text.contains("XXX")) {
            return Pair("adu", normalizeChannelTitle(plain))
        }
        // Radio is tested before the country prefixes, so "DO- Radio" is labelled "Rep.
        // Dominicana" by `radioCountry` instead of landing in "do".
        if (isRadio(text)) {
            return Pair("radio", radioCountry(plain, text))
        }
        // The prefix is tested on `text` but cut from `plain`. This works because both start with
        // the same three characters. For example, "DO- Locales" gives "Locales" and "DO-
        // teleantillas" gives "Teleantillas".
        if (text.startsWith("DO-")) {
            val clean = normalizeText(plain.substring(3).trim())
            val label = when (clean) { "LOCALES" -> "Locales"; "CINE" -> "Cine"; else -> normalizeChannelTitle(plain.substring(3).trim()) }
            return Pair("do", label)
        }
        if (text.startsWith("PR-")) {
            val clean = normalizeText(plain.substring(3).trim())
            val label = when (clean) { "LOCALES" -> "Locales"; "CINE" -> "Cine"; else -> normalizeChannelTitle(plain.substring(3).trim()) }
            return Pair("pr", label)
        }
        if (text.startsWith("MX-")) {
            val clean = normalizeText(plain.substring(3).trim())
            // Labels are prefixed with the country; for example, "MX- canal 5" gives "México Canal
            // 5".
            val label = when (clean) { "LOCALES" -> "México"; else -> "México ${normalizeChannelTitle(plain.substring(3).trim())}" }
            return Pair("lat", label)
        }
        // Category checks are case- and accent-sensitive. They only match upper-case, unaccented
        // text such as "INGLES" or "ESPANOL".
        if (category.contains("REALITY")) {
            return Pair("ent", normalizeChannelTitle(plain))
        }
        // "EVENTOS" matches anywhere, while "TEAMS" must stand as its own word. A leading "eventos
        // " in any case is removed from the label.
        if (text.contains("EVENTOS") || containsWord(text, "TEAMS")) {
            val clean = plain.replace(Regex("(?i)^eventos\\s+"), "")
            return Pair("ev", normalizeChannelTitle(clean))
        }
        if (category.contains("INGLES")) {
            if (text.contains("LOCAL")) return Pair("loc", normalizeChannelTitle(plain))
            if (text.startsWith("SPORTS")) return Pair("dep", "Sports")
            if (text.contains("RELIGIO")) return Pair("mus", "Religión en inglés")
            return Pair("en", normalizeChannelTitle(plain))
        }
        if (text.contains("DEPORTES") || text.startsWith("SPORTS")) return Pair("dep", normalizeChannelTitle(plain))

        // European countries are checked before the Spanish-language and local rules, and Canada
        // is in that list, so names containing "CANADA" go to "es".
        findCountryMatch(text, europeCountries)?.let { return Pair("es", it) }
        // This is exact equality, so "TELEMUNDO HD" skips this rule.
        if (setOf("TELEMUNDO", "UNIVISION", "UNIMAS", "GALAVISION").any { text == it }) {
            return Pair("hisp", normalizeChannelTitle(plain))
        }
        if (text.contains("LOCAL") || text == "BOSTON") return Pair("loc", normalizeChannelTitle(plain))
        // Only a name that is exactly one of these words goes to "en"; for example, "MUSIC"
        // becomes "Music".
        if (newsWords.contains(text)) return Pair("en", normalizeChannelTitle(plain))
        if (text.contains("NOTICIAS")) return Pair("hisp", "Noticias")
        if (text.contains("NOVELAS") || text.contains("CANELA") || text.contains("VIX") || text.startsWith("SERIES")) return Pair("nov", normalizeChannelTitle(plain))
        if (listOf("INFANTIL", "DRAGON", "ANIME", "CARICATURA", "ANIMAD").any { text.contains(it) }) return Pair("kids", normalizeChannelTitle(plain))
        if (text.contains("DOCUMENTAL") || text.contains("CULTURA")) return Pair("ent", normalizeChannelTitle(plain))
        if (text.contains("MUSICA")) return Pair("mus", "Música")
        if (text.contains("RELIGIO")) return Pair("mus", "Religión")
        if (cineKeywords.any { text.contains(it) }) return Pair("cine", normalizeChannelTitle(plain))

        // Country rules run after every keyword rule, so "CINE COLOMBIA" goes to "cine", not
        // "sud".
        findCountryMatch(text, centralAmericaCountries)?.let { return Pair("lat", it) }
        findCountryMatch(text, southAmericaCountries)?.let { return Pair("sud", it) }
        if (entertainmentKeywords.any { text.contains(it) }) return Pair("ent", normalizeChannelTitle(plain))

        // If no name rule fires, the category decides, with "ent" as the final default.
        return when {
            category.contains("DOMINICANA") -> Pair("do", normalizeChannelTitle(plain))
            category.contains("PUERTO RICO") -> Pair("pr", normalizeChannelTitle(plain))
            category.contains("MEXICO") -> Pair("lat", normalizeChannelTitle(plain))
            category.contains("ESPANOL") -> Pair("hisp", normalizeChannelTitle(plain))
            category.contains("EVENTOS") -> Pair("ev", normalizeChannelTitle(plain))
            category.contains("PAISES") -> Pair("es", normalizeChannelTitle(plain))
            else -> Pair("ent", normalizeChannelTitle(plain))
        }
    }

    /**
     * Whole-word matching is why the plurals are listed separately, and it means "RADIOACTIVO"
     * does not count as radio.
     */
    fun isRadio(text: String) = listOf("RADIO", "RADIOS", "EMISORA", "EMISORAS").any { containsWord(text, it) }

    // Drops decorations before the first letter, digit or '|' and a leading "|XX|" tag.
    fun stripPrefix(name: String): String {
        // Returns an empty string when nothing remains after the first letter, digit or '|'. The
        // pipe tag here allows only letters, unlike `formatPattern`, which also allows digits.
        val text = name.replace("★", "").replace("⚽", "")
        val index = text.indexOfFirst { it.isLetterOrDigit() || it == '|' }.takeIf { it >= 0 } ?: return ""
        return text.substring(index).replace(Regex("^\\|[A-Za-z]{2}\\|\\s*"), "").trim()
    }

    // Removes accents, upper-cases and collapses whitespace.
    fun normalizeText(value: String): String {
        // NFD splits accented letters into a base letter plus marks, and `\p{M}` drops the marks.
        // So "España" becomes "ESPANA", which matches the country list keys.
        val withoutAccents = Normalizer.normalize(value, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "")
        return withoutAccents.uppercase().replace(Regex("\\s+"), " ").trim()
    }

    /**
     * Returns the label of the first entry whose key is found as a word, so list order breaks
     * ties.
     */
    fun findCountryMatch(text: String, countries: List<Pair<String, String>>) = countries.firstOrNull { containsWord(text, it.first) }?.second

    /**
     * Tries prefixes, then all country lists, then the name with radio words removed, then
     * "Emisoras". For example, "Radio Zeta" gives "Zeta", and a bare "Radio" gives "Emisoras".
     */
    fun radioCountry(name: String, text: String): String {
        if (text.startsWith("DO-")) return "Rep. Dominicana"
        if (text.startsWith("PR-")) return "Puerto Rico"
        if (text.startsWith("MX-")) return "México"
        return findCountryMatch(text, centralAmericaCountries + southAmericaCountries + europeCountries)
            ?: normalizeChannelTitle(name.replace(Regex("(?i)\\b(radios?|emisoras?)\\b"), "").trim()).ifEmpty { "Emisoras" }
    }

    // Matches the word only where it is not joined to other capital letters.
    fun containsWord(text: String, word: String) = cachedRegex.getOrPut(word) {
        // The lookarounds only reject adjacent A–Z letters, so digits or lower-case letters next
        // to the word do not block a match. Callers pass upper-case text.
        Regex("(?<![A-Z])" + Pattern.quote(word) + "(?![A-Z])")
    }.containsMatchIn(text)

    /**
     * Holds one compiled pattern per distinct word ever passed to `containsWord`.
     */
    val cachedRegex = HashMap<String, Regex>()

    /**
     * Splits on whitespace and drops empty pieces, so blank input yields "". Brands stay
     * upper-case, connectors after the first word go lower-case, and other words are title-cased.
     * For example, "espn y fox" gives "ESPN y FOX".
     */
    fun normalizeChannelTitle(value: String) = value.trim().split(Pattern.compile("\\s+")).filter { it.isNotEmpty() }.mapIndexed { index, word ->
        val upper = word.uppercase()
        if (upper in sportsBrands) upper
        else if (index > 0 && upper in connectorWords) word.lowercase()
        else word.lowercase().replaceFirstChar { it.titlecase() }
    }.joinToString(" ").let { categoryAliases[it] ?: it }

    /**
     * Creates both map levels on demand and returns the mutable list to append to. "Música" and
     * "MUSICA" share one bucket, which keeps the first spelling seen as its label.
     */
    fun <T> groupEntries(channelId: String, category: String, target: HashMap<String, MutableMap<String, Pair<String, MutableList<T>>>>) =
        target.getOrPut(channelId) { mutableMapOf() }.getOrPut(normalizeText(category)) { category to mutableListOf() }.second

    val centralAmericaCountries = listOf(
        "COSTA RICA" to "Costa Rica", "GUATEMALA" to "Guatemala", "HONDURAS" to "Honduras",
        "SALVADOR" to "El Salvador", "NICARAGUA" to "Nicaragua", "PANAMA" to "Panamá",
        "HAITI" to "Haití", "CUBA" to "Cuba", "JAMAICA" to "Jamaica", "CENTROAMERICA" to "Centroamérica",
    )

    val southAmericaCountries = listOf(
        "COLOMBIA" to "Colombia", "ARGENTINA" to "Argentina", "CHILE" to "Chile", "PERU" to "Perú",
        "ECUADOR" to "Ecuador", "BOLIVIA" to "Bolivia", "URUGUAY" to "Uruguay", "PARAGUAY" to "Paraguay",
        "VENEZUELA" to "Venezuela", "BRASIL" to "Brasil",
    )

    val europeCountries = listOf(
        "ESPANA" to "España", "ITALIA" to "Italia", "PORTUGAL" to "Portugal", "CANADA" to "Canadá",
        "FRANCIA" to "Francia", "ALEMANIA" to "Alemania", "REINO UNIDO" to "Reino Unido",
    )

    val cineKeywords = listOf(
        "CINE", "HBO", "ACCION", "COMEDIA", "DRAMA", "SCI-FI", "MOVIE", "FILMOGRAF",
        "NETFLIX", "HALLOWEEN", "NAVIDAD", "MARVEL", "SAGA", "PELICULA",
    )

    val entertainmentKeywords = listOf(
        "ENTRETENIMIENTO", "PROGRAMAS", "REALITY", "HOSPITAL", "CRIMEN", "MEGAS",
    )

    val newsWords = setOf("NEWS", "ENTERTAINMENT", "PROGRAMS", "COMEDY", "CRIME", "DOCUMENTARY", "DOCUMENTARIES", "KIDS", "MUSIC", "MOVIES")

    val spanishWords = setOf("EN ESPANOL", "CURIOSIDAD", "PELICULAS", "INFANTIL", "COMEDIA", "ANIME Y JUEGOS", "NOVELAS", "MUSICA", "VARIADOS", "REALITY")

    /**
     * These words stay upper-case wherever they appear in a title.
     */
    val sportsBrands = setOf(
        "TV", "HBO", "NFL", "NBA", "MLB", "NHL", "MLS", "ESPN", "WWE", "UFC",
        "BKFC", "NCAA", "NCAAF", "CMLL", "DAZN", "USA", "CNN", "RD", "PR", "VIX+", "XXX",
        "SKY", "CBS", "NBC", "ABC", "FOX", "PBS", "CW", "ION", "MIX", "HD", "DC", "AMC",
        "TNT", "BBC", "MTV", "TLC", "FX", "PPV", "MX", "AYM", "LIDOM", "24H", "VIP",
    )

    /**
     * These words are lower-cased only when they are not the first word.
     */
    val connectorWords = setOf("Y", "DE", "E", "LA", "EL", "EN", "DEL", "AND", "&", "+", "O")
}
