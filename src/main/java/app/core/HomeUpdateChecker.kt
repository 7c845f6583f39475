package app.core

import android.widget.Toast
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/**
 * Comprobación / aplicación de actualización del catálogo desde Inicio.
 * Lanza check-update y después apply-update, mostrando el resultado con un Toast.
 */
class HomeUpdateChecker(private val activity: HomeActivity) {

    suspend fun check() {
        // cualquier fallo en check-update o apply-update cuenta como no actualizado
        val canUpdate = try {
            ApiRepository.ensureAccount(activity.prefs.user, activity.prefs.host)
            // Only the apply-update result picks the message; check-update just has to succeed
            // without throwing.
            ApiRepository.authenticate(activity.prefs.user, activity.prefs.pass)
        } catch (e: CancellationException) {
            // Rethrowing cancellation means no toast appears after cancellation.
            throw e
        } catch (e: Exception) {
            false
        }

        Toast.makeText(
            activity,
            if (canUpdate) R.string.home_updated else R.string.home_update_fail,
            Toast.LENGTH_SHORT
        ).show()

        // recargamos la lista y el texto de información
        activity.refreshListRow()
        // The list and info text are refreshed whether or not the update worked.
        activity.updateInfoText()
    }
}
