package app.core

import android.app.Activity
import android.content.Intent
import com.lantatix.canales.TrailerPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Coroutine body that [CardHelper.launchTrailer] launches: looks the title up in the trailer
 * catalogue and plays the entry found in [TrailerPlayerActivity]; with no entry it falls back to
 * [CardHelper.openTrailer] with the given link. The caller clears ActivityTaskRunner.active when
 * the job completes.
 */
class TrailerLaunchTask(
    private val isTv: Boolean,
    private val tmdb: String?,
    private val nombre: String,
    private val date: String?,
    private val activity: Activity,
    private val url: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val kind = if (isTv) "tv" else "movie"
        val year = CardHelper.releaseYear(nombre, date) ?: ""
        val entry = withContext(Dispatchers.IO) { fetchCatalogItem(kind, tmdb, nombre, year) }
        if (entry != null) {
            activity.startActivity(
                Intent(activity, TrailerPlayerActivity::class.java)
                    .putExtra("url", entry.url)
                    .putExtra("title", nombre)
                    .putExtra("credit", entry.credit)
            )
        } else {
            CardHelper.openTrailer(activity, nombre, url)
        }
    }
}
