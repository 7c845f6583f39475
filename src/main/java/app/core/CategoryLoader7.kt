package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Loads VOD and series categories in parallel. */
internal class CategoryLoader7(
    private val host: String,
    private val user: String,
    private val forceRefresh: Boolean,
    private val hiddenIds: Set<String>,
) {
    /**
     * Both loads start before either is awaited, so they run concurrently; a failure in either
     * propagates to the calling scope.
     */
    suspend fun CoroutineScope.load(): ContentLists2 {
        val u =
            async {
                MainCategoryLoader(host, user, forceRefresh, hiddenIds).invoke()
            }
        val sd =
            async {
                SpScrollData(host, user, forceRefresh, hiddenIds).invoke()
            }
        val (uCats, uForms) = u.await()
        val (sdCats, sdForms) = sd.await()
        // Names are trimmed to id and name pairs; the form lists pass through unchanged.
        val u2 = uCats.map { it.categoryId to it.categoryName.trim() }
        val sd2 = sdCats.map { it.categoryId to it.categoryName.trim() }
        return ContentLists2(u2, uForms, sd2, sdForms)
    }
}
