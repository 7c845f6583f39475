/*
 * Refreshes a TV channel screen by running one of several tasks chosen by mode, and is meant to be
 * posted as a Runnable. Mode 0 redraws a ten-row window over the flat rows list. In that list,
 * rows with a null stream are category headers, and streamIndexes maps each selectable position to
 * its row. Mode 0 also updates the hints and any open guide or category menu. Mode 1 gathers the
 * streams to load guide data for and starts one sync job, replacing any earlier one. The other
 * modes switch, start, report or initialize playback through the owner, which holds all the shared
 * state.
 */
package app.core

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.temas.elite.TvEl
import com.ziontv.tv.R
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

class ChannelListUpdater(
    val owner: TvEl,
    val mode: Int,
) : Runnable {
    override fun run() {
        val activity = owner
        when (mode) {
            0 -> {
                // Nothing to draw until the list rows have been built.
                if (activity.channelRows.isEmpty()) return
                val size = activity.streamIndexes.size
                val selected = activity.selectedIndex
                // Keeps the selection inside the list after the list shrinks: with 5 streams and
                // selectedIndex 7 it becomes 4, and with no streams it becomes 0.
                if (selected >= size) {
                    activity.selectedIndex = max(0, size - 1)
                }
                if (size > 0) {
                    val globalIdx = activity.streamIndexes[activity.selectedIndex]
                    // When the row just above the selected stream is a header, that header becomes
                    // the upper limit, so scrolling up shows a group's title together with its
                    // first channel.
                    val headerRow =
                        if (globalIdx > 0 && activity.rows[globalIdx - 1].stream == null) {
                            globalIdx - 1
                        } else {
                            globalIdx
                        }
                    // Scrolls the window up to the header row, or down so the selected row is the
                    // last of ten: offset 0 with the selection on row 12 gives offset 3, showing
                    // rows 3 to 12.
                    if (headerRow < activity.selectedGroupOffset) {
                        activity.selectedGroupOffset = headerRow
                    }
                    if (globalIdx >= activity.selectedGroupOffset + 10) {
                        activity.selectedGroupOffset = globalIdx - 10 + 1
                    }
                }
                // Clamped so the window never starts past the last full page: 25 rows allow
                // offsets 0 to 15, and fewer than ten rows force 0.
                activity.selectedGroupOffset = activity.selectedGroupOffset.coerceIn(
                    0,
                    max(0, activity.rows.size - 10),
                )
                activity.centerMessage.text = activity.statusMessage
                // The status message is shown only while there are no selectable streams.
                activity.centerMessage.visibility = if (size == 0) View.VISIBLE else View.GONE

                val now = System.currentTimeMillis()
                // Row index of the selected stream, or -1 when the list is empty, so that no row
                // gets the highlight background.
                val playingRowIdx = activity.streamIndexes.getOrNull(activity.selectedIndex) ?: -1
                for ((i, row) in activity.channelRows.withIndex()) {
                    val gi = activity.selectedGroupOffset + i
                    val entry = activity.rows.getOrNull(gi)
                    // Slots past the end of rows become INVISIBLE rather than GONE, so the
                    // remaining slots keep their positions.
                    row.container.visibility = if (entry == null) View.INVISIBLE else View.VISIBLE
                    if (entry == null) continue
                    val header = entry.stream
                    // A header row shows only its category label in the dot view and hides every
                    // view that belongs to a channel.
                    if (header == null) {
                        row.container.background = null
                        row.dot.visibility = View.VISIBLE
                        row.dot.text = activity.categoryLabel(entry.group)
                        listOf(
                            row.logo,
                            row.num,
                            row.epgShort,
                            row.name,
                            row.bar,
                            row.progress,
                            row.fav,
                        ).forEach { it.visibility = View.GONE }
                    } else {
                        row.container.background = if (activity.selectedGroupOffset + i == playingRowIdx) {
                            row.bg
                        } else {
                            null
                        }
                        row.dot.visibility = View.GONE
                        row.logo.visibility = View.VISIBLE
                        activity.loadLogo(row.logo, header, 63)
                        row.num.visibility = View.VISIBLE
                        row.num.text = activity.channelTitle(header)
                        row.fav.visibility = if (StringUtils3.isFavorite(header, activity.favoriteIds)) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        val programs = TvEl.epgFor(header)
                        val nowMs = EpgUtils.findProgramAt(now, programs)
                        // In fullscreen mode the row shows the current program as live or, when
                        // nothing is airing, the first program that starts later. Outside
                        // fullscreen it shows only the current program, with a progress bar and no
                        // upcoming fallback.
                        val headlineMode = activity.fullscreenMode
                        var headline = ""
                        var summary = ""
                        var playedPct = -1f
                        var headlineColor = -13250469
                        if (headlineMode) {
                            // next is looked up only when nothing is airing, so a current program
                            // always takes precedence.
                            val next = if (nowMs == null && programs != null) {
                                programs.firstOrNull { it.start > now }
                            } else {
                                null
                            }
                            if (nowMs != null) {
                                headline = activity.getString(R.string.el_live)
                                summary = nowMs.title
                                headlineColor = -1754827
                            } else if (next != null) {
                                headline = activity.getString(R.string.el_next)
                                val time = EpgUtils.formatTime(activity, next.start)
                                summary = activity.getString(R.string.el_proximo, next.title, time)
                                headlineColor = -14040
                            }
                        } else if (nowMs != null) {
                            headline = activity.getString(R.string.el_now)
                            summary = nowMs.title
                            val len = nowMs.end - nowMs.start
                            // Fraction of the program already played, clamped to 0..1. The length
                            // is at least 1 ms, so a zero-length entry cannot divide by zero. A
                            // program running from 10:00 to 11:00, checked at 10:15, gives 0.25.
                            playedPct = ((now - nowMs.start).toFloat() / len.coerceAtLeast(1L).toFloat())
                                .coerceIn(0f, 1f)
                        }
                        // With a headline, the number view moves 6 dp down and shrinks to 40 dp to
                        // leave room for the headline and summary; without one it takes the full
                        // 85 dp.
                        val boxed = headline.length > 0
                        val top = if (boxed) 6 else 0
                        val height = if (boxed) 40 else 85
                        val lp = row.num.layoutParams as FrameLayout.LayoutParams
                        val topPx = activity.settings.dpToPx(top)
                        val heightPx = activity.settings.dpToPx(height)
                        // Layout params are assigned back only when a value changed, because each
                        // assignment triggers a new layout request on every redraw.
                        if (lp.topMargin != topPx || lp.height != heightPx) {
                            lp.topMargin = topPx
                            lp.height = heightPx
                            row.num.layoutParams = lp
                        }
                        row.epgShort.visibility = if (boxed) View.VISIBLE else View.GONE
                        row.name.visibility = row.epgShort.visibility
                        row.epgShort.text = headline
                        row.epgShort.setTextColor(headlineColor)
                        row.name.text = summary
                        row.bar.visibility = if (playedPct >= 0f) View.VISIBLE else View.GONE
                        row.progress.visibility = row.bar.visibility
                        if (playedPct >= 0f) {
                            val lp2 = row.progress.layoutParams as FrameLayout.LayoutParams
                            // The bar fills up to 468 dp, so 0.25 played gives 117 dp.
                            val w = activity.settings.dpToPx(
                                (468 * playedPct).roundToInt(),
                            )
                            if (lp2.width != w) {
                                lp2.width = w
                                row.progress.layoutParams = lp2
                            }
                        }
                    }
                }
                val total = activity.streamIndexes.size
                // Position text is 1-based, for example "3 / 20" for the third of twenty streams.
                activity.hintRight.text = if (total == 0) {
                    ""
                } else {
                    "${activity.selectedIndex + 1} / $total"
                }
                if (!activity.fullscreenMode) {
                    activity.hintLeft.visibility = View.GONE
                } else {
                    // Counts the streams with a program airing now across all selectable
                    // positions; the count is shown only when it is above zero.
                    val t = System.currentTimeMillis()
                    var live = 0
                    for (ch in activity.streamIndexes.indices) {
                        val stream = activity.streamAt(ch)
                        val entry = if (stream != null) {
                            EpgUtils.findProgramAt(t, TvEl.epgFor(stream))
                        } else {
                            null
                        }
                        if (entry != null) {
                            live++
                        }
                    }
                    activity.hintLeft.text = activity.getString(R.string.el_n_live, live)
                    activity.hintLeft.visibility = if (live > 0) View.VISIBLE else View.GONE
                }
                activity.updateVisibility()
                // Open overlays are redrawn as well, so they follow the new selection.
                if (activity.guideOpen) {
                    activity.renderGuide()
                }
                if (activity.categoryMenuOpen) {
                    activity.renderCategories()
                }
            }

            1 -> {
                // Streams in the ten visible rows; header rows drop out because their stream is
                // null.
                val siblings = (0 until 10)
                    .mapNotNull { activity.rows.getOrNull(activity.selectedGroupOffset + it)?.stream }
                // Every stream is added only in fullscreen mode and only for lists of at most 80;
                // larger lists contribute just the visible and selected streams.
                val guide = if (activity.fullscreenMode &&
                    activity.streamIndexes.size <= 80
                ) {
                    activity.streamIndexes.indices
                        .mapNotNull { activity.streamAt(it) }
                } else {
                    emptyList()
                }
                val all = siblings +
                    listOfNotNull(
                        activity.currentStream,
                        activity.streamAt(activity.pendingSelection),
                        activity.streamAt(activity.selectedIndex),
                    ) + guide
                // Keeps the first occurrence of each stream id, so the order is visible rows
                // first, then the current, pending and selected streams, then the full list.
                val ids = HashSet<Long>()
                val unique = all.filter { ids.add(it.streamId) }
                if (unique.isNotEmpty()) {
                    // The previous sync job is cancelled before the new one starts, so only one
                    // runs at a time.
                    activity.loadJob?.cancel(null)
                    activity.loadJob = activity.lifecycleScope.launch(
                        block = EliteListSync(activity, unique, null),
                    )
                }
            }

            2 -> {
                if (activity.fullscreenMode) {
                    activity.infoPanel.visibility = View.GONE
                }
            }

            3 -> {
                // Switches to the pending stream when that position resolves to one, then clears
                // pendingSelection to -1 in either case.
                activity.streamAt(activity.pendingSelection)?.let(activity::switchChannel)
                activity.pendingSelection = -1
            }

            4 -> {
                activity.currentStream?.let { activity.startPlayback(it, activity.favoritesMode) }
            }

            5 -> {
                activity.currentStream?.let { stream ->
                    if (activity.visitedIds.add(stream.streamId)) {
                        activity.lifecycleScope.launch { LiveStreamReportJob(activity, stream).run() }
                    }
                    activity.lifecycleScope.launch { elStreamUpdateCoroutine(activity, stream) }
                }
            }

            else -> {
                // The flag is set before the launch, so repeated runs of this mode start the load
                // task only once.
                if (!activity.playerInitialized) {
                    activity.playerInitialized = true
                    activity.lifecycleScope.launch { TvLoadTask.run(activity) }
                }
            }
        }
    }
}
