package app.core

import kotlin.jvm.internal.Ref

import android.widget.LinearLayout
import android.widget.TextView
import com.lantatix.canales.EventosActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Carga el evento en segundo plano y, si el partido enfocado sigue siendo
 * este, vuelve a pintar. */
class EventsListLoader(private val holder: Ref.ObjectRef<Any?>,
    private val activity: EventosActivity,
    private val filter: ChannelEntry3,
    private val views: ArrayList<TextView>,
    private val adapter: TrackInfo2,
    private val container: LinearLayout
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
val jugadas = withContext(Dispatchers.IO) { EventosPartidoLoader(adapter, activity, null).invokeSuspend(Unit) }
// The result is stored even if focus has moved, so the holder keeps the latest data.
holder.element = jugadas
// Solo repinta si seguimos enfocando este partido.
if (activity.focusedMatch === filter) {
    // Mode comes from the selected tab's tag; "jugadas" when none is selected or the tag is not a
    // String.
    val mode = views.firstOrNull { it.isSelected }?.tag as? String ?: "jugadas"
    EventosActivity.renderDetails(container, activity, mode, views, holder)
}
    }
}
