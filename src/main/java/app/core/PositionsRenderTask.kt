/*
 * Fetches the standings for one league key and builds them into the PosicionesEo screen as cards.
 * The data is loaded on the IO dispatcher. The result is then checked against the league selected
 * now. After that the screen shows either an error state or one card per group, laid out in one or
 * two columns. Each card has a title, a header row and one row per player. Header cells and row
 * cells get their widths from the same codeToDimen call, so they line up. The view work after
 * withContext runs in the caller's context, so this needs to be called from a main-thread
 * coroutine.
 */
package app.core

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lantatix.canales.temas.original.PosicionesEo
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

suspend fun renderPositions(
    groupKey: String,
    positionsView: PosicionesEo,
) {
    // A null result, like an empty group list, ends in the error state below.
    val standings = withContext(Dispatchers.IO) {
        StandingsLoader(groupKey, null).invokeSuspend(Unit) as NamedList5?
    }
    // Drop the result if another league was selected in the meantime
    if ((MatchUtils.LEAGUES[positionsView.selectedIndex] as Pair2<*, *>).first != groupKey) return
    // The spinner is hidden before the branch, so it is gone in both the error path and the
    // rendered path.
    positionsView.loading.visibility = View.GONE
    val groups = standings?.groups
    if (groups == null || groups.isEmpty()) {
        positionsView.emptyState.text = positionsView.getString(R.string.eo_posiciones_error)
        positionsView.emptyState.visibility = View.VISIBLE
        return
    }
    // Clears the previous league's cards before rebuilding; the error path above leaves the body
    // untouched.
    positionsView.body.removeAllViews()
    // Two columns share the width minus the 40-unit gap given to the first column's right margin.
    // If scaled were identity, that is (1728 - 40) / 2 = 844 each, against 1240 for a single
    // column.
    val columnWidth = if (groups.size == 1) positionsView.layoutHelper.scaled(1240) else (positionsView.layoutHelper.scaled(1728) - positionsView.layoutHelper.scaled(40)) / 2
    positionsView.body.gravity = if (groups.size == 1) Gravity.CENTER_HORIZONTAL else Gravity.START
    val columns = if (groups.size == 1) {
        listOf(groups)
    } else {
        // Groups alternate by index. Five groups give column 0 indices 0, 2 and 4, and column 1
        // indices 1 and 3, so they read left to right and then down.
        listOf(groups.filterIndexed { index, _ -> index % 2 == 0 }, groups.filterIndexed { index, _ -> index % 2 == 1 })
    }
    columns.forEachIndexed { columnIndex, columnGroups ->
        val column = LinearLayout(positionsView).apply {
            orientation = LinearLayout.VERTICAL
        }
        columnGroups.forEach { standingsGroup ->
            column.addView(LinearLayout(positionsView).apply {
                orientation = LinearLayout.VERTICAL
                background = positionsView.layoutHelper.createBox(false, 0xFF1B2130.toInt(), 16, 1, 0xFF2A3245.toInt())
                setPadding(
                    positionsView.layoutHelper.scaled(18),
                    positionsView.layoutHelper.scaled(14),
                    positionsView.layoutHelper.scaled(18),
                    positionsView.layoutHelper.scaled(12),
                )
                // Locale.ROOT keeps the upper-casing independent of the device locale.
                addView(
                    positionsView.layoutHelper.createText(24, Color.WHITE, standingsGroup.teamName.uppercase(Locale.ROOT), 2, Typeface.BOLD),
                    LinearLayout.LayoutParams(positionsView.layoutHelper.matchParent, positionsView.layoutHelper.wrapContent).apply {
                        bottomMargin = positionsView.layoutHelper.scaled(10)
                    },
                )
                addView(LinearLayout(positionsView).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    addView(
                        positionsView.layoutHelper.createText(17, ColorPalettes.whiteWithAlpha(0.50f), "#", 1, Typeface.BOLD).apply { gravity = Gravity.CENTER },
                        LinearLayout.LayoutParams(positionsView.layoutHelper.scaled(44), positionsView.layoutHelper.wrapContent),
                    )
                    // The 46 left margin equals the row's logo width 32 plus its margins 4 and 10,
                    // so this label sits over the team-name column.
                    addView(
                        positionsView.layoutHelper.createText(17, ColorPalettes.whiteWithAlpha(0.50f), positionsView.getString(R.string.eo_equipo).uppercase(Locale.ROOT), 1, Typeface.BOLD),
                        LinearLayout.LayoutParams(0, positionsView.layoutHelper.wrapContent, 1f).apply {
                            leftMargin = positionsView.layoutHelper.scaled(46)
                        },
                    )
                    // Widths come from codeToDimen(header), the same call the stat cells use,
                    // which keeps each column aligned.
                    standingsGroup.headers.forEach { header ->
                        addView(
                            positionsView.layoutHelper.createText(17, ColorPalettes.whiteWithAlpha(0.50f), header, 1, Typeface.BOLD).apply { gravity = Gravity.CENTER },
                            LinearLayout.LayoutParams(positionsView.codeToDimen(header), positionsView.layoutHelper.wrapContent),
                        )
                    }
                }, LinearLayout.LayoutParams(positionsView.layoutHelper.matchParent, positionsView.layoutHelper.scaled(32)))
                // Narrow columns show the alternative (short) team name when one is available
                val headerCompact = columnWidth <= positionsView.layoutHelper.scaled(1000)
                standingsGroup.players.forEachIndexed { index, player ->
                    addView(LinearLayout(positionsView).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                        // Only even rows get a background, which produces alternating stripes.
                        if (index % 2 == 0) background = positionsView.layoutHelper.createBox(false, 0xFF222A3B.toInt(), 8, 0, 0)
                        addView(
                            positionsView.layoutHelper.createText(21, ColorPalettes.whiteWithAlpha(0.70f), player.name, 1, Typeface.BOLD).apply { gravity = Gravity.CENTER },
                            LinearLayout.LayoutParams(positionsView.layoutHelper.scaled(44), positionsView.layoutHelper.wrapContent),
                        )
                        addView(ChannelLogoView(positionsView, 11, positionsView.layoutHelper).apply {
                            bindChannel(0xFF334155.toInt(), player.logoUrl, player.extraA, player.extraB)
                        }, LinearLayout.LayoutParams(positionsView.layoutHelper.scaled(32), positionsView.layoutHelper.scaled(32)).apply {
                            leftMargin = positionsView.layoutHelper.scaled(4)
                            rightMargin = positionsView.layoutHelper.scaled(10)
                        })
                        // A blank altName falls back to logoUrl even in compact mode.
                        val visibleName = if (headerCompact && player.altName.isNotBlank()) player.altName else player.logoUrl
                        addView(
                            positionsView.layoutHelper.createText(22, Color.WHITE, visibleName, 1, Typeface.BOLD),
                            LinearLayout.LayoutParams(0, positionsView.layoutHelper.wrapContent, 1f),
                        )
                        standingsGroup.headers.forEachIndexed { headerIndex, header ->
                            val value = player.stats.getOrNull(headerIndex) ?: ""
                            // PTS or PCT gets the highlight only when there are other columns.
                            // Headers ["PJ","PTS"] mark the PTS cell, but ["PTS"] alone does not.
                            val isDetailCell = header.uppercase(Locale.ROOT) in setOf("PTS", "PCT") && standingsGroup.headers.size > 1
                            addView(
                                positionsView.layoutHelper.createText(
                                    21,
                                    when {
                                        // RACHA cells are coloured by their last character: "WWG"
                                        // or "LLW" take the first colour, and "WLP" or "GGL" take
                                        // the second. No header can be both RACHA and a detail
                                        // cell, so the order of these checks only matters for the
                                        // final fallback.
                                        header.uppercase(Locale.ROOT) == "RACHA" && value.endsWith("G") -> 0xFF86EFAC.toInt()
                                        header.uppercase(Locale.ROOT) == "RACHA" && value.endsWith("W") -> 0xFF86EFAC.toInt()
                                        header.uppercase(Locale.ROOT) == "RACHA" && (value.endsWith("P") || value.endsWith("L")) -> 0xFFFCA5A5.toInt()
                                        isDetailCell -> 0xFFF59E0B.toInt()
                                        else -> Color.WHITE
                                    },
                                    value,
                                    if (isDetailCell) 2 else 0,
                                    Typeface.BOLD,
                                ).apply { gravity = Gravity.CENTER },
                                LinearLayout.LayoutParams(positionsView.codeToDimen(header), positionsView.layoutHelper.wrapContent),
                            )
                        }
                    }, LinearLayout.LayoutParams(positionsView.layoutHelper.matchParent, positionsView.layoutHelper.scaled(42)))
                }
            }, LinearLayout.LayoutParams(positionsView.layoutHelper.matchParent, positionsView.layoutHelper.wrapContent).apply {
                bottomMargin = positionsView.layoutHelper.scaled(26)
            })
        }
        // Each column gets the fixed width computed above. Only the first of two columns gets the
        // gap that was subtracted there.
        positionsView.body.addView(column, LinearLayout.LayoutParams(columnWidth, positionsView.layoutHelper.wrapContent).apply {
            if (columnIndex == 0 && columns.size > 1) rightMargin = positionsView.layoutHelper.scaled(40)
        })
    }
    // With one column, the body is widened to match its parent so the CENTER_HORIZONTAL gravity
    // set earlier can centre the card. The cast requires the body's layout params to be
    // FrameLayout.LayoutParams.
    if (groups.size == 1) {
        (positionsView.body.layoutParams as FrameLayout.LayoutParams).width = FrameLayout.LayoutParams.MATCH_PARENT
    }
}
