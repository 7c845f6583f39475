package app.core

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.TrailerPlayerActivity
import com.lantatix.canales.temas.netflix2.MovieDetailActivity
import kotlinx.coroutines.launch

/**
 * The buttons of the netflix2 movie screen: 0 plays (resuming), 1 plays from the start, 2 adds to
 * or removes from My List, 3 plays the trailer that was found, 4 shows similar titles.
 */
class DetailActionListener(private val activity: MovieDetailActivity, private val kind: Int) : ResultSupplier {
    override fun invoke(): Any? {
        val a = activity
        when (kind) {
            0 -> MovieDetailActivity.playMovie(a, false)
            1 -> MovieDetailActivity.playMovie(a, true)
            2 -> {
                a.prefs.toggleMovieInMyList(a.movieId)
                a.updateFavorite()
            }
            3 -> {
                val trailer = a.extraHelper ?: return Unit
                // Back from the trailer puts focus on the trailer button again.
                a.returnToTrailer = true
                a.startActivity(
                    Intent(a, TrailerPlayerActivity::class.java)
                        .putExtra("url", trailer.url)
                        .putExtra("title", a.movieName)
                        .putExtra("credit", trailer.credit)
                )
            }
            else -> a.lifecycleScope.launch { MovieDetailLoader10(a).load() }
        }
        return Unit
    }
}
