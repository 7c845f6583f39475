package com.lantatix.canales

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/** ImageView que escala la imagen hasta cubrir toda la vista, la centra en horizontal y la alinea arriba
 *  (lo que sobra se recorta abajo y a los lados). Se reaplica en cada cambio de frame/imagen. */
class TopCropImageView(
    context: Context, attrs: AttributeSet?,
) : AppCompatImageView(context, attrs, 0) {

    /**
     * MATRIX is required, or the imageMatrix set in applyTopCrop is ignored.
     */
    init { scaleType = ImageView.ScaleType.MATRIX }

    fun applyTopCrop() {
        val d = drawable ?: return
        val vw = width - paddingLeft - paddingRight
        val vh = height - paddingTop - paddingBottom
        // Until layout gives a positive content size, or while the drawable has no intrinsic size,
        // the matrix is left unchanged.
        if (vw <= 0 || vh <= 0) return
        val dw = d.intrinsicWidth
        val dh = d.intrinsicHeight
        if (dw <= 0 || dh <= 0) return
        // Example: a 1000x500 view with a 400x400 image gives scale max(2.5, 1.25) = 2.5. The
        // image becomes 1000x1000 with x offset 0, and the bottom 500 px are cut off.
        val scale = maxOf(vw.toFloat() / dw, vh.toFloat() / dh) // cubrir la vista entera
        val m = imageMatrix
        m.setScale(scale, scale)
        m.postTranslate((vw - dw * scale) / 2f, 0f) // centrado en x, desde arriba en y
        imageMatrix = m
        scaleType = ImageView.ScaleType.MATRIX
    }

    /**
     * The scale depends on the view size, so the crop is recomputed whenever the frame changes.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean { val ch = super.setFrame(l, t, r, b); applyTopCrop(); return ch }
    override fun setImageDrawable(d: Drawable?) { super.setImageDrawable(d); applyTopCrop() }
}
