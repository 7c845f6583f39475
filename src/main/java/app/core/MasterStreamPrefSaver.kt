package app.core

import kotlinx.coroutines.CoroutineScope

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.master.TvMasterActivity

class MasterStreamPrefSaver(
    private val activity: TvMasterActivity,
    private val s: LiveStream
) : suspend (CoroutineScope) -> Unit {

    /** The form launched from Java coroutine code, which passes the completion slot (null) too. */
    constructor(activity: TvMasterActivity, s: LiveStream, completion: kotlin.coroutines.Continuation<*>?) : this(activity, s)

    /** Runs as a coroutine body. */
    override suspend fun invoke(scope: CoroutineScope) = save()

    suspend fun save() {
        try {
            // Saving is best effort: any exception is dropped.
            ApiRepository.reportStream(activity.prefs.deviceCode, s.streamId)
        } catch (e: Exception) {
        }
    }
}
