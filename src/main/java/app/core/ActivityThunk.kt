package app.core

import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xuper.TvXuperActivity

/**
 * The suppliers TvXuperActivity hands out. [kind]: 0 the id of the stream on screen (or null), for
 * the playback watchdog; 1 the watchdog's retry, which replays the current stream through
 * retryTask; 3 builds the now-playing updater of the channel list.
 */
class ActivityThunk(private val activity: TvXuperActivity, private val kind: Int) : ResultSupplier {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.currentStream?.streamId
        1 -> {
            activity.retryTask.run()
            Unit
        }
        else -> ChannelNowPlayingUpdater(
            activity,
            activity.prefs,
            ResultSupplier { listOf(activity.channelsView) },
            StreamAtPositionFunction.ADAPTER_VARIANT_8,
            // A channel's guide arrived: its row is bound again so it shows the new programme.
            { view: Any?, _: Any? ->
                val position = activity.channelsView.getChildAdapterPosition(view as View)
                if (position >= 0) activity.channelsView.adapter?.notifyItemChanged(position)
                Unit
            },
            ResultSupplier { emptyList<LiveStream>() },
            LambdaMapper.NULL_LONG,
        )
    }
}
