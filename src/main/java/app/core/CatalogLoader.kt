/*
 * Builds the catalog data for two screens. CatalogLoader downloads VOD and series categories and
 * items through ApiRepository with the stored credentials, drops hidden or adult categories and
 * items, and maps what is left to CatalogItem3. The top-level loadCatalog fills
 * CatalogoRedActivity: it reads the data and the favourites, and has CatalogRows build the named
 * rows off the main thread. It then swaps the rows into the activity, restores the earlier
 * selection by name and shows either the category list or the rows. Any failure other than
 * cancellation becomes a no-connection message.
 */
package app.core

import android.view.View
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesCategory
import com.lantatix.canales.model.VodCategory
import com.lantatix.canales.model.VodStream
import com.lantatix.canales.temas.red.CatalogoRedActivity
import com.ziontv.tv.R
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the filter settings for one load. hideAdult turns on the keyword check for both category
 * names and item names, and hiddenCategories only matches if its entries are trimmed and
 * upper-case.
 */
class CatalogLoader(
    private val prefs: SettingsStore,
    private val hideAdult: Boolean,
    private val hiddenCategories: Set<String>,
) {
    /**
     * Devuelve true si la categoría NO es adulta (cuando se ocultan adultos)
     * ni está en la lista de categorías ocultas.
     *
     * El nombre se compara recortado y en mayúsculas con Locale.ROOT.
     */
    private fun isAllowedCategory(name: String): Boolean {
        if (hideAdult && AdultContentFilter.containsAdultKeyword(name)) return false
        // For example, " Deportes " is checked as "DEPORTES", so an entry stored as "deportes"
        // never hides anything.
        return name.trim().uppercase(Locale.ROOT) !in hiddenCategories
    }

    /**
     * Descarga catálogo VOD + series. Filtra categorías ocultas y, si
     * corresponde, contenido adulto.
     */
    suspend fun loadCatalog(): MovieCollection {
        // Both credentials are read once and reused for all four requests, which run one after
        // another.
        val user = prefs.user
        val pass = prefs.pass

        // --- VOD ---
        val vodCategories = ApiRepository.getVodCategories(user, pass)
            .filter { isAllowedCategory(it.categoryName) }
        // An item is kept only if its category id is among the allowed ones. An item in a hidden
        // or adult category is therefore dropped even when its own name passes the adult check.
        val allowedVodCatIds = vodCategories.map { it.categoryId }.toSet()

        // A missing rating becomes 0.0 and a missing year becomes 0. The added value falls back to
        // the stream id when the raw text is absent or not a number, so "abc" gives vodId.
        val vodItems = ApiRepository.getVodStreams(user, pass)
            .filter { stream ->
                stream.categoryId in allowedVodCatIds &&
                        (!hideAdult || !AdultContentFilter.containsAdultKeyword(stream.name))
            }
            .map { stream ->
                CatalogItem3(
                    type     = 0,
                    id       = stream.vodId,
                    name     = stream.name,
                    image    = stream.poster,
                    rating   = stream.ratingRaw ?: 0.0,
                    group    = stream.categoryId ?: "",
                    added    = stream.addedRaw?.let { it.toLongOrNull() } ?: stream.vodId,
                    ext      = stream.ext,
                    year     = TitleCleaner3.extractYear(stream.name) ?: 0
                )
            }

        // --- Series ---
        val seriesCategories = ApiRepository.getSeriesCategories(user, pass)
            .filter { isAllowedCategory(it.categoryName) }
        val allowedSerieCatIds = seriesCategories.map { it.categoryId }.toSet()

        // Series follow the same rules, with type 1, an empty ext and lastModifiedRaw used for
        // added.
        val seriesItems = ApiRepository.getSeries(user, pass)
            .filter { serie ->
                serie.categoryId in allowedSerieCatIds &&
                        (!hideAdult || !AdultContentFilter.containsAdultKeyword(serie.name))
            }
            .map { serie ->
                CatalogItem3(
                    type     = 1,
                    id       = serie.seriesId,
                    name     = serie.name,
                    image    = serie.cover,
                    rating   = serie.ratingRaw ?: 0.0,
                    group    = serie.categoryId ?: "",
                    added    = serie.lastModifiedRaw?.let { it.toLongOrNull() } ?: serie.seriesId,
                    ext      = "",
                    year     = TitleCleaner3.extractYear(serie.name) ?: 0
                )
            }

        // featured and recent carry the kept VOD and series categories as pairs of id and trimmed
        // name; movies and popular carry the matching items.
        return MovieCollection(
            featured = vodCategories.map { Pair2(it.categoryId, it.categoryName.trim()) },
            movies = vodItems,
            recent = seriesCategories.map { Pair2(it.categoryId, it.categoryName.trim()) },
            popular = seriesItems,
        )
    }
}

