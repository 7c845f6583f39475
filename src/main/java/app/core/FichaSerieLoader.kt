/*
 * Loads one series from the API and fills the series screen with its synopsis, cover and episode
 * list, showing a no-connection toast if anything fails. Episodes are grouped by season key, with
 * seasons and episodes ordered highest first and duplicate ids dropped, then wrapped in pairs for
 * the list adapter. If the server sent no synopsis, one is fetched from TMDB after the list is
 * shown.
 */
package app.core

import android.view.View
import android.widget.Toast
import coil.request.ImageRequest
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.miarea.FichaSerieMiarea
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

suspend fun FichaSerieMiarea.loadSeries() {
    try {
        val info = ApiRepository.getSeriesInfo(prefs.getUser(), prefs.getPass(), seriesId)
        helper.updateAndLaunch(
            seriesName,
            null,
            info.info?.tmdbId,
            info.info?.releaseDate
        )
        infoText.setText((info.info?.plot ?: "").trim())
        info.info?.cover?.let { coverUrl ->
            val cover: String? = if (coverUrl.isBlank()) null else coverUrl
            cover?.let { c ->
                coil.Coil.imageLoader(poster.getContext())
                    .enqueue(
                        ImageRequest.Builder(poster.getContext())
                            .data(c)
                            .target(poster)
                            .crossfade(100)
                            .build()
                    )
            }
        }
        // Numeric season keys sort highest first, so keys 1, 10, 2 become 10, 2, 1. Keys that are
        // not numbers give null, which goes after every number, and those keys are ordered by
        // their text.
        val sortedEpisodes = (info.episodes ?: emptyMap()).entries.sortedWith(
            compareByDescending<Map.Entry<String, List<Episode>>> { it.key.toIntOrNull() }
                .thenBy { it.key }
        )
        val allCaps = mutableListOf<Pair<String, Episode>>()
        for (entry in sortedEpisodes) {
            val temporada: String = entry.key
            val caps: List<Episode> = entry.value
            val seen = HashSet<Any?>()
            val unique = mutableListOf<Episode>()
            for (ep in caps) {
                if (seen.add(ep.id)) unique.add(ep)
            }
            // The episode number is read as text and cut at the first dot, so 3.0 sorts as 3.
            // Numbers that do not parse sort after all others.
            for (ep in unique.sortedWith(
                compareByDescending<Episode> { it.episodeNumRaw?.toString()?.substringBefore('.')?.toIntOrNull() })) {
                allCaps.add(Pair("T$temporada", ep))
            }
        }
        // An episode id that appears under several seasons keeps only its first entry, which is
        // the one in the highest season.
        val seen = HashSet<Any?>()
        val filtered = mutableListOf<Pair<String, Episode>>()
        for (pair in allCaps) {
            if (seen.add(pair.second.id)) filtered.add(pair)
        }
        episodes = filtered.map { Pair2<Any?, Any?>(it.first, it.second) }
        loadingBar.setVisibility(View.GONE)
        episodeList.setAdapter(
            ItemListAdapter2(
                episodes,
                CardItemFactory(1, this, FichaSerieMiarea::class.java, "crearCap", "crearCap(Landroid/view/ViewGroup;)Landroid/view/View;", 0, 11),
                ViewBinder2(this, 26)
            )
        )
        AppHelpers.scrollToPosition(episodeList, findCurrentIndex())
        // Fall back to the TMDB synopsis when the server sent none
        val text = infoText.getText()
        if (text == null || text.isBlank()) {
            infoText.setText(
                MediaHelper.loadMediaDetails(
                    "tv",
                    info.info?.tmdbId,
                    seriesName,
                    ""
                ).synopsis
            )
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of showing the connection error.
        throw e
    } catch (e: Exception) {
        loadingBar.setVisibility(View.GONE)
        Toast.makeText(this, R.string.no_connection, Toast.LENGTH_LONG).show()
    }
}
