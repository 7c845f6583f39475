/*
 * Fetches the user's account info and writes an expiration line into the host's vence label. The
 * label is filled only when the expiry parses to a positive number of seconds. Otherwise it is
 * cleared. A failed fetch or null info returns early and leaves the label untouched.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UserInfoExpiryLoader(
    private val host: LiveTvFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val info = try {
            ApiRepository.getUserInfo(host.sessionStore)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // Errors other than cancellation are swallowed, so the label keeps whatever text it
            // had.
            return
        } ?: return
        val expStr = info.expDate
        // The expiry is trimmed and parsed as a Long. A value such as "abc", "0" or null blanks
        // the label.
        val expSeconds = expStr?.let { it.trim().toLongOrNull() }
        host.vence.text = if (expSeconds != null && expSeconds > 0) {
            val homeActivity = host.activity as HomeActivity
            homeActivity.getString(R.string.fj_vence_fmt, MainDialogs.formatExpiration(homeActivity, info.expDate))
        } else ""
    }
}
