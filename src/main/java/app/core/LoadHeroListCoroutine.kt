package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

suspend fun FilmRoleActivity.loadHeroList(scope: CoroutineScope) {
        try {
            val items = CatalogFilter.loadCatalog(prefs)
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
            heroItems = hero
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
            top.setItems(mixed)

            // Cargar la carátula de cada elemento del héroe por separado
            hero.forEach { item -> scope.launch { loadEnhancedCover(item) } }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Si falla la carga, el héroe se queda como estaba
        }
    }
