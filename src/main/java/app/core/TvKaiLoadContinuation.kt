/*
 * Loads the TV Kai feed, showing a cached feed at once when one exists and then refreshing it.
 * Without a cache, it fetches the remote config, stores a changed host, stops with the block
 * message if the service is disabled, and otherwise loads and stores the catalog. On failure it
 * shows the no-connection message, focuses the search button and schedules slowLoadRunnable.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.temas.kai.TvKaiActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

internal suspend fun TvKaiActivity.loadConfig() {
    try {
        // Catálogo en caché: mostrarlo de inmediato.
        val cachedFeed =
            VodCatalog.findCachedFeed(prefs)
        if (cachedFeed != null) {
            pageIndex = cachedFeed.pageIndex
            finishLoad(cachedFeed, false)
            refreshFeed(cachedFeed)
            reloadSource()
            // The cached path returns without fetching the remote config.
            return
        }
        val remote =
            ApiRepository.fetchRemoteConfig()
        val host = remote.host.trim()
        // The host is persisted only when it is non-empty and differs from the cached one.
        if (host.isNotEmpty() && host != HostCache.host) {
            HostCache.host = host
            prefs.saveHost(host)
        }
        if (!remote.enabled) {
            girando.visibility = View.GONE
            showBlockMessage(remote.blockMessage)
            return
        }
        val page = ApiService.firstPage
        val data =
            VodCatalog.loadCatalog(prefs, false)
        val loadedFeed =
            VodCatalog.storeCatalog(prefs, remote, data)
        pageIndex = page
        finishLoad(loadedFeed, false)
        reloadSource()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("playtv", "TV Kai: no se pudo cargar", e)
        girando.visibility = View.GONE
        vacio.setText(R.string.no_connection)
        vacio.visibility = View.VISIBLE
        bBuscar.requestFocus()
        // The runnable runs 6000 ms, or 6 seconds, after the failure.
        handler.postDelayed(slowLoadRunnable, 6000)
    }
}
