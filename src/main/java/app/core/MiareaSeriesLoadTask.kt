package app.core

import com.lantatix.canales.model.Series
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched when a series is picked in ElegirMiareaActivity (StreamReaderTask kind
 * 9): SeasonListLoader lists the series' episodes, season by season, each one returning its URL.
 * The back entry returns to the series list held in [back].
 */
class SeriesLoadTask(
    private val activity: ElegirMiareaActivity,
    private val series: Series,
    private val back: Ref.ObjectRef<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        SeasonListLoader(activity, series, back as Ref.ObjectRef<() -> Unit>).load()
}
