/*
 * Looks up movie and series metadata on TMDB over HTTP and turns it into MediaExtras for detail
 * screens. loadMediaDetails is the main path. It checks an in-memory cache, then makes either a
 * direct detail request when a TMDB id is known or a title search whose first hit is fetched in
 * detail. It passes the JSON to parseType, which uses extractCertification and ageLabel for the
 * age label. cleanTitle and extractYear prepare raw stream names for searching, searchMulti offers
 * candidates, and fetchJson is the shared request helper that turns failures into null.
 */
package app.core

import com.ziontv.tv.BuildConfig
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

object MediaHelper {

    // --- LAZY: No se inicializan hasta tocarlos ---
    private val httpClient by lazy { ApiRepository.getClient() }
    /**
     * Trimmed once on first use. An empty key makes searchMulti return null and makes
     * loadMediaDetails skip the network.
     */
    @JvmStatic val apiKey: String by lazy { BuildConfig.TMDB_API_KEY.trim() }

    private const val BASE_URL = "https://api.themoviedb.org/3"
    /**
     * Keys are the type plus the TMDB id, or the type plus the stream name's hash when there is no
     * id. Only successful lookups are stored, so a failed lookup is tried again on the next call.
     */
    private val cache = ConcurrentHashMap<String, MediaExtras>()

