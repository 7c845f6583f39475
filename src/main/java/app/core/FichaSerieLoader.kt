package app.core

import android.view.View
import android.widget.Toast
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
            info.getInfo()?.getTmdbId(),
            info.getInfo()?.getReleaseDate()
        )
        // A missing or blank plot leaves empty text, which triggers the TMDB fallback below.
        sinopsis.setText((info.getInfo()?.getPlot() ?: "").trim())
        info.getInfo()?.getCover()?.let { coverUrl ->
            val cover: String? = if (coverUrl.isBlank()) null else coverUrl
            cover?.let { c ->
                getImageLoader(portada.getContext())
                    .load(
                        RequestBuilder(portada.getContext())
                            .data(c)
                            .target(portada)
                            .resetQuality()
                            .build()
                    )
            }
        }
        // Seasons run highest number first; non-numeric keys sort last, ties by key text. Example:
        // "10", "2", "1", "x" gives 10, 2, 1, x.
        val sortedEpisodes = (info.getEpisodes() ?: emptyMap()).entries.sortedWith(
            compareByDescending<Map.Entry<String, List<Episode>>> { it.key.toIntOrNull() }
                .thenBy { it.key }
        )
        val allCaps = mutableListOf<Pair<String, Episode>>()
        for (entry in sortedEpisodes) {
            val temporada: String = entry.key
            val caps: List<Episode> = entry.value
            // Within one season, a repeated episode id keeps only its first occurrence.
            val seen = HashSet<Any?>()
            val unique = mutableListOf<Episode>()
            for (ep in caps) {
                if (seen.add(ep.id)) unique.add(ep)
            }
            // Stable sort: highest episode number first, unparseable numbers last in their
            // original order.
            for (ep in unique.sortedWith(
                compareByDescending<Episode> { it.episodeNum?.toIntOrNull() })) {
                allCaps.add(Pair("T$temporada", ep))
            }
        }
        // Drops ids already seen in a higher-numbered season, so each episode appears once in the
        // whole list.
        val seen = HashSet<Any?>()
        val filtered = mutableListOf<Pair<String, Episode>>()
        for (pair in allCaps) {
            if (seen.add(pair.second.id)) filtered.add(pair)
        }
        episodeEntries = filtered
        girando.setVisibility(View.GONE)
        lista.setAdapter(
            ItemListAdapter2(
                episodeEntries,
                this::crearCap,
                ViewBinder2(this, 26)
            )
        )
        AppHelpers.scrollToPosition(lista, currentChannelIndex())
        // Fall back to the TMDB synopsis when the server sent none
        val text = sinopsis.getText()
        if (text == null || text.isBlank()) {
            sinopsis.setText(
                MediaHelper.loadMediaDetails(
                    "tv",
                    info.getInfo()?.getTmdbId(),
                    seriesName,
                    ""
                ).getSynopsis()
            )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The spinner is hidden on failure too, not only on success.
        girando.setVisibility(View.GONE)
        Toast.makeText(this, R.string.no_connection, Toast.LENGTH_LONG).show()
    }
}
