/*
 * Fetches the user's account info, stores an expiry string in the HomeActivity and asks it to
 * redraw its info text. The string's format depends on whether the extended theme is active.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

class ExpiryDateLoader3(private val activity: HomeActivity) {
    suspend fun load() {
        // A failed fetch other than cancellation leaves r null. In the extended theme, that leads
        // to the unlimited-account text.
        val r = try { ApiRepository.getUserInfo(activity.prefs) } catch (e1: CancellationException) { throw e1 } catch (e2: Exception) { null }
        activity.expiryDate = if (activity.isExtendedTheme()) {
            val formattedExpiration = r?.expDate?.let { it.trim() }?.let { it.toLongOrNull() }
            if (formattedExpiration != null && formattedExpiration > 0) {
                // expDate is read as Unix seconds and multiplied by 1000 for Date. For example, "
                // 60 " trims to 60 and becomes 60000 ms. The result is formatted in the default
                // locale and upper-cased.
                SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(Date(formattedExpiration * 1000)).uppercase(Locale.ROOT)
            } else {
                activity.getString(R.string.account_exp_unlimited).uppercase(Locale.ROOT)
            }
        } else {
            MainDialogs.formatExpiration(activity, r?.expDate)
        }
        activity.updateInfoText()
    }
}
