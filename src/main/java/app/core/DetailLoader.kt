package app.core

import com.lantatix.canales.temas.flujo.EspecialListaFlujo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that FocusChangeListener5 kind 2 launches when an EspecialListaFlujo entry
 * gets focus: loads the entry's backdrop and plot (cached by DetailInfoCache) and shows them only
 * while that entry is still the focused one.
 */
class DetailLoader(
    private val entry: FileEntry5,
    private val screen: EspecialListaFlujo,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val info = DetailInfoCache.loadDetail(
            screen.repository,
            RecommendationItem(entry.index, entry.size, entry.name, entry.path, entry.ratio,
                entry.mimeType.orEmpty(), entry.lastModified, entry.extension, entry.flags),
        )
        if (screen.items.getOrNull(screen.focusIndex) !== entry) return
        screen.subtitleView.text = info.plot.orEmpty()
        screen.loadBackground(info.background.orEmpty(), entry)
    }
}
