/*
 * Ensures the account for the stored user and host exists, then authenticates. The activity is
 * recreated whether those calls succeed or fail, and only cancellation skips the recreate.
 */
package app.core

import com.lantatix.canales.temas.netflix2.VivoFacilActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.restartVivoFacil(activity: VivoFacilActivity) {
    try {
        ApiRepository.ensureAccount(activity.prefs.user, activity.prefs.host)
        ApiRepository.authenticate(activity.prefs.user, activity.prefs.pass)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // failures are ignored; the activity is recreated either way
    }
    activity.recreate()
}
