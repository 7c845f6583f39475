package app.core

import android.view.View
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Loads the section selected by step; shows the no-connection message when loading fails
suspend fun loadWithFallback(step: Int, activity: ElegirMiareaActivity) {
    try {
        // Any step other than 0, 1 or 2, including negatives, loads series.
        when (step) {
            0 -> activity.loadLiveChannels()
            1 -> activity.loadLiveEvents()
            2 -> activity.loadMovies()
            else -> activity.loadSeries()
        }
    } catch (e: CancellationException) {
        // Rethrown so a cancelled load stops quietly instead of showing the no-connection message.
        throw e
    } catch (e: Exception) {
        activity.vacio.setText(R.string.no_connection)
        activity.vacio.visibility = View.VISIBLE
    }
}

/** Coroutine body launched by the screen for one tab; runs [loadWithFallback]. */
class ElegirMiareaLoadLambda(
    private val step: Int,
    private val activity: ElegirMiareaActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadWithFallback(step, activity)
}
