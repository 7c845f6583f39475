package app.core

import android.content.Context
import android.content.Intent
import com.lantatix.canales.temas.netflix.MovieDetailActivity

/** Opens a movie's detail page (the theme's own, else the default) with the keys it reads. */
object FichaPeli {
    @JvmStatic
    fun launch(context: Context, id: Long, name: String, poster: String?, rating: Double?, ext: String) {
        val target = ThemeManager.resolveActivityClass(context, DetailKind.FICHA_PELI, MovieDetailActivity::class.java)
        context.startActivity(Intent(context, target).putExtra("id", id).putExtra("name", name).putExtra("poster", poster).putExtra("ext", ext))
    }
}
