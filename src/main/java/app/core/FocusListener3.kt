package app.core

import android.view.View
import com.lantatix.canales.temas.original.AgendaPaginaEo

/** Focus of a game card of the sports agenda (kind 0): the card is restyled and grows a little. */
class FocusListener3(private val page: AgendaPaginaEo, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (kind == 0) {
            page.styleCard(v, hasFocus)
            val scale = if (hasFocus) 1.03f else 1f
            v.animate().scaleX(scale).scaleY(scale).setDuration(120L).start()
        }
    }
}
