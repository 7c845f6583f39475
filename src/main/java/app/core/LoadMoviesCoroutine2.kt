/*
 * Fetches VOD streams and categories with the stored user and password, fetches the shared banner
 * and builds the movie sections. With no sections it shows a no-movies message in the loading box.
 * Otherwise it selects the default section, updates the category UI, shows that section's movies
 * and scrolls to it. Any other failure is logged and shows a no-connection message.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.temas.zion.PeliculasZionActivity
import com.lantatix.canales.temas.zion.movieLoadingBox
import com.lantatix.canales.temas.zion.movieLoadingText
import com.ziontv.tv.R
import kotlin.coroutines.cancellation.CancellationException

class LoadMoviesCoroutine2(private val activity: PeliculasZionActivity) {
    suspend fun run() {
        try {
            val prefs = activity.prefs
            val user = prefs.getUser()
            val pass = prefs.getPass()
            activity.allStreams = ApiRepository.getVodStreams(user, pass)
            activity.categories = ApiRepository.getVodCategories(user, pass)
            TvHelper.sharedHelper3.fetchBanner()

            val target = PeliculasZionActivity.INITIAL_INDEX
            activity.buildSections()

            val binding = activity.binding
            binding.movieLoadingBox.visibility = View.GONE

            if (activity.sections.isEmpty()) {
                binding.movieLoadingText.text = activity.getString(R.string.no_movies)
                binding.movieLoadingBox.visibility = View.VISIBLE
                return
            }

            val index = activity.findDefaultSection()
            activity.updateCategoryUi(index)
            activity.selectedSection = index
            activity.showSectionMovies(index)
            activity.scrollToSection(index)
        } catch (error: Throwable) {
            // Throwable is caught here, so cancellation must be rethrown first. Otherwise the job
            // would not stop, and the no-connection text would be set.
            if (error is CancellationException) throw error
            Log.e("playtv", "Fallo al cargar películas", error)
            activity.binding.movieLoadingText.text = activity.getString(R.string.no_connection)
            activity.binding.movieLoadingBox.visibility = View.VISIBLE
        }
    }
}
