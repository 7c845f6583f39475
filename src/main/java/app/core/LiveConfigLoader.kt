/*
 * Fetches the remote config, then either shows its block message or loads the channel list and
 * builds guide entries on the Default dispatcher before rendering them. After rendering, it
 * reopens the previous stream when asked and still present, and otherwise picks an initial
 * channel. On failure, existing entries stay on screen; with none, an empty-state message is
 * shown.
 */
package app.core

import android.util.Log
import android.view.View
import android.widget.Toast
import com.lantatix.canales.temas.facil.TvFacilActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadLiveConfig(
    activity: TvFacilActivity,
    forceReload: Boolean,
    keepSelectedChannel: Boolean,
    notifyReloaded: Boolean,
) {
    try {
        val config = ApiRepository.fetchRemoteConfig()
        val newHost = config.host.trim()
        // A blank host is ignored, and an unchanged host skips the write to prefs.
        if (newHost.isNotEmpty() && newHost != HostCache.host) {
            HostCache.host = newHost
            activity.prefs.setHost(newHost)
        }
        // A disabled config stops here, so no channels load and only the block message shows.
        if (!config.enabled) {
            activity.girando.visibility = View.GONE
            activity.showBlockMessage(config.blockMessage)
            return
        }
        val account = ChannelCacheRepository.loadChannelList(activity.prefs, forceReload)
        // toSet copies the favorites, so the background loader works on a fixed snapshot.
        val favoritesSnapshot = activity.favorites.toSet()
        @Suppress("UNCHECKED_CAST")
        val loaded = withContext(Dispatchers.Default,
            FacilGuideLoader(activity, config, account, favoritesSnapshot, null) as suspend CoroutineScope.() -> List<*>)
        activity.currentGroup = ChannelLayout.buildAdultSection(activity.prefs, account.groups, account.channels, account.guide)
        // Remember the group that was selected before the entries are replaced.
        val selectedGroup = activity.groupEntries.getOrNull(activity.selectedGroupIndex)?.groupName
        activity.applyEntries(loaded)
        activity.remoteConfig = config
        val pi = activity.packageManager.getPackageInfo(activity.packageName, 0)
        // longVersionCode exists only from API 28; older devices fall back to the deprecated int
        // versionCode.
        val installedVersion = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            pi.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            pi.versionCode.toLong()
        }
        // For example, latestVersion 42 against an installed 41 flags an update, while equal
        // values do not.
        activity.newVersionAvailable = config.latestVersion > installedVersion
        activity.renderRows()
        activity.girando.visibility = View.GONE
        val selected =activity.selectedStream
        // Reopening requires the old stream id to still exist in streamById after the reload.
        if (keepSelectedChannel && selected != null && selected.streamId in activity.streamById) {
            activity.reopenStream(selected, selectedGroup)
        } else {
            activity.selectInitialChannel(config)
        }
        if (notifyReloaded) {
            Toast.makeText(activity, R.string.fc_al_dia, Toast.LENGTH_SHORT).show()
        }
    } catch (exception: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of being reported as a lost
        // connection.
        throw exception
    } catch (e: Exception) {
        Log.e("playtv", "TV Fácil: no se pudo cargar", e)
        activity.girando.visibility = View.GONE
        // When entries are already shown, the old list is kept, and a toast appears only if a
        // reload notice was requested.
        if (!activity.groupEntries.isEmpty()) {
            if (notifyReloaded) Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show()
            return
        }
        activity.vacio.setText(R.string.no_connection)
        activity.vacio.visibility = View.VISIBLE
        if (activity.rowItems.isEmpty()) activity.renderRows()
        activity.handler.postDelayed(activity.hideLoadingRunnable, 6000)
    }
}
