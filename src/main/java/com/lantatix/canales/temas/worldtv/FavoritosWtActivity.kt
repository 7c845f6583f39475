/*
 * Shows the user's favourites as a grid inside the base TV screen layout. buildMenu stacks a
 * title, a subtitle and a frame in which a loading message sits over the RecyclerView. initContent
 * launches FavoritesLoadCoroutine2 with this activity and true. onRestart launches it again with
 * false, but only once the base class reports ready. handleKey intercepts only D-pad LEFT, to keep
 * focus from leaving the grid at a row's first card.
 */
package com.lantatix.canales.temas.worldtv

import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseTvActivity3
import app.core.CommonUtils2
import app.core.FavoritesLoadCoroutine2
import app.core.SettingsAdapter
import app.core.ViewBinder
import app.core.ViewFactory3
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/** Pantalla de favoritos. */
class FavoritosWtActivity : BaseTvActivity3(5) {

    lateinit var rv: RecyclerView
    lateinit var adapter: SettingsAdapter
    var columns = 0
    lateinit var loadingText: TextView

    override fun buildMenu(col: LinearLayout) {
        col.addView(
            controller.textByVariant(getString(R.string.wt_favoritos), 64, 0xFFF7F8FB.toInt(), true, 1),
            LinearLayout.LayoutParams(controller.fillSize, controller.wrapSize).also { it.topMargin = controller.dpToPx(56) }
        )
        col.addView(
            controller.textByVariant(getString(R.string.wt_favoritos_sub), 28, 0xFFD5D9E2.toInt(), false, 1),
            LinearLayout.LayoutParams(controller.fillSize, controller.wrapSize).also { it.topMargin = controller.dpToPx(12) }
        )

        val content = FrameLayout(this)
        // handleKey assumes 6 cards per row, so its modulus has to stay in step with the 6 passed
        // here.
        rv = CommonUtils2.createRejillaList(this, 6)
        adapter = SettingsAdapter(
            ViewFactory3(this, 16),
            ViewBinder(this, 18),
            1
        )
        rv.adapter = adapter
        rv.setPadding(controller.dpToPx(6), controller.dpToPx(6), controller.dpToPx(40), controller.dpToPx(60))
        content.addView(rv, FrameLayout.LayoutParams(controller.fillSize, controller.fillSize))

        // The loading text is laid over the top of the grid in the same FrameLayout rather than
        // replacing it.
        loadingText = controller.textByVariant(getString(R.string.wt_cargando_catalogo), 30, 0xFFA8B0C2.toInt(), false, 2)
        content.addView(
            loadingText,
            FrameLayout.LayoutParams(controller.fillSize, controller.wrapSize, Gravity.TOP)
                .also { it.topMargin = controller.dpToPx(40) }
        )
        // Zero height with weight 1 lets this frame take all the vertical space left below the two
        // headings.
        col.addView(
            content,
            LinearLayout.LayoutParams(controller.fillSize, 0, 1f).also { it.topMargin = controller.dpToPx(40) }
        )
    }

    override fun initContent() {
        lifecycleScope.launch(block = FavoritesLoadCoroutine2(this@FavoritosWtActivity, true, null))
    }

    override fun onRestart() {
        super.onRestart()
        if (ready) lifecycleScope.launch(block = FavoritesLoadCoroutine2(this@FavoritosWtActivity, false, null))
    }

    /**
     * D-pad LEFT on the first card of a row (6 per row) is handled here.
     */
    override fun handleKey(e: KeyEvent): Boolean {
        if (e.action == KeyEvent.ACTION_DOWN && e.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Subir desde el foco actual hasta el hijo directo del RecyclerView
            var card: View? = currentFocus ?: return false
            // Focus may sit on a view nested inside a card, so the loop walks up the parents until
            // it reaches a direct child of rv. If focus is outside the grid, the walk ends at null
            // and the key is left to default handling.
            while (card != null && card.parent !== this.rv) {
                card = card.parent as? View
            }
            card ?: return false
            val position = this.rv.getChildAdapterPosition(card)
            if (position < 0) return false
            // Returning true consumes LEFT on a row's first card, so focus stays put. For example,
            // positions 0, 6 and 12 are consumed, while position 13 falls through to normal
            // navigation.
            if (position % 6 == 0) return true
        }
        return false
    }

}
