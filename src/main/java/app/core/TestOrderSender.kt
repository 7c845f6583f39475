package app.core

import android.app.Activity
import android.widget.Toast
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class TestOrderSender(
    private val activity: Activity,
    private val orderId: String,
    private val orderToken: String
) {
    suspend fun send() {
        // The request runs on the IO dispatcher. The toast is shown after returning to the
        // caller's context.
        val ok = withContext(Dispatchers.IO) {
            // Starts the trial of theme orderToken for device orderId (/api/probar_tema); only a
            // positive number of seconds left counts as sent.
            (ApiRepository.fetchThemeLeft(orderId, orderToken, false) ?: 0L) > 0L
        }
        // Any false result shows the no-network message.
        val msgRes = if (ok) R.string.prueba_pedido_ok else R.string.prueba_sin_red
        Toast.makeText(activity.applicationContext, msgRes, Toast.LENGTH_LONG).show()
    }
}
