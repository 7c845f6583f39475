/*
 * Loads a series' seasons from ApiRepository.getSeriesInfo into f.seasons, then binds the header,
 * season chips and episode count, and restores the resume position. If plot, genres or backdrop
 * are missing, MetadataRepository.loadDetails fills them and the header is bound again. Failures
 * show the no-connection text only when no seasons are present, and cancellation is rethrown.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.worldtv.FichaSerieWt
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class SeriesSheetLoader(private val f: FichaSerieWt) : suspend (CoroutineScope) -> Unit {

    /**
     * Makes the loader usable directly as a coroutine block; the scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val f = this.f
        try {
            val info = ApiRepository.getSeriesInfo(
                f.settings.user, f.settings.pass, f.seriesId
            )
            val detail = info.info
            // Duplicate episode ids keep their first entry, and seasons left with no episodes are
            // dropped, so every chip has episodes.
            f.seasons = (info.episodes ?: emptyMap())
                .entries
                .sortedWith(MultiComparator(27))
                .map { (season, episodes) ->
                    Pair2(season, episodes
                        .distinctBy { it.id }
                        .sortedWith(SortComparator6(f, 5)))
                }
                .filter { it.second.isNotEmpty() }

            // Kept as var so that the lookup below can fill only the blank values.
            var genres = MetadataRepository.splitTags(detail?.genre)
            var plot = detail?.plot.orEmpty().trim()
            var backdrop = detail?.backdrop.orEmpty()
            f.bindHeader(genres, plot, backdrop)

            f.chipsAdapter.setItems(f.seasons.map { it.first })

            if (f.seasons.isEmpty()) {
                f.emptyView.setText(f.getString(R.string.wt_sin_capitulos))
                f.emptyView.visibility = View.VISIBLE
                f.getMenu().setMessage("")
            } else {
                val total = f.seasons.sumOf { it.second.size }
                f.getMenu().setMessage(f.resources.getQuantityString(
                    R.plurals.wt_n_capitulos, total, total
                ))
                // Without a saved position, the first season and the first episode are used.
                val resume = f.findResumePosition() ?: Pair2(0, 0)
                f.selectChip(resume.first, false)
                f.capsPosition = resume.second
                f.capsList.scrollToPosition(f.capsPosition)
                f.chipsList.scrollToPosition(f.selectedChip)
                CommonUtils2.scrollAndFocusLater(f.chipsList, f.selectedChip, 10)
            }

            // Any one missing field triggers the extra lookup, and fields already present are
            // kept.
            if (plot.isBlank() || genres.isEmpty() || backdrop.isBlank()) {
                val meta = MetadataRepository.loadDetails(f.settings, f.seriesInfo)
                if (meta != null) {
                    if (plot.isBlank()) plot = meta.plot
                    if (genres.isEmpty()) genres = MetadataRepository.splitTags(meta.genre)
                    if (backdrop.isBlank()) backdrop = meta.backdrop.orEmpty()
                    f.bindHeader(genres, plot, backdrop)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // If seasons were set before the failure, the list stays and no error text is shown.
            if (f.seasons.isEmpty()) {
                f.emptyView.setText(f.getString(R.string.no_connection))
                f.emptyView.visibility = View.VISIBLE
            }
        }
    }
}
