package app.core

class FetchListJob(private val first: String?, private val second: String?) {
    /**
     * runCatching turns any thrown error, cancellation included, into a failed Result.
     */
    suspend operator fun invoke(): Result<List<*>> = runCatching {
        ApiRepository.getVodStreams(first ?: "", second ?: "")
    }
}
