package app.core

import android.view.View
import com.lantatix.canales.temas.miarea.MultiMiareaActivity

/**
 * Long press on an item at [index]; [kind] picks the screen. Kind 1: a MultiMiarea tile opens the
 * channel picker for that tile, even when it is already playing (a plain click there only moves
 * the sound).
 */
class ItemLongClickListener(private val index: Int, private val kind: Int, private val owner: Any) :
    View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (kind) {
            1 -> (owner as MultiMiareaActivity).openPicker(index)
            else -> return false
        }
        return true
    }
}
