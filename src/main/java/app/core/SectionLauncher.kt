package app.core

import android.content.Intent
import com.lantatix.canales.temas.stadiomax.BuscadorStadioActivity
import com.lantatix.canales.temas.stadiomax.CatalogoStadioActivity
import com.lantatix.canales.temas.stadiomax.TvStadioActivity

/**
 * Side-menu choice of [CatalogoStadioActivity] (its rows are the SideMenu ids 0 to 3): 0 home
 * closes the catalogue, 1 opens the search, 2 the live TV screen; 3 is this catalogue, so the
 * menu just closes. [kind] 13 is the catalogue's menu, the only one.
 */
class SectionLauncher(private val activity: CatalogoStadioActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(id: Any?): Any? {
        val a = activity
        when ((id as Number).toInt()) {
            0 -> a.finish()
            1 -> a.startActivity(Intent(a, BuscadorStadioActivity::class.java))
            2 -> a.startActivity(Intent(a, TvStadioActivity::class.java))
        }
        return Unit
    }
}
