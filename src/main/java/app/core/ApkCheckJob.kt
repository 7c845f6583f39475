/*
 * Runs ApiRepository.fetchThemeLeft with the stored file name and URL on the IO dispatcher and
 * suspends until it returns.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApkCheckJob(private val fileName: String, private val url: String) {
    suspend fun run() {
        val instance = ApiRepository
        withContext(Dispatchers.IO) { instance.fetchThemeLeft(fileName, url, true) }
    }
}
