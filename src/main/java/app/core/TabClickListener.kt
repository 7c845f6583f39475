/*
 * Switches a category screen between its movies and series tabs on click, casting the owner
 * according to kind.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.netflix2.CategoriaCineActivity
import com.lantatix.canales.temas.original.CategoriaEo

/** Movies/Series tab of a category screen: kind 0 CategoriaCineActivity, 1 CategoriaEo. */
class TabClickListener(private val kind: Int, private val owner: Any, private val isSeries: Boolean) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kinds other than 0 and 1 throw IllegalStateException; an owner that doesn't match its
        // kind fails the cast.
        when (kind) {
            0 -> (owner as CategoriaCineActivity).setSeriesMode(isSeries)
            1 -> (owner as CategoriaEo).selectTab(isSeries)
            else -> throw IllegalStateException("TabClickListener kind $kind")
        }
    }
}
