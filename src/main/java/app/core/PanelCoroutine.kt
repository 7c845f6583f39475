package app.core

import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched when the selector overlay of [DetailPanel] (variant 2) opens: the account row's caption
 * shows the account's expiry date.
 */
class PanelCoroutine(
    private val panel: DetailPanel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed request or a null result keeps the caption as it is. Cancellation is rethrown.
        val info = try {
            ApiRepository.getUserInfo(panel.cast as SettingsStore)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            return
        } ?: return
        // Only an expiry that trims to a positive number of seconds is shown.
        val exp = info.expDate?.trim()?.toLongOrNull()
        if (exp == null || exp <= 0) return
        panel.details.text = panel.activity.getString(R.string.at_vence_fmt, MainDialogs.formatExpiration(panel.activity, info.expDate))
    }
}
