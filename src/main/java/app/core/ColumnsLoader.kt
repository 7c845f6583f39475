package app.core

import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import com.lantatix.canales.temas.columnas.TvColumnasActivity
import com.ziontv.tv.R
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Obtiene la configuración remota, carga los canales en columnas y arma el
 * menú. Sin red y sin lista, reintenta a los 6 s. */
internal class ColumnsLoader(private val activity: TvColumnasActivity,
    private val forceRefresh: Boolean,
    private val openStream: Boolean,
    private val showToast: Boolean
) : suspend () -> Unit {
    override suspend operator fun invoke() {
try {
    // 1) la configuración remota manda: puede bloquear y dar el host
    val remote = ApiRepository.fetchRemoteConfig()

    // el servidor puede entregar el host desde la configuración: si trae
    // uno NUEVO, se guarda y se usa desde ahora
    val newHost = remote.host.trim()
    // A blank host is ignored; cache and prefs are written only when the host changes.
    if (newHost.isNotEmpty() && newHost != HostCache.host) {
        HostCache.host = newHost
        activity.prefs.host = newHost
    }

    // A disabled config stops here: spinner hidden, block reason shown, no list applied.
    if (!remote.enabled) {
        activity.girando.visibility = View.GONE
        TvColumnasActivity.applyBlockReason(activity, remote.blockMessage)
        return
    }

    // 2) chequeo en el servidor
    val refresh = ChannelListCache.loadSnapshot(activity.prefs, forceRefresh)

    // 3) arma las entradas con los favoritos en segundo plano
    val favorites = activity.favorites.toSet()
    // Favorites are snapshotted with toSet() before the build runs on Dispatchers.Default.
    val entries = CommonUtils.runWithContext(
        Dispatchers.Default, LiveGuideBuilder((activity), remote, refresh, favorites, null)
    ) as List<*>

    // volcado de diagnóstico de la lista, una vez por sesión
    if (!TvColumnasActivity.sessionStarted) {
        // Set before writing, so the dump is tried only once per session; write errors are
        // ignored.
        TvColumnasActivity.sessionStarted = true
        try {
            File(activity.getExternalFilesDir(null), "columnas.txt").writeText(
                // One line per channel: section key, column entry, stream id and name.
                entries.filterIsInstance<ChannelGroup16>().flatMap { group ->
                    group.entries.flatMap { column -> column.streams.map { item -> kotlin.Triple(group.key, column.name, item) } }
                }.joinToString("\n") { (key, section, item) ->
                    key + " → col " + section + " | " + item.streamId + " | " + item.name
                })
        } catch (e: Exception) {
        }
    }

    activity.lockedSection = ChannelLayout.buildAdultSection(activity.prefs, refresh.categories, refresh.streams, refresh.pairs)
    // categoría seleccionada, para reabrir el canal en ella
    val selectedKey = activity.channelGroups.getOrNull(activity.selectedIndex)?.key
    TvColumnasActivity.applyStreamList(activity, entries)
    activity.remoteConfig = remote
    val latest = remote.latestVersion
    val current = (activity).packageManager
        .getPackageInfo((activity).packageName, 0).let {
            // longVersionCode exists from API 28; older versions use versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode
            else @Suppress("DEPRECATION") it.versionCode.toLong()
        }
    // Plain numeric comparison, e.g. latest 42 and current 41 marks an update.
    activity.updateAvailable = latest > current

    TvColumnasActivity.buildMenu(activity)
    activity.girando.visibility = View.GONE

    val pending = activity.currentStream
    if (openStream && pending != null) {
        // si el canal sigue en la lista, se reabre en su categoría
        if (pending.streamId in activity.streamById) TvColumnasActivity.selectStreamInGroup(activity, pending, selectedKey)
        else TvColumnasActivity.restoreSelection(activity, remote)
    } else {
        TvColumnasActivity.restoreSelection(activity, remote)
    }

    if (showToast) {
        Toast.makeText(activity, R.string.co_al_dia, Toast.LENGTH_SHORT).show()
    }
} catch (e: CancellationException) {
    // Cancellation is rethrown so it is not reported as a load failure.
    throw e
} catch (e: Exception) {
    Log.e("playtv", "TV Columnas: no se pudo cargar", e)
    activity.girando.visibility = View.GONE
    // Retry only when nothing is loaded; an existing list stays on screen.
    if (activity.channelGroups.isEmpty()) {
        // Sin lista: mostramos el error y reintentamos a los 6 s.
        activity.vacio.setText(R.string.no_connection)
        activity.vacio.visibility = View.VISIBLE
        // The menu is built only if empty, so it is still usable while offline.
        if (activity.menuItems.isEmpty()) TvColumnasActivity.buildMenu(activity)
        activity.updateFooter()
        // Reposts loadingTask after 6000 ms; each new failure schedules another try.
        activity.mainHandler.postDelayed(activity.loadingTask, 6000)
    } else if (showToast) {
        // Ya hay lista: solo avisamos.
        Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show()
    }
}
    }
}
