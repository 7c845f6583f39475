/*
 * Returns live streams from ApiRepository.live first, then from the cached live.json list, and
 * only then from ApiRepository.getLiveStreams; the first two paths call onLiveStreamsLoaded with
 * the cache country and language.
 */
package app.core

import com.lantatix.canales.model.LiveStream

internal class LiveStreamLoader(
    private val cacheCountry: String,
    private val cacheLang: String,
) {

    suspend fun load(): List<LiveStream>? {
        ApiRepository.live?.let {
            ApiRepository.onLiveStreamsLoaded(cacheCountry, cacheLang)
            return it
        }
        ApiRepository.loadCachedList(LiveStream::class.java, "live.json")?.let {
            ApiRepository.live = it
            ApiRepository.onLiveStreamsLoaded(cacheCountry, cacheLang)
            return it
        }
        return ApiRepository.getLiveStreams(cacheCountry, cacheLang)
    }
}
