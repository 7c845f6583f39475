package app.core

import com.lantatix.canales.model.LiveStream

/** What the today's-matches panel asks of the screen that hosts it (HoyEo through EventDispatcher5 kind 9). */
interface EventSink {
    /** Stream now playing, or null. */
    fun getCurrentStreamId(): Long?
    fun playStream(stream: LiveStream)
    /** Reads the schedule settings again and shows that day's matches. */
    suspend fun reloadSchedule()
    fun stopPlayback()
    fun finishActivity()
}
