package app.core

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.temas.ibo.VivoIboActivity
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/**
 * The no-argument actions of [VivoIboActivity], picked by [kind]: 0 the top bar's back button
 * (closes the screen); 1 the full-screen button; 2 the favourite button (toggles the current
 * channel); 3 the report button (asks, then sends a manual report of the current channel); 4 a
 * colour picked in the palette row (the lists redraw with it); 5 the playback watchdog's value,
 * the current stream id (null while the lock notice shows or nothing plays); 6 the watchdog's
 * retry, replaying the current stream.
 */
class ActionHandler(private val activity: VivoIboActivity, private val kind: Int) : ResultSupplier {
    override fun invoke(): Any? {
        val a = activity
        when (kind) {
            0 -> a.finish()
            1 -> a.setFullscreen(true)
            2 -> a.currentStream?.let { VivoIboActivity.toggleFavorite(a, it) }
            3 -> showReportDialog(a)
            4 -> {
                a.categoryList.adapter?.notifyDataSetChanged()
                a.channelList.adapter?.notifyDataSetChanged()
            }
            5 -> return if (a.lockMessage == null) a.currentStream?.streamId else null
            6 -> {
                // The pending retry is dropped first so it does not fire after this replay.
                a.handler.removeCallbacks(a.retryRunnable)
                a.currentStream?.let { a.playStream(it, a.usingFallbackUrl) }
            }
            else -> throw IllegalStateException("ActionHandler kind $kind")
        }
        return Unit
    }

    /**
     * The report dialog, as the main screen's: without a current channel it only says so; with
     * one, its report button disables itself and sends the report through [ManualReportTask].
     */
    private fun showReportDialog(a: VivoIboActivity) {
        val stream = a.currentStream
        val text = if (stream != null) a.getString(R.string.reporte_texto_fmt, stream.name)
            else a.getString(R.string.reporte_sin_canal)
        val dialog = ActionDialog(a, a.getString(R.string.pie_reportar), text)
        if (stream != null) dialog.addButton(-1, a.getString(R.string.reporte_btn), null)
        dialog.addButton(-2, a.getString(R.string.account_close), null)
        dialog.show()
        if (stream == null) return
        val report = dialog.getButton(-1)
        report.requestFocus()
        report.setOnClickListener { _: View ->
            report.isEnabled = false
            dialog.setMessage(text + "\n\n" + a.getString(R.string.reporte_enviando))
            a.lifecycleScope.launch { ManualReportTask(a, stream, dialog, report).run() }
        }
    }
}
