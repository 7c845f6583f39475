/*
 * Maps the screen's mode to a list of films, series and channels, drops repeats by type and id,
 * and pairs each survivor with a lower-cased, mark-stripped "name | category" string.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.rqtv.BuscadorRqActivity
import java.util.Locale

/**
 * Builds the search index of the RQTV search: every film, series and channel allowed by the
 * screen's mode, once each, with its normalized "name | category" text.
 */
class SearchResultsBuilder(
    private val activity: BuscadorRqActivity,
    private val sections: MovieCollection,
    private val channels: List<LiveStream>,
) {
    fun build(): List<Pair2<CatalogItem3, String>> {
        // These map category id to name, taken from featured for films and from recent for series.
        // If an id repeats, associate keeps the last pair.
        val movieCats = sections.featured.associate { it.first to it.second }
        val seriesCats = sections.recent.associate { it.first to it.second }
        val live = channels.map { s ->
            CatalogItem3(2, s.streamId, s.name, s.streamIcon, 0.0, s.categoryId ?: "", 0L, "", 0)
        }
        // The "live" modes append channelsLoaded, with null read as empty. Any other mode takes
        // channels, films and series together.
        val items: List<CatalogItem3> = when (activity.mode) {
            "movies", "pelis" -> sections.movies
            "series" -> sections.popular
            "live", "vivo" -> live + activity.channelsLoaded.orEmpty().map { s ->
                CatalogItem3(2, s.streamId, s.name, s.streamIcon, 0.0, s.categoryId ?: "", 0L, "", 0)
            }
            else -> live + sections.movies + sections.popular
        }
        // The key is type plus id, and the first occurrence wins. Channel 5 found in both channel
        // lists is kept once, while film "0:5" and channel "2:5" both stay.
        val seen = HashSet<String>()
        return items.filter { seen.add(it.type.toString() + ":" + it.id) }.map { x ->
            val cat = when (x.type) {
                0 -> movieCats[x.group]
                1 -> seriesCats[x.group]
                else -> null
            } ?: ""
            Pair2(x, TextNormalizer.stripMarks(x.name + " | " + cat).lowercase(Locale.ROOT))
        }
    }
}
