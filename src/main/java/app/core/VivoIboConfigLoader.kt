/*
 * Loads the remote config and then the account's catalog for the live-TV screen, and pushes the
 * results into the activity. A new host is saved before the catalog fetch, so that fetch already
 * uses it. A disabled config shows its block message and stops there. Any other failure shows a
 * no-connection notice and schedules a retry.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ibo.VivoIboActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class VivoIboConfigLoader(private val activity: VivoIboActivity) {

    suspend fun load() {
        try {
            val config = ApiRepository.fetchRemoteConfig()

            val remoteHost = config.host.trim()
            // A blank host leaves the current host unchanged.
            if (remoteHost.isNotEmpty() && remoteHost != HostCache.host) {
                HostCache.host = remoteHost
                activity.prefs.host = remoteHost
            }

            if (!config.enabled) {
                activity.loadingBar.visibility = View.GONE
                VivoIboActivity.setLockMessage(activity, config.blockMessage)
                return
            }

            val pages = PageCacheLoader.fetchPages(activity.prefs.user, activity.prefs.pass)
            // AccountSnapshot keeps its lists untyped.
            @Suppress("UNCHECKED_CAST")
            VivoIboActivity.applyCatalog(
                activity,
                config,
                pages.categories as List<LiveCategory>,
                pages.channels as List<LiveStream>,
                pages.entries as List<Pair<String, LiveStream>>
            )
            VivoIboActivity.onCatalogLoaded(activity, config)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it ends the coroutine instead of being shown as a
            // connection error.
            throw e
        } catch (e: Exception) {
            Log.e("streamview", "TV en vivo IBO: no se pudo cargar", e)
            activity.loadingBar.visibility = View.GONE
            activity.emptyView.setText(R.string.no_connection)
            activity.emptyView.visibility = View.VISIBLE
            // The load is retried after six seconds and repeats this path for as long as it keeps
            // failing.
            activity.handler.postDelayed(activity.reloadRunnable, 6000)
        }
    }
}
