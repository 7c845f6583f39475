/*
 * Calls SportsHelper.fetchLiveStreams for the activity with an empty list and true, returning its
 * untyped result.
 */
package app.core

import com.lantatix.canales.DeportesActivity
import com.lantatix.canales.model.LiveStream

class DeportesLoader(private val activity: DeportesActivity) {

    suspend operator fun invoke(): Any? {
        val streams = emptyList<LiveStream>()
        return SportsHelper.fetchLiveStreams(activity, streams, true)
    }
}
