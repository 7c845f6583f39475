package app.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.widget.ImageView
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest

/** A poster or backdrop image loaded from a URL; variant 0 fades its left edge into the dark screen behind the text. */
class PosterView(context: Context, private val variant: Int) : ImageView(context) {

    private val fadePaint = Paint()

    private var pending: Disposable? = null

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    /** A null or blank URL clears the image. */
    fun load(url: String?) {
        if (url.isNullOrBlank()) {
            pending?.dispose()
            pending = null
            setImageDrawable(null)
            return
        }
        pending = Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(url).crossfade(true).target(this).build())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fadePaint.shader = LinearGradient(0f, 0f, w * 0.4f, 0f, 0xFF000000.toInt(), 0, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (variant == 0 && drawable != null) canvas.drawRect(0f, 0f, width * 0.4f, height.toFloat(), fadePaint)
    }
}
