package app.core

import android.widget.LinearLayout
import android.widget.TextView

/**
 * The views of a Mi área event card (CardItemFactory kind 8), kept as the card's tag in the order
 * row, status badge, home team, meta line, score block, home and away score, away team and the
 * "Ver" button; MiareaItemBinder (variant 1) fills them and FilterKeyListener moves focus between
 * the row and the button.
 */
class MatchHolder(
    @JvmField val card: LinearLayout,
    @JvmField val logoView: TextView,
    @JvmField val teamText: TextView,
    @JvmField val metaText: TextView,
    @JvmField val vsText: LinearLayout,
    @JvmField val homeScoreText: TextView,
    @JvmField val awayScoreText: TextView,
    @JvmField val awayTeamText: TextView,
    @JvmField val recordButton: TextView,
)
