package app.core

import android.widget.ImageView
import com.lantatix.canales.ActivationActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Reads the remote config on the activation screen: keeps a new host, then refreshes the logo. */
class ActivationConfigApplier(val activity: ActivationActivity, val logo: ImageView?, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(s: CoroutineScope) {
        try {
            val host = ApiRepository.fetchRemoteConfig().host.trim()
            // A blank host keeps the stored one.
            if (host.isNotEmpty() && host != HostCache.host) {
                HostCache.host = host
                activity.prefs.host = host
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
        logo?.let { ActivationStore.refreshLogo(it) }
    }
}
