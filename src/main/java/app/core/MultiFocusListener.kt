package app.core

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.stadiomax.TvStadioActivity

/**
 * Focus listener shared by two rows; [kind] picks what [owner] and [holder] are.
 * Kind 0: a tab button of a cine home tab row (MultiTypeAdapter view type 3); the button at
 * [position] of the panel ([item]) is scrolled into view inside the row's HorizontalScrollView and
 * the row becomes the selected one, as FocusTagListener kind 20 does for the mobile rows.
 * Kind 4: a channel card of a TvStadioActivity section; the card grows while focused and, on
 * focus, its column is remembered for the section's row and that row becomes the selected one.
 */
class MultiFocusListener private constructor(
    private val kind: Int,
    private val owner: Any,
    private val holder: Any,
    private val position: Int,
    private val item: Any?,
) : View.OnFocusChangeListener {

    constructor(index: Int, panel: LinearLayout, row: ContentRow, holder: ListRowHolder) :
        this(0, row, holder, index, panel)

    constructor(activity: TvStadioActivity, section: SectionHolder, position: Int, stream: LiveStream, kind: Int) :
        this(kind, activity, section, position, stream)

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val row = owner as ContentRow
                val panel = item as LinearLayout
                if (hasFocus) {
                    val button = panel.getChildAt(position) ?: v
                    (panel.parent as? HorizontalScrollView)?.let { RecyclerFactory.scrollIntoView(it, button, row.headerHeight) }
                }
                FocusTagListener(row, 20, holder as ListRowHolder).onFocusChange(v, hasFocus)
            }
            else -> {
                val activity = owner as TvStadioActivity
                val section = holder as SectionHolder
                RecyclerFactory.animateFocus(v, 1.06f, 0f, hasFocus)
                if (hasFocus) {
                    // The section's row is found through the outer list that holds it.
                    val rowView = section.list.parent as? View
                    val rows = rowView?.parent as? RecyclerView
                    val row = if (rowView != null && rows != null) rows.getChildAdapterPosition(rowView) else RecyclerView.NO_POSITION
                    if (row != RecyclerView.NO_POSITION) {
                        activity.scrollPositions[row] = position
                        activity.selectedRow = row
                    }
                }
            }
        }
    }
}