    /**
     * Blocks the calling thread. It returns null on a non-success status or on any exception,
     * including network errors and invalid JSON, and an empty object when the body is missing.
     */
    @JvmStatic fun fetchJson(urlString: String): JSONObject? {
        return try {
            val request = Request.Builder().url(urlString).build()
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    return null
                }
                JSONObject(response.body?.string() ?: "{}")
            }
        } catch (e: Exception) {
            null
        }
    }
    /**
     * The movies and series of TMDB's multi search for [query] (people left out), as request
     * candidates: title, year ("" when unknown), "movie" or "tv" and the poster path. Null when
     * the search can't be made (no key) or fails, unlike an empty result.
     */
    @JvmStatic fun searchMulti(query: String): List<TmdbItem>? {
        if (apiKey.isEmpty()) return null
        val data = fetchJson("$BASE_URL/search/multi?api_key=$apiKey&language=es-MX&include_adult=false&query=" +
            URLEncoder.encode(query, "UTF-8")) ?: return null
        val results = data.optJSONArray("results") ?: return emptyList()
        // Array slots that aren't objects are dropped by mapNotNull before the media_type filter.
        return (0 until results.length()).mapNotNull { results.optJSONObject(it) }
            .filter { it.optString("media_type") == "movie" || it.optString("media_type") == "tv" }
            .map { o ->
                val type = o.optString("media_type")
                val title = o.optString(if (type == "movie") "title" else "name")
                val date = o.optString(if (type == "movie") "release_date" else "first_air_date")
                // A JSON null poster becomes "" rather than the text "null" that optString would
                // return.
                val poster = if (o.isNull("poster_path")) "" else o.optString("poster_path")
                // take(4) keeps only the year, so "2019-05-24" gives "2019" and a missing date
                // stays "".
                TmdbItem(title, date.take(4), type, poster, o.optString("id"))
            }
    }

    /**
     * Returns the first four digits found in parentheses, so "Dune (2021) 4K" gives "2021". It
     * returns "" when there is no match, and "(HD)" doesn't match.
     */
    @JvmStatic fun extractYear(nombre: String): String {
        val re = Regex("""\((\d{4})\)""")
        return re.find(nombre)?.groupValues?.get(1) ?: ""
    }

    /**
     * Reads a TMDB movie or tv detail into MediaExtras: the logo (Spanish, else English, else the
     * first one when the original language is Spanish or English), up to 8 of the first 12 cast
     * members with a photo, genres, backdrop, year, runtime, vote average, overview, the US (else
     * MX, else ES) certification as an age label and, for tv, the number of seasons. [knownYear]
     * stands in when the detail has no date.
     */
    private fun parseType(data: JSONObject, type: String, knownYear: String): MediaExtras {
        val logos = data.optJSONObject("images")?.optJSONArray("logos")
        val logoUrl = if (logos == null) "" else {
            val list = (0 until logos.length()).map { logos.getJSONObject(it) }
            val original = data.optString("original_language")
            val logo = list.firstOrNull { it.optString("iso_639_1") == "es" }
                ?: list.firstOrNull { it.optString("iso_639_1") == "en" }
                ?: list.firstOrNull { original == "es" || original == "en" }
            logo?.optString("file_path")?.takeIf { it.isNotBlank() }?.let { "https://image.tmdb.org/t/p/w500$it" } ?: ""
        }
        val cast = data.optJSONObject("credits")?.optJSONArray("cast")
        // Only the first 12 cast entries are checked, so a cast whose first 12 entries have 5
        // photos yields 5 actors, not 8.
        val actors = if (cast == null) emptyList() else (0 until minOf(cast.length(), 12)).map { cast.getJSONObject(it) }
            .filter { it.optString("profile_path").let { p -> p.isNotBlank() && p != "null" } }
            .take(8)
            .map { ActorItem(it.optString("name"), "https://image.tmdb.org/t/p/w185" + it.optString("profile_path")) }
        val genreArray = data.optJSONArray("genres")
        val genres = if (genreArray == null) emptyList() else (0 until genreArray.length()).map { genreArray.getJSONObject(it).optString("name") }
        // The "null" check catches a JSON null read through optString.
        val backdrop = data.optString("backdrop_path").takeIf { it.isNotBlank() && it != "null" }
            ?.let { "https://image.tmdb.org/t/p/w1280$it" } ?: ""
        // When the date is missing, knownYear is used instead. For example, "" with knownYear
        // "2020" gives "2020".
        val releaseYear = data.optString(if (type == "movie") "release_date" else "first_air_date").take(4).ifBlank { knownYear }
        // For tv this is the first episode_run_time value, or 0 when the array is missing or
        // empty.
        val runtime = if (type == "movie") data.optInt("runtime") else data.optJSONArray("episode_run_time")?.optInt(0) ?: 0
        // Regions are tried in order, and each returns null when it has nothing. The next region
        // is asked only then.
        val certification = extractCertification(type, "US", data) ?: extractCertification(type, "MX", data)
            ?: extractCertification(type, "ES", data) ?: ""
        return MediaExtras(
            logoPath = logoUrl,
            background = backdrop,
            actors = actors,
            genres = genres,
            rating = data.optDouble("vote_average", 0.0),
            releaseYear = releaseYear,
            runtime = runtime,
            synopsis = data.optString("overview"),
            ageRating = ageLabel(certification),
            seasons = if (type == "tv") data.optInt("number_of_seasons") else 0,
        )
    }

    /** A regional certification as an age label ("Todos", "7+", "13+", "16+", "18+"), else "". */
    private fun ageLabel(certification: String): String = when (val c = certification.uppercase(Locale.ROOT).trim()) {
        "" -> ""
        "A", "AA", "AL", "G", "TP", "ATP", "APTA", "TV-G", "TV-Y" -> "Todos"
        "B" -> "13+"
        "B15", "B-15" -> "16+"
        "C", "D", "NC-17", "X", "TV-MA" -> "18+"
        "PG", "TV-PG", "TV-Y7", "TV-Y7-FV" -> "7+"
        "PG-13", "TV-14" -> "13+"
        "R" -> "16+"
        else -> c.filter(Char::isDigit).toIntOrNull()?.let { age ->
            when {
                // Labels not listed above are reduced to their digits, so "+12" gives 12, which
                // lands in the up-to-14 band as "13+". A label with no digits gives "".
                age <= 6 -> "Todos"
                age <= 10 -> "7+"
                age <= 14 -> "13+"
                age <= 17 -> "16+"
                else -> "18+"
            }
        } ?: ""
    }

    /**
     * For movies, this takes the first non-empty certification among the release entries of the
     * matching country. For tv, it takes that country's content rating. It returns null when the
     * block is missing or holds nothing for the country.
     */
    private fun extractCertification(endpoint: String, isoCountry: String, data: JSONObject): String? {
        if (endpoint == "movie") {
            val results = data.optJSONObject("release_dates")?.optJSONArray("results") ?: return null
            for (i in 0 until results.length()) {
                val c = results.optJSONObject(i) ?: continue
                if (c.optString("iso_3166_1") == isoCountry) {
                    val dates = c.optJSONArray("release_dates") ?: continue
                    for (j in 0 until dates.length()) {
                        val cert = dates.optJSONObject(j)?.optString("certification")?.trim()
                        // isNullOrEmpty also covers a release entry that isn't an object.
                        if (!cert.isNullOrEmpty()) return cert
                    }
                }
            }
        } else {
            val results = data.optJSONObject("content_ratings")?.optJSONArray("results") ?: return null
            for (i in 0 until results.length()) {
                val c = results.optJSONObject(i) ?: continue
                if (c.optString("iso_3166_1") == isoCountry) {
                    val rating = c.optString("rating").trim()
                    if (rating.isNotEmpty()) return rating
                }
            }
        }
        return null
    }

    /**
     * Cuts a stream name down to a search title. For example, "Dune (2021) [4K] LAT | Extra"
     * becomes "Dune (2021) [4K] LAT", then "Dune     LAT" after removing brackets, then "Dune"
     * once the tag is removed and spaces are collapsed.
     */
    @JvmStatic fun cleanTitle(nombre: String): String {
        var temp = nombre.substringBefore(" | ")
        val bracketRegex = Pattern.compile("\\[[^]]*]|\\([^)]*\\)")
        temp = bracketRegex.matcher(temp).replaceAll(" ")
        val garbageRegex = Pattern.compile("(?i)\\b(4k|fhd|uhd|hd|dual|lat|latino|cast|castellano|sub|subtitulad[oa]|esp)\\b")
        temp = garbageRegex.matcher(temp).replaceAll(" ")
        val spaces = Pattern.compile("\\s+")
        // Spaces are trimmed, then edge dashes, colons and bars, then spaces again. So "Title -"
        // becomes "Title " and finally "Title".
        return spaces.matcher(temp).replaceAll(" ").trim().trim('-', ':', '|').trim()
    }

    /**
     * Runs on the IO dispatcher because fetchJson blocks. It always returns a value, falling back
     * to an empty MediaExtras when there is no key, no match or an error.
     */
    suspend fun loadMediaDetails(type: String, tmdbId: String?, streamName: String, knownYear: String): MediaExtras = withContext(Dispatchers.IO) {
        // For example, type "tv" with id "1399" gives the key "tv_1399".
        val cacheKey = if (tmdbId != null) "${type}_${tmdbId}" else "${type}_${streamName.hashCode()}"
        cache[cacheKey]?.let { return@withContext it }

        var extras: MediaExtras? = null
        try {
            if (apiKey.isNotEmpty()) {
                // A known id skips the search, so the name is used unchanged. Otherwise cleanTitle
                // strips tags that would spoil the search.
                val searchTitle = if (tmdbId != null) streamName else cleanTitle(streamName)
                val year = if (type == "movie") extractYear(streamName) else ""

                val endpoint = when {
                    tmdbId != null -> "$type/$tmdbId"
                    type == "movie" -> {
                        val yearParam = if (year.isNotEmpty()) "&primary_release_year=$year" else ""
                        "search/movie?query=${URLEncoder.encode(searchTitle, "UTF-8")}&include_adult=false$yearParam"
                    }
                    else -> "search/tv?query=${URLEncoder.encode(searchTitle, "UTF-8")}&include_adult=false"
                }

                // Search endpoints already carry a query string, so the key joins it with "&". The
                // direct detail path starts its query with "?".
                val separator = if (endpoint.contains('?')) "&" else "?"
                val searchData = fetchJson("$BASE_URL/$endpoint${separator}api_key=$apiKey&language=es-MX&append_to_response=release_dates,content_ratings,images,credits&include_image_language=es,en,null")
                // If the direct request fails, searchData is null and the else branch finds no
                // results, so extras stays null.
                if (tmdbId != null && searchData != null) {
                    extras = parseType(searchData, type, knownYear)
                } else {
                    val results = searchData?.optJSONArray("results")
                    if (results != null && results.length() > 0) {
                        // optInt gives 0 for a missing id, so this is null only when the first
                        // result isn't an object.
                        val firstMatchId = results.optJSONObject(0)?.optInt("id")
                        if (firstMatchId != null) {
                            // The search response only supplies an id. A second request fetches
                            // the detail with the appended blocks that parseType reads.
                            val detailData = fetchJson("$BASE_URL/$type/$firstMatchId?api_key=$apiKey&language=es-MX&append_to_response=release_dates,content_ratings,images,credits&include_image_language=es,en,null")
                            if (detailData != null) extras = parseType(detailData, type, knownYear)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Sin datos extra si la consulta falla
        }

        if (extras != null) cache[cacheKey] = extras
        extras ?: MediaExtras()
    }
}
