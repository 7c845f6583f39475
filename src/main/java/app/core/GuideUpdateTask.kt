/*
 * Runs one guide action on the shared TvRy screen, chosen by kind. Kind 0 redraws the guide. Kind
 * 1 launches channel loading for the rows on screen. Kinds 2 to 6 handle the banner, the number
 * panel, a pending selection, playback and refreshes for the playing stream. Any other kind starts
 * ChannelLoader2 once. All kinds read and write the screen's fields directly, such as scrollIndex,
 * selectedIndex, task and started.
 */
package app.core

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.temas.ryzen.TvRy
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import kotlin.math.roundToInt

class GuideUpdateTask(val screen: TvRy, val kind: Int) : Runnable {
    override fun run() {
        val p = screen
        when (kind) {
            0 -> {
                // Without a guide layer there is nothing to draw.
                if (p.guideLayer == null) return
                val size = p.currentList.size
                // These steps keep channelIndex inside the list and inside a six-row window. For
                // example, with a size of 10, a channelIndex of 8 and a scrollIndex of 0,
                // scrollIndex becomes 3 and row 8 shows at the bottom. With a size of 3,
                // scrollIndex is forced to 0.
                if (p.channelIndex >= size) p.channelIndex = maxOf(0, size - 1)
                if (p.channelIndex < p.scrollIndex) p.scrollIndex = p.channelIndex
                // six rows are visible at a time
                if (p.channelIndex >= p.scrollIndex + 6) p.scrollIndex = p.channelIndex - 5
                p.scrollIndex = p.scrollIndex.coerceIn(0, maxOf(0, size - 6))

                if (size == 0) { p.emptyView.text = p.emptyMessage; p.emptyView.visibility = View.VISIBLE }
                else p.emptyView.visibility = View.GONE

                // A currentGroup of -1 means favorites. An index outside groups gives an empty
                // label.
                val group = if (p.currentGroup == -1) p.getString(R.string.ry_favoritos) else p.groups.getOrNull(p.currentGroup)?.nombre ?: ""
                p.channelNameView.text = group
                p.channelCountView.text = if (p.currentList.isEmpty()) "" else "${p.channelIndex + 1} / ${p.currentList.size}"

                p.channelRowLayout.setBackgroundColor(if (p.headerFocused) 0xFFFDFDFD.toInt() else 0xFF060606.toInt())
                val headerTint = if (p.headerFocused) 0xFF111111.toInt() else Color.WHITE
                p.channelNameView.setTextColor(headerTint)
                p.channelCountView.setTextColor(if (p.headerFocused) 0xFF111111.toInt() else 0xFF9E9E9E.toInt())
                p.prevArrow.setColorFilter(headerTint)
                p.nextArrow.setColorFilter(headerTint)

                val now = System.currentTimeMillis()
                val dayFormat: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
                // Both times are formatted as yyyyMMdd in the default time zone, so equal strings
                // mean the same calendar day.
                val isToday = dayFormat.format(Date(p.windowStart)) == dayFormat.format(Date(now))
                p.guideTimeView.text = if (isToday) p.getString(R.string.ry_hoy) else {
                    val locale = Locale.getDefault()
                    val pattern = if (locale.language == "es") "EEE, d 'de' MMM" else "EEE, MMM d"
                    // Dots from abbreviated day and month names are removed.
                    SimpleDateFormat(pattern, locale).format(Date(p.windowStart)).replace(".", "")
                }
                // Each time label is 30 minutes (1,800,000 ms) after the previous one.
                p.guideGroupViews.forEachIndexed { i, view -> view.text = ScheduleCache.formatTime(p, p.windowStart + i * 1_800_000L) }

                // the time axis starts at x = 525 and runs at 15 px per minute
                val nowX = 525f + (now - p.windowStart) / 60_000f * 15f
                // The line shows only from x = 525 to before x = 1905, which is 92 minutes at 15
                // px per minute. For example, 30 minutes after windowStart gives 525 + 450 = 975.
                p.divider.visibility = if (nowX >= 525f && nowX < 1905f) View.VISIBLE else View.INVISIBLE
                val divLp = p.divider.layoutParams as FrameLayout.LayoutParams
                val nowLeft = p.themeHelper.dp(nowX.roundToInt())
                // The layout params are reassigned only when the margin changes, so a layout pass
                // is requested only when the line actually moves.
                if (divLp.leftMargin != nowLeft) {
                    divLp.leftMargin = nowLeft
                    p.divider.layoutParams = divLp
                }

                // 5,520,000 ms is 92 minutes, which matches the 1380 px between x = 525 and x =
                // 1905.
                val windowEnd = p.windowStart + 5_520_000L
                p.channelRows.forEachIndexed { row, holder ->
                    val index = p.scrollIndex + row
                    val stream = p.currentList.getOrNull(index)
                    // Rows past the end of the list are hidden but keep their space.
                    if (stream == null) { holder.root.visibility = View.INVISIBLE; return@forEachIndexed }
                    holder.root.visibility = View.VISIBLE
                    // While the header has focus, no row is drawn as selected.
                    val selected = !p.headerFocused && index == p.channelIndex
                    val watching = p.currentStream?.streamId == stream.streamId
                    val rowBg = if (selected) 0xFFFDFDFD.toInt() else 0xFF525252.toInt()
                    holder.background.setBackgroundColor(rowBg)
                    holder.number.text = DialogUtils.getStreamNumberOrIndex(index + 1, stream, p.channels)
                    holder.number.setTextColor(if (selected) 0xFF111111.toInt() else 0xFFD9D9D9.toInt())
                    holder.name.text = TvRy.streamTitle(stream)
                    holder.name.setTextColor(if (selected) 0xFF111111.toInt() else if (watching) 0xFFFFBC47.toInt() else Color.WHITE)
                    holder.name.typeface = if (selected || watching) Fonts.bold() else Fonts.regular()
                    holder.favorite.visibility = if (StringUtils3.isFavorite(stream, p.favorites)) View.VISIBLE else View.GONE
                    holder.favorite.setColorFilter(if (selected) 0xFF111111.toInt() else 0xFFFFBC47.toInt())

                    val epg = TvRy.programsFor(stream)
                    val selectedProgram = if (selected) p.findCurrentProgram(epg) else null
                    var cell = 0
                    // at most 14 program cells per row
                    epg?.forEach { program ->
                        if (cell < 14 && program.end > p.windowStart && program.start < windowEnd) {
                            // Edges are clamped to 515 and 1905. A program that started 20 minutes
                            // before the window would start at 225, so it begins at 515. Cells
                            // narrower than 14 px are skipped without using a slot.
                            val left = maxOf(515f, 525f + (program.start - p.windowStart) / 60_000f * 15f)
                            val right = minOf(1905f, 525f + (program.end - p.windowStart) / 60_000f * 15f)
                            if (right - left >= 14f) p.bindProgramCell(holder.cells[cell++], program.title, left, right, program === selectedProgram)
                        }
                    }
                    // If no cell was drawn, one full-width cell says "loading" when the EPG is
                    // null, or "no info" otherwise.
                    if (cell == 0) p.bindProgramCell(holder.cells[cell++], p.getString(if (epg == null) R.string.ry_cargando else R.string.ry_no_info), 515f, 1905f, selected)
                    // Unused cells from earlier redraws are hidden.
                    while (cell < 14) { holder.cells[cell].visibility = View.GONE; cell++ }
                }

                // The detail panel follows channelIndex, even while the header has focus.
                val current = p.currentList.getOrNull(p.channelIndex)
                if (current == null) {
                    p.titleView.text = ""; p.subtitleView.text = ""; p.descriptionView.text = ""; p.guideLogo.visibility = View.INVISIBLE
                } else {
                    val program = p.findCurrentProgram(TvRy.programsFor(current))
                    val meta = TvRy.streamTitle(current)
                    p.titleView.text = program?.title ?: p.getString(R.string.ry_no_info)
                    p.subtitleView.text = if (program == null) meta else "${ScheduleCache.formatTime(p, program.start)} - ${ScheduleCache.formatTime(p, program.end)}   |   $meta"
                    p.descriptionView.text = program?.description ?: ""
                    p.guideLogo.visibility = View.VISIBLE
                    p.loadLogo(p.guideLogo, current, 138)
                }
            }
            1 -> {
                val visible = (0 until 6).mapNotNull { p.currentList.getOrNull(p.scrollIndex + it) }
                val seedStreams = arrayOf(p.currentStream, p.currentList.getOrNull(p.selectedIndex))
                val seen = HashSet<Long>()
                // The six on-screen rows, the playing stream and the pending selection are merged.
                // seen.add keeps the first stream for each streamId and drops nulls and
                // duplicates.
                val missing = visible.plus(seedStreams).filterNotNull().filter { seen.add(it.streamId) }
                if (missing.isEmpty()) return
                val ids = missing.map { it.streamId }.toSet()
                // The previous job is cancelled so that only one channel load runs at a time.
                p.task?.cancel()
                p.task = p.lifecycleScope.launch { ChannelLoadTask(p, ArrayList(missing), ids).load() }
            }
            // The banner stays visible while a number is being typed.
            2 -> { if (!p.numberEntry) p.bannerLayout.visibility = View.GONE }
            3 -> { p.hideNumberPanel() }
            // selectedIndex is reset to -1, so a repeated run finds no stream and does nothing.
            4 -> { p.currentList.getOrNull(p.selectedIndex)?.let { p.selectStream(it) }; p.selectedIndex = -1 }
            5 -> { p.currentStream?.let { p.startPlayback(it, p.retried) } }
            6 -> {
                p.currentStream?.let { stream ->
                    if (p.seen.add(stream.streamId)) p.lifecycleScope.launch { refreshStreamEpgTask(p, stream) }
                    p.lifecycleScope.launch { LiveStreamRefresher(p, stream).refresh() }
                }
            }
            else -> { if (!p.started) { p.started = true; p.lifecycleScope.launch { ChannelLoader2(p).load() } } }
        }
    }
}
