/*
 * Fetches VOD streams, passing null arguments as empty strings and wrapping any thrown failure in
 * a Result.
 */
package app.core

import com.lantatix.canales.model.VodStream

class FetchListJob(private val first: String?, private val second: String?) {
    suspend operator fun invoke(): Result<List<VodStream>> = runCatching {
        ApiRepository.getVodStreams(first ?: "", second ?: "")
    }
}
