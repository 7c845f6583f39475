package app.core

/**
 * The account's lists load in pairs (categories, then their items): the second of each pair runs
 * only if the first succeeds, and failures are swallowed so later pairs still run.
 */
suspend fun retryRequest(prefsKey: String, token: String) {
    ApiRepository.ensureAccount(prefsKey, HostCache.host)
    try {
        ApiRepository.getLiveCategories(prefsKey, token)
        try {
            ApiRepository.getLiveStreams(prefsKey, token)
        } catch (e: Exception) {
        }
    } catch (e: Exception) {
    }
    try {
        ApiRepository.getVodCategories(prefsKey, token)
        try {
            ApiRepository.getVodStreams(prefsKey, token)
        } catch (e: Exception) {
        }
    } catch (e: Exception) {
    }
    try {
        ApiRepository.getSeriesCategories(prefsKey, token)
        try {
            ApiRepository.getSeries(prefsKey, token)
        } catch (e: Exception) {
        }
    } catch (e: Exception) {
    }
}
