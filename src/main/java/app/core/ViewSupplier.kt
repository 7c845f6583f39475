package app.core

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import com.lantatix.canales.temas.original.CategoriaEo

/**
 * Builds, on first use, one view of the header of [CategoriaEo]: 0 the line under the title
 * (type, year, rating), 1 the backdrop (a CrossfadeLayout), 2 the synopsis, 3 the title of the
 * focused item.
 */
class ViewSupplier(private val activity: CategoriaEo, private val kind: Int) : () -> View {
    override fun invoke(): View = when (kind) {
        0 -> activity.createTextView(0xB3FFFFFF.toInt(), 14f).apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        1 -> CrossfadeLayout(activity)
        2 -> activity.createTextView(0xCCFFFFFF.toInt(), 13f).apply {
            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END
        }
        3 -> activity.createTextView(Color.WHITE, 28f).apply {
            setTypeface(null, Typeface.BOLD)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        else -> throw IllegalStateException("ViewSupplier kind $kind")
    }
}
