package app.core

import com.lantatix.canales.temas.original.FichaSerieEo
import java.util.concurrent.CancellationException

class FichaSerieFetchJob(
    val serie: FichaSerieEo
) {
    suspend fun execute() {
        // Rethrowing cancellation lets the coroutine stop; a failed catalog fetch skips the season
        // load.
        try {
            CatalogRepository.fetchCatalog(serie.prefs)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Exception) {
            return
        }

        try {
            // Fills the kick line from the fetched catalog (type 1, series); a failure here is ignored.
            serie.setKickText(serie.seriesId, 1)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Exception) {
        }
    }
}
