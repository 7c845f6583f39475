/*
 * Builds the home screen's list of cover cards from the movie and series catalogues, optionally
 * leaving out titles with adult keywords. Up to three followed items come first, then the first
 * five movies and first three series under their SortComparator2 orderings, each built
 * concurrently with a detail lookup. The first card in list order is shown as featured on the main
 * thread before the remaining cards are awaited. The cards are then interleaved, kept only if
 * their background is an http URL, and saved with the signature to dp_portadas.json in the app
 * files directory.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesInfoDetail
import com.lantatix.canales.model.VodInfoDetail
import com.lantatix.canales.model.VodStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class CoverListBuilder(
    private val activity: HomeActivity,
    private val signature: String?
) {
    suspend fun build(scope: CoroutineScope): List<MovieItem> {
        val prefs = activity.prefs
        // When the filter is off, the predicates below are always true and both catalogues pass
        // through whole.
        val ocultarOculto = AdultContentFilter.isAdultFilterEnabled(prefs)

        val vodContent = ApiRepository.getVodStreams(
            prefs.user,
            prefs.pass
        )
            .filter { !ocultarOculto || !AdultContentFilter.containsAdultKeyword(it.name) }

        val seriesContent = ApiRepository.getSeries(
            prefs.user,
            prefs.pass
        )
            .filter { !ocultarOculto || !AdultContentFilter.containsAdultKeyword(it.name) }

        // A followed movie counts only if its id is also in moviePositionIds. A followed series
        // needs only to be in the catalogue.
        val idsDetachedMovies = prefs.moviePositionIds.toSet()
        val vodLookup = vodContent.associateBy { it.vodId }
        val seriesLookup = seriesContent.associateBy { it.seriesId }

        // Entries look like "m<id>" for movies and any other prefix for series
        val topCards = prefs.following
            .filterIsInstance<String>()
            .mapNotNull { ref ->
                val id = ref.drop(1).toLongOrNull() ?: return@mapNotNull null
                // The first character is dropped before parsing, so "m42" looks up movie 42 and
                // "s7" looks up series 7. Refs whose rest is not a number, or whose id was
                // filtered out above, are skipped, and take(3) counts only what survives.
                if (!ref.startsWith("m")) {
                    seriesLookup[id]
                } else {
                    vodLookup[id]?.takeIf { (idsDetachedMovies).contains(id) }
                }
            }
            .take(3)

        val topVods = topCards.filterIsInstance<VodStream>()
        val topIds = topVods.map { it.vodId }.toSet()
        val topSeries = topCards.filterIsInstance<Series>()
        val excludeSeriesIds = topSeries.map { it.seriesId }.toSet()

        // Followed movies are excluded here, and followed series below, so no title appears twice.
        val topPopularVod = vodContent
            .filter { !(topIds.contains(it.vodId)) }
            .sortedWith(app.core.SortComparator2(3))
            .take(5)

        val topPopularSeries = seriesContent
            .filter { !(excludeSeriesIds.contains(it.seriesId)) }
            .sortedWith(app.core.SortComparator2(4))
            .take(3)

        // Every card job starts at once in the caller's scope. The deferred lists keep input
        // order, so awaitAll returns cards in that same order.
        val topCardsDeferred = topCards.map { item ->
            scope.async {
                if (item is VodStream) buildVodCover(activity, item, true)
                else buildSeriesCover(activity, item as Series, true)
            }
        }

        val popularVodDeferred = topPopularVod.map { vod ->
            scope.async { buildVodCover(activity, vod, false) }
        }

        val popularSeriesDeferred = topPopularSeries.map { series ->
            scope.async { buildSeriesCover(activity, series, false) }
        }

        val earlierJobsList = (topCardsDeferred + popularVodDeferred)
        // This waits on the first job in list order, not on whichever finishes first. It is a
        // followed card if there is one, otherwise the first popular movie, and null when both
        // lists are empty.
        val firstDone = earlierJobsList.firstOrNull()?.await()

        // The featured card is skipped when its image fell back to a non-URL, and the UI call is
        // switched to the main dispatcher.
        if (firstDone != null && firstDone.background.startsWith("http")) {
            withContext(Dispatchers.Main) {
                activity.showFeaturedCover(firstDone)
            }
        }

        // awaitAll fails as soon as any job fails, so an exception escaping a builder ends the
        // whole build.
        val popularVodResults = popularVodDeferred.awaitAll().toMutableList()
        val popularSeriesResults = popularSeriesDeferred.awaitAll().toMutableList()

        val orderedCards = topCardsDeferred.awaitAll().toMutableList()
        val topInitialCount = orderedCards.size

        // Interleaves the popular lists after the followed cards: a movie on every pass, and a
        // series when the count past the followed cards is odd. With 5 movies and 3 series
        // the tail is M S M S M S M M.
        // Once the movies run out, the series left follow in turn.
        while (popularVodResults.isNotEmpty() || popularSeriesResults.isNotEmpty()) {
            if (popularVodResults.isNotEmpty()) orderedCards.add(popularVodResults.removeAt(0))
            // Counting only past the followed cards makes the alternation the same whatever the
            // number of followed cards.
            val relativePos = orderedCards.size - topInitialCount
            if (popularSeriesResults.isNotEmpty() && (relativePos % 2 == 1 || popularVodResults.isEmpty())) {
                orderedCards.add(popularSeriesResults.removeAt(0))
            }
        }

        // Cards whose background fell back to "" or to a non-http value are dropped here, after
        // ordering, so gaps close up.
        val resultList = orderedCards.filter { it.background.startsWith("http") }

        if (resultList.isNotEmpty()) {
            // The file is written only when there is at least one card, so an empty result leaves
            // any earlier file as it was. With org.json, putting a null signature leaves out the
            // "firma" key.
            try {
                val body = JSONArray()
                resultList.forEach { cover ->
                    body.put(
                        JSONObject()
                            .put("t", cover.title)
                            .put("f", cover.background)
                            .put("x", cover.text)
                            .put("a", cover.year)
                            .put("n", cover.rating)
                            .put("g", cover.genres)
                            .put("s", cover.series)
                            .put("id", cover.itemId)
                            .put("p", cover.posterUrl)
                            .put("e", cover.extension)
                            .put("m", cover.durationMinutes)
                            .put("sv", cover.following)
                            .put("av", cover.progress)
                    )
                }
                val serialized = JSONObject().put("firma", signature).put("l", body).toString()
                // writeText replaces the whole file each time.
                File(activity.filesDir, "dp_portadas.json").writeText(serialized)
            } catch (e: Exception) {
                // en caso de error de IO, no romper el flujo
            }
        }

        return resultList
    }

    companion object {

        /**
         * If the detail lookup throws, every field falls back to what the stream itself carries.
         */
        suspend fun buildVodCover(
            activity: HomeActivity,
            vod: VodStream,
            showWatchedState: Boolean
        ): MovieItem {
            val detail: VodInfoDetail? = try {
                ApiRepository.getVodInfo(
                    activity.prefs.user,
                    activity.prefs.pass,
                    vod.vodId
                ).info
            } catch (e: Exception) {
                null
            }

            val name = vod.name
            // Image preference runs backdrop, then movie image, then poster, then "". Only a
            // result starting with "http" survives the filter in build.
            val imageUrl = detail?.backdrop ?: detail?.movieImage ?: vod.poster ?: ""
            val description = detail?.plot ?: ""
            val year = HomeActivity.extractYear(activity, detail?.releaseDate, vod.name)
            val rating = HomeActivity.parseRating(activity, detail?.rating) ?: (vod.ratingRaw ?: 0.0)
            val genres = detail?.genre ?: ""
            val id = vod.vodId
            val poster = vod.poster ?: ""
            val extension = vod.ext

            // Detail duration wins over the stream's own. "01:35:20" gives 1*60+35 = 95, so
            // "95min". "2:05" gives 125. "95 min" does not split into numbers, so its digits give
            // 95. A total of zero leaves the field empty.
            val durationRaw = detail?.duration ?: vod.duracion
            val durationNumber = durationRaw?.trim() ?: ""
            var durationFormatted = ""
            if (!durationNumber.isBlank()) {
                val parts = durationNumber.split(":")
                val nums = parts.mapNotNull { it.toIntOrNull() }
                val minutes = when {
                    nums.size == 3 || nums.size == 2 -> nums[0] * 60 + nums[1]
                    else -> durationNumber.filter { it.isDigit() }.toIntOrNull() ?: 0
                }
                if (minutes > 0) durationFormatted = "${minutes}min"
            }

            // Only followed cards carry watch progress. Popular cards always show 0.
            val progress = if (showWatchedState) activity.prefs.getMovieProgressFraction(vod.vodId) else 0f

            return MovieItem(
                /* title = */ name,
                /* background = */ imageUrl,
                /* text = */ description,
                /* year = */ year,
                /* rating = */ rating,
                /* genres = */ genres,
                /* series = */ false,
                /* itemId = */ id,
                /* posterUrl = */ poster,
                /* extension = */ extension,
                /* durationMinutes = */ durationFormatted,
                /* following = */ showWatchedState,
                /* progress = */ progress
            )
        }


        /**
         * Works like buildVodCover, but without the duration parsing, and with an empty extension
         * and duration.
         */
        suspend fun buildSeriesCover(
            activity: HomeActivity,
            series: Series,
            showWatchedState: Boolean
            ): MovieItem {
            val detail: SeriesInfoDetail? = try {
                ApiRepository.getSeriesInfo(
                    activity.prefs.user,
                    activity.prefs.pass,
                    series.seriesId
                ).info
            } catch (e: Exception) {
                null
            }

            // The series cover serves both as the background fallback and as the poster.
            return MovieItem(
                /* title = */ series.name,
                /* background = */ detail?.backdrop ?: series.cover ?: "",
                /* text = */ detail?.plot ?: "",
                /* year = */ HomeActivity.extractYear(activity, detail?.releaseDate, series.name),
                /* rating = */ HomeActivity.parseRating(activity, detail?.rating) ?: (series.ratingRaw ?: 0.0),
                /* genres = */ detail?.genre ?: "",
                /* series = */ true,
                /* itemId = */ series.seriesId,
                /* posterUrl = */ series.cover ?: "",
                /* extension = */ "",
                /* durationMinutes = */ "",
                /* following = */ showWatchedState,
                /* progress = */ if (showWatchedState) activity.prefs.getSeriesProgress(series.seriesId) else 0f
            )
        }
    }
}
