/*
 * Builds the detail screen for one event inside EventoMiareaActivity. The job reloads the event
 * list, picks the event whose key equals eventId and waits up to three seconds for its live data,
 * which it stores in activity.eventData. It then clears contentLayout and appends, in order, the
 * badge, title, optional teams row, status line, action buttons and the related-events list. The
 * badge, teams row, status text and score all read activity.eventData, so it is assigned before
 * any view is built. An event that is not in the list produces a toast and closes the activity.
 */
package app.core

import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.lantatix.canales.temas.miarea.EventoMiareaActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.Ref

/**
 * Loads one event's detail (with a 3s timeout) and builds its screen: status badge, title,
 * teams row, status/sources line, the three action buttons and the "also today" list.
 * The alert buttons are captured by their own onClick lambdas.
 */
internal class EventDetailLoadJob(private val activity: EventoMiareaActivity, private val eventId: String) {

    suspend operator fun invoke() {
            // Any load failure other than cancellation becomes an empty list, which then falls
            // through to the not-found path below.
            val lista = try {
                ScheduleParser.loadEvents(activity.themeHelper, false)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops; without this branch the
                // generic catch below would swallow it and the job would keep building views.
                throw e
            } catch (_: Exception) {
                emptyList()
            }
            // If several events share the key, only the first one in list order is used.
            val evento = lista.firstOrNull { it.key == eventId }
            if (evento == null) {
                Toast.makeText(activity, R.string.ma_evento_no_esta, Toast.LENGTH_SHORT).show()
                // Finishing and returning here means no view is built for a missing event.
                activity.finish()
                return
            }
            // El detalle queda en null si no llega a tiempo.
            activity.eventData = withTimeoutOrNull(3000L) {
                // Whatever reloadEvent returns is stored before any view reads activity.eventData.
                activity.reloadEvent(evento)
            }
            // Excludes the current event and finished matches, then caps the result at 12. For
            // example, 20 unfinished other events yield only the first 12 in list order.
            val relacionados = lista.filter { it.key != eventId && !LiveMatch.isFinished(it) }.take(12)
            // Clearing first means a second run of the job replaces the screen instead of
            // appending another copy.
            activity.contentLayout.removeAllViews()
            // Cabecera y badge de estado.
            val cabecera = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
            activity.contentLayout.addView(cabecera,
                LinearLayout.LayoutParams(activity.ui.wrapContent, activity.ui.wrapContent).apply {
                    bottomMargin = activity.ui.px(14)
                })
            val badge = activity.ui.text("", 13f, Color.WHITE, true).apply { gravity = Gravity.CENTER_HORIZONTAL }
            badge.gravity = Gravity.CENTER
            badge.setPadding(activity.ui.px(12), activity.ui.px(5), activity.ui.px(12), activity.ui.px(5))
            // Receives activity.eventData, which is null when the reload did not finish within the
            // timeout.
            ViewFactory.bindStatusBadge(activity, activity.ui, badge, evento, activity.eventData)
            activity.contentLayout.addView(badge,
                LinearLayout.LayoutParams(activity.ui.wrapContent, activity.ui.wrapContent))
            activity.contentLayout.addView(activity.ui.text(evento.title, 30f, Color.WHITE, true),
                LinearLayout.LayoutParams(activity.ui.matchParent, activity.ui.wrapContent).apply {
                    topMargin = activity.ui.px(10)
                    bottomMargin = activity.ui.px(14)
                })
            // Fila de equipos, solo cuando hay segundo equipo.
            if (!evento.team2.isBlank()) {
                val fila = LinearLayout(activity).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    background = activity.ui.roundedBackground(0xFF14203A.toInt(), 14)
                    setPadding(activity.ui.px(20), activity.ui.px(18), activity.ui.px(20), activity.ui.px(18))
                }
                // Null without live data, so both team rows then get a null title.
                val titulos = activity.eventData?.toTitlePair()
                val directorio = SportsHelper.frequentTeams(activity)
                // A width of 0 with weight 1 makes the two team cells split the space left over
                // after the VS label equally.
                fila.addView(EventoMiareaActivity.buildRow(activity, directorio, evento.team1,
                    activity.eventData?.primary, titulos?.first as String?),
                    LinearLayout.LayoutParams(0, activity.ui.wrapContent, 1f))
                fila.addView(activity.ui.text("VS", 22f, 0xFFB8C7DA.toInt(), true),
                    LinearLayout.LayoutParams(activity.ui.wrapContent, activity.ui.wrapContent).apply {
                        marginStart = activity.ui.px(10)
                        marginEnd = activity.ui.px(10)
                    })
                fila.addView(EventoMiareaActivity.buildRow(activity, directorio, evento.team2,
                    activity.eventData?.secondary, titulos?.second as String?),
                    LinearLayout.LayoutParams(0, activity.ui.wrapContent, 1f))
                activity.contentLayout.addView(fila,
                    LinearLayout.LayoutParams(activity.ui.matchParent, activity.ui.wrapContent))
            }
            val estado = ViewFactory.statusOf(evento, activity.eventData)
            // Only "in" and "post" are matched explicitly; any other status shows the start time
            // and, if non-blank, the time remaining.
            val textoEstado = when (estado) {
                "in" -> {
                    // Progress text is empty when there is no live data, so the live label then
                    // appears alone.
                    val progreso = activity.eventData?.let { SportsSchedule.detailText(it.details) } ?: ""
                    activity.getString(R.string.ma_en_vivo) +
                        if (progreso.isBlank()) "" else "  ·  $progreso"
                }
                "post" -> activity.getString(R.string.ma_finalizado)
                else -> {
                    val hora = ScheduleParser.formatStartTime(activity, evento.startTime)
                    val rel = ScheduleParser.formatTimeRemaining(activity, evento.startTime)
                    hora + if (rel.isBlank()) "" else "  ·  $rel"
                }
            }
            // The sources count is the number of entries the event carries.
            val fuentes = activity.getString(R.string.ma_fuentes_fmt, evento.entries.size)
            val marcador = activity.eventData?.toDisplayString(true) ?: ""
            // League and status are kept only when non-blank. The sources text always follows, and
            // the score follows only if non-blank. For example, a blank league with no score gives
            // "status  ·  sources".
            activity.contentLayout.addView(activity.ui.text(
                listOf(evento.league, textoEstado).filter { !it.isBlank() }.joinToString(" · ") +
                    "  ·  " + fuentes + (if (!marcador.isBlank()) "  ·  $marcador" else ""),
                15f, 0xFFB8C7DA.toInt()),
                LinearLayout.LayoutParams(activity.ui.matchParent, activity.ui.wrapContent).apply {
                    topMargin = activity.ui.px(12)
                })
            // Botones de accion.
            val acciones = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL }
            val verAhora = activity.ui.textButtonNoPadding(activity.getString(R.string.ma_ver_ahora),
                activity.ui.stateDrawableGreen(), 16f, 12, 26) { BuildFlags.showEvent(activity, evento, activity.eventData) }
            acciones.addView(verAhora)
            // lateinit lets the click lambda refer to the button it is attached to. The lambda
            // runs only on click, after the assignment has completed.
            lateinit var avisoPrincipal: TextView
            avisoPrincipal = activity.ui.textButtonNoPadding(activity.rememberLabel(evento),
                activity.ui.stateDrawableSwitch(), 16f, 12, 26) { EventoMiareaLambda(activity, evento, Ref.ObjectRef<TextView>().apply { element = avisoPrincipal }, 0).invoke() }
            acciones.addView(avisoPrincipal,
                LinearLayout.LayoutParams(activity.ui.wrapContent, activity.ui.wrapContent).apply {
                    marginStart = activity.ui.px(14)
                })
            lateinit var avisoInicio: TextView
            avisoInicio = activity.ui.textButtonNoPadding(activity.followLabel(evento),
                activity.ui.stateDrawableSwitch(), 16f, 12, 26) { EventoMiareaLambda(activity, evento, Ref.ObjectRef<TextView>().apply { element = avisoInicio }, 2).invoke() }
            acciones.addView(avisoInicio,
                LinearLayout.LayoutParams(activity.ui.wrapContent, activity.ui.wrapContent).apply {
                    marginStart = activity.ui.px(14)
                })
            activity.contentLayout.addView(acciones,
                LinearLayout.LayoutParams(activity.ui.wrapContent, activity.ui.wrapContent).apply {
                    topMargin = activity.ui.px(18)
                })
            // The heading and the list are skipped entirely when there are no related events.
            if (relacionados.isNotEmpty()) {
                activity.contentLayout.addView(activity.ui.text(
                    activity.getString(R.string.ma_tambien_hoy), 18f, Color.WHITE, true),
                    LinearLayout.LayoutParams(activity.ui.wrapContent, activity.ui.wrapContent).apply {
                        topMargin = activity.ui.px(26)
                        bottomMargin = activity.ui.px(10)
                    })
                val rv = CommonUtils2.createListView(activity, true).apply {
                    setPadding(0, 0, activity.ui.px(8), 0)
                    // A click on a related item opens that event, and image loading for each row
                    // is delegated to the activity.
                    adapter = RelatedEventAdapter(relacionados,
                        { otro -> activity.openEvent(otro) }) { otro, imagen, respaldo ->
                            activity.bindImage(otro, imagen, respaldo)
                    }
                }
                activity.contentLayout.addView(rv,
                    LinearLayout.LayoutParams(activity.ui.matchParent, activity.ui.wrapContent))
            }
            // Focus is requested last, once every view is attached, so the watch button starts
            // focused.
            verAhora.requestFocus()
    }
}
