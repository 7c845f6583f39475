package app.core

import android.view.View
import com.ziontv.tv.databinding.TemporadaCardBinding

object TileViews {
    /** Shows count on the theme's card, or hides the card when there is no theme row. */
    fun setCountText(card: TemporadaCardBinding, count: String?) {
        card.cardFrame.visibility = if (count == null) View.GONE else View.VISIBLE
        card.cardCount.text = count
    }
}
