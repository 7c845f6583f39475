package app.core

import android.content.Intent
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.temas.miarea.EventoMiareaActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Run by the home screen's reminder tick (PeriodicUpdater2 kind 28) with the remembered event
 * keys not yet alerted: the first of them that is live now is alerted once.
 */
internal class MatchAlertNotifier(
    private val screen: HomeScreen2,
    private val claves: List<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = notifyMatches()

    suspend fun notifyMatches() {
        val eventos = try {
            ScheduleParser.loadEvents(screen.tvHelper, false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return
        }
        // Primer evento en vivo de los pedidos; sin ninguno no se avisa.
        val evento = eventos.firstOrNull { it.key in claves && LiveMatch.isLive(it) } ?: return

        // Se marca como avisado; con 60 o más guardados solo se conservan los de hoy.
        val clave = evento.key
        val prefs = screen.prefsHelper.prefs
        val avisados = (prefs.getStringSet("avisados", emptySet()) ?: emptySet()).toMutableSet()
        avisados.add(clave)
        // Keys starting with today's MM/dd are always kept; other keys are dropped only once the
        // set holds 60 or more.
        val hoy = SimpleDateFormat("MM/dd", Locale.US).format(Date())
        prefs.edit().putStringSet(
            "avisados",
            avisados.filter { it.startsWith(hoy) || avisados.size < 60 }.toSet()
        ).apply()

        // The host must be HomeActivity; any other activity makes this cast throw.
        val act = screen.activity as HomeActivity
        MainDialogs.showConfirmDialog(
            act,
            act.getString(R.string.ma_partido_empezo),
            evento.title + "\n\n" + act.getString(R.string.ma_dale_clic),
            act.getString(R.string.ma_ver_ahora), act.getString(R.string.ma_cerrar)
        ) { act.startActivity(Intent(act, EventoMiareaActivity::class.java).putExtra("ma_evento", evento.key)) }
    }
}
