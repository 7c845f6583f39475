package app.core

import android.view.View

/**
 * Focus listener of a card in a STADIOMAX home row (CategoryRow; kind 9, the only one). The card
 * grows by the row's ratio while focused; on focus the row's position and "n of m" counter follow
 * the card and the home scrolls so the row sits at its focus offset, as bindItems does for the row
 * that holds focus.
 */
class ItemFocusListener(
    private val row: CategoryRow,
    private val host: HomeCarouselScreen,
    private val position: Int,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        RecyclerFactory.animateFocus(v, row.ratio, 0f, hasFocus)
        if (hasFocus) {
            row.position = position
            row.updateCounter()
            host.setScrolled(row.top + 16 - row.focusOffset)
        }
    }
}
