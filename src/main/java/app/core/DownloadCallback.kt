package app.core

import android.app.Activity
import android.widget.ProgressBar

/** Shows a download's progress on [bar], in percent when the size is known. */
class DownloadCallback(private val activity: Activity, private val bar: ProgressBar, kind: Int) : (Long, Long) -> Unit {
    override fun invoke(current: Long, total: Long) {
        activity.runOnUiThread {
            bar.isIndeterminate = total <= 0L
            if (total > 0L) bar.progress = (current * 100L / total).toInt()
        }
    }
}
