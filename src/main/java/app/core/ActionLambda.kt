package app.core

import com.lantatix.canales.temas.appletv.FichaSerieApple
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity
import com.lantatix.canales.temas.netflix.PerfilesActivity
import com.lantatix.canales.temas.rqtv.FichaSerieRq
import com.ziontv.tv.R

/**
 * A click action picked by kind, with an int value (an index or an id):
 * 2 selects tab [value] of ElegirMiareaActivity, 3 returns the games' ranking again on variant [value]
 * (after the nickname screen), 4 selects season [value] of FichaSerieApple,
 * 5 shows season [value] of FichaSerieRq,
 * 9 lets the profile with id [value] pick its colour in PerfilesActivity.
 */
class ActionLambda(private val value: Int, private val kind: Int, private val owner: Any) : ResultSupplier {
    override fun invoke(): Any? {
        when (kind) {
            2 -> (owner as ElegirMiareaActivity).selectTab(value)
            3 -> return (owner as RankingScreen).let { RankingScreen(it.host, it.rankingIndex, value) }
            4 -> (owner as FichaSerieApple).selectSeason(value)
            5 -> (owner as FichaSerieRq).showSeason(value, 0)
            9 -> {
                val activity = owner as PerfilesActivity
                // The profile may be gone by now; then nothing is shown.
                val profile = activity.findProfile(value) ?: return Unit
                val dialog = ActionDialog(activity, activity.getString(R.string.pf_color), "")
                // One button per available colour; the current one is marked.
                PerfilesActivity.avatarColors.forEachIndexed { i, color ->
                    val mark = if (color == profile.color) "  \u2713" else ""
                    dialog.addButton(i + 1, "\u25CF  " + (i + 1) + mark, ProfileColorAction(activity, dialog, profile, color))
                }
                dialog.show()
            }
            else -> throw IllegalStateException("ActionLambda kind $kind")
        }
        return Unit
    }

    /** Closes the colour dialog and saves [profile] with [color]. */
    private class ProfileColorAction(
        private val activity: PerfilesActivity,
        private val dialog: ActionDialog,
        private val profile: Profile,
        private val color: Int,
    ) : ResultSupplier {
        override fun invoke(): Any? {
            dialog.dismiss()
            activity.saveProfile(Profile(profile.id, profile.name, color, profile.kids, profile.pin))
            return Unit
        }
    }
}
