/*
 * Builds the match schedule from the activity's row adapter, drops stale matches, groups the rest
 * by channel and fills the activity's menu and rows lists. It then launches a follow-up load over
 * the kept matches in the activity's lifecycle scope. Any failure other than cancellation hides
 * the progress bar and shows the no-connection message.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.temas.crvck.DeportesCrvckActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/** Carga la cartelera de partidos, la muestra y arranca su hidratación. */
class DeportesMatchLoader(private val activity: DeportesCrvckActivity) {
    suspend fun load() {
        try {
            val raw = ScheduleBuilder.buildSchedule(activity.rowAdapter, false)
            // Descartar partidos cuyo timestamp pasó hace más de 2,5 h (9.000.000 ms);
            // los que no tienen timestamp (<= 0) se conservan.
            val nowMs = System.currentTimeMillis()
            // Worked example: with time = 1,000 and now = 9,001,000, now equals time + 9,000,000,
            // so the match is dropped; at now = 9,000,999 it is kept.
            val result = raw.filter { m -> !(m.time > 0 && nowMs >= m.time + 9_000_000L) }
            // The filtered list is stored in the static items field, which is read back below as
            // the snapshot to load.
            DeportesCrvckActivity.items = result
            
            val grouped = result.groupBy { it.channel }
            // Channel names are ordered ignoring case, so "abc" sorts before "Zeta" even though
            // uppercase letters come first by code point.
            activity.entries = grouped.toList().sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.first })
            
            // The progress bar is hidden before the empty check, so both the empty and the filled
            // outcomes leave it hidden.
            activity.progressBar.visibility = View.GONE
            
            // The adapters below are still assigned when there are no entries, which leaves both
            // lists showing zero items.
            if (activity.entries.isEmpty()) { 
                activity.messageView.setText(R.string.cr_sin_partidos)
                activity.messageView.visibility = View.VISIBLE 
            }
            
            // The cast assumes entries holds channel-name/match-list pairs, as built by the
            // groupBy above.
            @Suppress("UNCHECKED_CAST")
            val filas = activity.entries as List<Pair<String, List<CachedMatch>>>
            activity.menuList.adapter = ChannelListAdapter(
                items = filas.map { it.first },
                createCard = CardItemFactory(1, activity, DeportesCrvckActivity::class.java, "crearMenu", "crearMenu(Landroid/view/ViewGroup;)Landroid/view/View;", 0, 4) as (ViewGroup) -> View,
                bindCard = activity::bindMenu)
            activity.rowsList.adapter = ChannelListAdapter(
                items = filas,
                createCard = CardItemFactory(1, activity, DeportesCrvckActivity::class.java, "crearFila", "crearFila(Landroid/view/ViewGroup;)Landroid/view/View;", 0, 5) as (ViewGroup) -> View,
                bindCard = activity::bindFila)
            
            // Scrolling is skipped when there is no row 0.
            if (activity.entries.isNotEmpty()) activity.scrollToRow(0, 0)
            val matchesSnapshot = DeportesCrvckActivity.items
            // Entries are empty exactly when the filtered list is empty, so this return happens
            // only after the empty message was shown.
            if (matchesSnapshot.isEmpty()) return

            // Hidratación de los partidos en el scope del ciclo de vida de la Activity
            activity.lifecycleScope.launch {
                // This runs as a separate coroutine, so load returns without waiting, and
                // exceptions thrown inside it do not reach the catch below.
                val loadCoroutine = DeportesLoadCoroutine(activity, matchesSnapshot, fromCache = true)
                loadCoroutine.load()
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the calling scope is not shown as a
            // connection error.
            if (e is CancellationException) throw e
            activity.progressBar.visibility = View.GONE
            activity.messageView.setText(R.string.no_connection)
            activity.messageView.visibility = View.VISIBLE
        }
    }
}
