/*
 * Loads the series for activity.seriesId with the stored user and password, and writes the results
 * into the activity's fields: a missing poster is taken from the cover, episodes become seasons,
 * and the last watched season is reselected. It then installs the season adapter, selects a season
 * and moves focus. Any failure except cancellation shows a no-connection toast and focuses the
 * back button.
 */
package app.core

import android.view.View
import android.widget.Toast

import com.lantatix.canales.temas.ibopro.TemporadasIboProActivity
import com.ziontv.tv.R

import java.util.concurrent.CancellationException

class SeasonsLoader(
    private val activity: TemporadasIboProActivity
) {
    suspend fun load() {
        try {
            val user = activity.prefs.getUser()
            val pass = activity.prefs.getPass()

            val data = ApiRepository.getSeriesInfo(user, pass, activity.seriesId)
            if (activity.posterUrl.isNullOrBlank()) {
                activity.posterUrl = data.info?.cover
            }

            val episodes = data.episodes.orEmpty()
            // Seasons are ordered by key. Within each season, episodes with a repeated id are
            // dropped and the rest are ordered by numeric id, where a null or non-numeric id
            // counts as 0, so ids 12, 3, null, 3 become null, 3, 12.
            activity.seasons = episodes.entries
                .sortedWith(compareBy { it.key })
                .map { (key, value) -> key to value
                    .distinctBy { it.id }
                    .sortedWith(compareBy { it.id?.toLongOrNull() ?: 0L }) }
                .filter { (_, list) -> list.isNotEmpty() }

            // Reopen the season that holds the last watched chapter
            val last = activity.prefs.getLastChapter(activity.seriesId)
            if (last != null) {
                val saved = activity.seasons.indexOfFirst { (_, list) ->
                    list.any { it.id?.toLongOrNull() == last.first }
                }
                // If no season holds the chapter, indexOfFirst gives -1 and the current selection
                // stays.
                if (saved >= 0) activity.selectedSeason = saved
            }

            activity.loadingBar.visibility = View.GONE
            activity.seasonsView.adapter = ItemAdapter6(
                activity.seasons.indices.toList(),
                TemporadasViewFactory(activity, 0),
                SeasonEpisodeBinder3(activity, 0)
            )
            activity.selectSeason(activity.selectedSeason)

            if (activity.seasons.isEmpty()) activity.backButton.requestFocus() else RecyclerFactory.focusPosition(activity.episodesView, activity.findResumeIndex())
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            activity.loadingBar.visibility = View.GONE
            Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_LONG).show()
            activity.backButton.requestFocus()
        }
    }
}
