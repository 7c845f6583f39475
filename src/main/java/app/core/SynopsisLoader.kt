package app.core

import com.lantatix.canales.temas.solotv.CatalogoSoloActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the synopsis of the focused item of the solotv catalog (type 0 a movie, 1 a series; its
 * server id in time), keeps it in the screen's synopsisCache under [key] and shows it. Focusing
 * another item cancels this job, so a result that arrives is always for the item on screen. A
 * failed lookup leaves the synopsis empty and uncached, so it is tried again on the next focus.
 */
internal class SynopsisLoader(
    private val item: FileEntry2,
    private val activity: CatalogoSoloActivity,
    private val key: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val prefs = activity.prefs
        val plot = try {
            withContext(Dispatchers.IO) {
                if (item.id == 1) ApiRepository.getSeriesInfo(prefs.user, prefs.pass, item.time).info?.plot
                else ApiRepository.getVodInfo(prefs.user, prefs.pass, item.time).info?.plot
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }?.trim() ?: return
        activity.synopsisCache[key] = plot
        activity.synopsisView.text = plot
    }
}
