package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Posted by HeroCard.bind 300 ms after an item is shown (kind 22): replaces the card's running
 * details load with one for [item] (HeroDetailsCoroutine), so only the last item of a fast run of
 * binds loads its details.
 */
class PostAction(
    private val card: HeroCard,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val item: ContentItem,
) : Runnable {
    override fun run() {
        card.coverLoader?.cancel(null)
        val owner = card.viewFactory.activity as? LifecycleOwner ?: return
        card.coverLoader = owner.lifecycleScope.launch {
            HeroDetailsCoroutine(card, item, card.viewFactory).run()
        }
    }
}
