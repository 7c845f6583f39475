package app.core

import android.content.Intent
import com.lantatix.canales.DeportesActivity
import com.lantatix.canales.HomeActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body the sports entry of HomeFeaturedScreen launches (HomeScreenAction2 kind 3):
 * today's events screen built from the live channels, or DeportesActivity when they cannot be
 * fetched. autoAdvanceEnabled is the busy flag the entry sets; it is cleared at the end.
 */
class EventsLauncherCoroutine(private val screen: HomeFeaturedScreen, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val live = try {
                val streams = ApiRepository.getLiveStreams(screen.settings.getUser(), screen.settings.getPass())
                val categories = ApiRepository.getLiveCategories(screen.settings.getUser(), screen.settings.getPass())
                StreamFactory.buildLiveChannels(streams, categories)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            val activity = screen.activity as HomeActivity
            val intent = if (live != null && live.first.isNotEmpty()) {
                StreamFactory.buildEventosHoyIntent(activity, live.first, live.second)
            } else {
                Intent(activity, DeportesActivity::class.java)
            }
            activity.startActivity(intent)
        } finally {
            screen.autoAdvanceEnabled = false
        }
    }
}
