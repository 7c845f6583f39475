package app.core

import android.widget.ImageView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlin.math.abs

/**
 * Listener of MediaHelpers.loadImageInto: an image whose width/height ratio is within
 * [tolerancePercent] of the box's [ratio] fills the box (CENTER_CROP, no padding), any other keeps
 * the padded FIT_CENTER; when the image fails, [onFailure] runs (e.g. shows the title instead).
 */
class ImageLoadListener(
    private val onFailure: (() -> Any?)?,
    private val ratio: Float,
    private val view: ImageView,
    private val padding: Int,
    private val tolerancePercent: Int,
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val d = result.drawable
        if (d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val imageRatio = d.intrinsicWidth.toFloat() / d.intrinsicHeight
        if (abs(imageRatio - ratio) * 100f <= ratio * tolerancePercent) {
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.setPadding(0, 0, 0, 0)
        } else {
            view.setPadding(padding, padding, padding, padding)
        }
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        onFailure?.invoke()
    }
}
