package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.original.DepEo
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Cargador de la configuración remota del layout "Original".
 *
 * Descarga la configuración remota, actualiza el host si cambió, carga los
 * streams y finalmente puebla la sección de Deportes de la pantalla.
 */
class RemoteConfigLoader2(
    private val screen: DepEo,
) {

    /** Trae la configuración remota y la aplica sobre la pantalla. */
    suspend fun loadRemoteConfig() {
        try {
            val config = ApiRepository.fetchRemoteConfig()
            val newHost = config.host.trim()
            // A blank or unchanged host keeps the current one.
            if (newHost.isNotEmpty() && newHost != HostCache.host) {
                HostCache.host = newHost
                screen.settings().setHost(newHost)
            }

            // A disabled config stops before any streams load. A host change above has already
            // been applied.
            if (!config.enabled) {
                screen.progressView().visibility = View.GONE
                screen.showBlockMessage(config.blockMessage)
                return
            }

            val parameters = LiveListBuilder.loadStreamsFor(screen, screen.settings(), config, false)
            screen.streamList = parameters
            // The schedule is derived on the Default dispatcher. The screen fields are assigned
            // only after it returns.
            val result = withContext(Dispatchers.Default) {
                val bundle = buildBundle(parameters.streams)
                val extraItems = screen.buildFeaturedItems(bundle.items)
                val channelFilter = ChannelFilter(parameters.streams)
                val streamState = SportsSchedule.buildStreamState(parameters.streams)
                LiveStreamFilterJob(bundle, extraItems, channelFilter, streamState)
            }

            screen.schedule = result.bundle
            screen.extraItems = result.extraItems
            screen.channelFilter = result.channelFilter
            DepEo.applyStreamState(screen, result.streamState)

            screen.progressView().visibility = View.GONE
            DepEo.updateSelection(screen, parameters)

            screen.toneEnabled = AlertSubscriptions.items.isNotEmpty()

            result.bundle.items.forEach { topic ->
                screen.liveStreamLookup[topic.key()] = DepEo.buildGroupKey(topic)
            }

            // Removing before posting leaves a single pending refresh.
            screen.handler.removeCallbacks(screen.refreshTask)
            screen.handler.post(screen.refreshTask)
        } catch (err: CancellationException) {
            // Cancellation is rethrown so that it never shows the no-connection message.
            throw err
        } catch (err: Exception) {
            Log.e("playtv", "Estilo Original: no se pudo cargar Deportes", err)
            screen.progressView().visibility = View.GONE
            screen.messageView().setText(R.string.no_connection)
            screen.messageView().visibility = View.VISIBLE
            // The hide task runs 6000 ms after the error appears.
            screen.handler.postDelayed(screen.hideOsdTask, 6000L)
        }
    }

    /**
     * One topic per game of /api/partidos (fetched first, at most every 30 s) with a start time, with
     * up to three channels of [streams] that carry it as its signals, over every game, on the live tab.
     */
    private fun buildBundle(streams: List<LiveStream>): EpgBundle {
        MatchFetchJob(30_000L, null).invokeSuspend(Unit)
        val games = SportsSchedule.defaultSignals
        val finder = ChannelFilter(streams)
        val topics = games.filter { it.startTime > 0 }
            .map { game -> SportsSchedule.createGame(game, finder.filter(game, 3).map { it.second }, game.league) }
        return EpgBundle(topics, games, "vivo")
    }
}
