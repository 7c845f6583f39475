package app.core

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.temas.elite.TvEl
import com.ziontv.tv.R
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Runnable that runs one UI task on the TvEl screen, chosen by mode: 0 redraws the list, 1
 * refreshes stream data, 2 hides the info panel, 3 applies the pending selection, 4 starts
 * playback, 5 reports the current stream, and anything else loads the TV data once.
 */
class ChannelListUpdater(
    val owner: TvEl,
    val mode: Int,
) : Runnable {
    override fun run() {
        val activity = owner
        when (mode) {
            0 -> {
                if (activity.list == null) return
                val size = activity.streamIndexes.size
                val selected = activity.selectedIndex
                // The stream list may have shrunk since the last pass, so the selection is clamped
                // to the last stream, or to 0 when the list is empty.
                if (selected >= size) {
                    activity.selectedIndex = max(0, size - 1)
                }
                if (size > 0) {
                    val globalIdx = activity.streamIndexes[activity.selectedIndex]
                    // If the row just above the selected stream is a category header, the header
                    // is kept on screen with its first channel.
                    val headerRow =
                        if (globalIdx > 0 && activity.rows[globalIdx - 1].stream == null) {
                            globalIdx - 1
                        } else {
                            globalIdx
                        }
                    if (headerRow < activity.selectedGroupOffset) {
                        activity.selectedGroupOffset = headerRow
                    }
                    // Scrolls so the selected stream is the last of the 10 visible rows. With
                    // globalIdx 14 and offset 0, the offset becomes 5 and rows 5 to 14 are shown.
                    if (globalIdx >= activity.selectedGroupOffset + 10) {
                        activity.selectedGroupOffset = globalIdx - 10 + 1
                    }
                }
                // Keeps a full window of 10 rows where possible. With 25 rows the offset stays in
                // 0..15, and with fewer than 10 rows it is always 0.
                activity.selectedGroupOffset = activity.selectedGroupOffset.coerceIn(
                    0,
                    max(0, activity.rows.size - 10),
                )
                activity.vacio.text = activity.statusMessage
                activity.vacio.visibility = if (size == 0) View.VISIBLE else View.GONE

                val now = System.currentTimeMillis()
                val playingRowIdx = activity.streamIndexes.getOrNull(activity.selectedIndex) ?: -1
                for ((i, row) in activity.channelRows.withIndex()) {
                    val gi = activity.selectedGroupOffset + i
                    val entry = activity.rows.getOrNull(gi)
                    // INVISIBLE rather than GONE keeps the space of unused slots past the end of
                    // the list.
                    row.root.visibility = if (entry == null) View.INVISIBLE else View.VISIBLE
                    if (entry == null) continue
                    val header = entry.stream
                    if (header == null) {
                        row.root.background = null
                        row.headerLabel.visibility = View.VISIBLE
                        row.headerLabel.text = activity.categoryLabel(entry.category)
                        listOf(
                            row.logo,
                            row.nameLabel,
                            row.tagLabel,
                            row.programLabel,
                            row.progressTrack,
                            row.progressBar,
                            row.favoriteIcon,
                        ).forEach { it.visibility = View.GONE }
                    } else {
                        row.root.background = if (activity.selectedGroupOffset + i == playingRowIdx) {
                            row.highlight
                        } else {
                            null
                        }
                        row.headerLabel.visibility = View.GONE
                        row.logo.visibility = View.VISIBLE
                        activity.loadLogo(row.logo, header, 63)
                        row.nameLabel.visibility = View.VISIBLE
                        row.nameLabel.text = BrandUtils.displayTitle(
                            header,
                            ChannelCatalog.normalizeName(NameCleaner.clean(header.name)),
                            4,
                        )
                        row.favoriteIcon.visibility = if (StreamMatcher.matches(header, activity.lastFavoriteId)) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        val programs = TvEl.epgFor(header)
                        val nowMs = EpgUtils.currentProgram(now, programs)
                        val headlineMode = activity.fullscreenMode
                        var headline = ""
                        var summary = ""
                        var playedPct = -1f
                        var headlineColor = -13250469
                        if (headlineMode) {
                            // The upcoming program is only looked up when nothing is airing now.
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
                            // Zero or negative program lengths are treated as 1 ms to avoid
                            // dividing by zero. The fraction is clamped so clock skew can't push
                            // the bar outside 0..1.
                            playedPct = ((now - nowMs.start).toFloat() / len.coerceAtLeast(1L).toFloat())
                                .coerceIn(0f, 1f)
                        }
                        // Only a row with a tag line shrinks the name to 40dp with a 6dp top
                        // margin. Otherwise the name fills the 85dp row.
                        val boxed = headline.length > 0
                        val top = if (boxed) 6 else 0
                        val height = if (boxed) 40 else 85
                        val lp = row.nameLabel.layoutParams as FrameLayout.LayoutParams
                        val topPx = activity.scaler().dpToPx(top)
                        val heightPx = activity.scaler().dpToPx(height)
                        // The params are only reassigned when they change, because setting
                        // layoutParams requests a new layout on every pass.
                        if (lp.topMargin != topPx || lp.height != heightPx) {
                            lp.topMargin = topPx
                            lp.height = heightPx
                            row.nameLabel.layoutParams = lp
                        }
                        row.tagLabel.visibility = if (boxed) View.VISIBLE else View.GONE
                        row.programLabel.visibility = row.tagLabel.visibility
                        row.tagLabel.text = headline
                        row.tagLabel.setTextColor(headlineColor)
                        row.programLabel.text = summary
                        row.progressTrack.visibility = if (playedPct >= 0f) View.VISIBLE else View.GONE
                        row.progressBar.visibility = row.progressTrack.visibility
                        if (playedPct >= 0f) {
                            val lp2 = row.progressBar.layoutParams as FrameLayout.LayoutParams
                            // The bar scales over a 468dp track. Half played gives 234dp.
                            val w = activity.scaler().dpToPx(
                                (468 * playedPct).roundToInt(),
                            )
                            if (lp2.width != w) {
                                lp2.width = w
                                row.progressBar.layoutParams = lp2
                            }
                        }
                    }
                }
                val total = activity.streamIndexes.size
                // Shows a 1-based position, for example "3 / 40". It stays blank when there are no
                // streams.
                activity.cuenta.text = if (total == 0) {
                    ""
                } else {
                    "${activity.selectedIndex + 1} / $total"
                }
                if (!activity.fullscreenMode) {
                    activity.enVivo.visibility = View.GONE
                } else {
                    val t = System.currentTimeMillis()
                    var live = 0
                    // Counts the channels that have a program airing now.
                    for (ch in activity.streamIndexes.indices) {
                        val stream = activity.streamAt(ch)
                        val entry = if (stream != null) {
                            EpgUtils.currentProgram(t, TvEl.epgFor(stream))
                        } else {
                            null
                        }
                        if (entry != null) {
                            live++
                        }
                    }
                    activity.enVivo.text = activity.getString(R.string.el_n_live, live)
                    activity.enVivo.visibility = if (live > 0) View.VISIBLE else View.GONE
                }
                activity.updateVisibility()
                if (activity.guideOpen) {
                    activity.renderGuide()
                }
                if (activity.categoryMenuOpen) {
                    activity.renderCategories()
                }
            }

            1 -> {
                // Streams are gathered in priority order: visible rows, then current, pending and
                // selected, then every channel in fullscreen when there are at most 80. The filter
                // keeps the first occurrence of each id.
                val siblings = (0 until 10)
                    .mapNotNull { activity.rows.getOrNull(activity.selectedGroupOffset + it)?.stream }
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
                val ids = HashSet<String>()
                val unique = all.filter { StreamKeys.addStreamId(it, ids) }
                if (unique.isNotEmpty()) {
                    // The previous sync is cancelled so only the latest stream set is refreshed.
                    activity.trackSelector?.cancel(null)
                    activity.trackSelector = activity.lifecycleScope.launch(
                        block = EliteListSync(activity, unique, null),
                    )
                }
            }

            2 -> {
                if (activity.infoAutoHide) {
                    activity.info.visibility = View.GONE
                }
            }

            3 -> {
                activity.streamAt(activity.pendingSelection)?.let(activity::switchChannel)
                // Clears the pending choice once it has been applied.
                activity.pendingSelection = -1
            }

            4 -> {
                activity.currentStream?.let { activity.startPlayback(it, activity.favoritesMode) }
            }

            5 -> {
                activity.currentStream?.let { stream ->
                    if (StreamKeys.addStreamId(stream, activity.visitedIds)) {
                        activity.lifecycleScope.launch(
                            block = LiveStreamReportJob(activity, stream, null),
                        )
                    }
                    activity.lifecycleScope.launch(
                        block = ElStreamUpdateCoroutine(activity, stream, null),
                    )
                }
            }

            else -> {
                // The flag is set before launching so TvLoadTask starts only once.
                if (!activity.playerInitialized) {
                    activity.playerInitialized = true
                    activity.lifecycleScope.launch(
                        block = TvLoadTask(activity, null),
                    )
                }
            }
        }
    }
}
