/*
 * Fetches a series' details from ApiRepository and fills the screen's metadata line, genres,
 * synopsis, poster and backdrop. It also builds the sorted season list and restores the season
 * that holds the last watched chapter before selecting it. When the synopsis, genres or backdrop
 * come back empty, a second lookup through MediaHelper fills only those gaps. Cancellation is
 * rethrown; any other exception hides the progress bar and shows a connection toast.
 */
package app.core

import android.view.View
import android.widget.Toast
import coil.load
import com.lantatix.canales.temas.latino.FichaSerieLatino
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class SeriesDetailLoadCoroutine(private val t: FichaSerieLatino) {

    suspend fun load() {
        try {
            val info = ApiRepository.getSeriesInfo(t.prefs.getUser(), t.prefs.getPass(), t.seriesId)
            t.metadataLauncher.updateAndLaunch(
                t.seriesName,
                null,
                info.info?.tmdbId,
                info.info?.releaseDate
            )
            val i = info.info
            // Keeps the first four characters of the release date, so "2019-03-01" gives "2019";
            // when that is blank, it uses the year TitleCleaner3 extracts from the series name, or
            // an empty string.
            var anio = i?.releaseDate?.trim().orEmpty().take(4).ifBlank { TitleCleaner3.extractYear(t.seriesName)?.toString().orEmpty() }
            // Accepts comma decimals, so "7,5" becomes 7.5; a missing or unparsable rating becomes
            // 0.0, which later counts as no rating.
            val rating = i?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
            // Orders seasons numerically by key, with non-numeric keys sorting as 0. Within each
            // season it drops duplicate episode ids and orders episodes by the integer part of
            // episodeNumRaw, so "10" follows "2". Empty seasons are removed.
            t.seasons = (info.episodes ?: emptyMap()).entries
                .sortedWith { a, b -> (a.key.toIntOrNull() ?: 0).compareTo(b.key.toIntOrNull() ?: 0) }
                .map { it.key to it.value.distinctBy { e -> e.id }.sortedWith { a, b -> (a.episodeNumRaw?.toString()?.substringBefore('.')?.toIntOrNull() ?: 0).compareTo(b.episodeNumRaw?.toString()?.substringBefore('.')?.toIntOrNull() ?: 0) } }
                .filter { it.second.isNotEmpty() }
            val temporadas = if (t.seasons.isNotEmpty()) t.resources.getQuantityString(
                R.plurals.rd_temporadas_n,
                t.seasons.size,
                t.seasons.size
            ) else ""

            t.metaView.text = t.formatMeta(anio, temporadas, rating)
            t.showGenres(t.extrasLayout, t.splitGenres(i?.genre))
            t.synopsisView.text = i?.plot.orEmpty().trim()
            i?.cover?.let { if (!it.isBlank()) t.posterView.load(it) { crossfade(true) } }
            i?.backdropPath
                ?.firstOrNull { !it.isBlank() }
                ?.let { t.backdropView.load(it) { crossfade(true) } }
            val ultimo = t.prefs.getLastChapter(t.seriesId)
            if (ultimo != null) {
                // Compares the stored chapter id, a Long, with each episode id parsed as a Long;
                // if no season contains it, selectedSeason keeps its previous value.
                val seasonIdx = t.seasons.indexOfFirst { (_, eps) -> eps.any { it.id.toLongOrNull() == ultimo.first } }
                if (seasonIdx >= 0) t.selectedSeason = seasonIdx
            }
            t.progressBar.visibility = View.GONE
            // Runs only after seasons is built and selectedSeason is restored, so the chosen
            // season exists in the list.
            t.selectSeason(t.selectedSeason)
            t.refreshPlayLabel()

            // The fallback lookup runs only when something is missing, and each field below is
            // overwritten only if it is still empty, so API data takes precedence.
            val synopsisIncompleta = t.synopsisView.text.isNullOrBlank() || t.extrasLayout.childCount == 0 || i?.backdropPath.isNullOrEmpty()
            if (synopsisIncompleta) {
                val md = MediaHelper.loadMediaDetails("tv", i?.tmdbId, t.seriesName, "")
                if (t.synopsisView.text.isNullOrBlank()) t.synopsisView.text =
                    if (md.synopsis.isNotBlank()) md.synopsis else t.getString(R.string.lt_no_info)
                if (t.extrasLayout.childCount == 0) t.showGenres(t.extrasLayout, md.genres)
                // Rebuilds the meta line only when the API gave no positive rating; a blank year
                // falls back to the first four characters of the lookup's release year.
                if (rating <= 0.0 && md.rating > 0.0) t.metaView.text = t.formatMeta((anio.ifBlank { md.releaseYear.take(4) }), temporadas, md.rating)
                if (i?.backdropPath.isNullOrEmpty() && md.background.isNotBlank()) t.backdropView.load(md.background) { crossfade(true) }
            }
        } catch (e: CancellationException) {
            // Rethrown before the generic catch, so a cancelled load is not reported as a
            // connection error.
            throw e
        } catch (e: Exception) {
            t.progressBar.visibility = View.GONE
            Toast.makeText(t, R.string.no_connection, Toast.LENGTH_LONG).show()
        }
    }
}
