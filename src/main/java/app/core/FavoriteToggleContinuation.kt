package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.facil.TvFacilActivity

class FavoriteToggleContinuation(
    private val activity: TvFacilActivity,
    private val stream: LiveStream
) {
    /**
     * Toggles the stream's favorite state; any failure is swallowed and the caller never sees it.
     */
    suspend operator fun invoke() {
        try {
            FavoritesRepository.toggleFavorite(activity, activity.prefs, stream.streamId)
        } catch (e: Exception) {
            // Los errores se ignoran
        }
    }
}
