package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Image listener of a channel logo that has a name label as fallback: when the logo fails to
 * load, the image is set INVISIBLE (it keeps its space) and the label is shown instead, as for a
 * channel with no icon; a successful load keeps the label hidden. Every kind behaves the same.
 */
class LogoFallbackListener(
    private val image: ImageView,
    private val label: TextView,
    private val kind: Int,
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        label.visibility = View.GONE
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        image.visibility = View.INVISIBLE
        label.visibility = View.VISIBLE
    }
}
