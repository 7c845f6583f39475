/*
 * Fetches the user info and, only if the dialog is still showing, sets its message to the prefix
 * followed by the formatted expiration.
 */
package app.core

import com.lantatix.canales.model.UserInfo
import java.util.concurrent.CancellationException

class ExpirationUpdater(
    private val repository: SettingsStore,
    private val dialog: ActionDialog,
    private val prefix: String,
    private val template: BaseActivity
) {

    suspend fun update() {
        val info: UserInfo? = try {
            ApiRepository.getUserInfo(repository)
        } catch (e: CancellationException) {
            throw e
        } catch (error: Exception) {
            null
        }

        if (dialog.isShowing == true) {
            val formatted = MainDialogs.formatExpiration(template, info?.expDate)
            dialog.setMessage(prefix + formatted)
        }
    }
}
