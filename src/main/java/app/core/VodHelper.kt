/*
 * Helpers for on-demand items: sending an item to its detail or player screen, moving D-pad focus
 * along a row of views, de-duplicating by title, and loading details by merging server info with
 * MediaHelper metadata. loadDetails and findCached share DetailNavigator.cache through the keys
 * built by cacheKey, so an item loaded once can be read back without another fetch.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lantatix.canales.VodPlayerActivity
import com.lantatix.canales.temas.netflix.MovieDetailActivity
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity
import java.util.HashSet

internal object VodHelper {
    private val titleRegex = Regex("\\s+")

    fun openDetail(activity: Activity, item: ContentItem) {
        if (item.isSeries) activity.startActivity(Intent(activity, SeriesDetailActivity::class.java).putExtra("series_id", item.id).putExtra("series_name", item.name).putExtra("series_poster", item.poster))
        else activity.startActivity(Intent(activity, MovieDetailActivity::class.java).putExtra("id", item.id).putExtra("name", item.name).putExtra("poster", item.poster).putExtra("ext", item.ext))
    }

    /**
     * The prefix keeps a series and a movie with the same id apart: series 12 gives "s12" and
     * movie 12 gives "m12".
     */
    fun cacheKey(item: ContentItem) = "${if (item.isSeries) "s" else "m"}${item.id}"

    @JvmStatic
    fun findCached(item: ContentItem): ContentDetails? = DetailNavigator.cache[cacheKey(item)]

    fun moveFocus(keyCode: Int, lista: List<View>): Boolean {
        var index = lista.indexOfFirst { it.isFocused }
        // Returns false, leaving the key unhandled, when no listed view has focus or the key is
        // neither left nor right.
        if (index < 0) return false
        // 21 = DPAD_LEFT, 22 = DPAD_RIGHT; hidden views are skipped in that direction
        val step = when (keyCode) { 21 -> -1; 22 -> 1; else -> return false }
        // Steps at least once, then skips hidden views. If it runs past the edge, no view gets
        // focus, but the key still counts as handled.
        do { index += step } while (index in lista.indices && lista[index].visibility != View.VISIBLE)
        if (index in lista.indices) lista[index].requestFocus()
        return true
    }

    /**
     * Keeps the first item for each type letter plus trimmed, lowercased name with whitespace runs
     * collapsed, in the original order. For example, movies "Dune  2" and "dune 2" both key to
     * "mdune 2", so the second is dropped.
     */
    fun distinctItems(items: List<ContentItem>): ArrayList<ContentItem> { val seen = HashSet<String>(); return ArrayList(items.filter { seen.add(cacheKey(it).substring(0,1)+titleRegex.replace(it.name.trim().lowercase(), " ")) }) }

    fun playMovie(activity: Activity, prefs: SettingsStore, item: ContentItem) {
        if (item.isSeries) {
            openDetail(activity, item)
        } else {
            activity.startActivity(Intent(activity, LifecycleScopes.playerActivityClass()).putExtra("url", HostCache.buildMovieUrl(prefs.getUser(), prefs.getPass(), item.id, item.ext.orEmpty())).putExtra("title", item.name).putExtra("id", item.id).putExtra("kind", "movie"))
        }
    }

    suspend fun loadDetails(prefs: SettingsStore, item: ContentItem): ContentDetails {
        // Served from the cache when present. Otherwise server info is read first, and MediaHelper
        // values only fill fields it left blank or zero.
        DetailNavigator.cache[cacheKey(item)]?.let { return it }
        var year = MediaHelper.extractYear(item.name); var rating = item.rating; var plot = ""; var genre = ""; var duration = ""; var episodes = 0; var backdrop = ""; var tmdbId: String? = null; var poster = ""
        if (item.isSeries) {
            val info = ApiRepository.getSeriesInfo(prefs.getUser(), prefs.getPass(), item.id); val seriesInfo = info.info; episodes = info.episodes?.size ?: 0
            // A release date replaces the year only if its first four characters are digits. A
            // rating such as "7,5" becomes 7.5 and overrides only when positive.
            backdrop = seriesInfo?.backdropPath?.firstOrNull { it.isNotBlank() }.orEmpty(); poster = seriesInfo?.cover.orEmpty(); plot = seriesInfo?.plot.orEmpty(); year = seriesInfo?.releaseDate?.take(4)?.takeIf { it.length == 4 && it.all(Char::isDigit) } ?: year; rating = seriesInfo?.rating?.replace(',', '.')?.toDoubleOrNull().takeIf { it != null && it > 0 } ?: rating; genre = seriesInfo?.genre.orEmpty(); tmdbId = seriesInfo?.tmdbId
        } else {
            val info = ApiRepository.getVodInfo(prefs.getUser(), prefs.getPass(), item.id); val movieInfo = info.info; backdrop = movieInfo?.backdrop.orEmpty(); poster = movieInfo?.movieImage.orEmpty(); plot = movieInfo?.plot.orEmpty(); year = movieInfo?.releaseDate?.take(4)?.takeIf { it.length == 4 && it.all(Char::isDigit) } ?: year; rating = movieInfo?.rating?.replace(',', '.')?.toDoubleOrNull().takeIf { it != null && it > 0 } ?: rating; genre = movieInfo?.genre.orEmpty(); duration = movieInfo?.duration?.trim().orEmpty(); tmdbId = movieInfo?.tmdbId
        }
        // The backdrop falls back to the media background, then to the poster. Duration "01:45:00"
        // gives 1*60+45 = 105 minutes. "95 min" yields no number from the colon split, so its
        // digits give 95. Zero falls back to media.runtime.
        val media = MediaHelper.loadMediaDetails(if (item.isSeries) "tv" else "movie", tmdbId, item.name, year); if (backdrop.isBlank()) backdrop = media.background; backdrop = backdrop.ifBlank { poster }; val minutes = duration.split(":").mapNotNull { it.toIntOrNull() }.let { if (it.size >= 2) it[0]*60 + it[1] else duration.filter(Char::isDigit).toIntOrNull() ?: 0 }.takeIf { it > 0 } ?: media.runtime
        // Genre text is split on commas, slashes and bars and the first two parts are kept, so
        // "Drama, Action / Thriller" becomes "Drama · Action".
        val result = ContentDetails(backdrop, media.logoPath, plot.ifBlank { media.synopsis }, year.ifBlank { media.releaseYear }, if (rating > 0) rating else media.rating, genre.split(",", "/", "|").map { it.trim() }.filter { it.isNotBlank() }.take(2).ifEmpty { media.genres.take(2) }.joinToString(" · "), minutes, media.ageRating, episodes.takeIf { it > 0 } ?: media.seasons)
        DetailNavigator.cache[cacheKey(item)] = result; return result
    }
}
