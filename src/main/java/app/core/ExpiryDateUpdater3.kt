/*
 * Fetches account info through ApiRepository using host.dataHelper, then sets host.titleView to a
 * formatted expiry line, or to an empty string when the expiry is not a positive number.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/** Pide los datos de la cuenta al servidor y muestra su vencimiento. */
class ExpiryDateUpdater3(private val host: HomeMenuController, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
// Any failure other than cancellation becomes null, and a null result returns early, so the title
// keeps its previous text.
val info = try {
    ApiRepository.getUserInfo(host.dataHelper)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    null
} ?: return
val expRaw = info.expDate?.trim()
val exp = expRaw?.toLongOrNull()
host.titleView.text = if (exp != null && exp > 0) {
    (host.activity as HomeActivity).getString(R.string.xc_vence_fmt, MainDialogs.formatExpiration((host.activity), info.expDate))
} else {
    ""
}
    }
}
