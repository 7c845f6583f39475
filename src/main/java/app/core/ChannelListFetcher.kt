package app.core

import com.lantatix.canales.model.LiveStream

internal class ChannelListFetcher(
    private val categoryId: String,
    private val kind: String,
) {
    /**
     * runCatching returns every exception, cancellation included, as a failed Result.
     */
    suspend fun fetch(): Result<List<LiveStream>> = runCatching {
        ApiRepository.getLiveStreams(categoryId, kind)
    }
}
