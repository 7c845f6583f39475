package app.core

import android.app.Activity
import android.content.Intent
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.temas.worldtv.DeportesWtActivity
import com.lantatix.canales.temas.worldtv.FavoritosWtActivity
import com.lantatix.canales.temas.worldtv.PelisWtActivity
import com.lantatix.canales.temas.worldtv.SeriesWtActivity
import com.lantatix.canales.temas.worldtv.TvWtActivity

/**
 * Sections of the side menu (SideMenu2): 0 inicio, 1 TV en vivo, 2 deportes, 3 peliculas,
 * 4 series, 5 favoritos. Each screen passes its own section as the current one.
 */
object ResourceIds {
    @JvmField val DEFAULT = 0

    @JvmField val defaultIndex = 0

    /** Section whose button the home focuses when it comes back (HomeScreen.restoreFocus); -1 for none. */
    @JvmField var pendingSection = -1

    /** Opens section [index] from the screen of section [current]; the same section does nothing. */
    @JvmStatic
    fun navigate(a: Activity, index: Int, current: Int) {
        if (index == current) return
        val cls: Class<*> = when (index) {
            0 -> HomeActivity::class.java
            1 -> TvWtActivity::class.java
            2 -> DeportesWtActivity::class.java
            3 -> PelisWtActivity::class.java
            4 -> SeriesWtActivity::class.java
            5 -> FavoritosWtActivity::class.java
            else -> return
        }
        val intent = Intent(a, cls)
        // Home is brought back instead of stacked again.
        if (index == 0) { intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP); pendingSection = current }
        a.startActivity(intent)
        a.overridePendingTransition(0, 0)
        // A section screen is replaced; the home stays below.
        if (a !is HomeActivity) a.finish()
    }

    @JvmStatic
    fun launch(a: Activity, index: Int, current: Int) = navigate(a, index, current)

    @JvmStatic
    fun show(a: Activity, index: Int, current: Int) = navigate(a, index, current)

    @JvmStatic
    fun applySelection(a: Activity, index: Int, current: Int) = navigate(a, index, current)
}
