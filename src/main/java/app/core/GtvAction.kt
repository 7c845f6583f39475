package app.core

import com.lantatix.canales.temas.googletv.VivoGtv

/**
 * Actions of the Google TV live screen. 2 gives the id of the stream being watched (null while a
 * blocking message is shown), 3 plays the current stream again, 4 opens the menu of the focused
 * category, 5 refills the focused category's list (both after the PIN unlocked it).
 */
class GtvAction(private val activity: VivoGtv, private val kind: Int) : ResultSupplier {
    override fun invoke(): Any? {
        val gtv = activity
        return when (kind) {
            2 -> if (gtv.errorMessage == null) gtv.currentStream?.streamId else null
            3 -> {
                gtv.currentStream?.let { gtv.playStream(it, gtv.reloadedOnce) }
                Unit
            }
            4 -> {
                gtv.openMenu()
                Unit
            }
            else -> {
                if (gtv.focusIndex in gtv.categories.indices) {
                    gtv.selectCategory(gtv.focusIndex)
                    gtv.refreshRows(true)
                }
                Unit
            }
        }
    }
}
