package app.core

import com.lantatix.canales.temas.rqtv.CatalogoRqActivity
import com.ziontv.tv.R

import java.util.concurrent.CancellationException

suspend fun CatalogoRqActivity.loadRqCatalog() {
    try {
        val loaded = ContentRepository.loadCatalog(prefs)
        // session keeps the loaded catalog even if building the sections then throws.
        session = loaded
        girando.visibility = android.view.View.GONE
        sections = buildSections(loaded)

        // Special mode opens the first section directly and skips the list.
        if (isSpecialMode()) {
            openSection(0)
            return
        }

        adLista.setItems(sections)
        if (sections.isEmpty()) {
            vacio.setText(R.string.rq_sin_resultados)
            vacio.visibility = android.view.View.VISIBLE
        } else {
            scrollAndFocusDelayed(lista, 0, 10)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        girando.visibility = android.view.View.GONE
        vacio.setText(R.string.no_connection)
        vacio.visibility = android.view.View.VISIBLE
    }
}
