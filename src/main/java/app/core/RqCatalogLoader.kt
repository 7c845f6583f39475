/*
 * Loads the Rq catalog into CatalogoRqActivity, stores it as the session and builds its sections.
 * In special mode it opens the first section directly; otherwise it lists the sections. Failures
 * other than cancellation show the no-connection message.
 */
package app.core

import com.lantatix.canales.temas.rqtv.CatalogoRqActivity
import com.ziontv.tv.R

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun CatalogoRqActivity.loadRqCatalog() {
    try {
        val loaded = ContentRepository.loadCatalog(prefs)
        session = loaded
        spinner.visibility = android.view.View.GONE
        sections = buildSections(loaded)

        // Special mode skips filling the list adapter and showing the empty message.
        if (isSpecialMode()) {
            openSection(0)
            return
        }

        listAdapter.setItems(sections)
        if (sections.isEmpty()) {
            emptyView.setText(R.string.rq_sin_resultados)
            emptyView.visibility = android.view.View.VISIBLE
        } else {
            CommonUtils2.scrollAndFocusDelayed(listView, 0, 10)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        spinner.visibility = android.view.View.GONE
        emptyView.setText(R.string.no_connection)
        emptyView.visibility = android.view.View.VISIBLE
    }
}

/** Coroutine body that CatalogoRqActivity launches to load its catalog. */
class RqCatalogLoader(private val activity: CatalogoRqActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadRqCatalog()
}
