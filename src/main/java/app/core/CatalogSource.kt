package app.core

import kotlinx.coroutines.CoroutineScope

/**
 * Splits the catalog for the cards of the home: the premieres list, and how many of them came in
 * the last week (0 when none).
 */
class CatalogSource(private val catalog: MovieCollection) : suspend (CoroutineScope) -> Pair<Map<String, List<CatalogItem3>>, Int> {
    override suspend fun invoke(scope: CoroutineScope): Pair<Map<String, List<CatalogItem3>>, Int> {
        val premieres = CatalogRepository.getAllForMode("estrenos", catalog)
        // Dates are in seconds; values past 4000000000 are bogus and never count as new.
        val weekAgo = System.currentTimeMillis() / 1000 - 604800L
        val thisWeek = premieres.count { it.added in weekAgo until 4000000001L }
        return mapOf("estrenos" to premieres) to thisWeek
    }
}
