package app.core

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.temas.xuper.TvXuperActivity
import kotlinx.coroutines.launch

/**
 * The delayed tasks of TvXuperActivity, one instance per task so removeCallbacks cancels only
 * that one. kind: 0 hides the info strip, 1 replays the current stream (retry), 2 hides the error
 * notice, 3 selects the group at pendingIndex (a group kept focus 300 ms), 4 selects the section at
 * pendingFocus (a section kept focus 300 ms), 5 refreshes
 * the now/next guide of the current stream and comes back in 30 s.
 */
class ScrollRunnable3(private val activity: TvXuperActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.infoStrip.visibility = View.GONE
            1 -> {
                // A block set meanwhile keeps the player stopped.
                val stream = activity.currentStream ?: return
                if (activity.blockReason == null) activity.playStream(stream, activity.directAttempted)
            }
            2 -> activity.emptyView.visibility = View.GONE
            3 -> {
                val index = activity.pendingIndex
                activity.pendingIndex = -1
                if (index >= 0) activity.selectGroup(index, false)
            }
            4 -> {
                val index = activity.pendingFocus
                activity.pendingFocus = -1
                if (index >= 0) activity.selectSection(index)
            }
            else -> {
                val stream = activity.currentStream ?: return
                // Las listas directas no piden programación.
                if (stream.directUrl == null) {
                    activity.currentJob?.cancel()
                    activity.currentJob = activity.lifecycleScope.launch(block = UpdateNowNextTask(activity, stream, null))
                }
                activity.handler.postDelayed(this, 30000L)
            }
        }
    }
}
