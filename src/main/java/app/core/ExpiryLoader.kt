/*
 * Shows the account expiry from fetched user info in the panel's expiry view; a failed fetch
 * returns early and leaves the view as it was.
 */
package app.core

import com.ziontv.tv.R
import java.util.concurrent.CancellationException

internal class ExpiryLoader(private val owner: LiveTvPanel) {

    suspend fun load() {
        val info = try {
            ApiRepository.getUserInfo(owner.session)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        } ?: return
        // Only a positive numeric expiry is shown; anything else clears the view.
        val text = info.expDate?.trim()?.toLongOrNull()?.takeIf { it > 0 }?.let { _ ->
            owner.home.getString(R.string.xd_vence_fmt, MainDialogs.formatExpiration(owner.home, info.expDate))
        } ?: ""
        owner.expiryView.text = text
    }
}
