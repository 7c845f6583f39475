package app.core

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Image listener of the search result cards, whose title lies under the image as its fallback.
 * [kind] says what [card] is: 23 = a ResultList CardHolder, 7 = a BuscarEl ResultCard, 25 = a music track row. Once the image loads the title is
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

    /** 25 = a music track RowHolder: a cover that fails to load is hidden, as a track without one. */
    override fun onError(request: ImageRequest, result: ErrorResult) {
        if (kind == 25) (card as RowHolder).binding.pistaLogo.visibility = android.view.View.GONE
    }
}
