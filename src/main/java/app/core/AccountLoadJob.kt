package app.core

import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The account line of the rqtv home (HomeTvScreen): the user is shown at once by
 * loadAccountInfo; this job asks the panel for the account and adds its expiry after the user.
 */
class AccountLoadJob(
    private val screen: HomeTvScreen,
    private val user: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // A failed request or no answer leaves the user line as it is. Cancellation is rethrown.
        val info = try {
            ApiRepository.getUserInfo(screen.accountRepository)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            return
        } ?: return
        val expSeconds = info.expDate?.trim()?.toLongOrNull()
        if (expSeconds == null || expSeconds <= 0) return
        val home = screen.activity as HomeActivity
        val vence = home.getString(R.string.rq_vence_fmt, MainDialogs.formatExpiration(home, info.expDate))
        screen.accountText.text = if (user.isBlank()) vence else home.getString(R.string.rq_usuario_fmt, user) + "  ·  " + vence
    }
}
