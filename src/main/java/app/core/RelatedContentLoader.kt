/*
 * Fetches the account's whole series or movie list, finds the current item in it by id, and keeps
 * only other entries sharing its category. The two branches are alike except for the list they
 * fetch, the id field they match and the SortComparator mode they pass. Missing ratings become 0.0
 * and missing categories become an empty string in each ContentItem.
 */
package app.core

import com.lantatix.canales.model.Series
import com.lantatix.canales.model.VodStream
import kotlinx.coroutines.CancellationException

/**
 * Loads up to [MAX_RELATED] series or movies from the same category as [itemId],
 * leaving out adult titles when the adult filter is on.
 *
 * Returns the empty list when the item or its category is unknown, or when
 * the request fails.
 */
class RelatedContentLoader(
    private val prefs: SettingsStore,
    private val isSeries: Boolean,
    private val itemId: Long,
) {
    /**
     * The adult setting is read once, before the request, so every title in one call is filtered
     * against the same value.
     */
    suspend fun load(): List<ContentItem> {
        val hideAdult = AdultContentFilter.isAdultFilterEnabled(prefs)
        return try {
            if (isSeries) {
                val all = ApiRepository.getSeries(prefs.user, prefs.pass)
                val current = all.find { it.seriesId == itemId } ?: return emptyList()
                val catId = current.categoryId ?: return emptyList()
                // Sorting comes before take, so the items kept are the first in SortComparator
                // order. For example, 50 matches in a category yield the first 36 after sorting,
                // not the first 36 in list order.
                all
                    .filter { s ->
                        s.categoryId == catId &&
                            s.seriesId != itemId &&
                            (!hideAdult || !AdultContentFilter.containsAdultKeyword(s.name))
                    }
                    .sortedWith(SortComparator(27))
                    .take(MAX_RELATED)
                    .map { s ->
                        ContentItem(
                            isSeries = true,
                            id = s.seriesId,
                            name = s.name,
                            poster = s.cover,
                            rating = s.ratingRaw ?: 0.0,
                            categoryId = s.categoryId ?: "",
                        )
                    }
            } else {
                val all = ApiRepository.getVodStreams(prefs.user, prefs.pass)
                val current = all.find { it.vodId == itemId } ?: return emptyList()
                val catId = current.categoryId ?: return emptyList()
                // Movie items also carry ext from the stream, which the series branch does not
                // set.
                all
                    .filter { m ->
                        m.categoryId == catId &&
                            m.vodId != itemId &&
                            (!hideAdult || !AdultContentFilter.containsAdultKeyword(m.name))
                    }
                    .sortedWith(SortComparator(29))
                    .take(MAX_RELATED)
                    .map { m ->
                        ContentItem(
                            isSeries = false,
                            id = m.vodId,
                            name = m.name,
                            poster = m.poster,
                            rating = m.ratingRaw ?: 0.0,
                            categoryId = m.categoryId ?: "",
                            ext = m.ext,
                        )
                    }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine stops instead of receiving an
            // empty list like other failures.
            throw e
        } catch (_: Exception) {
            emptyList()
        }
    }

    companion object {
        const val MAX_RELATED = 36
    }
}
