package app.core

import com.lantatix.canales.GridActivity
import com.lantatix.canales.HomeActivity

/**
 * Corutina de HomeActivity que llama a GridActivity.sortHelper con un CategoryFilter.
 */
internal class HomeLoader2(
    private val activity: HomeActivity,
    private val filter: CategoryFilter
) {
    /**
     * Devuelve el resultado de buildVodPosterUrls para el CategoryFilter dado, con el valor 18.
     */
    suspend fun load(): Any? {
        // The result is returned untyped as Any?, so callers must cast it to whatever
        // buildVodPosterUrls produces.
        return StreamFactory(0)
            .loadPosterUrls(activity, activity.prefs, filter, 18)
    }
}
