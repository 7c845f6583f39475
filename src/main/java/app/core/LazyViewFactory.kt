package app.core

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lantatix.canales.temas.netflix2.CategoriaCineActivity

/**
 * Builds, on first use, one view of the header of [CategoriaCineActivity]: 0 the meta line
 * (type, year, rating), 1 the backdrop poster, 2 the overview, 3 the title of the focused item.
 */
class LazyViewFactory(private val activity: CategoriaCineActivity, private val kind: Int) : () -> View {
    override fun invoke(): View = when (kind) {
        0 -> activity.createTextView(0xB3FFFFFF.toInt(), 13f).apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        1 -> ImageView(activity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        2 -> activity.createTextView(0xCCFFFFFF.toInt(), 13f).apply {
            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END
        }
        3 -> activity.createTextView(Color.WHITE, 24f).apply {
            setTypeface(null, Typeface.BOLD)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        else -> throw IllegalStateException("LazyViewFactory kind $kind")
    }
}
