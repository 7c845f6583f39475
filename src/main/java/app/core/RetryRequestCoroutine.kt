package app.core

/**
 * Refreshes run in pairs: the second of each pair runs only if the first succeeds, and failures
 * are swallowed so later pairs still run.
 */
suspend fun retryRequest(prefsKey: String, token: String) {
    ApiRepository.prepare()
    try {
        ApiRepository.refreshLive(prefsKey, token)
        try {
            ApiRepository.refreshVod(prefsKey, token)
        } catch (e: Exception) {
        }
    } catch (e: Exception) {
    }
    try {
        ApiRepository.refreshSeries(prefsKey, token)
        try {
            ApiRepository.refreshEpg(prefsKey, token)
        } catch (e: Exception) {
        }
    } catch (e: Exception) {
    }
    try {
        ApiRepository.refreshNews(prefsKey, token)
        try {
            ApiRepository.refreshGuide(prefsKey, token)
        } catch (e: Exception) {
        }
    } catch (e: Exception) {
    }
}
