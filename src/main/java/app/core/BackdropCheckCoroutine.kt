/*
 * Fills a film detail screen's bottom row with up to 24 other films from the same group,
 * deduplicated by id and sorted with ItemComparator2(5). It uses the cached catalog or fetches
 * one. It stops silently on any failure except cancellation, which is rethrown, and it leaves the
 * row hidden when nothing matches.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.original.FichaPeliEo
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

suspend fun backdropCheckCoroutine(owner: FichaPeliEo) {
    val cat = CatalogRepository.cachedData ?: (try { CatalogRepository.fetchCatalog(owner.prefs) } catch (e: CancellationException) { throw e } catch (_: Exception) { return }) ?: return
    // The kick text is replaced only when it is blank or still shows the eo_peli string.
    if (owner.kick.text.isNullOrBlank() || owner.kick.text.toString() == owner.getString(R.string.eo_peli)) owner.setKickText(owner.movieId, 0)
    val actual = cat.movies.firstOrNull { it.id == owner.movieId } ?: return
    val similares = cat.movies
        .filter { it.group == actual.group && it.id != owner.movieId }
        .distinctBy { it.id }
        .sortedWith(ItemComparator2(5))
        .take(24)
    if (similares.isEmpty()) return
    owner.bottomTitle.setText(R.string.eo_mas_como_esta)
    owner.bottomCount.text = similares.size.toString()
    owner.row.adapter = ItemAdapter6(
        similares,
        ViewFactory3(owner, 19),
        ViewBinder(owner, 19)
    )
    owner.bottom.visibility = View.VISIBLE
}
