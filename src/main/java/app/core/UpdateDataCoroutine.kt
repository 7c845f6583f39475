package app.core

import com.lantatix.canales.AjustesActivity
import com.ziontv.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * "Recargar lista" of the settings screen: drops the API cache and downloads the channels and the
 * catalog again (filling the cache anew), then clears the busy flag (dialogShown), repaints the rows
 * and shows the outcome. The change is recorded as "lista" so the caller reloads its screens.
 */
class UpdateDataCoroutine(
    private val activity: AjustesActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = activity.prefs
        val user = prefs.getUser()
        val pass = prefs.getPass()
        ApiRepository.clearCache()
        val ok = try {
            ApiRepository.getLiveCategories(user, pass)
            ApiRepository.getLiveStreams(user, pass)
            ApiRepository.getVodCategories(user, pass)
            ApiRepository.getVodStreams(user, pass)
            ApiRepository.getSeriesCategories(user, pass)
            ApiRepository.getSeries(user, pass)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
        activity.dialogShown = false
        if (ok) {
            AjustesActivity.addCambio(activity, "lista")
            activity.invocarPendientes()
            AjustesActivity.mostrarAvisoListo(activity, null, 3)
        } else {
            activity.invocarPendientes()
            activity.mostrarAviso(0xFFFF5B5B.toInt(), activity.getStringSafe(R.string.an_recarga_falla))
        }
    }
}
