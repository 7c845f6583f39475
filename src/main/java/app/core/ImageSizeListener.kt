package app.core

import android.widget.ImageView
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlin.math.abs

/**
 * After a load, an image whose own width/height ratio is within [tolerancePercent] of the box's
 * [ratio] fills the box (CENTER_CROP, no padding); any other keeps loadImage's padded FIT_CENTER.
 */
class ImageSizeListener(
    private val form: ImageLoadForm,
    private val ratio: Float,
    private val view: ImageView,
    private val tolerancePercent: Int,
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val d = result.drawable
        if (form != ImageLoadForm.DEFAULT || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val imageRatio = d.intrinsicWidth.toFloat() / d.intrinsicHeight
        if (abs(imageRatio - ratio) * 100f <= ratio * tolerancePercent) {
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.setPadding(0, 0, 0, 0)
        }
    }
}
