/*
 * Syncs matches for the given streams with the stored credentials, then refreshes on the UI thread
 * if the activity is still started.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.netflix2.VivoFacilActivity

suspend fun VivoFacilActivity.loadVivoFacil(items: ArrayList<LiveStream>) {
        MatchSyncRepository.syncStreams(
            prefs.getUser(),
            prefs.getPass(),
            items
        ) { runOnUiThread { if (started) onMatchesLoaded() } }
}
