/*
 * Builds a list of up to 36 titles related to the current series or movie. Related means titles
 * from the same category, excluding the current one. The full catalogue is fetched with the stored
 * credentials, and the current entry is found by id to get its category. Siblings are filtered,
 * ordered by id and mapped to ContentItem. If the adult filter is on, siblings whose names contain
 * adult keywords are dropped.
 */
package app.core

import com.lantatix.canales.model.Series
import com.lantatix.canales.model.VodStream
import java.util.concurrent.CancellationException

internal suspend fun relatedItems(
    presenter: SettingsStore,
    isSeries: Boolean,
    currentId: Long
): List<ContentItem> {
    // The filter setting is read once, before fetching, and applied to every candidate.
    val adultFilterActive = AdultContentFilter.isAdultFilterEnabled(presenter)
    return try {
        if (isSeries) {
            val allSeries: List<Series> = ApiRepository.getSeries(presenter.user, presenter.pass)
            // An unknown id, or a current entry with no category, yields an empty list rather than
            // an error.
            val current = allSeries.firstOrNull { it.seriesId == currentId } ?: return emptyList()
            val catId = current.categoryId ?: return emptyList()
            allSeries
                .filter {
                    it.categoryId == catId && it.seriesId != currentId &&
                        (!adultFilterActive || !AdultContentFilter.containsAdultKeyword(it.name))
                }
                .sortedBy { it.seriesId }.take(36)
                .map {
                    // A missing rating becomes 0.0, so ContentItem always gets a number.
                    ContentItem(true, it.seriesId, it.name, it.cover, it.ratingRaw ?: 0.0, it.categoryId ?: "")
                }
        } else {
            val allVod: List<VodStream> = ApiRepository.getVodStreams(presenter.user, presenter.pass)
            val current = allVod.firstOrNull { it.vodId == currentId } ?: return emptyList()
            val catId = current.categoryId ?: return emptyList()
            allVod
                .filter {
                    it.categoryId == catId && it.vodId != currentId &&
                        (!adultFilterActive || !AdultContentFilter.containsAdultKeyword(it.name))
                }
                .sortedBy { it.vodId }.take(36)
                .map {
                    ContentItem(
                        false,
                        it.vodId,
                        it.name,
                        it.poster,
                        it.ratingRaw ?: 0.0,
                        it.categoryId ?: "",
                        it.ext
                    )
                }
        }
    } catch (e: CancellationException) {
        // Cancellation must propagate; swallowing it would leave a cancelled coroutine returning
        // results.
        throw e
    } catch (_: Exception) {
        // Network or parsing failures give the same empty list as an unknown id, so callers cannot
        // tell the two apart.
        emptyList()
    }
}
