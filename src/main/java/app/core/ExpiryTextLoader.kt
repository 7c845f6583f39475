/*
 * Fetches user info through the screen's repository and writes a formatted expiry line into its
 * expiry view, or clears the view when there is no positive expiry timestamp. Because the class is
 * a suspend function of CoroutineScope, it can be handed straight to a coroutine builder; invoke
 * ignores the scope and only runs load.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.UserInfo
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Carga el texto de vencimiento de la cuenta en [VodHomeScreen].
 */
internal class ExpiryTextLoader(
    private val owner: VodHomeScreen,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val info: UserInfo? = try {
            ApiRepository.getUserInfo(owner.dataRepository)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // A failed fetch returns here and leaves the previous text in place rather than clearing
        // it.
        if (info == null) return
        val ts = info.expDate?.trim()?.toLongOrNull()
        if (ts != null && ts > 0) {
            // The raw string, not the parsed number, is passed to MainDialogs.formatExpiration;
            // the parse only decides whether anything is shown, so "0" or "abc" clear the view.
            val expRaw = info.expDate
            owner.expiryView.text = (owner.activity as HomeActivity).getString(R.string.rd_vence_fmt, MainDialogs.formatExpiration(owner.activity as HomeActivity, expRaw))
        } else {
            owner.expiryView.text = ""
        }
    }
}
