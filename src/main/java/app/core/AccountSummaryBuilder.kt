/*
 * Builds the account lines for the home menu panel. It fetches user info, turns each non-blank
 * field into a localized string, stores the list on the panel and repaints it only when the list
 * layout exists.
 */
package app.core

import androidx.core.os.ConfigurationCompat
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.UserInfo
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Datos de cuenta (usuario, vencimiento, estado, conexiones) para el
 * panel del menú. Si la consulta falla, solo se muestra el usuario.
 */
internal class AccountSummaryBuilder(private val owner: HomeMenuPanel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Lets the builder itself be passed as a coroutine block; the scope argument is ignored.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = build()

    suspend fun build() {
        // Any failure gives null, so only the user line remains; cancellation is rethrown so the
        // coroutine still stops.
        val info: UserInfo? = try { ApiRepository.getUserInfo(owner.helper) } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
        val activity = owner.activity as HomeActivity
        val names = ArrayList<String>()
        owner.helper.user.takeUnless { it.isBlank() }
            ?.let { names += activity.getString(R.string.st_c_usuario, it) }
        if (info != null) {
            val exp = info.expDate
                ?.trim()
                ?.toLongOrNull()
            // A zero, negative, blank or non-numeric expiry skips the line; the value is read as
            // seconds and multiplied by 1000 for Date.
            if (exp != null && exp > 0) {
                val locale = ConfigurationCompat.getLocales(activity.resources.configuration).get(0) ?: Locale.getDefault()
                names += activity.getString(R.string.st_c_vence, SimpleDateFormat("d MMMM yyyy", locale).format(Date(exp * 1000)))
            }
            info.status?.takeUnless { it.isBlank() }
                ?.let { names += activity.getString(R.string.st_c_estado, it) }
            // A missing active count is shown as "0".
            info.maxConnections?.takeUnless { it.isBlank() }
                ?.let { names += activity.getString(R.string.st_c_conex, info.activeCons ?: "0", it) }
        }
        // Replaced even when empty.
        owner.accountNames = names
        // Si la lista ya está visible, se repinta.
        if (owner.accountLayout != null) owner.updateAccountList()
    }
}
