package app.core

import android.view.View
import com.lantatix.canales.temas.xuper.FiltroXuperActivity

/**
 * Binds a poster card of a catalog grid; [kind] 0: the Xuper filter screen's result grid (six
 * columns), whose cards open the item's detail and move between the grid and the filter rows.
 */
class PosterViewBinder(private val activity: Any, private val kind: Int) : (Any, Any, Any) -> Unit {
    override fun invoke(v: Any, item: Any, pos: Any) {
        when (kind) {
            0 -> {
                val card = v as View
                val entry = item as CatalogItem
                val screen = activity as FiltroXuperActivity
                LidomUtils.bindPosterCard(card, entry)
                card.setOnClickListener(ClickRouter2(screen, 4, entry))
                card.setOnKeyListener(KeyListener2((pos as Number).toInt(), screen, 15))
            }
            else -> throw IllegalStateException("PosterViewBinder kind $kind")
        }
    }
}
