/*
 * Authenticates, downloads the live categories, normalises them, and stores them both in
 * ApiRepository and in live_cats.json before notifying listeners. Any exception skips the
 * remaining steps and resets lastCategoryFetch to zero.
 */
package app.core

import com.lantatix.canales.model.LiveCategory

suspend fun syncLiveCatalog(login: String, password: String) {
  try {
    ApiRepository.authenticate(`login`, `password`)
    val u = ApiRepository.getService()
    val liveCats = u.getLiveCategories(`login`, `password`)
    val converted = ApiRepository.normalizeLiveCategories(liveCats)
    ApiRepository.liveCategories = converted
    ApiRepository.saveList("live_cats.json", LiveCategory::class.java, converted)
    ApiRepository.notifyUpdated(false)
  } catch (_: Exception) {
      ApiRepository.lastCategoryFetch = 0L
  }
}
