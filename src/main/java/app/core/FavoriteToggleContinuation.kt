package app.core

import kotlinx.coroutines.CoroutineScope
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.facil.TvFacilActivity

class FavoriteToggleContinuation(
    private val activity: TvFacilActivity,
    private val stream: LiveStream
) : suspend (CoroutineScope) -> Unit {
    /** The form launched from Java coroutine code, which passes the completion slot (null) too. */
    constructor(activity: TvFacilActivity, stream: LiveStream, completion: kotlin.coroutines.Continuation<*>?) : this(activity, stream)

    /** Runs as a coroutine body. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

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
