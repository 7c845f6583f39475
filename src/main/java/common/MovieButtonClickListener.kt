/*
 * Click handler shared by the movie screen's buttons, with the action chosen at construction.
 * Action 0 opens the search screen that ThemeManager picks, in movie mode. Every other value moves
 * focus to the screen's grid.
 */
package common

import android.content.Intent
import android.view.View
import app.core.DetailKind
import app.core.ThemeManager
import com.lantatix.canales.SearchActivity
import com.lantatix.canales.temas.zion.PeliculasZionActivity

/** PeliculasZionActivity buttons: 0 opens the movie search, else the theme card opens its grid. */
class MovieButtonClickListener(private val activity: PeliculasZionActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val a = activity
        if (action == 0) {
            val target = ThemeManager.resolveActivityClass(a, DetailKind.BUSCAR, SearchActivity::class.java)
            // The "mode" extra set to "movies" is passed so the search covers movies.
            a.startActivity(Intent(a, target).putExtra("mode", "movies"))
        } else a.focusGrid()
    }
}
