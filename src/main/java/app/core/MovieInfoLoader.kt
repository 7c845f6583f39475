/*
 * Fills a movie detail screen in two stages. First it finds the catalog entry whose id matches
 * itemId, which gives the runtime and rating. Then it fetches VOD info, which can override the
 * rating and sets duration, extra info, plot and backdrop. MediaHelper fills in when the plot or
 * backdrop is missing. A failed lookup only leaves the item null. A failure in the second stage
 * stops the remaining updates but keeps those already made. Cancellation is rethrown in both
 * stages.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.ibopro.FichaPeliIboPro
import com.ziontv.tv.R

import java.util.concurrent.CancellationException

import coil.request.ImageRequest

class MovieInfoLoader(
    private val screen: FichaPeliIboPro,
) {

    suspend fun run() {
        val item = try {
            val catalog = CatalogLoader7.loadCatalog(screen.prefs)
            catalog.items.filterIsInstance<CatalogItem>()
                .find { it.id == screen.itemId }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

        try {
            // The duration is divided by 60 using integer division, so 5400 gives 90. A missing
            // item gives 0.
            screen.runtime = ((item?.duration ?: 0L) / 60L).toInt()
            screen.rating = item?.rating ?: 0.0

            val infoData = ApiRepository.getVodInfo(
                screen.prefs.user,
                screen.prefs.pass,
                screen.itemId,
            )

            val detail = infoData.info

            // A comma decimal is accepted, so "7,5" becomes 7.5. An unparsable or non-positive
            // value keeps the catalog rating.
            detail?.rating?.let { ratingString ->
                val ratingDouble = ratingString
                    .replace(',', '.')
                    .toDoubleOrNull()
                if (ratingDouble != null && ratingDouble > 0) {
                    screen.rating = ratingDouble
                }
            }

            screen.tDuracion.text = detail?.duration?.trim() ?: ""

            screen.setExtraInfo(
                Pair2(R.string.ip_director, detail?.director),
                Pair2(R.string.ip_genero, detail?.genre),
                Pair2(R.string.ip_reparto, detail?.cast),
            )

            screen.plotView.text = detail?.plot?.trim() ?: ""

            // The backdrop is preferred over movieImage. If both are blank, no image request is
            // made here.
            val cover = detail?.backdrop ?: detail?.movieImage
            if (!cover.isNullOrBlank()) {
                val imageView = screen.backdropView
                val loader = coil.Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                    .data(cover)
                    .target(imageView)
                    .crossfade(true)
                loader.enqueue(request.build())
            }

            // Fall back to TMDB when the plot or the backdrop is missing
            val synopsis = detail?.plot
            // The fallback also runs when only one of the two is missing, for example when a plot
            // is present but there is no backdrop.
            if (synopsis.isNullOrBlank() || detail?.backdrop.isNullOrBlank()) {
                val tmdbId = detail?.tmdbId

                val fb = MediaHelper.loadMediaDetails(
                    type = "movie",
                    tmdbId = tmdbId,
                    streamName = screen.itemName,
                    knownYear = TitleCleaner3.extractYear(screen.itemName)?.toString() ?: "",
                )

                // This checks the view rather than the plot field, so a plot that is only
                // whitespace counts as missing after the trim above.
                if (screen.plotView.text.isNullOrBlank()) {
                    screen.plotView.text = fb.synopsis
                }

                // The fallback image is requested only when the API backdrop is blank. It targets
                // the same view that may already be loading movieImage.
                if (detail?.backdrop.isNullOrBlank() && fb.background.isNotBlank()) {
                    val imageView = screen.backdropView
                    val loader = coil.Coil.imageLoader(imageView.context)
                    val request = ImageRequest.Builder(imageView.context)
                        .data(fb.background)
                        .target(imageView)
                        .crossfade(true)
                    loader.enqueue(request.build())
                }

                // Fallback genres are used only while tExtra is not visible, joined with commas,
                // for example "Drama, Crime".
                if (screen.tExtra.visibility != View.VISIBLE && fb.genres.isNotEmpty()) {
                    screen.setExtraInfo(Pair2(R.string.ip_genero, fb.genres.joinToString(", ")))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // ignore
        }
    }
}
