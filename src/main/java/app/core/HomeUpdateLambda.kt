package app.core

import android.widget.Toast
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

// Refreshes the home data, clears the caches and reports the result with a toast
suspend fun runHomeUpdate(menu: MenuController) {
    val updated = try {
        val host = menu.settingsStore.host
        val user = menu.settingsStore.user
        // The update is prepared with the user, then applied with the password, on the host read
        // each time.
        ApiRepository.ensureAccount(user, host)
        val host2 = menu.settingsStore.host
        val pass = menu.settingsStore.pass
        ApiRepository.authenticate(user, pass)
    } catch (e: CancellationException) {
        // Cancellation skips the cache clearing, the toast and onFinished.
        throw e
    } catch (e: Exception) {
        false
    }
    // Caches are cleared whether or not the update succeeded.
    ChannelRepository2.clearCache()
    CatalogLoader7.cache = null
    Toast.makeText(
        menu.activity,
        if (updated) R.string.home_updated else R.string.home_update_fail,
        Toast.LENGTH_SHORT
    ).show()
    menu.onFinished.invoke()
}

/** The coroutine body of the home update action (HomeMenuAction2): runs [runHomeUpdate]. */
class HomeUpdateLambda(private val menu: MenuController, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) { runHomeUpdate(menu) }
}
