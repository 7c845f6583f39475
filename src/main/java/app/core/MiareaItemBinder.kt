/*
 * Binds one list item of the sports activity, and variant selects the kind. Variant 0 binds a
 * filter tab from a String label and an Int id. Any other value binds a match card from a
 * LiveMatch through the view's MatchHolder tag. The untyped arguments are cast to the types each
 * branch expects, so a mismatched argument throws ClassCastException. Both branches read activity
 * state and install listeners that call back into the activity, and the method returns Unit.
 */
package app.core

import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.lantatix.canales.temas.miarea.DeportesMiareaActivity
import com.lantatix.canales.temas.miarea.DeportesMiareaActivity.Companion.decorateTitle

class MiareaItemBinder(
    private val activity: DeportesMiareaActivity,
    private val variant: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        isLayerSafe: Any?,
        paddingLeft: Any?,
        paddingTop: Any?
    ): Any? {
        with(activity) {
            when (variant) {
                0 -> {
                    isLayerSafe as View
                    paddingLeft as String
                    paddingTop as Int
                    val tv = isLayerSafe as TextView
                    tv.text = paddingLeft
                    // A tab is active when its id equals the activity's filterMode; with
                    // filterMode 2, only the tab bound with 2 gets the highlighted background and
                    // white text.
                    val active = paddingTop == filterMode
                    val tabBg: StateListDrawable
                    if (active) {
                        tabBg = layoutHelper.stateDrawableGrads(
                            layoutHelper.shapeDrawableDark(0xFF2F7FF0.toInt(), 20, 2, Color.WHITE),
                            layoutHelper.shapeDrawableDark(0xFF2F7FF0.toInt(), 20),
                            null
                        )
                    } else {
                        tabBg = layoutHelper.stateDrawableGrads(
                            layoutHelper.shapeDrawableDark(0xFF22345A.toInt(), 20, 2, 0xFF4C8AFF.toInt()),
                            layoutHelper.shapeDrawableDark(0xFF16233F.toInt(), 20),
                            null
                        )
                    }
                    tv.background = tabBg
                    tv.setTextColor(if (active) Color.WHITE else 0xFFB8C7DA.toInt())
                    tv.setOnClickListener(ClickHandler3(paddingTop, 11, this@with))
                    // D-pad down moves focus to the first row of eventList when it has rows;
                    // otherwise the key is not consumed and default focus handling applies.
                    tv.setOnKeyListener { v, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN &&
                            keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                            eventList.childCount > 0
                        ) {
                            eventList.getChildAt(0).requestFocus()
                            true
                        } else false
                    }
                }
                else -> {
                    isLayerSafe as View
                    paddingLeft as LiveMatch
                    paddingTop as Int
                    // The view must already carry a MatchHolder tag. sportInfo is null when
                    // iconMap has no entry for the match key, and later steps then fall back to
                    // placeholders or empty text.
                    val holder = isLayerSafe.tag as MatchHolder
                    val key = paddingLeft.key
                    val sportInfo = iconMap[key]
                    val status = ViewFactory.statusOf(paddingLeft, sportInfo)
                    val cardBg: StateListDrawable
                    // Only a status of "in" gets the bordered live card; every other status uses
                    // the standard state drawable.
                    if (status == "in") {
                        cardBg = layoutHelper.stateDrawableGrads(
                            layoutHelper.shapeDrawableDark(0xFF26191E.toInt(), 14, 3, 0xFFFF6166.toInt()),
                            layoutHelper.shapeDrawableDark(0xFF1A2136.toInt(), 14, 2, 0xFFE5484D.toInt()),
                            null
                        )
                    } else cardBg = layoutHelper.stateDrawableYellow()
                    holder.card.background = cardBg
                    ViewFactory.bindStatusBadge(this, layoutHelper, holder.logoView, paddingLeft, sportInfo)
                    val hasTeamB = paddingLeft.team2.isNotBlank()
                    // With a second team, the home label is the decorated team1 name and the away
                    // and "vs" rows are shown. When team2 is blank, the match title is used
                    // instead, starred if either team or either sport-info side is a favourite.
                    val rawName = if (hasTeamB)
                        decorateTitle(this, paddingLeft.team1, sportInfo?.primary)
                    else {
                        val base = paddingLeft.title
                        // Favourite teams get a star in front of the title
                        if (preferences.isFavoriteTeam(paddingLeft.team1) ||
                            preferences.isFavoriteTeam(paddingLeft.team2) ||
                            (sportInfo != null && (
                                SportsHelper.isFavoriteTeam(sportInfo.primary, favoriteKeys) ||
                                    SportsHelper.isFavoriteTeam(sportInfo.secondary, favoriteKeys)))
                        ) "\u2B50 $base" else base
                    }
                    holder.teamText.text = rawName
                    holder.awayTeamText.text = decorateTitle(this, paddingLeft.team2, sportInfo?.secondary)
                    holder.awayTeamText.visibility = if (hasTeamB) View.VISIBLE else View.GONE
                    holder.vsText.visibility = if (hasTeamB) View.VISIBLE else View.GONE
                    val score = sportInfo?.toTitlePair()
                    holder.homeScoreText.text = score?.first ?: "\u2013"
                    holder.awayScoreText.text = score?.second ?: "\u2013"
                    // The countdown appears only for status "pre", and the clock only for "in"
                    // when sportInfo exists, so at most one of them is non-empty.
                    val countdown = if (status == "pre")
                        ScheduleParser.formatTimeRemaining(this@with, paddingLeft.startTime)
                    else ""
                    val clock = if (status == "in" && sportInfo != null)
                        SportsSchedule.detailText(sportInfo.details)
                    else ""
                    val summary = sportInfo?.toDisplayString(false) ?: ""
                    // Reminders are stored by match key
                    val reminded = preferences.prefs.getStringSet("recordar", emptySet())
                    // A null result from getStringSet is treated as an empty set, and the bell
                    // appears only when this match key is in the set.
                    val bell = if ((reminded ?: emptySet()).toSet().contains(key)) "\ud83d\udd14" else ""
                    // Blank parts are dropped before joining, so a pre-match card with no summary
                    // and no reminder shows only league and countdown.
                    holder.metaText.text = listOf(paddingLeft.league, clock, countdown, summary, bell)
                        .filter { !it.isBlank() }
                        .joinToString("  \u00b7  ")
                    // The card and its record button share listener classes, told apart by the
                    // final argument 0 or 1.
                    holder.card.setOnClickListener(MiareaClickListener(this@with, paddingLeft, 0))
                    holder.recordButton.setOnClickListener(MiareaClickListener(this@with, paddingLeft, 1))
                    holder.card.setOnKeyListener(FilterKeyListener(holder, paddingTop, this@with, 0))
                    holder.recordButton.setOnKeyListener(FilterKeyListener(holder, paddingTop, this@with, 1))
                }
            }
        }
        return Unit
    }
}
