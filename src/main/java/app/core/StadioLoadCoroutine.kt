package app.core

import kotlinx.coroutines.Dispatchers
import android.util.Log
import android.view.View
import com.lantatix.canales.temas.stadiomax.TvStadioActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

/**
 * Carga la configuración remota y el catálogo de StadioMax. Si algo falla,
 * muestra el aviso de sin conexión y programa un reintento.
 */
internal suspend fun TvStadioActivity.loadPlaylist() {
    try {
        val config = ApiRepository.fetchRemoteConfig()

        // Host dinámico desde la API: solo se persiste si es distinto al actual.
        val remoteHost = config.host.trim()
        // A blank remote host is ignored, and the host is written to HostCache and prefs only when
        // it changes.
        if (remoteHost.isNotEmpty() && remoteHost != HostCache.host) {
            HostCache.host = remoteHost
            prefs.host = remoteHost
        }

        // Acceso bloqueado: se muestra el mensaje y no se carga nada más.
        if (!config.enabled) {
            girando.visibility = View.GONE
            TvStadioActivity.onBlockChanged(this, config.blockMessage)
            // Returns before loading the catalog, so sections and channels keep their previous
            // values.
            return
        }

        val catalog = KeyedPageCacheLoader.fetchPagesForKey(prefs, false)
        val groups = withContext(Dispatchers.Default) {
            ChannelLayout.buildLayout(prefs, config, catalog.providerCategories, catalog.channels, catalog.sources,
                favorites, ChannelLayout.loadViewCounts(this@loadPlaylist))
        }
        val sectionList = groups.mapNotNull { TvStadioActivity.buildGroups(this, it) }.toMutableList()

        // Sección protegida: si no está desbloqueada, se añade solo con la categoría de candado.
        categoryRule = ChannelLayout.buildAdultSection(prefs, catalog.providerCategories, catalog.channels, catalog.sources)
        val locked = categoryRule
        if (locked != null) {
            // When locked, or when buildGroups returns null, a placeholder takes its place whose
            // only category is "__lock__".
            val tree = if (sectionUnlocked) TvStadioActivity.buildGroups(this, locked) else null
            sectionList.add(
                tree ?: EmojiCategory3(
                    locked.key,
                    locked.title,
                    locked.emoji,
                    listOf(ChannelGroup12("__lock__", locked.title, emptyList<Any>())),
                )
            )
        }
        this.groups = sectionList

        // Canales para la búsqueda: sin la sección bloqueada y sin repetidos.
        allChannels = sectionList
            .filter { section -> section.items.none { it.id == "__lock__" } }
            .flatMap { section -> section.items.flatMap { it.channels } }
            .distinctBy { it.streamId }

        // Primera categoría de cada canal, sin contar "Más vistos" ni "Favoritos".
        val categoryByChannel = HashMap<Long, String>()
        for (section in sectionList) {
            for (category in section.items) {
                // These two listing categories are skipped so that each channel maps to a regular
                // category.
                if (category.nombre != "\ud83d\udd25  M\u00e1s vistos" && category.nombre != "\u2b50  Favoritos") {
                    for (channel in category.channels) {
                        // putIfAbsent keeps the first category in section order for a channel that
                        // appears in several.
                        categoryByChannel.putIfAbsent(channel.streamId, category.nombre)
                    }
                }
            }
        }
        channelCategory = categoryByChannel

        girando.visibility = View.GONE
        TvStadioActivity.onConfigLoaded(this, config)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so a cancelled load doesn't show the offline message or
        // schedule a retry.
        throw e
    } catch (e: Exception) {
        Log.e("playtv", "TV StadioMax: no se pudo cargar", e)
        girando.visibility = View.GONE
        vacio.setText(R.string.no_connection)
        vacio.visibility = View.VISIBLE
        bSeccion.requestFocus()
        // Each failure schedules another reload 6 seconds later.
        handler.postDelayed(reloadRunnable, 6000L)
    }
}
