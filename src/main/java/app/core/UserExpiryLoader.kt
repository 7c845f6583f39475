/*
 * Fetches user info and writes an expiry label into the controller's vence view. A failed or null
 * lookup leaves the label as it was.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.UserInfo
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class UserExpiryLoader(private val holder: PlayerController) {

    suspend fun load() {
        val info: UserInfo? = try { ApiRepository.getUserInfo(holder.apiClient) } catch (e: Exception) { if (e is CancellationException) throw e; null }
        if (info == null) return

        val expStr = info.expDate?.trim()
        // The string is trimmed before parsing, so " 1700 " becomes 1700; text that is not a
        // number gives null and clears the label.
        val expMillis = expStr?.toLongOrNull()

        holder.vence.text =
                if (expMillis != null && expMillis > 0) {
                    // The numeric check only decides whether to format; the formatter receives the
                    // untrimmed expDate string.
                    val activity = holder.activity as HomeActivity
                    activity.getString(
                            R.string.mt_vence_fmt,
                            MainDialogs.formatExpiration(activity, info.expDate)
                    )
                } else {
                    ""
                }
    }
}
