/*
 * Fetches the account info with the holder's settings and writes a formatted expiry line into the
 * holder's expiry view; a failed or null fetch returns early and leaves the view's text unchanged.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

internal class ExpiryDateUpdater2(private val holder: LiveChannelsScreen) {

    suspend fun update() {
        val credentials = holder.settings
        val info = try {
            ApiRepository.getUserInfo(credentials)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (ignored: Exception) {
            null
        } ?: return
        val expiryString = info.expDate?.trim() ?: ""
        val expiryMillis = expiryString.toLongOrNull()
        // Only a positive whole number shows a date: "0", "abc" or a missing expDate blank the
        // text.
        holder.expiryView.text = if (expiryMillis != null && expiryMillis > 0L) {
            val activity = holder.activity as HomeActivity
            activity.getString(
                R.string.xc_vence_fmt,
                MainDialogs.formatExpiration(activity, info.expDate)
            )
        } else {
            ""
        }
    }
}
