package app.core

import android.view.View
import android.widget.Toast
import com.lantatix.canales.SearchActivity
import com.ziontv.tv.R
import java.net.URLEncoder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coroutine body that SearchClickListener launches from the request tab's send button: sends
 * [request] (device code, title, TMDb id, year and type) to the own panel (/api/pedido) and shows
 * the outcome, as SearchRequestSender does for the other search screen.
 */
class SendRequestCoroutine(
    private val activity: SearchActivity,
    private val request: TmdbItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val code = activity.prefs.getDeviceCode()
        // The request runs on IO; the views are updated back on the main thread.
        val success = withContext(Dispatchers.IO) {
            try {
                fun enc(v: String) = URLEncoder.encode(v, "UTF-8")
                ApiRepository.getService().get(HostCache.baseUrl() + "/api/pedido?code=" + enc(code) + "&titulo=" + enc(request.title) +
                    "&tmdb=" + enc(request.id) + "&anio=" + enc(request.year) + "&tipo=" + enc(request.type))
                true
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
        }
        val binding = activity.binding
        if (success) {
            binding.requestSendBtn.text = activity.getString(R.string.request_sent_ok)
            Toast.makeText(activity, "Pedido enviado a tu proveedor 🍿", Toast.LENGTH_LONG).show()
            // The confirmation stays on screen for 1.5 s before the screen closes.
            activity.mainHandler.postDelayed({ activity.finish() }, 1500)
        } else {
            binding.requestSendBtn.text = activity.getString(R.string.request_send_error)
            activity.mainHandler.postDelayed({
                binding.requestSendBtn.visibility = View.GONE
                binding.searchProgress.visibility = View.GONE
            }, 2000)
        }
    }
}
