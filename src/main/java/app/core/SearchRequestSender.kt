/*
 * Sends a request for a TmdbItem from the search screen and shows the outcome. send reads the
 * device code and runs sendRequest on Dispatchers.IO. Back on the caller's context, it updates the
 * send button. On success it shows a toast and closes the screen after 1.5 s; on failure it shows
 * an error text, then hides the button and the progress bar after 2 s.
 */
package app.core

import android.view.View
import android.widget.Toast
import com.lantatix.canales.temas.netflix2.SearchActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchRequestSender(
    private val activity: SearchActivity,
    private val request: TmdbItem,
) {

    /** Envía el pedido y muestra el resultado. */
    suspend fun send() {
        with(activity) {
        val cd = drawerHelper.getDeviceCode()
        val success = withContext(Dispatchers.IO) {
            sendRequest(cd, request.title, request.id, request.year, request.type)
        }
        if (success) {
            binding.requestSendBtn.text = getString(R.string.request_sent_ok)
            Toast.makeText(this, "Pedido enviado a tu proveedor 🍿", Toast.LENGTH_LONG).show()
            mainHandler.postDelayed({ finish() }, 1500)
        } else {
            binding.requestSendBtn.text = getString(R.string.request_send_error)
            mainHandler.postDelayed({
                binding.requestSendBtn.visibility = View.GONE
                binding.searchProgress.visibility = View.GONE
            }, 2000)
        }
    }
    }
}
