/*
 * Loads the live streams and live categories with the stored user and password, and turns them
 * into channel data through StreamFactory. It then opens the today's-events screen with those
 * channels, or DeportesActivity when nothing was built. The presenter's ready flag is cleared
 * however the launch ends.
 */
package app.core

import android.content.Intent
import com.lantatix.canales.DeportesActivity
import com.lantatix.canales.EventosHoyActivity
import com.lantatix.canales.HomeActivity
import java.util.concurrent.CancellationException

internal suspend fun launchHomeCoroutine(presenter: LiveChannelsScreen) {
        try {
            val builder = StreamFactory
            var data: Pair<List<com.lantatix.canales.model.LiveStream>, Map<String, String>>? = null
            try {
                val streams = ApiRepository.getLiveStreams(
                    presenter.settings.user,
                    presenter.settings.pass
                )
                val cats = ApiRepository.getLiveCategories(presenter.settings.user, presenter.settings.pass)
                data = builder.buildLiveChannels(streams, cats)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {}

            // data stays null when either fetch or the build threw. An empty channel list takes
            // the same fallback branch.
            val intent = if (data != null && data.first.isNotEmpty()) {
                StreamFactory.buildEventosHoyIntent(presenter.activity as HomeActivity, data.first, data.second)
            } else {
                // Fall back to DeportesActivity when no channels could be built
                val legacyIntent = Intent(
                    presenter.activity as HomeActivity,
                    DeportesActivity::class.java
                )
                legacyIntent
            }
            presenter.activity.startActivity(intent)
        } finally {
            // Runs on every exit path, including cancellation and a throwing startActivity.
            presenter.ready = false
        }
    }
