package app.core

import kotlinx.coroutines.CoroutineScope

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity

internal suspend fun TvTarjetasActivity.saveFavoriteCard(stream: LiveStream) {
    try {
        // Any exception from recordView is swallowed here.
        ChannelLayout.recordView(this, prefs, stream.streamId)
    } catch (e: Exception) {
    }
}

/**
 * Coroutine body the cards screen launches from Java (TvTarjetasRunnable kind 3) after a channel
 * starts playing: runs saveFavoriteCard.
 */
class FavoriteCardSaver(
    private val activity: TvTarjetasActivity,
    private val stream: LiveStream,
) : suspend (CoroutineScope) -> Unit {

    /** The form launched from Java coroutine code, which passes the completion slot (null) too. */
    constructor(activity: TvTarjetasActivity, stream: LiveStream, completion: kotlin.coroutines.Continuation<*>?) : this(activity, stream)

    override suspend fun invoke(scope: CoroutineScope) = activity.saveFavoriteCard(stream)
}
