/*
 * Passes the activity's stored credentials and the channels to MatchSyncRepository, reporting each
 * synced match to onMatchSynced.
 */
package app.core

import com.lantatix.canales.temas.netflix2.VivoFacilActivity

internal suspend fun VivoFacilActivity.syncPrefs(items: ArrayList<Channel>) {
    MatchSyncRepository.syncMatches(prefs.user, prefs.pass, items) { matchId, quality ->
        onMatchSynced(matchId, quality)
    }
}
