/*
 * Draws a profile avatar to whatever bounds it is given. The coloured background is filled first,
 * then white circles and an arc are laid over it. Each face part is placed as a fraction of the
 * shorter side, so the face keeps its proportions in bounds that are not square. setAlpha stores a
 * level that draw applies again on every pass, because draw resets the paint colour each time.
 */
package app.core

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.lantatix.canales.temas.netflix.PerfilesActivity

/**
 * Profile avatar: a square in the profile colour [index] (0..5 of PerfilesActivity.avatarColors)
 * with a simple face. Style 1 rounds the corners; a kids profile gets a round face with ears.
 */
class IconDrawable(val index: Int, val style: Int, val kids: Boolean) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var alphaValue = 255

    override fun draw(canvas: Canvas) {
        val b = bounds
        val w = b.width().toFloat()
        val h = b.height().toFloat()
        val colors = PerfilesActivity.avatarColors
        paint.style = Paint.Style.FILL
        // mod wraps any index into the palette, negatives too: with six colours, 7 gives 1 and -1
        // gives 5.
        paint.color = colors[index.mod(colors.size)]
        // Setting the colour replaced the paint's alpha with the colour's own, so it is scaled
        // here: an opaque colour at alphaValue 128 gives 255*128/255 = 128.
        paint.alpha = paint.alpha * alphaValue / 255
        rect.set(b)
        val corner = if (style == 1) w * 0.08f else 0f
        canvas.drawRoundRect(rect, corner, corner, paint)
        val cx = b.left + w / 2f
        val cy = b.top + h / 2f
        // In a 200x100 box, unit is 100, so the eyes sit 14 px either side of the centre.
        val unit = minOf(w, h)
        paint.color = -1
        paint.alpha = alphaValue
        if (kids) {
            // Ears above the face.
            canvas.drawCircle(cx - unit * 0.22f, cy - unit * 0.2f, unit * 0.08f, paint)
            canvas.drawCircle(cx + unit * 0.22f, cy - unit * 0.2f, unit * 0.08f, paint)
        }
        // Eyes.
        canvas.drawCircle(cx - unit * 0.14f, cy - unit * 0.08f, unit * 0.05f, paint)
        canvas.drawCircle(cx + unit * 0.14f, cy - unit * 0.08f, unit * 0.05f, paint)
        // Smile.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = unit * 0.04f
        paint.strokeCap = Paint.Cap.ROUND
        rect.set(cx - unit * 0.18f, cy - unit * 0.04f, cx + unit * 0.18f, cy + unit * 0.2f)
        // The sweep runs from 20 to 160 degrees clockwise from three o'clock, which covers the
        // lower part of the oval and so draws a smile.
        canvas.drawArc(rect, 20f, 140f, false, paint)
    }

    override fun setAlpha(alpha: Int) {
        alphaValue = alpha
        // draw overwrites this paint alpha on every call; only alphaValue carries the level into
        // drawing.
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
