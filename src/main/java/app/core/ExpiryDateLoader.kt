/*
 * Turns the account's expDate, read as epoch seconds, into an upper-cased date in the device's
 * first locale and shows it in vence, clearing the view when the value is absent or not positive.
 */
package app.core

import androidx.core.os.ConfigurationCompat
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

// Pide la fecha de vencimiento de la cuenta y la muestra; si falla, no cambia nada.
suspend fun expiryDateLoader(owner: EventsPanel) {
    // Cancellation is rethrown so the coroutine still stops; any other failure, or a null result,
    // returns early and leaves the view untouched.
    val ui = try { ApiRepository.getUserInfo(owner.session) } catch (e: CancellationException) { throw e } catch (e: Exception) { null } ?: return
    val expTs = ui.expDate?.trim()?.toLongOrNull()
    val text = if (expTs != null && expTs > 0L) {
        val activity = owner.activity as HomeActivity
        val lang = ConfigurationCompat.getLocales(activity.resources.configuration).get(0) ?: Locale.getDefault()
        val date = SimpleDateFormat("d MMMM yyyy", lang)
            .format(Date(expTs * 1000L)).uppercase()
        activity.getString(R.string.kai_vence_fmt, date)
    } else ""
    owner.vence.text = text
}
