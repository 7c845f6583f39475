/*
 * Loads events through ScheduleParser, passing clearCache as its force-refresh flag, and stores
 * them on the activity. It starts MiareaRefreshJob when any events exist, then builds the league
 * filter chips and applies the filter. A play_id extra is consumed once and, if it matches a
 * loaded event, that event is offered in a confirm dialog.
 */
package app.core

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.temas.miarea.DeportesMiareaActivity
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/** Carga del Mi Área: obtiene eventos, arma y muestra chips de filtro, abre play_id si lo trae el intent. */
internal class SportsSetupTask(private val hostActivity: DeportesMiareaActivity, private val clearCache: Boolean) {

    suspend fun run() {
        val forceRefresh = clearCache
        // A failed load becomes an empty list, which skips the refresh job and leaves only the two
        // fixed labels.
        val res = try { ScheduleParser.loadEvents(hostActivity.themeHelper, forceRefresh) } catch (e: CancellationException) { throw e } catch (e: Exception) { emptyList() }
        hostActivity.allEvents = res
        val data = res
        if (data.isNotEmpty()) {
            hostActivity.lifecycleScope.launch { MiareaRefreshJob(hostActivity, data, true).run() }
        }
        hostActivity.spinner.setVisibility(View.GONE)
        val events = data
        val raw = events.map(LiveMatch::league)
        // Blank leagues are dropped and duplicates merged before sorting. Case-insensitive ties
        // fall back to exact order, so "Liga" sorts before "liga".
        val filtered = raw.filter { !it.isBlank() }
        val unique = filtered.distinct()
        val sorted = unique.sortedWith(compareBy<String>({ it.lowercase() }, { it }))  // alfabético por nombre visible
        val base = listOf(hostActivity.getString(R.string.ma_todos), hostActivity.getString(R.string.ma_mi_equipo))
        hostActivity.filterLabels = base + sorted
        // A saved index past the new label list resets to the first, ma_todos label; for example,
        // 5 with only 4 labels becomes 0.
        if (hostActivity.filterMode >= hostActivity.filterLabels.size) hostActivity.filterMode = 0
        val filtros = hostActivity.filterList
        val list = hostActivity.filterLabels
        filtros.setAdapter(ItemListAdapter2(list, hostActivity::crearChip, MiareaItemBinder(hostActivity, 0)))

        hostActivity.applyFilter(true)

        // Si el intent trae play_id: ofrecer abrir ese evento con un diálogo
        val playId = hostActivity.intent.getStringExtra("play_id")
        if (playId != null) {
            // Removing the extra first keeps a later run from offering the same event again.
            hostActivity.intent.removeExtra("play_id")
            val ev = hostActivity.allEvents.find { it.key == playId }
            if (ev != null) {
                MainDialogs.showConfirmDialog(hostActivity,
                    hostActivity.getString(R.string.ma_partido_empezo),
                    "${ev.title}\n\n${hostActivity.getString(R.string.ma_dale_clic)}",
                    hostActivity.getString(R.string.ma_ver_ahora), hostActivity.getString(R.string.ma_cerrar),
                    DispatchLambda2(hostActivity, 2, ev))
            }
        }
    }
}
