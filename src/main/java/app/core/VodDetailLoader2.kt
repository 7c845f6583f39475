/*
 * Fetches a movie's info and fills the detail screen. It hides the loading box, sets the meta
 * line, plot and poster, and passes the trailer and ids to backPressHandler. Null info only clears
 * the plot.
 */
package app.core

import android.view.View
import coil.load
import com.lantatix.canales.temas.zion.FichaPeliZionActivity
import com.ziontv.tv.R

suspend fun loadVodDetail(activity: FichaPeliZionActivity) {
    val info = ApiRepository.getVodInfo(activity.prefs.user, activity.prefs.pass, activity.itemId).info
    with(activity.binding) {
        detailLoadingBox.visibility = View.GONE
        if (info == null) {
            detailPlot.text = ""
            return@with
        }
        // Blank or missing fields are dropped, so a releaseDate of "2019-05-01" with only a genre
        // of "Drama" yields "2019   ·   Drama".
        val meta = listOfNotNull(
            info.releaseDate?.take(4)?.takeIf { it.isNotBlank() },
            info.rating?.takeIf { it.isNotBlank() }?.let { "★ $it" },
            info.genre?.takeIf { it.isNotBlank() },
            info.duration?.takeIf { it.isNotBlank() },
        )
        detailMeta.text = meta.joinToString("   ·   ")
        detailPlot.text=info.plot?.takeIf { it.isNotBlank() } ?: ""
        // A poster that already has a drawable is not loaded again.
        if (!info.movieImage.isNullOrBlank() && detailPoster.drawable == null) {
            detailPoster.load(info.movieImage) {
                placeholder(R.drawable.logo)
            }
        }
        activity.backPressHandler.updateAndLaunch(activity.itemName, info.youtubeTrailer?.trim(), info.tmdbId, info.releaseDate)
    }
}
