/*
 * Fetches the account info and shows its expiry in a dialog as prefix plus day, or an
 * unlimited-account text when none is usable; AccountExpiryUpdater's invoke just runs this for its
 * stored activity, dialog and prefix.
 */
package app.core

import com.lantatix.canales.MainActivity
import com.lantatix.canales.model.UserInfo
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

private suspend fun MainActivity.showAccountExpiry(dialog: ActionDialog, prefix: String) {
    val user: UserInfo? = try {
        ApiRepository.getUserInfo(prefs)
    } catch (cancelled: CancellationException) {
        // Cancellation must propagate; any other failure becomes null and ends in the unlimited
        // text.
        throw cancelled
    } catch (error: Exception) {
        null
    }
    // The fetch suspends, so a dialog dismissed meanwhile is left alone.
    if (!dialog.isShowing) return

    // Non-numeric, zero or negative values also give the unlimited text; the value is read as
    // seconds and scaled to milliseconds.
    val expiryLabel = user?.expDate
        ?.trim()
        ?.toLongOrNull()
        ?.takeIf { it > 0 }
        ?.let { expiry ->
            try {
                SimpleDateFormat("dd/MM/yyyy", Locale("es")).format(Date(expiry * 1000))
            } catch (error: Exception) {
                getString(R.string.account_exp_unlimited)
            }
        }
        ?: getString(R.string.account_exp_unlimited)

    dialog.setMessage("$prefix$expiryLabel")
}

/** Fills in the account dialog's expiry once the account info arrives. */
class AccountExpiryUpdater(private val activity: MainActivity, private val dialog: ActionDialog, private val prefix: String, @Suppress("UNUSED_PARAMETER") c: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(s: kotlinx.coroutines.CoroutineScope) = activity.showAccountExpiry(dialog, prefix)
}
