/*
 * Resumes a series from the last chapter kept in the cache store, or opens the series detail
 * screen when no episode can be chosen. Episodes come from the API using the stored credentials.
 * The chosen episode goes to the player as a built stream URL, with its numeric id or -1.
 */
package app.core

import android.content.Intent
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.SeriesDetailActivity
import com.lantatix.canales.VodPlayerActivity
import com.lantatix.canales.model.Episode
import com.lantatix.canales.model.Series
import java.util.concurrent.CancellationException

suspend fun playEpisode(s: FeaturedBanner, serie: Series) {
    val eps: List<Episode> = try {
        // Seasons sort by numeric key, so "2" comes before "10", and a non-numeric key sorts as 0.
        // Episodes are flattened in that order, and those with blank ids are dropped.
        val info = ApiRepository.getSeriesInfo(s.cacheStore.user, s.cacheStore.pass, serie.seriesId)
        (info.episodes ?: emptyMap())
            .entries.sortedBy { it.key.toIntOrNull() ?: 0 }
            .flatMap { it.value }
            .filter { it.id.isNotBlank() }
    } catch (ce: CancellationException) {
        throw ce
    } catch (_: Exception) {
        // A failed fetch gives an empty list, which leads to the detail screen.
        emptyList()
    }

    val last = s.cacheStore.getLastChapter(serie.seriesId)
    val idx = eps.indexOfFirst { it.id.toLongOrNull() == last?.first }
    // A chapter marked finished moves on to the next episode. After the final episode, getOrNull
    // returns null, so the detail screen opens instead.
    val ep = if (idx < 0) null else if (last != null && last.second == true) eps.getOrNull(idx + 1) else eps[idx]

    val act = s.activity as HomeActivity
    if (ep == null) {
        act.startActivity(
            Intent(act, ThemeManager.resolveActivityClass(act, DetailKind.FICHA_SERIE, SeriesDetailActivity::class.java))
                .putExtra("series_id", serie.seriesId)
                .putExtra("series_name", serie.name)
                .putExtra("series_poster", serie.cover)
        )
        return
    }
    act.startActivity(
        Intent(act, LifecycleScopes.playerActivityClass())
            .putExtra("url", HostCache.buildEpisodeUrl(s.cacheStore.user, s.cacheStore.pass, ep.id, ep.ext))
            .putExtra("title", ep.title ?: serie.name)
            .putExtra("id", ep.id.toLongOrNull() ?: -1L)
            .putExtra("kind", "episode")
            .putExtra("series_id", serie.seriesId)
            .putExtra("desde_cero", false)
    )
}
