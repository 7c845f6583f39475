/*
 * Binds one recycled row of the column-style channel screen, either a menu row (kind 0) or a
 * channel row (any other kind), using the selection state held by the activity. From panelLevel,
 * categoryPos or channelPos, selectedIndex, streamIndex, groupIndex and viewMode it works out
 * whether the row is focused, selected in its panel or active. Those flags set the background,
 * scale, elevation, text colours and weight. The view's tag must already hold the matching holder
 * (RowViews or ChannelRowViews). Every bind also installs a new ColumnClickListener on the row.
 */
package app.core

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import coil.imageLoader
import coil.request.ImageRequest
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.columnas.TvColumnasActivity

/**
 * Used as a three-argument function and always returns Unit; kind is fixed per instance and
 * selects the branch.
 */
internal class ColumnasItemBinder(
    private val activity: TvColumnasActivity,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any {

    /**
     * p1 is always the row view. For kind 0, p2 is the list position and p3 the column index.
     * Otherwise p2 is the LiveStream and p3 its position. Any other argument types fail the casts
     * with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val v = p1 as View
        when (kind) {
            // fila del menú: categorías o grupos de canales
            0 -> with(activity) {
                val pos = (p2 as Number).toInt()
                val col = (p3 as Number).toInt()
                val rows = v.tag as RowViews
                // At panelLevel 0 the menu lists categories and its selection comes from
                // categoryPos; at any other level it lists channel groups and uses channelPos.
                val isCategories = panelLevel == 0
                val panelSel = if (isCategories) categoryPos else channelPos
                val isPanelSel = col == panelSel
                // For categories, a row is active when it is the category of the group at
                // selectedIndex. For example, if selectedIndex is 3 and
                // channelGroups[3].categoryIndex is 1, then row 1 is active. An out-of-range
                // selectedIndex gives null, so no row is active.
                val rowIsActive = if (isCategories) {
                    val selectedCategory = channelGroups.getOrNull(selectedIndex)
                    selectedCategory != null && pos == selectedCategory.categoryIndex
                } else {
                    pos == selectedIndex
                }
                // Focus needs both the panel selection and viewMode 0; in other modes the selected
                // row gets only the faint background.
                val rowFocused = isPanelSel && viewMode == 0
                rows.root.visibility = if (rowIsActive) View.VISIBLE else View.GONE
                // Priority is focused, then panel-selected, then active. The null case clears any
                // background left on a recycled view.
                val bg = if (rowFocused) {
                    p.roundedBoxDp(Color.WHITE, 14)
                } else if (isPanelSel) {
                    p.roundedBoxDp(0x1AFFFFFF, 14)
                } else if (rowIsActive) {
                    p.roundedBoxDp(0x1FE60012, 14)
                } else null
                rows.caja.background = bg
                // Scale and elevation are set back to 1f and 0f on every bind, so recycled views
                // lose the focus zoom.
                rows.caja.scaleX = if (rowFocused) 1.03f else 1f
                rows.caja.scaleY = if (rowFocused) 1.03f else 1f
                rows.caja.elevation = if (rowFocused) 8f * p.density else 0f

                val c1 = rows.primaryText; val c2 = rows.secondaryText; val c3 = rows.tertiaryText
                // Category rows show the emoji, the name and the size of the list at the same
                // index in groupsByCategory. Group rows hide the first text, prefix locked names
                // with a lock, and show no count for locked groups. Missing entries give empty
                // strings.
                if (isCategories) {
                    val cat = categories.getOrNull(pos)
                    c1.visibility = View.VISIBLE
                    c1.text = cat?.emoji ?: ""
                    c2.text = cat?.name ?: ""
                    c3.text = groupsByCategory.getOrNull(pos)?.size?.toString() ?: ""
                } else {
                    val g = channelGroups.getOrNull(pos)
                    c1.visibility = View.GONE
                    c2.text = g?.let { if (it.locked) "🔒 ${it.name}" else it.name } ?: ""
                    c3.text = g?.takeUnless { it.locked }?.streams?.size?.toString() ?: ""
                }
                // Dark text on the white focused box, white for selected or active rows, and the
                // muted colour otherwise.
                val labelColor = when {
                    rowFocused -> 0xFF0B0D12.toInt()
                    isPanelSel || rowIsActive -> Color.WHITE
                    else -> 0xFFCFD5E1.toInt()
                }
                c2.setTextColor(labelColor)
                c2.setTypeface(null, if (isPanelSel || rowIsActive) Typeface.BOLD else Typeface.NORMAL)
                c3.setTextColor(if (rowFocused) 0xFF4A5060.toInt() else 0xFF7C8497.toInt())
                // The menu listener is built from col, not pos, with kind 0.
                v.setOnClickListener(ColumnClickListener(this, col, 0))
            }
            // fila de canal
            else -> with(activity) {
                val stream = p2 as LiveStream
                val pos = (p3 as Number).toInt()
                val rows = v.tag as ChannelRowViews
                // A channel is selected only when it sits at streamIndex, groupIndex equals the
                // menu's selectedIndex, and viewMode is not 0. It is focused only when viewMode is
                // also 1.
                val selected = pos == streamIndex && groupIndex == selectedIndex && viewMode != 0
                val focused = selected && viewMode == 1
                // isCurrent compares streamId with currentStream; it shows timeText and makes the
                // name bold and white even when the row is not selected.
                val isCurrent = currentStream?.streamId == stream.streamId
                rows.caja.background = if (focused) p.roundedBoxDp(
                    Color.WHITE,
                    14
                ) else if (selected) p.roundedBoxDp(
                    0x1AFFFFFF,
                    14
                ) else null
                rows.caja.scaleX = if (focused) 1.03f else 1f
                rows.caja.scaleY = if (focused) 1.03f else 1f
                rows.caja.elevation = if (focused) 8f * p.density else 0f
                // nameText shows the value AppHelpers2.findStreamValue finds for this stream in
                // channelNumbers, and is hidden when there is none.
                rows.nameText.setTextOrHidden(AppHelpers2.findStreamValue(stream, channelNumbers)?.toString())
                rows.nameText.setTextColor(if (focused) 0xFF4A5060.toInt() else 0xFF7C8497.toInt())
                rows.logoFrame.background = p.roundedBoxDp(
                    if (focused) 0xFFE9ECF2.toInt() else 0xFF151925.toInt(),
                    10
                )
                rows.numberText.text = stream.name
                rows.numberText.setTextColor(if (focused) 0xFF0B0D12.toInt() else if (selected || isCurrent) Color.WHITE else 0xFFCFD5E1.toInt())
                rows.numberText.setTypeface(null, if (selected || isCurrent) Typeface.BOLD else Typeface.NORMAL)
                rows.programText.setTextColor(if (focused) 0xB30B0E13.toInt() else 0xFF7C8497.toInt())
                statusPoller.value.bindStatus(rows.programText, stream)
                rows.timeText.visibility = if (isCurrent) View.VISIBLE else View.GONE
                // Cleared explicitly for non-favourites so a recycled row does not keep an old
                // star.
                rows.nextText.text = if (StringUtils3.isFavorite(stream, favorites)) "⭐" else ""
                val iconUrl = stream.streamIcon
                val thumb = rows.logoImage
                val imageLoader = thumb.context.imageLoader
                val builder = ImageRequest.Builder(thumb.context)
                // A null or blank streamIcon is passed as null data rather than the blank string;
                // the request is fixed at 160 by 160 with no crossfade.
                builder.data(iconUrl?.takeUnless { it.isBlank() })
                imageLoader.enqueue(builder.target(thumb).crossfade(0).size(160, 160).build())
                // Channel listeners carry the row position pos with kind 1.
                v.setOnClickListener(ColumnClickListener(this, pos, 1))
            }
        }
        return Unit
    }
}

/** Shows [value], or removes the view from the layout (GONE) when there is nothing to show. */
private fun TextView.setTextOrHidden(value: String?) {
    text = value ?: ""
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}
