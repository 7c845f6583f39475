package app.core

import android.view.View
import com.lantatix.canales.temas.appletv.TvAppleActivity
import com.lantatix.canales.temas.netflix2.VodPlayerActivity
import com.ziontv.tv.R

/**
 * Delayed work posted on a screen's handler, picked by kind.
 *
 * netflix2 VodPlayerActivity (built with the activity and a kind): 0 is the one-second countdown
 * of the next-episode dialog, which plays the next episode when it reaches 0; 1 keeps the
 * next-episode button in step with the list and the controls, once a second; 2 saves the playback
 * progress every 15 s.
 *
 * TvAppleActivity (built with a position, a kind, the focused view and the activity), posted 260 ms
 * after a row gains focus: 0 selects section [position], 1 selects category [position], but only if
 * the row still has the focus.
 */
class DelayedTask private constructor(
    private val owner: Any,
    private val kind: Int,
    private val position: Int,
    private val view: View?,
) : Runnable {

    constructor(activity: VodPlayerActivity, kind: Int) : this(activity, kind, 0, null)

    constructor(position: Int, kind: Int, view: View, activity: TvAppleActivity) : this(activity, kind + 10, position, view)

    override fun run() {
        when (kind) {
            0 -> {
                val a = owner as VodPlayerActivity
                if (!a.countdownActive) return
                val dialog = a.stillWatchingDialog ?: return
                val next = a.nextEpisode ?: return
                if (a.countdownSeconds <= 0) {
                    a.countdownActive = false
                    a.playNextEpisode()
                    return
                }
                dialog.setMessage(a.getString(R.string.nf_next_in, next.first, next.second, a.countdownSeconds))
                a.countdownSeconds--
                a.handler.postDelayed(this, 1000L)
            }
            1 -> {
                val a = owner as VodPlayerActivity
                a.updateNextEpisode()
                a.handler.postDelayed(this, 1000L)
            }
            2 -> {
                val a = owner as VodPlayerActivity
                a.saveProgress()
                a.handler.postDelayed(this, 15_000L)
            }
            10 -> {
                val a = owner as TvAppleActivity
                if (view?.hasFocus() == true && position != a.sectionIndex) a.selectSection(position)
            }
            11 -> {
                val a = owner as TvAppleActivity
                if (view?.hasFocus() == true && position != a.categoryIndex) a.selectCategory(position)
            }
            else -> throw IllegalStateException("DelayedTask kind $kind")
        }
    }
}
