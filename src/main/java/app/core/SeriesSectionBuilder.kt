package app.core

import com.lantatix.canales.temas.worldtv.BuscarWtActivity
import com.ziontv.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of the World TV search's series section: adds the catalogue's series (one per
 * id, newest first) to [out] under the "Series" title, as LoadMoviesCoroutine does for the films.
 */
class SeriesSectionBuilder(
    private val activity: BuscarWtActivity,
    private val source: ChannelSource,
    private val out: ArrayList<ItemGroup>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BuscarWtActivity.addSection(out, activity.getString(R.string.wt_series), StreamCatalog2.getUniqueStreams("series", source), source, 1)
    }
}
