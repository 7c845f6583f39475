package app.core

import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

    internal suspend fun AlertNotifier.notifyMatches(claves: List<String>) {
        val eventos = try {
            ScheduleParser.eventos(endpoint, false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return
        }
        // Primer evento en vivo de los pedidos; sin ninguno no se avisa.
        val evento = eventos.firstOrNull { it.clave in claves && it.estaEnVivo() } ?: return

        // Se marca como avisado; con 60 o más guardados solo se conservan los de hoy.
        val clave = evento.clave
        val prefs = avisos.prefs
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
        val act = activity as HomeActivity
        MainDialogs.mostrar(
            act,
            act.getString(R.string.ma_partido_empezo),
            evento.titulo + "\n\n" + act.getString(R.string.ma_dale_clic),
            act.getString(R.string.ma_ver_ahora), act.getString(R.string.ma_cerrar)
        ) { abrirEvento(evento) }
    }
