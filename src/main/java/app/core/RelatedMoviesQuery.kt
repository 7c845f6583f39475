package app.core

import com.lantatix.canales.temas.appletv.FichaPeliApple
import kotlinx.coroutines.CoroutineScope

/**
 * The related films of the appletv movie screen: the catalog's movies of the same category
 * ([group]) as the film shown, without that film and without repeated ids, in catalog order, as
 * poster entries for the related row.
 */
class RelatedMoviesQuery(
    private val catalog: MovieCollection,
    private val group: String,
    private val screen: FichaPeliApple,
) : suspend (CoroutineScope) -> List<PosterEntry> {

    override suspend fun invoke(scope: CoroutineScope): List<PosterEntry> =
        catalog.movies
            .filter { it.group == group && it.id != screen.movieId }
            .distinctBy { it.id }
            .map { PosterEntry(it.type, it.id, it.name, it.image) }
}
