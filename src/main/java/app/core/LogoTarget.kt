package app.core

import android.graphics.drawable.Drawable
import android.view.View
import coil.target.Target

/** Puts a title logo on [card] in place of its title, if the card still shows [item]. */
class LogoTarget(private val card: MediaCardView, private val kind: Int, private val item: ContentItem) : Target {
    override fun onSuccess(result: Drawable) {
        if (card.currentItem !== item) return
        card.logoView.setImageDrawable(result)
        card.logoView.visibility = View.VISIBLE
        card.titleView.visibility = View.GONE
    }
}
