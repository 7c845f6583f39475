package app.core

import com.lantatix.canales.temas.worldtv.DeportesWtActivity
import java.util.concurrent.CancellationException

// region Carga de resultados y consulta de streams

suspend fun DeportesWtActivity.loadWorldSports(
    matches: List<SportsHelper.SportsMatch>,
    progressKey: String
) {
    val resolved = try {
        SportsHelper.resolveChannels(matches, progressKey)
    } catch (e: Exception) {
        // Cancellation must propagate; any other failure returns early and keeps the previous
        // status map and rows unchanged.
        if (e is CancellationException) throw e
        return
    }
    // Drop the result if the list was replaced while loading
    if (matches !== streams) return
    streamStatusMap = resolved
    refreshVisibleRows()
}

// endregion
