package app.core

import com.lantatix.canales.temas.worldtv.DeportesWtActivity
import kotlinx.coroutines.CancellationException

suspend fun loadDeportesWt(
    activity: DeportesWtActivity,
    items: List<LiveStream>,
    extraItems: List<LiveStream>,
) {
    try {
        LiveUtils.loadEpgSuspend(items, ActionCallback2(extraItems, 6, activity), activity.getPrefs())
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (e: Exception) {
    }
}
