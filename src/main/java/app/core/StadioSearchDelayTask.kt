/*
 * Waits 250 ms and then runs the activity's search; cancelling the coroutine during the wait skips
 * the search.
 */
package app.core

import com.lantatix.canales.temas.stadiomax.BuscadorStadioActivity

class StadioSearchDelayTask(private val activity: BuscadorStadioActivity) {
    suspend fun load() {
        kotlinx.coroutines.delay(250)
        activity.runSearch()
    }
}
