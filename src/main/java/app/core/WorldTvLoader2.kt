/*
 * Loads the stream catalog for the search activity from its settings.
 */
package app.core

import com.lantatix.canales.temas.worldtv.BuscarWtActivity

class WorldTvLoader2(private val activity: BuscarWtActivity) {
    suspend fun load() = StreamCatalog2.loadCatalog(activity.settings)
}
