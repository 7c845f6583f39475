/*
 * Builds the home screen rows from the movie and series catalogs read through ApiRepository.
 * Categories and titles are dropped when their category name is hidden, or when the parental
 * filter is on and a name has an adult keyword. The rows are added in a fixed order: recent
 * movies, continue, recent series and my list, and each only when it is not empty. Setting
 * activity.userLists for the hero carousel is a side effect.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesCategory
import com.lantatix.canales.model.VodCategory
import com.lantatix.canales.model.VodStream
import com.ziontv.tv.R

/**
 * Construye las filas de la pantalla principal (carga los datos de API).
 * Usa `activity.*` sólo para `prefs`, `getString` y actualizar userLists.
 */
class HomeRowsBuilder(private val activity: HomeActivity) {

    suspend fun build(): List<IndexedItem> {

        val u      = activity.prefs.getUser()
        val p      = activity.prefs.getPass()
        val ocultar = AdultContentFilter.isAdultFilterEnabled(activity.prefs)
        val blacklist = activity.prefs.getHiddenCategories()

        fun esPermitida(nombre: String?): Boolean {
            val n = nombre ?: ""
            // The name is uppercased before the lookup, so a hidden entry matches only if it was
            // stored in uppercase. A null name becomes blank, which never counts as adult.
            if (n.uppercase() in blacklist) return false
            if (ocultar && AdultContentFilter.containsAdultKeyword(n)) return false
            return true
        }

        // Categorías permitidas por id
        val catsPelisOk = ApiRepository.getVodCategories(u, p)
            .filter { esPermitida(it.categoryName) }.map { it.categoryId }.toHashSet()
        val catsSeriesOk = ApiRepository.getSeriesCategories(u, p)
            .filter { esPermitida(it.categoryName) }.map { it.categoryId }.toHashSet()

        // Películas / series filtradas
        val vods = ApiRepository.getVodStreams(u, p)
            .filter { it.categoryId in catsPelisOk
                    && !(ocultar && AdultContentFilter.containsAdultKeyword(it.name)) }
            .map { ContentItem(false, it.vodId, it.name, it.poster,
                it.ratingRaw ?: 0.0, it.categoryId ?: "", it.ext, EpgCache.seconds(it.addedRaw)) }
        val series = ApiRepository.getSeries(u, p)
            .filter { it.categoryId in catsSeriesOk
                    && !(ocultar && AdultContentFilter.containsAdultKeyword(it.name)) }
            .map { ContentItem(true, it.seriesId, it.name, it.cover,
                it.ratingRaw ?: 0.0, it.categoryId ?: "", null, EpgCache.seconds(it.lastModifiedRaw)) }

        val result = ArrayList<IndexedItem>()
        // This keeps the 30 newest titles by addedTs, and the carousel reuses them.
        val pel    = vods.sortedByDescending { it.addedTs }.take(30)
        val ser    = series.sortedByDescending { it.addedTs }.take(30)

        if (pel.isNotEmpty())
            result.add(IndexedItem(activity.getString(R.string.dpm_recent_movies), pel))

        val vistosIds  = activity.prefs.getMoviePositionIds().toSet()
        // This follows catalog order, not the order positions were saved, and it skips
        // filtered-out titles.
        val continuar  = vods.filter { it.id in vistosIds }
        if (continuar.isNotEmpty())
            result.add(IndexedItem(activity.getString(R.string.dpm_continue), continuar))

        if (ser.isNotEmpty())
            result.add(IndexedItem(activity.getString(R.string.dpm_recent_series), ser))

        // Mi Lista
        val favPelis  = activity.prefs.getIdList("mylist_movies").toSet()
        val favSeries = activity.prefs.getIdList("mylist_series").toSet()
        val miLista =
            vods.filter   { it.id     in favPelis  } +
            series.filter { it.id     in favSeries }
        val vistoMy = HashSet<String>()
        // The kind prefix keeps a movie and a series that share an id. A repeat of the same kind
        // is dropped, and the first copy stays.
        val miListaDedup = miLista.filter { vistoMy.add((if (it.isSeries) "s" else "m") + it.id) }
        if (miListaDedup.isNotEmpty())
            result.add(IndexedItem(activity.getString(R.string.dpm_my_list), miListaDedup))

        // Carrusel hero mezclado
        val intercalado = pel.take(5).zip(ser.take(5)) { vod, serie -> listOf(vod, serie) }.flatten()
        // zip stops at the shorter list, so 5 movies and 2 series give 4 items. If either list is
        // empty, up to 8 of each are used instead.
        activity.userLists = if (intercalado.isEmpty()) pel.take(8) + ser.take(8) else intercalado

        return result
    }

}
