/*
 * Loads the series list for the given credentials, returning any thrown failure as a failed
 * Result.
 */
package app.core

import com.lantatix.canales.model.Series

internal class ChannelListFetcher(
    private val user: String,
    private val pass: String,
) {
    suspend fun fetch(): Result<List<Series>> = runCatching {
        ApiRepository.getSeries(user, pass)
    }
}
