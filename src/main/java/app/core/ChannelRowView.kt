/*
 * Builds one fixed-layout row for the Google TV channel list. It creates all its child views once,
 * in the constructor, and places them at fixed coordinates, so a recycled row is never rebuilt,
 * only rebound. The three marks start hidden, and whoever binds the row sets their visibility, the
 * texts and the progress. index, version and stream are plain fields that the list code writes and
 * reads to tell what the row shows now.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.googletv.VivoGtv
import com.ziontv.tv.R

/**
 * One recycled row of the Google TV channel list: number, logo, name, current programme with its
 * progress line, and the playing, favourite and open-arrow marks. index and version tell which
 * list position and which list build the row last showed.
 */
class ChannelRowView(activity: VivoGtv) : FrameLayout(activity) {

    /** Thin rounded line filled up to progress (0..1). */
    class ProgressLine(context: Context) : View(context) {
        /**
         * Setting progress does not redraw by itself; the new value appears on the view's next
         * draw.
         */
        @JvmField var progress = 0f
        @JvmField var trackColor = 704643071
        @JvmField var fillColor = -7686920
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val rect = RectF()

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val w = width.toFloat()
            val h = height.toFloat()
            // A corner radius of half the height gives both shapes fully round ends.
            val r = h / 2f
            // The whole track is drawn first, and the fill is then painted over its left part.
            paint.color = trackColor
            rect.set(0f, 0f, w, h)
            canvas.drawRoundRect(rect, r, r, paint)
            paint.color = fillColor
            // Values outside 0..1 draw as empty or full. For example, width 124 with progress 0.5
            // fills 62 pixels, and 1.4 fills all 124.
            rect.set(0f, 0f, w * progress.coerceIn(0f, 1f), h)
            canvas.drawRoundRect(rect, r, r, paint)
        }
    }

    /**
     * -1 means the row has not shown any position or list build yet.
     */
    @JvmField var index = -1
    @JvmField var version = -1
    /**
     * The channel the row was last bound to, or null before its first bind.
     */
    @JvmField var stream: LiveStream? = null

    @JvmField val numberText: TextView = activity.makeText(30, -6643546, FontHolder.primary, 1)
    @JvmField val logo = GtvChannelCardView(activity, 22)
    @JvmField val nameText: TextView = activity.makeText(28, -1512723, FontHolder.primary, 2)
    @JvmField val programText: TextView = activity.makeText(22, -6643546, FontHolder.secondary, 1)
    @JvmField val progress = ProgressLine(activity)
    /**
     * The three marks start hidden; the binding code shows them per channel.
     */
    @JvmField val playingIcon = ImageView(activity).apply { setImageResource(R.drawable.eo_ic_play); visibility = View.GONE }
    @JvmField val favIcon = ImageView(activity).apply { setImageResource(R.drawable.eo_ic_estrella); visibility = View.GONE }
    @JvmField val arrowIcon = ImageView(activity).apply { setImageResource(R.drawable.eo_ic_play); visibility = View.GONE }

    init {
        numberText.gravity = android.view.Gravity.CENTER_VERTICAL or android.view.Gravity.END
        addView(numberText, activity.layoutParams(24, 38, 80, 60))
        addView(logo, activity.layoutParams(124, 20, 96, 96))
        addView(nameText, activity.layoutParams(244, 12, 760, 76))
        addView(programText, activity.layoutParams(244, 90, 620, 32))
        addView(progress, activity.layoutParams(880, 102, 124, 8))
        addView(playingIcon, activity.layoutParams(1024, 50, 36, 36))
        addView(favIcon, activity.layoutParams(1072, 50, 36, 36))
        addView(arrowIcon, activity.layoutParams(1120, 50, 36, 36))
    }
}
