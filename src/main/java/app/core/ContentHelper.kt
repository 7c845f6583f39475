/*
 * Routes catalog items to movie or series detail screens and builds the detail data those screens
 * show. It also has small TV helpers for D-pad focus, name-based de-duplication and focus-styled
 * chips. loadDetails first checks ChannelHolder.cache under the same "s"/"m" + id key that
 * cacheKey and findCached use, so findCached only finds an entry after loadDetails has stored one.
 * On a miss it reads the server's series or VOD info, lets MediaHelper's TMDB metadata fill each
 * field left blank, and caches the merged result. The object keeps no state of its own.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.lantatix.canales.temas.netflix2.MovieDetailActivity
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity

object ContentHelper {

    // Route a row item to its detail screen — series vs. movie.
    fun openDetail(activity: Activity, item: ContentItem) {
        // The two branches use different extra keys ("series_*" versus plain
        // "id"/"name"/"poster"), and only movies get ext, so each detail activity must read its
        // own key set.
        if (item.isSeries) {
            activity.startActivity(Intent(activity, SeriesDetailActivity::class.java).apply {
                putExtra("series_id", item.id)
                putExtra("series_name", item.name)
                putExtra("series_poster", item.poster)
            })
        } else {
            activity.startActivity(Intent(activity, MovieDetailActivity::class.java).apply {
                putExtra("id", item.id)
                putExtra("name", item.name)
                putExtra("poster", item.poster)
                putExtra("ext", item.ext)
            })
        }
    }

    // Cache key for details: "s<id>" for series, "m<id>" for movies.
    fun cacheKey(item: ContentItem): String = (if (item.isSeries) "s" else "m") + item.id

    @JvmStatic
    fun findCached(item: ContentItem): ContentDetails? = ChannelHolder.cache[cacheKey(item)]

    // Fetch (or load from cache) the details for a movie or series: the backdrop, overview,
    // year/rating/genre/length/age/seasons — from the server's info merged with TMDB metadata.
    // Cached under "s<id>"/"m<id>".
    suspend fun loadDetails(prefs: SettingsStore, item: ContentItem): ContentDetails {
        // Built the same way as cacheKey; the two must stay in step or findCached will miss
        // entries written here.
        val key = (if (item.isSeries) "s" else "m") + item.id
        // A hit returns at once with no network call, so stored details are not fetched again
        // here.
        ChannelHolder.cache[key]?.let { return it }

        var backdrop = ""
        var cover = ""
        var plot = ""
        // Starts from the year extractYear takes from the title, and is replaced only by a valid
        // four-digit release year below.
        var year = MediaHelper.extractYear(item.name)
        var rating = item.rating
        var genreText = ""
        var minutes = 0
        var seasons = 0
        var tmdbId: String? = null

        if (item.isSeries) {
            val series = ApiRepository.getSeriesInfo(prefs.user, prefs.pass, item.id)
            val info = series.info
            // A null episodes value gives 0 seasons, which TMDB may fill later.
            seasons = series.episodes?.size ?: 0
            backdrop = info?.backdropPath?.firstOrNull { it.isNotBlank() } ?: ""
            cover = info?.cover ?: ""
            plot = info?.plot ?: ""
            // "2019-03-01" becomes "2019" and is accepted; a value such as "TBA" fails the digit
            // check and keeps the title-derived year.
            info?.releaseDate?.take(4)?.let { y -> if (y.length == 4 && y.all { c -> c.isDigit() }) year = y }
            // Comma decimals are normalised, so "7,5" gives 7.5; zero, negative or unparsable
            // values keep item.rating.
            info?.rating?.replace(',', '.')?.toDoubleOrNull()?.takeIf { it > 0 }?.let { rating = it }
            genreText = info?.genre ?: ""
            tmdbId = info?.tmdbId
        } else {
            val vod = ApiRepository.getVodInfo(prefs.user, prefs.pass, item.id)
            val info = vod.info
            backdrop = info?.backdrop ?: ""
            cover = info?.movieImage ?: ""
            plot = info?.plot ?: ""
            info?.releaseDate?.take(4)?.let { y -> if (y.length == 4 && y.all { c -> c.isDigit() }) year = y }
            info?.rating?.replace(',', '.')?.toDoubleOrNull()?.takeIf { it > 0 }?.let { rating = it }
            genreText = info?.genre ?: ""
            // duration "HH:MM:SS" or minutes
            info?.duration?.trim().orEmpty().takeIf { it.isNotBlank() }?.let { d ->
                val parts = d.split(":").mapNotNull { it.toIntOrNull() }
                // "01:45:00" gives [1,45,0], which is 105 minutes, and "1:30" gives 90; "95 min"
                // has no colon, so parts is empty and the digit filter yields 95; text with no
                // digits yields 0.
                minutes = when { parts.size >= 2 -> parts[0] * 60 + parts[1]; else -> d.filter { it.isDigit() }.toIntOrNull() ?: 0 }
            }
            tmdbId = info?.tmdbId
        }

        // TMDB fills anything the server left blank: backdrop, plot, genres, runtime, rating, year, seasons.
        val tmdb = MediaHelper.loadMediaDetails(if (item.isSeries) "tv" else "movie", tmdbId, item.name, year)
        if (backdrop.isBlank()) backdrop = tmdb.background
        // When neither the server nor TMDB has a backdrop, the server's cover image is used
        // instead.
        if (backdrop.isBlank()) backdrop = cover
        if (plot.isBlank()) plot = tmdb.synopsis
        if (year.isBlank()) year = tmdb.releaseYear
        // Written as !(rating > 0.0) so that NaN, zero and negative ratings all take the TMDB
        // value.
        if (!(rating > 0.0)) rating = tmdb.rating
        // "Drama, Action / Crime" becomes "Drama · Action"; a blank or separator-only genre string
        // falls back to TMDB's first two genres.
        val genreList = genreText.split(",", "/", "|").map { it.trim() }.filter { it.isNotBlank() }.take(2).ifEmpty { tmdb.genres.take(2) }.joinToString(" · ")
        if (minutes <= 0) minutes = tmdb.runtime
        if (seasons <= 0) seasons = tmdb.seasons

        val details = ContentDetails(
            imageUrl   = backdrop,
            logoUrl    = tmdb.logoPath,
            overview   = plot,
            year       = year,
            rating     = rating,
            genre      = genreList,
            runtimeMinutes = minutes,
            ageRating  = tmdb.ageRating,
            seasonCount = seasons,
        )
        // Stored under key so later calls and findCached reuse it without touching the network.
        ChannelHolder.cache[key] = details
        return details
    }

    // D-pad left/right moves focus to the previous/next visible view in the list.
    fun moveFocus(keyCode: Int, views: List<View>): Boolean {
        val index = views.indexOfFirst { it.isFocused }
        // With no focused view in the list the key is not consumed, so default handling runs.
        if (index < 0) return false
        val dir = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> 1
            KeyEvent.KEYCODE_DPAD_LEFT  -> -1
            else -> return false
        }
        var i = index + dir
        // Skips INVISIBLE and GONE views in the direction of travel.
        while (i in views.indices && views[i].visibility != View.VISIBLE) i += dir
        if (i in views.indices) views[i].requestFocus()
        // Returns true even when no visible view lies that way, so at either end of the list the
        // key is consumed and focus stays put.
        return true
    }

    // Drop duplicates by type + whitespace-collapsed lowercase name (series vs movies keep separate keys).
    fun removeDuplicates(items: List<ContentItem>): ArrayList<ContentItem> {
        val seen = HashSet<String>()
        val out = ArrayList<ContentItem>()
        for (item in items) {
            val key = (if (item.isSeries) "s" else "m") +
                item.name.trim().lowercase().replace(ChannelHolder.spaceRegex, " ")
            // HashSet.add returns false for a key already seen, so the first occurrence wins and
            // order is kept; " The Matrix" and "the matrix" as movies merge, while a series of
            // that name stays.
            if (seen.add(key)) out.add(item)
        }
        return out
    }

    // Rounded TV-focus chip drawable applied to a TextView (white fill + black text when focused).
    fun applyFocusStyle(view: TextView, cornerRadiusDp: Float) {
        // Converts dp to pixels: 8dp on a density-2.0 screen gives a 16px radius.
        val radius = cornerRadiusDp * view.resources.displayMetrics.density
        val background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), GradientDrawable().apply {
                setColor(Color.WHITE); cornerRadius = radius
            })
            addState(intArrayOf(android.R.attr.state_pressed), GradientDrawable().apply {
                setColor(Color.WHITE); cornerRadius = radius
            })
            // StateListDrawable uses the first matching entry and an empty state set matches
            // anything, so this fallback must come last or it would hide the white fills.
            addState(intArrayOf(), GradientDrawable().apply {
                setColor(0x33FFFFFF); cornerRadius = radius
            })
        }
        view.background = background
        // Only the focused state switches the text to black; every other state uses white.
        view.setTextColor(ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
            intArrayOf(Color.BLACK, Color.WHITE)
        ))
    }
}
