/*
 * Loads the Latino catalog for CatalogoLatinoActivity. It reads the saved catalog, section labels,
 * followed items and the two saved id lists from prefs, builds the category groups with
 * CatalogBuilder on the IO dispatcher, then swaps them in and updates the views. Category and row
 * selections survive a reload by matching names. Any failure other than cancellation shows the
 * no-connection message, and LatinoCatalogLoader just calls this function as a coroutine body.
 */
package app.core

import com.lantatix.canales.temas.latino.CatalogoLatinoActivity
import com.ziontv.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

suspend fun CatalogoLatinoActivity.loadLatinoCatalog() {
    try {
        val bundle = SectionBuilder.loadCatalog(prefs)
        val labels = SectionBuilder.buildSectionLabels(this)
        val likes = prefs.getFollowing()
        val movieIds = prefs.getIdList("mylist_movies")
        val tvIds = prefs.getIdList("mylist_series")

        // The build runs off the main thread, and the code after it touches views, so it relies on
        // resuming on the caller's dispatcher.
        @Suppress("UNCHECKED_CAST")
        val built = withContext(Dispatchers.IO,
            CatalogBuilder(this@loadLatinoCatalog, bundle, labels, likes, movieIds, tvIds, null) as suspend CoroutineScope.() -> List<ChannelGroup19>)

        lastIds = getPreferenceIds()
        progressBar.visibility = android.view.View.GONE
        // Names are captured before categories is replaced, because the old indices mean nothing
        // in the new list.
        val prevCatName = categories.getOrNull(savedCategory)?.name
        val prevRowName = categories.getOrNull(currentRow)?.name

        categories = built
        CatalogoLatinoActivity.updateCategoryAdapter(this)

        emptyText.text = getString(if (mode == "lista") R.string.lt_lista_vacia else R.string.lt_sin_nada)
        emptyText.visibility = if (categories.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        previewLayout.visibility = if (categories.isEmpty()) android.view.View.INVISIBLE else android.view.View.VISIBLE

        if (categories.isEmpty()) {
            hideRows()
            searchButton.requestFocus()
            return
        }

        // Restore the previous selections by name, falling back to defaults
        savedCategory = categories.indexOfFirst { it.name == prevCatName }.takeIf { it >= 0 } ?: CatalogoLatinoActivity.findCategoryIndex(this, categories)
        // If the old row name is gone, the row falls back to the restored category index.
        currentRow = categories.indexOfFirst { it.name == prevRowName }.takeIf { it >= 0 } ?: savedCategory

        (rowList.adapter as? ItemAdapter8)?.setItems(categories)
            ?: rowList.setAdapter(ItemAdapter8(categories, ClickHandler(this, 0), CatalogItemBinder(this, 0)))

        // Rows stay hidden and focus goes to the category list unless rows were showing or the
        // mode is "lista"; a row with no saved position scrolls to 0.
        if (!rowsVisible && mode != "lista") {
            hideRows()
            CommonUtils2.scrollAndFocusAlt(categoryList, savedCategory, 10)
            updatePreview(savedCategory)
        } else {
            showRows(currentRow, rowPositions[currentRow] ?: 0)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        progressBar.visibility = android.view.View.GONE
        emptyText.setText(R.string.no_connection)
        emptyText.visibility = android.view.View.VISIBLE
        searchButton.requestFocus()
    }
}

/** Coroutine body that CatalogoLatinoActivity launches to (re)load its catalog. */
class LatinoCatalogLoader(private val activity: CatalogoLatinoActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadLatinoCatalog()
}
