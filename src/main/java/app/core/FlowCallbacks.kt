package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.flujo.TvFlujoActivity
import com.ziontv.tv.R

/**
 * The no-argument callbacks of [TvFlujoActivity], picked by [kind]:
 * 0 opens the section picker of the section button; 1 is the playback watchdog's value, the
 * current stream id (null while a block notice is shown or nothing plays); 2 is the watchdog's
 * retry, replaying the current stream; 4 builds the screen's now-playing updater, whose visible
 * lists are those of kind 5 (the channel list).
 */
class FlowCallbacks(private val activity: TvFlujoActivity, private val kind: Int) : ResultSupplier {
    override fun invoke(): Any? {
        val a = activity
        return when (kind) {
            0 -> {
                // Each section shows as "emoji  name"; picking one starts at its first group.
                MainDialogs.showChoiceDialog(a, a.getString(R.string.fj_secciones),
                    a.categories.map { "${it.emoji}  ${it.name}" }, a.getString(R.string.fj_cancelar), { Unit }) { index ->
                    a.categoryIndex = index
                    a.channelIndex = 0
                    a.overrideCategory = null
                    a.refreshLists(true)
                    a.scrollCategories(0)
                }
                Unit
            }
            1 -> if (a.blockReason == null) a.currentStream?.streamId else null
            2 -> {
                // The pending retry is dropped first so it does not fire after this replay.
                a.handler.removeCallbacks(a.retryTask)
                a.currentStream?.let { a.playStream(it, a.fallbackTried) }
                Unit
            }
            4 -> ChannelNowPlayingUpdater(
                a, a.prefs, FlowCallbacks(a, 5),
                { _: Any?, position: Any? -> a.channels.getOrNull((position as Number).toInt()) },
                FlujoItemFactory(a, 0),
                ResultSupplier { emptyList<LiveStream>() },
                { _: Any? -> Unit },
            )
            5 -> listOf(a.channelList)
            else -> throw IllegalStateException("FlowCallbacks kind $kind")
        }
    }
}
