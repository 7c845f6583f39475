/*
 * Reports a content id with the device code, letting any exception reach the caller.
 */
package app.core

import com.lantatix.canales.temas.netflix2.VivoFacilActivity

object VivoStreamLoadCoroutine {
    suspend fun VivoStreamLoadCoroutine(activity: VivoFacilActivity, contentId: Long) {
        ApiRepository.reportStream(activity.prefs.getDeviceCode(), contentId)
    }
}
