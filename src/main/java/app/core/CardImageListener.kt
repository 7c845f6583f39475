package app.core

import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Image listener of the search result cards, whose title lies under the image as its fallback.
 * [kind] says what [card] is: 23 = a ResultList CardHolder, 7 = a BuscarEl ResultCard. Once the image loads the title is
 * cleared (a fitted, padded logo would otherwise show it around the edges); the next bind sets it
 * again.
 */
class CardImageListener(private val card: Any, private val kind: Int) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        when (kind) {
            23 -> (card as CardHolder).title.text = ""
            7 -> (card as ResultCard).fallbackTitle.text = ""
        }
    }
}
