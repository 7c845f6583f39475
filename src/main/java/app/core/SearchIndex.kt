package app.core

import java.util.concurrent.CancellationException

/** The list of everything the elite search screen can find. */
object SearchIndex {
    /**
     * Every film and series of the catalogue, then the channels (type 2, id = stream id, poster =
     * logo), leaving out channels with adult keywords while the adult filter is on. A source that
     * fails to load adds nothing; cancellation is rethrown.
     */
    @JvmStatic
    suspend fun eliteFetchIndex(prefs: SettingsStore): List<MediaFileInfo> {
        val catalog = try {
            StreamCatalog.loadCatalog(prefs)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        val channels = try {
            ChannelCatalog.fetchCatalogDefault(prefs).channels
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        val adultFilter = AdultContentFilter.isAdultFilterEnabled(prefs)
        val result = ArrayList<MediaFileInfo>()
        catalog?.let { result.addAll(it.movieStreams); result.addAll(it.seriesStreams) }
        for (ch in channels) {
            if (adultFilter && AdultContentFilter.containsAdultKeyword(ch.name)) continue
            result.add(MediaFileInfo(2, ch.streamId, ch.name, ch.streamIcon, 0.0, ch.categoryId ?: "", ch.streamId, "", 0))
        }
        return result
    }
}
