/*
 * Waits briefly, fetches series or VOD details for a catalog item, and turns them into a title, a
 * metadata line and a plot. The result is stored in the cache under the given key, and it is bound
 * to the header only if that item's title is still shown. Failures other than cancellation leave
 * everything unchanged.
 */
package app.core

import com.lantatix.canales.model.SeriesInfo
import com.lantatix.canales.model.SeriesInfoDetail
import com.lantatix.canales.model.VodInfo
import com.lantatix.canales.model.VodInfoDetail
import com.lantatix.canales.temas.master.CatalogoMasterActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException

suspend fun CatalogoMasterActivity.loadVodDetails(item: MasterItem, cacheKey: String) {
        // Espera breve antes de pedir el detalle
        kotlinx.coroutines.delay(350)
        try {
            val user = settings.getUser()
            val pass = settings.getPass()
            val detailRating: String?
            val detailReleaseDate: String?
            val detailPlot: String?
            if (item.type == 1) {
                val info: SeriesInfo = ApiRepository.getSeriesInfo(user, pass, item.id)
                val detail: SeriesInfoDetail? = info.info
                detailRating = detail?.rating
                detailReleaseDate = detail?.releaseDate
                detailPlot = detail?.plot
            } else {
                val info: VodInfo = ApiRepository.getVodInfo(user, pass, item.id)
                val detail: VodInfoDetail? = info.info
                detailRating = detail?.rating
                detailReleaseDate = detail?.releaseDate
                detailPlot = detail?.plot
            }
            // Accepts comma decimals, so "7,5" becomes 7.5; a missing or unparsable value keeps
            // the item's own rating.
            val rating = detailRating?.replace(',', '.')?.toDoubleOrNull() ?: item.rating
            val title = TitleCleaner3.cleanTitle(item.title)
            var releaseDate = detailReleaseDate ?: ""
            // Sin fecha de estreno se usa el año del elemento, si lo hay
            if (releaseDate.isBlank()) {
                releaseDate = if (item.year > 0) item.year.toString() else ""
            }
            val meta = metadataLine(rating, releaseDate)
            var plot = (detailPlot ?: "").trim()
            if (plot.isBlank()) {
                plot = getString(R.string.mt_no_info)
            }
            val cached = kotlin.Triple(title, meta, plot)
            cache[cacheKey] = cached
            // Compares against the cleaned title, so a reply for an item no longer shown does not
            // overwrite the header.
            if (titleView.text.toString() == cached.first) bindHeader(cached)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Si falla, no se actualiza el detalle
        }
    }
