package app.core

import android.view.View
import android.widget.TextView
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.worldtv.FichaSerieWt
import com.ziontv.tv.R

/**
 * Binds the items of the World TV series screen: [kind] 0 a season chip (its label, whether it is
 * the chosen season, and choosing it), any other value an episode row.
 */
class ChipBinder(private val screen: FichaSerieWt, private val kind: Int) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: Any?, item: Any?, position: Any?): Any? {
        val pos = (position as Number).toInt()
        when (kind) {
            0 -> {
                val chip = view as TextView
                // The chips hold the season labels (SeriesSheetLoader).
                chip.text = screen.getString(R.string.wt_temporada, item as String)
                chip.isSelected = pos == screen.selectedChip
                chip.setOnClickListener(ClickHandler3(pos, 18, screen))
            }
            else -> screen.bindEpisode(view as View, item as Episode, pos)
        }
        return Unit
    }
}
