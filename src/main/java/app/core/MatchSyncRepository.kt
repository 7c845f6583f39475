package app.core

import android.content.Context
import android.text.format.DateFormat
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Programa
import kotlinx.coroutines.sync.Mutex
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/** The per-channel guide (programmes) cache of the live screens; entries expire at their timestamp. */
object MatchSyncRepository {
    @JvmField val mutex = Mutex()
    @JvmField val cache = HashMap<Long, TimestampedList>()
    @JvmField val inFlight: MutableSet<Long> = Collections.newSetFromMap(ConcurrentHashMap())

    /** The cached programmes of [stream], or null when not loaded yet or expired. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun programsFor(stream: LiveStream): List<Programa>? =
        cache[stream.streamId]?.takeIf { it.timestamp > System.currentTimeMillis() }?.items as List<Programa>?

    /** Loads the guide of every stream of [items] not cached yet; [onLoaded] gets each loaded stream id. */
    suspend fun syncStreams(user: String, pass: String, items: List<LiveStream>, onLoaded: (Long) -> Any?) {
        for (stream in items) {
            if (stream.directUrl == null && programsFor(stream) == null) loadProgramCache(stream.streamId, { onLoaded(it) }, user, pass)
        }
    }

    @JvmStatic
    fun currentProgram(programs: List<Programa>): Programa? {
        val now = System.currentTimeMillis()
        return programs.firstOrNull { now >= it.inicio && now < it.fin }
    }

    /** The elapsed part (0 to 1) of [programa]. */
    @JvmStatic
    fun progress(programa: Programa): Float {
        val length = programa.fin - programa.inicio
        return if (length <= 0) 0f else ((System.currentTimeMillis() - programa.inicio).toFloat() / length).coerceIn(0f, 1f)
    }

    @JvmStatic
    fun formatTime(context: Context, millis: Long): String = DateFormat.getTimeFormat(context).format(Date(millis))

    /** The title of the programme on now, or null. */
    @JvmStatic
    fun formatEpg(context: Context, programs: List<Programa>): String? = currentProgram(programs)?.titulo
}
