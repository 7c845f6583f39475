package app.core

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.worldtv.DeportesWtActivity

/** Enlaza las celdas de DeportesWtActivity: modo 0 = categoría, otro = canal. */
internal class ChannelRowBinder(
    private val activity: DeportesWtActivity,
    private val mode: Int
) : (View, Any, Int) -> Unit {

    override fun invoke(v: View, item: Any, position: Int) {
        when (mode) {
            0 -> {
                // Mode 0 needs a FrameLayout whose first two children are TextViews, and a Pair
                // whose first value is a String. Otherwise the casts throw.
                val layout = v as FrameLayout
                val name = (item as Pair<*, *>).first as String
                // Primer hijo: icono de la categoría; segundo: su nombre
                (layout.getChildAt(0) as TextView).text = ChannelNameFormatter.resolveGroupName(name)
                (layout.getChildAt(1) as TextView).text = name
                // Recomputed on every bind so a reused cell never keeps an old highlight.
                layout.isSelected = position == activity.selectedCategory
                layout.setOnClickListener { activity.selectCategory(position, true) }
            }
            else -> activity.bindCard(v, item as LiveStream)
        }
    }
}
