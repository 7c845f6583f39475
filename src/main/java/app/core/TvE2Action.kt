/*
 * Runs one of several UI tasks for a TvE2 screen, chosen by caseId, so one Runnable type can be
 * posted for each. Case 0 redraws the ten-row channel window from entries, visibleIndexes,
 * selectedIndex and groupPosition, correcting the last two in place, then refreshes the counter,
 * live badge, info, guide and category list. Case 1 gathers streams in and around the window and
 * preloads them in one coroutine, replacing any earlier one. The other cases hide the info panel,
 * play a pending or current stream, load lives and EPG, or start first playback once.
 */
package app.core

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.elite2.TvE2
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.roundToInt

class TvE2Action(
    val owner: TvE2,
    val caseId: Int
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                if (owner.rowsContainer == null) return

                val visible = owner.visibleIndexes.size

                // selectedIndex indexes visibleIndexes, so it is pulled back when the list
                // shrinks: selectedIndex 5 with 3 visible becomes 2. With none visible it becomes
                // 0, and the visible > 0 check below keeps that value from being read.
                if (owner.selectedIndex >= visible) {
                    owner.selectedIndex = maxOf(0, visible - 1)
                }

                if (visible > 0) {
                    // visibleIndexes maps a selection position to an index in entries, which also
                    // holds the header rows; groupPosition is the entries index shown in the first
                    // row.
                    val selectedEntryIndex = owner.visibleIndexes[owner.selectedIndex]
                    var startIndex = selectedEntryIndex

                    // Keep the category header above the selected channel in view.
                    if (selectedEntryIndex > 0 && owner.entries[selectedEntryIndex - 1].stream == null) {
                        startIndex = selectedEntryIndex - 1
                    }

                    // Scrolls so the ten-row window covers startIndex through the selected entry:
                    // moving up aligns the top, and moving down puts the selection in the last
                    // row. Example: groupPosition 2 and selected entry 14 give 14 >= 12, so
                    // groupPosition becomes 5 and the rows show entries 5 to 14.
                    if (startIndex < owner.groupPosition) {
                        owner.groupPosition = startIndex
                    }

                    if (selectedEntryIndex >= owner.groupPosition + 10) {
                        owner.groupPosition = selectedEntryIndex - 9
                    }
                }

                // Keeps the last window full: with 25 entries the top row may be at most 15, and
                // with ten or fewer entries it is 0.
                owner.groupPosition = owner.groupPosition.coerceIn(0, maxOf(0, owner.entries.size - 10))

                owner.vacio.text = owner.statusText
                owner.vacio.isVisible = visible == 0

                val now = System.currentTimeMillis()
                // -1 matches no row, so nothing is highlighted when the selection is out of range.
                val selectedStableId = owner.visibleIndexes.getOrNull(owner.selectedIndex) ?: -1
                val startedNow = owner.startedFlag

                owner.channelRows.forEachIndexed { displayIndex, holder ->
                    val entry = owner.entries.getOrNull(owner.groupPosition + displayIndex)

                    // Rows past the end of entries are made invisible rather than gone, so they
                    // keep their space in the layout.
                    holder.rowView.isInvisible = entry == null

                    if (entry != null) {
                        val rowView = holder.rowView
                        val numberView = holder.numberView

                        val stream = entry.stream
                        if (stream == null) {
                            // Entries without a stream are category headers.
                            rowView.background = null
                            numberView.isVisible = true
                            numberView.text = owner.categoryNameAt(entry.position)
                                .mainCategoryTitle()
                                .uppercase(Locale.ROOT)

                            val hiddenViews = listOf<View>(
                                holder.logoView,
                                holder.nameView,
                                holder.nowView,
                                holder.nextView,
                                holder.progressTrack,
                                holder.progressFill,
                                holder.favoriteIcon
                            )

                            hiddenViews.forEach { view -> view.isVisible = false }
                        } else {
                            // Compares two entries indexes: this row's entry index against the one
                            // the selection maps to.
                            val selected = owner.groupPosition + displayIndex == selectedStableId

                            rowView.background = if (selected) holder.focusBackground else null
                            numberView.isVisible = false

                            val logoView = holder.logoView
                            logoView.isVisible = true
                            owner.loadLogo(logoView, stream, 42 + 21)

                            val nameView = holder.nameView
                            nameView.isVisible = true
                            nameView.text = ChannelStatusFormatter.formatTitle(
                                stream,
                                ChannelCatalog.normalizeName(stream.name.fixMojibake())
                            )

                            val isFavorite = StringUtils3.isFavorite(stream, owner.favoriteIds)
                            holder.favoriteIcon.isVisible = isFavorite

                            val programs = TvE2.getProgramsFor(stream)
                            val currentProgram = EpgUtils.findProgramAt(now, programs)

                            var nextProgram: EpgEntry? = null
                            // A next program is looked for only after startedFlag is set and
                            // nothing is airing; it is the first in list order that starts after
                            // now.
                            if (startedNow && currentProgram == null && programs != null) {
                                for (program in programs) {
                                    if (program.start > now) {
                                        nextProgram = program
                                        break
                                    }
                                }
                            }

                            // -1 means no progress bar; only the branch before startedFlag is set,
                            // with a current program, gives a fraction.
                            var progressFraction = -1f

                            val nowLabel: String
                            val nowTitle: String
                            val nowColor: Int

                            if (!startedNow) {
                                if (currentProgram != null) {
                                    nowLabel = owner.getString(R.string.el_now)
                                    // Elapsed share of the program, clamped to 0..1; start 1000,
                                    // end 3000 and now 2500 give 0.75, and coerceAtLeast(1) keeps
                                    // a zero-length program from dividing by zero.
                                    progressFraction =
                                        ((now - currentProgram.start).toFloat() /
                                            (currentProgram.end - currentProgram.start).coerceAtLeast(1L).toFloat())
                                        .coerceIn(0f, 1f)
                                    nowTitle = currentProgram.title
                                } else {
                                    nowLabel = ""
                                    nowTitle = ""
                                }
                                nowColor = 0xFF35D05B.toInt()
                            } else {
                                // Once started, the label prefers the airing program, then the
                                // upcoming one with its start time, and otherwise leaves the guide
                                // lines empty.
                                when {
                                    currentProgram != null -> {
                                        nowLabel = owner.getString(R.string.el_live)
                                        nowTitle = currentProgram.title
                                        nowColor = 0xFFE53935.toInt()
                                    }

                                    nextProgram != null -> {
                                        nowLabel = owner.getString(R.string.el_next)
                                        nowTitle = owner.getString(
                                            R.string.el_proximo,
                                            nextProgram.title,
                                            EpgUtils.formatTime(owner, nextProgram.start)
                                        )
                                        nowColor = 0xFFFFC928.toInt()
                                    }

                                    else -> {
                                        nowLabel = ""
                                        nowTitle = ""
                                        nowColor = 0xFF35D05B.toInt()
                                    }
                                }
                            }

                            // An empty label hides both guide lines and lets the name fill the
                            // row: 6 dp top margin and 40 dp height with a guide, 0 and 85 dp
                            // without.
                            val hasGuide = nowLabel.isNotEmpty()

                            val nameParams = nameView.layoutParams as FrameLayout.LayoutParams
                            val targetTopMargin = owner.dimens().dp(if (hasGuide) 6 else 0)
                            val targetHeight = owner.dimens().dp(if (hasGuide) 40 else 85)

                            // Layout params are reassigned only on change, because setting them
                            // requests a new layout on every refresh.
                            if (nameParams.topMargin != targetTopMargin ||
                                nameParams.height != targetHeight
                            ) {
                                nameParams.topMargin = targetTopMargin
                                nameParams.height = targetHeight
                                nameView.layoutParams = nameParams
                            }

                            val guideVisible = hasGuide

                            val nowView = holder.nowView
                            nowView.isVisible = guideVisible
                            holder.nextView.isVisible = nowView.isVisible

                            nowView.text = nowLabel
                            nowView.setTextColor(nowColor)
                            holder.nextView.text = nowTitle

                            val showProgress = progressFraction >= 0f
                            holder.progressTrack.isVisible = showProgress
                            holder.progressFill.isVisible = holder.progressTrack.isVisible

                            if (progressFraction >= 0f) {
                                val fillParams = holder.progressFill.layoutParams as FrameLayout.LayoutParams
                                // Full width is 78 * 6 = 468 dp before conversion, so a fraction
                                // of 0.75 gives 351 dp.
                                val width = owner.dimens().dp((78 * 6 * progressFraction).roundToInt())

                                if (fillParams.width != width) {
                                    fillParams.width = width
                                    holder.progressFill.layoutParams = fillParams
                                }
                            }
                        }
                    }
                }

                // Shows a one-based position, such as 3 / 12 for selectedIndex 2 of 12 visible.
                owner.cuenta.text =
                    if (visible == 0) "" else "${owner.selectedIndex + 1} / $visible"

                if (!owner.startedFlag) {
                    owner.enVivo.isVisible = false
                } else {
                    val highlightNow = System.currentTimeMillis()

                    // Counts visible positions whose stream has a program airing at this moment.
                    // Positions with no stream are not counted, and the badge hides at zero.
                    val liveCount = owner.visibleIndexes.indices.count { index ->
                        val stream = owner.getStreamAt(index)
                        stream != null &&
                            EpgUtils.findProgramAt(
                                highlightNow,
                                TvE2.getProgramsFor(stream)
                            ) != null
                    }

                    owner.enVivo.text = owner.getString(R.string.el_n_live, liveCount)
                    owner.enVivo.isVisible = liveCount > 0
                }

                // Dependent panels refresh after the list, so they read the corrected
                // selectedIndex and groupPosition.
                owner.updateInfo()

                if (owner.guideVisible) {
                    owner.updateGuide()
                }

                if (owner.categoryVisible) {
                    owner.updateCategoryList()
                }
            }

            1 -> {
                // Streams in the current ten-row window, with header rows dropped.
                val nearby = (0 until 10).mapNotNull { rowIndex ->
                    owner.entries.getOrNull(owner.groupPosition + rowIndex)?.stream
                }

                // The whole visible list is added only after startedFlag is set and while it holds
                // at most 80 entries, which bounds the preload.
                val visibleInfo = if (owner.startedFlag && owner.visibleIndexes.size <= 80) {
                    owner.visibleIndexes.indices.mapNotNull { index ->
                        owner.getStreamAt(index)
                    }
                } else {
                    emptyList()
                }

                val candidates = nearby +
                    listOfNotNull(
                        owner.currentStream,
                        owner.getStreamAt(owner.pendingIndex),
                        owner.getStreamAt(owner.selectedIndex)
                    ) +
                    visibleInfo

                val seenStreams = mutableSetOf<LiveStream>()
                // Set.add returns false for a repeat, so each stream is kept once in first-seen
                // order: window, current, pending, selected, then the rest.
                val streamsToLoad = candidates.filter { stream -> seenStreams.add(stream) }

                if (streamsToLoad.isNotEmpty()) {
                    // The earlier preload job is cancelled before the new one is stored in
                    // sourceFactory, so only the latest list is loaded.
                    owner.sourceFactory?.cancel(null)
                    owner.sourceFactory = owner.lifecycleScope.launch {
                        owner.runPreloadJob(streamsToLoad)
                    }
                }
            }

            2 -> {
                if (owner.isFullscreen) {
                    owner.info.isVisible = false
                }
            }

            3 -> {
                owner.getStreamAt(owner.pendingIndex)?.let(owner::playChannel)
                // pendingIndex is cleared to -1 whether or not a stream was found at it.
                owner.pendingIndex = -1
            }

            // Restarts the current stream, passing retryScheduled through to playStream.
            4 -> owner.currentStream?.let { stream -> owner.playStream(stream, owner.retryScheduled) }

            5 -> owner.currentStream?.let { stream ->
                if (owner.loadedIds.add(stream)) {
                    owner.lifecycleScope.launch { owner.loadLives(stream) }
                }

                owner.lifecycleScope.launch { owner.ensureEpgFor(stream) }
            }

            else -> {
                // playbackStarted guards first playback, so later runs of this case do nothing.
                if (!owner.playbackStarted) {
                    owner.playbackStarted = true
                    owner.lifecycleScope.launch { owner.playLastOrFirst() }
                }
            }
        }
    }
}

/** The category's title without a leading emoji or symbol ("⚽  Deportes" gives "Deportes"). */
private fun String.mainCategoryTitle(): String = ChannelCatalog.normalizeName(this)