/**
 * Loads the catalog rows for [activity] and shows them, keeping the previous selection where it still exists.
 */
suspend fun loadCatalog(activity: CatalogoRedActivity) {
    try {
        val data = CatalogLoader8.instance.loadCatalog(activity.prefs)
        val labels = CatalogLoader8.instance.buildSectionLabels(activity)
        val following = activity.prefs.getFollowing()
        val movies = activity.prefs.getIdList("mylist_movies")
        val series = activity.prefs.getIdList("mylist_series")
        // Only the row building runs on Dispatchers.Default; afterwards the function resumes on
        // the caller's context, which the view updates below need.
        val cachedData = withContext(Dispatchers.Default) {
            CatalogRows.build(activity, data, labels, following, movies, series)
        }
        activity.lastState = activity.buildStateKey()
        activity.progressBar.visibility = View.GONE
        // The names of the previously saved and selected categories are read before the list is
        // replaced, so the selection can follow a category whose index has changed.
        val previousCategoryName = activity.categories.getOrNull(activity.savedCategory)?.name
        val previousRowName = activity.categories.getOrNull(activity.selectedCategory)?.name
        activity.categories = cachedData
        CatalogoRedActivity.setupCategories(activity)
        activity.messageView.text =
            activity.getString(if (activity.mode == "lista") R.string.rd_lista_vacia else R.string.rd_sin_nada)
        activity.messageView.visibility = if (activity.categories.isEmpty()) View.VISIBLE else View.GONE
        activity.previa.visibility = if (activity.categories.isEmpty()) View.INVISIBLE else View.VISIBLE
        // When the list is empty, focus goes to the search field and the function returns before
        // the saved indexes or the adapter are touched.
        if (activity.categories.isEmpty()) {
            activity.hideRows()
            activity.buscar.requestFocus()
            return
        }
        // If the saved category was "Drama" at index 3 and now sits at index 1, savedCategory
        // becomes 1; if it is no longer there, it becomes 0.
        activity.savedCategory = activity.categories.indexOfFirst { it.name == previousCategoryName }.takeIf { it >= 0 } ?: 0
        // A selected row that can no longer be found falls back to savedCategory rather than to 0.
        activity.selectedCategory = activity.categories.indexOfFirst { it.name == previousRowName }.takeIf { it >= 0 } ?: activity.savedCategory
        // The adapter is created on the first load; later loads only hand it the new list, so the
        // RecyclerView keeps its adapter.
        val adapter = activity.rvFilas.adapter as? ItemAdapter
        if (adapter == null) {
            activity.rvFilas.adapter = ItemAdapter(activity.categories, CatalogItemFactory2(activity, 0), CatalogoRedItemBinder(activity, 0))
        } else {
            adapter.setItems(activity.categories)
        }
        // When rows are not open and the mode is not "lista", the category list is shown, scrolled
        // to the saved category, with its preview. Otherwise the rows open at the selected
        // category, using its stored offset or 0.
        if (!activity.inRows && activity.mode != "lista") {
            activity.hideRows()
            RecyclerFactory.scrollToPosition(activity.rvCats, activity.savedCategory, 10)
            activity.loadPreview(activity.savedCategory)
        } else {
            val selected = activity.selectedCategory
            activity.showRows(selected, activity.rowOffsets[selected] ?: 0)
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (_: Exception) {
        // Any other error, including one raised while building rows, hides the progress bar and
        // shows the no-connection message with focus on search.
        activity.progressBar.visibility = View.GONE
        activity.messageView.setText(R.string.no_connection)
        activity.messageView.visibility = View.VISIBLE
        activity.buscar.requestFocus()
    }
}

/**
 * The rows of the red catalogue for the screen's mode: the fixed rows (followed, trending, top
 * rated, newest...) first, then one row per category; empty rows are left out.
 */
private object CatalogRows {
    /**
     * Builds the sections from the snapshot. The casts are unchecked, so a wrong element type only
     * fails when an element is actually used.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(
        activity: CatalogoRedActivity, data: MovieCatalogSnapshot, labels: SectionLabels,
        following: List<String>, favMovies: List<*>, favSeries: List<*>,
    ): List<NamedSection> {
        val loader = CatalogLoader8.instance
        // Movies and series are deduplicated by id once, keeping the first occurrence.
        val movies = ArrayList((data.pelis as List<MediaFile2>).distinctBy { it.size })
        // The series list and both category lists may be null in the snapshot; in that case they
        // become empty.
        val series = ArrayList((data.extraList as List<MediaFile2>?).orEmpty().distinctBy { it.size })
        val movieCats = ArrayList((data.seriesList as List<Pair<String, String>>?).orEmpty())
        val seriesCats = ArrayList((data.channelList as List<Pair<String, String>>?).orEmpty())
        // Sorts newest first by lastModified and is used by every ranked list, each of which is
        // then cut to 40 or 60 items.
        val newest = compareByDescending<MediaFile2> { it.lastModified }
        fun rows(lists: List<NamedList>) = lists.map { NamedSection(it.name, it.items) }
        // Any mode other than "series", "docs" and "lista" gets the movie layout. "docs" keeps
        // only the groups that pass the docuPattern predicate, for both movies and series.
        val sections: List<NamedSection> = when (activity.mode) {
            "series" -> listOf(
                NamedSection(labels.continueWatching, loader.recentFromHistory(following, 's', series)),
                NamedSection(labels.featured, loader.trending(series)),
                NamedSection(labels.recommended, loader.topRated(series)),
                NamedSection(labels.seriesRanked, series.sortedWith(newest).take(40)),
            ) + rows(loader.groupByCategory(seriesCats, series) { true })
            "docs" -> rows(loader.groupByCategory(movieCats, movies) { CatalogLoader8.docuPattern.containsMatchIn(it) }) +
                rows(loader.groupByCategory(seriesCats, series) { CatalogLoader8.docuPattern.containsMatchIn(it) })
            "lista" -> {
                // Favourites from the last added to the first; ids with no item are skipped.
                val moviesById = movies.associateBy { it.size }
                val seriesById = series.associateBy { it.size }
                // Favourite ids are read as numbers and turned into Long. An element that is not a
                // Number throws, and the caller's catch then shows the no-connection message.
                listOf(
                    NamedSection(labels.favoriteMovies, favMovies.asReversed().mapNotNull { moviesById[(it as Number).toLong()] }),
                    NamedSection(labels.favoriteSeries, favSeries.asReversed().mapNotNull { seriesById[(it as Number).toLong()] }),
                )
            }
            else -> {
                // The year is kept in flags; from last year on counts as a premiere.
                val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
                // With the current year Y, movies whose flags are Y−1 or higher go into the recent
                // row.
                listOf(
                    NamedSection(labels.continueWatching, loader.recentFromHistory(following, 'm', movies)),
                    NamedSection(labels.featured, loader.trending(movies)),
                    NamedSection(labels.recommended, loader.topRated(movies)),
                    NamedSection(labels.recent, movies.filter { it.flags >= year - 1 }.sortedWith(newest).take(40)),
                    NamedSection(labels.ranked, movies.sortedWith(newest).take(40)),
                    NamedSection(labels.matching, movies.filter { CatalogLoader8.uhdPattern.containsMatchIn(loader.normalizeTitle(it.name)) }.sortedWith(newest).take(60)),
                ) + rows(loader.groupByCategory(movieCats, movies) { true })
            }
        }
        // Sections left empty are dropped, so a mode with nothing to show returns an empty list
        // and the caller shows its empty message.
        return sections.filter { it.items.isNotEmpty() }
    }
}
