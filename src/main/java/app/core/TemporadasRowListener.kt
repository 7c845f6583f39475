package app.core

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.ibopro.TemporadasIboProActivity

/** Listeners of a TemporadasIboProActivity row: a season tab when episode is null, else an episode. */
class TemporadasRowListener(private val activity: TemporadasIboProActivity, private val position: Int, private val episode: Episode?) :
    View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    override fun onClick(v: View) {
        val e = episode
        if (e == null) { activity.episodesView.requestFocus(); return }
        activity.pendingEpisode = position
        val prefs = activity.prefs
        activity.startActivity(Intent(activity, LifecycleScopes.playerActivityClass())
            .putExtra("url", HostCache.buildEpisodeUrl(prefs.getUser(), prefs.getPass(), e.id, e.ext))
            .putExtra("title", e.title.orEmpty())
            .putExtra("id", e.id.toLongOrNull() ?: -1L)
            .putExtra("kind", "episode")
            .putExtra("series_id", activity.seriesId))
    }

    /** A season tab shows its episodes as soon as it takes focus. */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus && position != activity.selectedSeason) activity.selectSeason(position)
    }

    /** Right from a season enters its episodes, left from an episode returns to the season, up from the first row reaches the back button. */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        when {
            episode == null && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT -> RecyclerFactory.focusPosition(activity.episodesView, activity.findResumeIndex())
            episode != null && keyCode == KeyEvent.KEYCODE_DPAD_LEFT -> RecyclerFactory.focusPosition(activity.seasonsView, activity.selectedSeason)
            position == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP -> activity.backButton.requestFocus()
            else -> return false
        }
        return true
    }
}
