/*
 * Waits briefly, fetches a backdrop image URL for one catalog entry, stores it in the activity's
 * backdrops map under cacheKey, and shows it when activity.inRows is set. The info endpoint's
 * backdrop is tried first, then a media-details lookup, then params.path.
 */
package app.core

import com.lantatix.canales.temas.red.CatalogoRedActivity
import java.util.concurrent.CancellationException

class CatalogBackdropLoader(
    private val params: MediaFile2,
    private val activity: CatalogoRedActivity,
    private val cacheKey: String,
) {
    suspend fun load() {
        MediaUtils.delayCoroutine(450L)
        val loaded = try { fetchBackdrop() } catch (e: CancellationException) { throw e } catch (_: Exception) { "" }
        val bg = loaded.ifBlank { params.path.orEmpty() }
        // The key is written even when the value is the fallback or empty.
        activity.backdrops[cacheKey] = bg
        if (activity.inRows) activity.loadBackdrop(bg)
    }
    
    private suspend fun fetchBackdrop(): String {
        // An index of 1 selects the series endpoint, with params.size as the id; every other index
        // uses the vod endpoint.
        if (params.index == 1) {
            val info = ApiRepository.getSeriesInfo(activity.prefs.getUser(), activity.prefs.getPass(), params.size)
            return info.info?.backdropPath?.firstOrNull { it.isNotBlank() }
                ?: MediaHelper.loadMediaDetails("tv", info.info?.tmdbId, params.name, "").background
        } else {
            val info = ApiRepository.getVodInfo(activity.prefs.getUser(), activity.prefs.getPass(), params.size)
            return info.info?.backdrop?.takeIf { it.isNotBlank() }
                ?: MediaHelper.loadMediaDetails("movie", info.info?.tmdbId, params.name, if (params.flags > 0) params.flags.toString() else "").background
        }
    }
}
