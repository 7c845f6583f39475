package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.master.TvMasterActivity

class MasterStreamPrefSaver(
    private val activity: TvMasterActivity,
    private val s: LiveStream
) {
    suspend fun save() {
        try {
            // Saving is best effort: any exception is dropped.
            ApiRepository.reportStream(activity.prefs.deviceCode, s.streamId)
        } catch (e: Exception) {
        }
    }
}
