/*
 * Resolves icons for the live matches and, only on success, replaces the activity's iconMap and
 * redraws the list. Cancellation is rethrown so the coroutine stops. Any other failure returns
 * quietly and keeps the old map.
 */
package app.core

import com.lantatix.canales.temas.miarea.DeportesMiareaActivity

import java.util.concurrent.CancellationException

internal class MiareaRefreshJob(
    private val activity: DeportesMiareaActivity,
    private val items: List<LiveMatch>,
    private val forceRefresh: Boolean
) {
    suspend fun run() {
        val freshIconMap = try {
            EventResolver.resolve(
                activity,
                items,
                forceRefresh
            )
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            return
        }

        activity.iconMap = freshIconMap
        activity.eventList.adapter?.notifyDataSetChanged()
    }
}
