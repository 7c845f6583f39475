/*
 * Fetches the user's account info for a HomeChannelsPanel and, on success, shows the formatted
 * expiration date in the panel's title through the el_vence string. ExpiryDateLoader4 is the
 * coroutine wrapper that runs it. Cancellation propagates, and other errors leave the title as it
 * was.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.UserInfo
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun HomeChannelsPanel.expiryDateLoader4() {
    val userInfo: UserInfo? = try {
        ApiRepository.getUserInfo(this.layoutHelper)
    } catch (cancel: CancellationException) {
        throw cancel
    } catch (exc: Exception) {
        null
    }
    // A failed fetch gives null, which ends the function without touching the view.
    val vencimiento = userInfo ?: return
    val titleText = this.titleText
    val home = this.activity as HomeActivity
    titleText.setText(home.getString(R.string.el_vence, MainDialogs.formatExpiration(home, vencimiento.expDate)))
}

/** The coroutine body that HomeChannelsPanel launches: runs [expiryDateLoader4] on the panel. */
class ExpiryDateLoader4(
    private val panel: HomeChannelsPanel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = panel.expiryDateLoader4()
}
