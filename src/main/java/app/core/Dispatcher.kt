package app.core

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest

/**
 * Header block of the World TV detail screens, [height] dp tall: the wide image (primary) across
 * the block under a dark fade, the poster (secondary, [posterWidth] x [posterHeight] dp) at the
 * left, and [second], the column of texts and buttons beside the poster. [holder] is the block.
 */
class Dispatcher(activity: BaseTvActivity3, height: Int, posterWidth: Int, posterHeight: Int) {

    @JvmField val holder: FrameLayout
    @JvmField val second: LinearLayout
    private val primary: ImageView
    private val secondary: ImageView

    init {
        val f = activity.controller
        holder = FrameLayout(activity).apply { clipChildren = false; clipToPadding = false }
        primary = ImageView(activity).apply { scaleType = ImageView.ScaleType.CENTER_CROP; alpha = 0.4f }
        holder.addView(primary, FrameLayout.LayoutParams(f.fillSize, f.dpToPx(height)))
        // The fade keeps the texts readable over the wide image.
        holder.addView(View(activity).apply {
            background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xF20E1117.toInt(), 0x660E1117))
        }, FrameLayout.LayoutParams(f.fillSize, f.dpToPx(height)))
        secondary = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            background = f.drawableColored(false, 0xFF1E2330.toInt(), 14, 0, 0)
            clipToOutline = true
        }
        holder.addView(secondary, FrameLayout.LayoutParams(f.dpToPx(posterWidth), f.dpToPx(posterHeight), Gravity.TOP or Gravity.START).apply {
            topMargin = f.dpToPx(24)
        })
        second = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        holder.addView(second, FrameLayout.LayoutParams(f.fillSize, f.wrapSize).apply {
            marginStart = f.dpToPx(posterWidth + 48); topMargin = f.dpToPx(24)
        })
    }

    /** The wide image behind the block; blank addresses are skipped. */
    fun loadPrimaryImage(url: String?) = load(primary, url)

    /** The poster at the left; blank addresses are skipped. */
    fun loadSecondaryImage(url: String?) = load(secondary, url)

    private fun load(view: ImageView, url: String?) {
        if (url.isNullOrBlank()) return
        Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context).data(url).target(view).build())
    }
}

/** The World TV "back" pill with the label [labelRes]; it closes the screen. */
fun createBackButton(activity: BaseTvActivity3, labelRes: Int): TextView =
    ViewFactory2.tagText(activity.controller, "‹  " + activity.getString(labelRes), 26, false, 0, 12, 28,
        ResultSupplier { activity.finish() }, 0)
