/*
 * Reports the chosen stream with its category and the "auto" marker for this device; failures are
 * ignored, cancellation is rethrown.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.columnas.TvColumnasActivity

import kotlinx.coroutines.CancellationException

private suspend fun TvColumnasActivity.saveStreamPreference(stream: LiveStream, category: String) {
        try {
            ApiRepository.reportStream(prefs.getDeviceCode(), stream.streamId, stream.name, category, "auto")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {}
}
