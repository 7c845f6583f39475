package app.core

import com.lantatix.canales.temas.netflix2.VivoFacilActivity

/**
 * Posted 220 ms after a row of the netflix2 live screen gains focus (reposting cancels the older
 * one): kind 0 selects the focused category, kind 1 shows the focused channel in the info panel.
 */
class PendingTask(private val activity: VivoFacilActivity, private val kind: Int) : Runnable {
    override fun run() = perform()

    fun perform() {
        val a = activity
        when (kind) {
            0 -> if (a.focusedCategory >= 0) a.selectCategory(a.focusedCategory, false)
            1 -> a.currentChannels().getOrNull(a.focusedChannel)?.let { a.currentStream = it; a.updateInfoPanel() }
            else -> throw IllegalStateException("PendingTask kind $kind")
        }
    }
}
