/*
 * Fetches the account's user info and stores its expiry in the activity's extra field. The expiry
 * is either a dd/MM/yyyy date or the unlimited label when there is no positive timestamp. A failed
 * fetch returns early and leaves the field unchanged.
 */
package app.core

import com.lantatix.canales.model.UserInfo
import com.lantatix.canales.temas.kai.AjustesKaiActivity
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Carga la fecha de vencimiento de la cuenta en [AjustesKaiActivity].
 */
internal class ExpiryDateLoader2(
    private val activity: AjustesKaiActivity,
) {
    suspend fun load() {
        val a = activity
        val info: UserInfo? = try {
            ApiRepository.getUserInfo(a.prefs)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (info == null) return
        val ts = info.expDate?.trim()?.toLongOrNull()
        // The timestamp is in seconds and is scaled to milliseconds for Date; zero, negative,
        // blank or non-numeric values select the unlimited label instead.
        a.extra = if (ts != null && ts > 0) {
            SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date(ts * 1000))
        } else {
            a.stringOf(R.string.kai_aj_ilimitada)
        }
        // Solo re-pinta si "Tu cuenta" sigue seleccionado.
        if (a.menuItems.lastOrNull()?.second?.let { (it as SettingsCategory).code } == "cuenta") {
            a.renderLevel()
        }
    }
}
