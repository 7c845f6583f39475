package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import java.util.concurrent.CancellationException

suspend fun HomeCarouselScreen.loadHeroList(scope: CoroutineScope) {
        try {
            val items = CatalogFilter.loadCatalog(rowsHolder)
            // Películas y series intercaladas
            val pelis = CatalogFilter.takeItems("pelis", items, 3)
            val series = CatalogFilter.takeItems("series", items, 2)
            val hero = mutableListOf<FileEntry>()
            // With three films and two series the order is p0, s0, p1, s1, p2; the shorter list
            // just stops contributing.
            for (i in 0 until maxOf(pelis.size, series.size)) {
                pelis.getOrNull(i)?.let { hero.add(it) }
                series.getOrNull(i)?.let { hero.add(it) }
            }
            this.items = hero
            if (hero.isNotEmpty()) {
                // currentIndex may be past the end of a shorter list. coerceIn clamps it, so index
                // 4 with 3 items shows item 2.
                showItem(currentIndex.coerceIn(0, hero.size - 1))
            } else {
                updateDots(this.hero.isFocused)
            }
            val top = fTop
            // setItems runs back on the calling context once withContext returns.
            val mixed = withContext(Dispatchers.Default) {
                buildMixedRows(items)
            }
            top.bindItems(mixed)

            // Cargar la carátula de cada elemento del héroe por separado
            hero.forEach { item -> scope.launch { ContentSyncTask(this@loadHeroList, item).sync() } }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Si falla la carga, el héroe se queda como estaba
        }
    }

/**
 * The home's mixed row: films and series of the catalog (each sorted by rating), alternated, at
 * most 30 entries (MixedListLoader's steps).
 */
private fun buildMixedRows(catalog: MovieLists2): List<FileEntry> {
    val movies = HomeCarouselScreen.loadSortedEntries("pelis", catalog)
    val series = HomeCarouselScreen.loadSortedEntries("series", catalog)
    val mixed = ArrayList<FileEntry>()
    var i = 0
    while (i < maxOf(movies.size, series.size) && mixed.size < 30) {
        (movies.getOrNull(i) as FileEntry?)?.let { mixed.add(it) }
        (series.getOrNull(i) as FileEntry?)?.let { mixed.add(it) }
        i++
    }
    return mixed.take(30)
}

/** The coroutine body that HomeCarouselScreen.reloadData launches: runs [loadHeroList]. */
class HomeLoadJob(
    private val screen: HomeCarouselScreen,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screen.loadHeroList(scope)
}
