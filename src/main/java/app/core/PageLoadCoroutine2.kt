package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads page data in the background and refreshes the selected match view if it still shows that page. */
internal suspend fun loadPageSnapshot(
    pageKey: String,
    pageName: String,
    fallback: ConfigSnapshot,
    owner: KeyNavigator,
) {
    val result: ConfigSnapshot = runCatching {
        @Suppress("UNCHECKED_CAST") withContext(Dispatchers.IO, FichaLoader(pageKey, pageName, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) as ConfigSnapshot
    }
        .getOrDefault(fallback)
    if (owner.active && result !== fallback)
        // getOrNull returns null for an index out of range, so no refresh happens then.
        if ((owner.items.getOrNull(owner.selectedIndex) as TrackInfo2?)
                ?.id == pageKey
        ) owner.updateMatchView()
}
