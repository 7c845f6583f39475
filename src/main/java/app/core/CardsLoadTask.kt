/*
 * Loads the card screen in a fixed order. It fetches the remote config, stores a changed host, and
 * stops with the block message if the service is disabled. It then fetches the catalog, builds
 * sections away from the main thread, applies them and restores or picks the selection. If a
 * failure happens before any sections exist, it shows a no-connection message and reposts loadTask
 * after 6 seconds.
 */
package app.core

import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class CardsLoadTask(
    val activity: TvTarjetasActivity,
    val forceRefresh: Boolean,
    val fromPlayback: Boolean,
    val showToast: Boolean,
) {
    suspend fun load() {
        try {
            val remote = ApiRepository.fetchRemoteConfig()
            val host = remote.host.trim()
            // A blank host is ignored, and an unchanged one is not written again to HostCache or
            // prefs.
            if (host.isNotEmpty() && host != HostCache.host) {
                HostCache.host = host
                activity.prefs.setHost(host)
            }
            if (!remote.enabled) {
                activity.girando.visibility = View.GONE
                activity.setBlockedMessage(remote.blockMessage); return
            }
            val catalog = ChannelCatalog.fetchCatalog(activity.prefs, forceRefresh)
            val favoriteIds = activity.favorites.toSet()
            // Favorites are copied into a set before the switch to Dispatchers.Default, so the
            // background build reads a fixed snapshot.
            val sections = withContext(Dispatchers.Default) { activity.buildSections(remote, catalog, favoriteIds) }
            activity.extraSection = ChannelLayout.buildAdultSection(activity.prefs, catalog.providerCategories as List<LiveCategory>, catalog.channels as List<LiveStream>, catalog.extras as List<Pair<String, LiveStream>>)
            // The current section and channel names are read before applySections replaces the
            // lists, so the playing stream can be found again by name afterwards.
            val currentSectionName = activity.sections.getOrNull(activity.activeSection)?.name
            val currentChannelName = activity.sectionStreams.getOrNull(activity.activeSection)?.getOrNull(activity.activeChannel)?.name
            activity.applySections(sections)
            activity.remoteConfig = remote
            val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
            // longVersionCode only exists from API 28, so older devices widen versionCode. For
            // example, a latestVersion of 42 against an installed 41 sets updateAvailable.
            activity.updateAvailable = remote.latestVersion > (if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong())
            activity.girando.visibility = View.GONE
            val playing = activity.currentStream
            if (fromPlayback && playing != null && playing.streamId in activity.streamById) activity.selectStreamInSection(playing, currentSectionName, currentChannelName)
            else activity.selectInitialChannel(remote)
            if (showToast) Toast.makeText(activity, R.string.tj_al_dia, Toast.LENGTH_SHORT).show()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine ends instead of being handled as a
            // load failure.
            throw e
        } catch (e: Exception) {
            Log.e("guideapp", "TV Tarjetas: no se pudo cargar", e)
            activity.girando.visibility = View.GONE
            // The retry only happens while nothing has loaded. Once sections exist, they stay on
            // screen and at most a toast is shown.
            if (activity.sections.isEmpty()) {
                activity.vacio.setText(R.string.no_connection)
                activity.vacio.visibility = View.VISIBLE
                activity.handler.postDelayed(activity.loadTask, 6_000)
            } else if (showToast) Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show()
        }
    }
}
