/*
 * Runs the main activity's startup inside a coroutine. It fetches the remote config, applies its
 * settings and host, and ensures the account, then loads streams and categories while extras
 * download in parallel. From these it builds sort positions and sections, picks a start channel
 * and group, and starts playback, then schedules the follow-up work. Any failure other than
 * cancellation marks the activity disconnected and queues a retry of the focus task.
 */
package app.core

import android.os.SystemClock
import android.util.Log
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.AbrirActivity
import com.lantatix.canales.MainActivity
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/** Carga inicial de la activity principal. */
class StartupLoader(private val activity: MainActivity) {

    /**
     * Logs the step name with the milliseconds elapsed since start, measured on the monotonic
     * elapsedRealtime clock so wall-clock changes don't skew it.
     */
    private fun log(step: String, start: Long) =
        Log.println(Log.ERROR, "arranque", "$step ${SystemClock.elapsedRealtime() - start} ms")

    suspend fun CoroutineScope.load() {
        val t = SystemClock.elapsedRealtime()
        // Started before the config request so the extras download overlaps all the sequential
        // calls below; its result is awaited only after the categories have loaded.
        val fresh = async(Dispatchers.Default) { ApiRepository.fetchExtras() }
        try {
            val config = ApiRepository.fetchRemoteConfig()
            log("config", t)
            activity.accessChecker.enabled = config.enabled
            // Clamped to 1–15 seconds and then converted to milliseconds, so 0 becomes 1000 and 30
            // becomes 15000.
            val seconds = config.infoSeconds.coerceIn(1, 15)
            activity.lastPlayTime = seconds * 1000L
            activity.displayedItems = config.sections
            activity.remoteConfig = config
            val host = config.host.trim()
            // The host is replaced only when config supplies a non-blank host that differs from
            // the cached one; otherwise ensureAccount uses the existing HostCache value.
            if (host.isNotEmpty() && host != HostCache.host) {
                HostCache.setHost(host); activity.prefs.host = host
            }
            ApiRepository.ensureAccount(activity.prefs.user, HostCache.host)
            // Checked after ensureAccount, so a disabled config still runs the account step before
            // the block message is shown.
            if (!config.enabled) {
                activity.binding.statusPanel.isVisible = false
                activity.showError(config.blockMessage); return
            }
            val user = activity.prefs.user; val pass = activity.prefs.pass
            log("cuenta", t)

            val streams = ApiRepository.getLiveStreams(user, pass)
            activity.allStreams = streams
            log("canales ${activity.allStreams.size}", t)
            if (activity.allStreams.isNotEmpty()) activity.lastRefreshTime = System.currentTimeMillis()
            val cats = ApiRepository.getLiveCategories(user, pass)
            activity.categories = cats
            log("categorias ${activity.categories.size}", t)
            val prefetched = fresh.await()
            // The second source is tried only when the prefetch returned null, and categoryPairs
            // keeps its previous value if both are null.
            val extra = prefetched ?: ApiRepository.fetchFallbackExtras()
            if (extra != null) activity.categoryPairs = extra
            if (prefetched != null) activity.lifecycleScope.launch { activity.cacheDirectUrls(prefetched) }
            log("libres ${activity.categoryPairs.size}", t)
            activity.categoryOrder.clear()
            // Positions start at 1, streams first and pairs after them: 3 streams and 2 pairs give
            // 1, 2, 3 and then 4, 5. A repeated streamId keeps the later position.
            activity.allStreams.forEachIndexed { i, ch -> activity.categoryOrder[ch.streamId] = i + 1 }
            activity.categoryPairs.forEachIndexed { i, p -> activity.categoryOrder[(p.second as LiveStream).streamId] = activity.allStreams.size + i + 1 }
            activity.rebuildSections()
            log("filtros ${activity.categories2.size}", t)
            activity.isConnected = true
            activity.binding.statusPanel.isVisible = false

            if (activity.getOrderedStreams().isEmpty()) {
                activity.binding.statusText.text = activity.getString(R.string.no_channels); activity.binding.statusText.isVisible = true; activity.binding.statusPanel.isVisible = true; return
            }

            // ¿hay un canal pedido por nombre? Tiene prioridad sobre el último.
            val requested = config.startChannel.trim()
            val requestedId = if (requested.isNotEmpty()) {
                // An exact, case-insensitive match on the trimmed name wins. Otherwise the first
                // name containing the lowercased text is used, and with no match requestedId stays
                // null.
                val needle = requested.lowercase()
                (MainActivity.cachedStreams.find { it.name.trim().equals(requested, ignoreCase = true) }
                    ?: MainActivity.cachedStreams.find { it.name.lowercase().contains(needle) })?.streamId
            } else null

            // Canal a reproducir: 1) canal pendiente, 2) canal pedido por nombre, 3) último canal, 4) primero de la lista.
            AbrirActivity.allowedSections
            val forced = BuildFlags.lastChannelId()
            BuildFlags.clearPending()
            val startId = when {
                // The pending id counts only when it is positive and present in accessChecker.ids;
                // it has already been cleared above whether or not it is used here.
                forced > 0 && activity.accessChecker.ids.contains(forced) -> forced
                requestedId != null -> requestedId
                else -> {
                    val last = activity.prefs.lastStream
                    val id = last.takeIf { activity.accessChecker.ids.contains(it) }
                    // Yields -1 when there are no cached streams; the selection below then falls
                    // back to index 0.
                    id ?: MainActivity.cachedStreams.firstOrNull()?.streamId ?: -1L
                }
            }
            // grupo inicial: favoritos, el que contiene el canal a reproducir o el primero con canales
            val favorite = activity.categories2.firstOrNull()
            // Mode "fav" picks group 0 only if that group has channels. Otherwise the group
            // holding startId is used, and failing that, the first non-empty group.
            val startGroup = if (config.startMode == "fav" && favorite?.channels?.isNotEmpty() == true) 0
                else activity.categories2.indexOfFirst { g -> g.channels.any { it.streamId == startId } }.takeIf { it >= 0 }
                    ?: activity.categories2.indexOfFirst { it.channels.isNotEmpty() }
            // indexOfFirst returns -1 when nothing matches, which becomes group 0.
            activity.groupIndex = startGroup.takeIf { it >= 0 } ?: 0
            // The chosen group is replaced by a copy holding its first 15 channels with cleaned
            // titles. A start channel beyond the 15th is then not found, and selection falls back
            // to index 0.
            activity.categories2.getOrNull(activity.groupIndex)?.let { g -> val shown = g.channels.asSequence().map { it.copy(name = VodCatalog.cleanTitle(it.name)) }.take(15).toList(); activity.categories2 = activity.categories2.toMutableList().also { it[activity.groupIndex] = Filter3(g.title, shown) } }

            if (activity.getCurrentStreams().isEmpty()) {
                activity.binding.statusText.text = activity.getString(R.string.no_channels); activity.binding.statusText.isVisible = true; activity.binding.statusPanel.isVisible = true; return
            }
            activity.selectedIndex = activity.getCurrentStreams().indexOfFirst { it.streamId == startId }.takeIf { it >= 0 } ?: 0
            activity.playStream(activity.getCurrentStreams()[activity.selectedIndex], withLoader = false)
            log("canal pedido", t)
            if (!config.announcement.isBlank()) MainActivity.showMessage(activity, config.announcement)
            MainActivity.updateVersionLabel(activity, config)
            if (activity.needsBackgroundRefresh()) activity.lifecycleScope.launch { refreshBackground() }
            activity.scheduleStatusPoll()
            activity.scheduleSessionTimeout()

            // Launched in lifecycleScope, so it is not awaited and runs independently of load's
            // own scope.
            activity.lifecycleScope.launch { app.core.MainStartupJob(activity).run() }
        } catch (c: CancellationException) {
            // Cancellation is rethrown so an abandoned load isn't handled as a connection failure.
            throw c
        } catch (e: Exception) {
            activity.isConnected = false
            android.util.Log.e("playtv", "Fallo al cargar datos", e)
            activity.binding.statusText.text = activity.getString(R.string.no_connection)
            activity.binding.statusText.isVisible = true; activity.binding.statusPanel.isVisible = true
            // Pending focusTask posts are removed first, so repeated failures leave at most one
            // retry queued; that retry is posted only while access is enabled.
            activity.handler.removeCallbacks(activity.focusTask)
            if (activity.accessChecker.enabled) activity.handler.postDelayed(activity.focusTask, 6000L)
        }
    }
}
