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
        withContext(Dispatchers.IO) { MatchUtils.FichaLoader(pageKey, pageName) } as ConfigSnapshot
    }
        .getOrDefault(fallback)
    if (owner.active && result !== fallback)
        // getOrNull returns null for an index out of range, so no refresh happens then.
        if ((owner.items.getOrNull(owner.selectedIndex) as Match?)
                ?.source?.cachedInfo?.id == pageKey
        ) owner.updateMatchView()
}
