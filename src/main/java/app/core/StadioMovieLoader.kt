package app.core

import android.widget.Toast
import com.lantatix.canales.temas.stadiomax.FichaPeliStadio
import com.ziontv.tv.R

/**
 * Loads the movie details for FichaPeliStadio, hands them to the screen's
 * helper and hero view, and shows a toast when they couldn't be loaded.
 */
class StadioMovieLoader(private val fichaActivity: FichaPeliStadio) {
    suspend fun load() {
        val details = DetailsRepository.loadDetails(fichaActivity.prefs, fichaActivity.x)
        // Called even when details are null; a blank trailer counts as no trailer.
        fichaActivity.helper.updateAndLaunch(
            TitleCleaner.cleanTitle(fichaActivity.x.nombre),
            details?.trailer?.takeIf { it.isNotBlank() },
            details?.poster,
            details?.anio,
        )
        // Bound even without details so the screen still shows the item.
        fichaActivity.hero.bind(
            fichaActivity.x,
            details,
            CatalogFilter.cache,
            true,
            false,
        )
        // Only missing details trigger the toast; the screen was already filled above.
        if (details == null) {
            Toast.makeText(fichaActivity, R.string.no_connection, Toast.LENGTH_SHORT).show()
        }
    }
}
