package app.core

import com.lantatix.canales.temas.latino.CatalogoLatinoActivity
import com.ziontv.tv.R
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

        val built = withContext(Dispatchers.IO) {
            CatalogBuilder(this@loadLatinoCatalog, bundle, labels, likes, movieIds, tvIds)
        }

        lastIds = getPreferenceIds()
        girando.visibility = android.view.View.GONE
        // Names are read before categories is replaced, so the selections can be found again even
        // if the rebuilt list reorders them.
        val prevCatName = categories.getOrNull(savedCategory)?.name
        val prevRowName = categories.getOrNull(currentRow)?.name

        categories = built
        refreshCategories()

        vacio.text = getString(if (mode == "lista") R.string.lt_lista_vacia else R.string.lt_sin_nada)
        vacio.visibility = if (categories.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        previa.visibility = if (categories.isEmpty()) android.view.View.INVISIBLE else android.view.View.VISIBLE

        // With nothing to show, rows stay hidden and the adapter and selections are left
        // untouched.
        if (categories.isEmpty()) {
            hideRows()
            buscar.requestFocus()
            return
        }

        // Restore the previous selections by name, falling back to defaults
        savedCategory = categories.indexOfFirst { it.name == prevCatName }.takeIf { it >= 0 } ?: findCategoryIndex(categories)
        currentRow = categories.indexOfFirst { it.name == prevRowName }.takeIf { it >= 0 } ?: savedCategory

        (rvFilas.adapter as? ItemAdapter8)?.setItems(categories)
            ?: rvFilas.setAdapter(ItemAdapter8(categories, ClickHandler(this), CatalogItemBinder(this)))

        if (!rowsVisible && mode != "lista") {
            hideRows()
            scrollAndFocusAlt(rvCats, savedCategory, 10)
            updatePreview(savedCategory)
        } else {
            // A row with no saved position starts at 0.
            showRows(currentRow, rowPositions[currentRow] ?: 0)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        girando.visibility = android.view.View.GONE
        vacio.setText(R.string.no_connection)
        vacio.visibility = android.view.View.VISIBLE
        buscar.requestFocus()
    }
}
