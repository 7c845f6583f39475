/*
 * Shows the account's expiration date in a TextView by fetching user info with the holder's
 * settings store and formatting the date into the stringRes string. Any failure other than
 * cancellation shows a dash instead.
 */
package app.core

import android.widget.TextView

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.UserInfo

import java.util.concurrent.CancellationException

class ExpireDateUpdater(
    private val holder: MenuController,
    private val textView: TextView,
    private val stringRes: Int
) {
    suspend fun update() {
        val userInfo: UserInfo? = try {
            ApiRepository.getUserInfo(holder.settingsStore)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // holder.activity must be a HomeActivity, or this cast throws.
        val activity = holder.activity as HomeActivity
        // A dash stands in for the date when the user info could not be loaded
        textView.text = activity.getString(
            stringRes,
            if (userInfo == null) "\u2014" else MainDialogs.formatExpiration(activity, userInfo.expDate),
        )
    }
}
