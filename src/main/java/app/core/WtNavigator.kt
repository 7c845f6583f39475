package app.core

import android.app.Activity
import android.content.Intent
import com.lantatix.canales.temas.worldtv.FichaPeliWt
import com.lantatix.canales.temas.worldtv.FichaSerieWt

/** Opens a film or series of the worldtv theme's catalogue (a search result). */
object WtNavigator {
    /**
     * The file's index is its kind: 1 opens the series sheet, anything else the film sheet. The
     * id is in size and the poster in path; the sheets are the theme's, as ThemeManager maps them.
     */
    @JvmStatic
    fun openItem(activity: Activity, file: MediaFile) {
        val intent = if (file.index == 1) {
            Intent(activity, ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_SERIE, FichaSerieWt::class.java))
                .putExtra("series_id", file.size).putExtra("series_name", file.name).putExtra("series_poster", file.path)
        } else {
            Intent(activity, ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_PELI, FichaPeliWt::class.java))
                .putExtra("id", file.size).putExtra("name", file.name).putExtra("poster", file.path)
                .putExtra("ext", file.extension)
        }
        activity.startActivity(intent)
    }
}
