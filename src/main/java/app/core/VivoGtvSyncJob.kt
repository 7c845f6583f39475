package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.googletv.VivoGtv

/**
 * Loads the guide of [items] (VivoGtvTask kind 7: the tuned stream and, with the panel open, the
 * rows around it); once a stream's programmes arrive, the visible rows and the info card are
 * rebound so they show them.
 */
suspend fun syncVivoGtvEpg(activity: VivoGtv, items: List<LiveStream>) {
    MatchSyncRepository.syncStreams(activity.prefs.getUser(), activity.prefs.getPass(), items) {
        activity.runOnUiThread {
            if (!activity.isFinishing) {
                activity.refreshRows(true)
                activity.updateInfoCard()
            }
        }
    }
}
