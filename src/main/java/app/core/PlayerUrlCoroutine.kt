package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchPlayerUrl(
        isTv: Boolean, categoryId: String, videoId: String, extension: String) {
        val mediaType = if (isTv) "tv" else "movie"
        val year = CardHelper.releaseYear(videoId, extension)
        // CatalogFetcher is constructed on the IO dispatcher; the instance is discarded.
        withContext(Dispatchers.IO) {
            CatalogFetcher(mediaType, categoryId, videoId, year)
        }
    }
