package app.core

import android.view.View
import com.lantatix.canales.temas.kai.CatalogoKaiActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadCatalogCoroutine(private val activity: CatalogoKaiActivity) {
    suspend operator fun invoke() {
        try {
            // Sections are built on the Default dispatcher; the assignments and views below run
            // back on the caller's context.
            val result = withContext(Dispatchers.Default) { loadKaiSections(activity) }
            activity.catalogo = result.first
            activity.allRows = result.second
            activity.girando.visibility = View.GONE
            // The preference label comes first, so row names start at index 1.
            activity.rvLat.adapter = LabelListAdapter(
                listOf(activity.getString(R.string.kai_preferencia)) + activity.allRows.map { it.name },
                KaiViewFactory(activity), KaiCatalogBinder(activity), {}
            )
            activity.exitFavorites()
            // The list is still set when there are no rows, so the preference entry stays visible.
            if (activity.allRows.isEmpty()) {
                activity.vacio.setText(R.string.kai_sin_contenido)
                activity.vacio.visibility = View.VISIBLE
            }
            // Solo se mueve el foco a la lista si estaba en el botón de búsqueda o en ningún sitio.
            if (activity.bBuscar.hasFocus() || activity.currentFocus == null) {
                scrollAndFocus(activity.rvLat, 0, 10)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            activity.girando.visibility = View.GONE
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
        }
    }
}
