package app.core

import android.widget.ImageView
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Listener of HeroCard.loadBackdrop's request (kind 12): once [url] has loaded into [next], the
 * two backdrop views cross-fade over 300 ms, [next] in and [current] out. A load that a newer URL
 * has replaced meanwhile fades nothing.
 */
class EmojiCompatResult(
    private val card: HeroCard,
    private val url: String,
    private val next: ImageView,
    private val current: ImageView,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        if (card.imageUrl != url) return
        next.animate().alpha(1f).setDuration(300L).start()
        current.animate().alpha(0f).setDuration(300L).start()
    }
}
