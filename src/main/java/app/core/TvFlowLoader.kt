package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.temas.flujo.TvFlujoActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TvFlujoActivity.loadTvFlow() {
    try {
        // A failure anywhere below, including this fetch, ends in the catch that shows the
        // no-connection message.
        val cfg = ApiRepository.fetchRemoteConfig()
        cfg.host.trim().let { h ->
            if (h.isNotEmpty() && h != HostCache.host) {
                // A blank or unchanged host is ignored, so an empty value never clears the saved
                // host.
                HostCache.host = h
                prefs.setHost(h)
            }
        }
        // When disabled, only the block notice is shown, and categories and channels keep their
        // previous values.
        if (cfg.enabled.not()) {
            girando.visibility = View.GONE
            applyBlockNotice(cfg.blockMessage)
            return
        }

        val account = ChannelRepo.loadAccountChannels(prefs, forceRefresh = false)
        // Categories are built off the main thread, and entries whose toCategory returns null are
        // dropped.
        val base = withContext(Dispatchers.IO) {
            buildCategories(cfg, account)
        }.mapNotNull { it.toCategory() }
            .toMutableList()

        catalogSource = CatalogSections.buildAdultSection(prefs, account.providerCategories, account.streams, account.favoritos)
        // A null catalogSource adds no section.
        catalogSource?.let { src ->
            val section = if (pendingRefresh) src.toCategory() else null
            // Sin sección cargada se agrega una entrada bloqueada ("__lock__") sin canales
            base.add(
                section ?: Category3(
                    src.boton, src.etiqueta, src.sub,
                    listOf(ChannelEntryGroup("__lock__", src.etiqueta, emptyList()))
                )
            )
        }
        categories = base

        // Las secciones bloqueadas quedan fuera de la lista de canales
        allChannels = base
            .filterNot { it.items.any { group -> group.key == "__lock__" } }
            .flatMap { category -> category.items.flatMap { it.streams } }
            .distinctBy { it.streamId }

        // Cada canal conserva el título del primer grupo en que aparece
        val titles = HashMap<Long, String>()
        for (category in base) {
            for (group in category.items) {
                for (stream in group.streams) {
                    titles.putIfAbsent(stream.streamId, group.title)
                }
            }
        }
        programTitles = titles

        girando.visibility = View.GONE
        applyRemoteConfig(cfg)
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not reported as a connection failure.
        throw e
    } catch (e: Exception) {
        Log.e("playtv", "TV Flujo: no se pudo cargar", e)
        girando.visibility = View.GONE
        vacio.setText(R.string.no_connection)
        vacio.visibility = View.VISIBLE
        bBuscar.requestFocus()
        // Schedules spinnerTask to run 6000 ms after the failure.
        handler.postDelayed(spinnerTask, 6000L)
    }
}
