/*
 * Fills the lobby page's expiry label. It prefers the server's expDate when that is a positive
 * number of seconds, falls back to the saved saleExpiry, and hides the label when neither is
 * usable. ExpiryDateUpdater wraps this as a coroutine body for LobbyPage.
 */
package app.core

import android.view.View
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.UserInfo
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Task extracted from LobbyPage. */
internal suspend fun updateExpiryDate(holder: LobbyPage) {
    // Cancellation is rethrown. Any other failure is treated as having no user info, so the
    // saleExpiry fallback can still apply.
    val info: UserInfo? = try {
        ApiRepository.getUserInfo(holder.userPrefs)
    } catch (ce: CancellationException) { throw ce } catch (ex: Exception) { null }

    val expRaw = info?.expDate?.trim()
    // An expDate of "0", a negative value or a non-number skips the server branch. A value such as
    // " 1700000000 " trims and parses to seconds.
    val expSeconds = expRaw?.toLongOrNull()

    val fechaFmt = if (expSeconds != null && expSeconds > 0L) {
        // The non-null assertions hold because a parsed expSeconds implies that info and expDate
        // exist.
        MainDialogs.formatExpiration(holder.activity as HomeActivity, info!!.expDate!!)
    } else if (holder.userPrefs.saleExpiry > 0L) {
        // saleExpiry is taken as seconds and multiplied by 1000 for Date's milliseconds.
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(holder.userPrefs.saleExpiry * 1000))
    } else {
        ""
    }
    holder.vence.text = if (fechaFmt.isNotBlank()) {
        (holder.activity as HomeActivity).getString(R.string.xp_vence, fechaFmt)
    } else {
        ""
    }
    // When the date is blank the text is cleared and the label is removed from the layout.
    holder.vence.visibility = if (fechaFmt.isBlank()) View.GONE else View.VISIBLE
}

/** Coroutine body launched by [LobbyPage]; runs [updateExpiryDate]. */
class ExpiryDateUpdater(private val page: LobbyPage) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateExpiryDate(page)
}
