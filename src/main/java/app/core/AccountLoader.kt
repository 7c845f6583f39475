package app.core

import android.app.Dialog
import android.widget.TextView
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the two rows of the IboPro account dialog (HomeMenuAction2 kind 4) that start as "…":
 * the account status and the expiry date, both from the panel's user info. A closed dialog or a
 * failed request leaves them as they are.
 */
class AccountLoader(
    private val prefs: SettingsStore,
    private val dialog: Dialog,
    private val statusRow: TextView,
    private val activity: HomeActivity,
    private val expiryRow: TextView,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val info = try {
            ApiRepository.getUserInfo(prefs)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            return
        } ?: return
        if (!dialog.isShowing) return
        statusRow.text = info.status?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.ip_sin_informacion)
        expiryRow.text = MainDialogs.formatExpiration(activity, info.expDate)
    }
}
