package app.core

import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesCategory
import com.lantatix.canales.model.VodCategory
import com.lantatix.canales.model.VodStream
import java.util.Locale

/**
 * Filters categories by adult keywords and a hidden list, then keeps only streams and series whose
 * category survived.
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
        // The adult check uses the raw name. The hidden check uses the trimmed, upper-cased name,
        // so hiddenCategories must hold names in that form: " Deportes " only matches "DEPORTES".
        if (hideAdult && AdultContentFilter.containsAdultKeyword(name)) return false
        return name.trim().uppercase(Locale.ROOT) !in hiddenCategories
    }

    /**
     * Descarga catálogo VOD + series. Filtra categorías ocultas y, si
     * corresponde, contenido adulto.
     */
    suspend fun loadCatalog(): MovieCollection {
        val user = prefs.user
        val pass = prefs.pass

        // --- VOD ---
        val vodCategories = ApiRepository.getVodCategories(user, pass)
            .filter { isAllowedCategory(it.categoryName) }
        // A stream whose category was filtered out is dropped as well, even if its own name
        // passes.
        val allowedVodCatIds = vodCategories.map { it.categoryId }.toSet()

        // Names are checked again because an allowed category can still hold adult titles. A
        // missing or non-numeric addedRaw falls back to the id, and year 0 means no year was
        // found.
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
                    logoUrl  = stream.poster,
                    rating   = stream.ratingRaw ?: 0.0,
                    catId    = stream.categoryId ?: "",
                    added    = stream.addedRaw?.let { it.toLongOrNull() } ?: stream.vodId,
                    ext      = stream.ext,
                    year     = TitleCleaner3.extractYear(stream.name) ?: 0
                )
            }

        // --- Series ---
        val seriesCategories = ApiRepository.getSeriesCategories(user, pass)
            .filter { isAllowedCategory(it.categoryName) }
        val allowedSerieCatIds = seriesCategories.map { it.categoryId }.toSet()

        // Same rules as VOD, with type 1 and an empty ext. lastModifiedRaw takes the place of the
        // added date.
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
                    logoUrl  = serie.cover,
                    rating   = serie.ratingRaw ?: 0.0,
                    catId    = serie.categoryId ?: "",
                    added    = serie.lastModifiedRaw?.let { it.toLongOrNull() } ?: serie.seriesId,
                    ext      = "",
                    year     = TitleCleaner3.extractYear(serie.name) ?: 0
                )
            }

        // Category names are trimmed for display, while ids stay as received.
        return MovieCollection(
            featured = vodCategories.map { Pair2(it.categoryId, it.categoryName.trim()) },
            movies = vodItems,
            recent = seriesCategories.map { Pair2(it.categoryId, it.categoryName.trim()) },
            popular = seriesItems,
        )
    }
}
