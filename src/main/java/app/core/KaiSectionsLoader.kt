/*
 * Builds the catalog screen's rows from the cached catalog. The rows are a recent row fetched with
 * a limit of 100 and dropped when empty, then a continue row, then the repository's groups. In
 * movie mode there is no continue row. As a side effect, it stores that row in
 * `activity.filaFavoritos`.
 */
package app.core

import com.lantatix.canales.temas.kai.CatalogoKaiActivity
import com.ziontv.tv.R

object KaiSectionsLoader {
    suspend fun load(activity: CatalogoKaiActivity): Pair<ContentLists2, List<Any>> {
        val catalog = CatalogRepository3.loadCachedCatalog(activity.preferences)
        val continuar = if(activity.isMovieMode()) emptyList() else
            CatalogRepository3.selectCategoryByInitial(activity.getMode(), catalog, activity.preferences.following as List<String>)
        activity.filaFavoritos = continuar.takeIf { it.isNotEmpty() }?.let { CategoryGroup4(activity.getString(R.string.kai_continuar_l), it) }
        val reciente = CatalogRepository3.loadLimited(activity.getMode(), catalog, 100)
        val sections = buildList {
            add(CategoryGroup4(activity.getString(R.string.kai_recien), reciente))
        }.filter { it.items.isNotEmpty() } + listOfNotNull(activity.filaFavoritos) + CatalogRepository3.buildGroups(activity.getMode(), catalog).map { CategoryGroup4(it.nombre, it.items) }
        return catalog to sections
    }
}
