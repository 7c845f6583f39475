/*
 * Fetches the account for the owner's user info and shows an "active until expiry" or "inactive"
 * line as the side menu subtitle. It also caches that line with a fetch timestamp in SideMenu2's
 * shared fields.
 */
package app.core

import com.ziontv.tv.R
import java.util.concurrent.CancellationException

internal class AccountStatusUpdater(private val owner: SideMenu2) {
    suspend fun update() {
        try {
            val line = ApiRepository.getUserInfo(owner.userInfo)

            val active = line?.status.equals("Active", ignoreCase = true)
            val expires = MainDialogs.formatExpiration(owner.context, line?.expDate)
            val text =
                if (line == null) ""
                else if (active) owner.context.getString(R.string.wt_cuenta_activa, expires)
                else owner.context.getString(R.string.wt_cuenta_inactiva)
            // When no account comes back, the title is empty, and that empty title is still cached
            // and timestamped.
            SideMenu2.cachedTitle = text
            SideMenu2.lastFetchTime = System.currentTimeMillis()
            owner.subtitleView.text = text
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {}
    }
}
