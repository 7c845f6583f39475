/*
 * Builds one titled horizontal row for a HomeCarouselScreen: a hidden FrameLayout holding a title,
 * a counter label and a RecyclerView. bindItems swaps adapter content only when the mapped item
 * keys change, clamps the position, and hides the row when it is empty. It then restacks every
 * non-empty row of the host from 934 down and scrolls the host to whichever row holds the focused
 * view.
 */
package app.core

import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R

class CategoryRow(
    private val host: HomeCarouselScreen,
    title: String,
    height: Int,
    @JvmField val focusOffset: Int,
    @JvmField val ratio: Float,
    supplier: ResultSupplier,
    binder: (Any?, Any?, Any?) -> Any?,
    private val itemMapper: Function1<Any?, Any?>,
) {
    @JvmField val container: FrameLayout
    @JvmField val list: RecyclerView
    private val counterLabel = host.sizes.createTextWithSize("", 24, Color.WHITE, false, 1)
    private val adapter = ItemAdapter3(emptyList<Any?>(), ViewFactory5(supplier, 9), ItemBinder2(binder, this, host, 1), AdapterDefaults.DEFAULT)
    /**
     * Unscaled vertical offset, rewritten by bindItems whenever the rows are restacked.
     */
    @JvmField var top = 934
    /**
     * Unscaled height that includes the 72-unit band above the list, so the next row starts below
     * both title and list.
     */
    @JvmField val rowHeight = height + 72
    var count = 0
    /**
     * Shown one-based by updateCounter and clamped into range whenever the item keys change.
     */
    @JvmField var position = 0

    init {
        container = FrameLayout(host.activity).apply { clipChildren = false; clipToPadding = false }
        list = AppHelpers.createRecyclerView(4, host.activity, true).apply {
            setPadding(host.sizes.scaleDimen(32), 0, host.sizes.scaleDimen(32), 0)
        }
        container.isGone = true
        container.addView(host.sizes.createTextWithSize(title, 32, Color.WHITE, false, 1), FrameLayout.LayoutParams(host.sizes.wrapContent, host.sizes.wrapContent).apply {
            leftMargin = host.sizes.scaleDimen(80)
            topMargin = host.sizes.scaleDimen(16)
        })
        container.addView(counterLabel, FrameLayout.LayoutParams(host.sizes.wrapContent, host.sizes.wrapContent, Gravity.TOP or Gravity.END).apply {
            rightMargin = host.sizes.scaleDimen(80)
            topMargin = host.sizes.scaleDimen(21)
        })
        list.adapter = adapter
        container.addView(list, FrameLayout.LayoutParams(host.sizes.matchParent, host.sizes.scaleDimen(height)).apply {
            topMargin = host.sizes.scaleDimen(72)
        })
    }

    fun updateCounter() {
        // With position 2 and count 12 the format gets 3 and 12; an empty row shows no text.
        counterLabel.text = if (count == 0) "" else (host.activity as HomeActivity).getString(R.string.sm_de_fmt, position + 1, count)
    }

    fun bindItems(items: List<Any?>) {
        // Comparing mapped keys rather than items means re-sending equal content leaves the
        // adapter untouched.
        val oldKeys = adapter.items.map(itemMapper)
        val newKeys = items.map(itemMapper)
        if (oldKeys != newKeys) {
            adapter.setItems(items)
            // For example, position 7 with 5 new items becomes 4, and with no items becomes 0.
            position = position.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        }
        count = items.size
        container.isGone = items.isEmpty()
        updateCounter()
        // Stack the non-empty rows one below the other
        var nextTop = 934
        (host.getRowsList() as List<CategoryRow>).forEach { row ->
            if (row.count != 0) {
                // For example, the first non-empty row sits at 934; with height 300 its rowHeight
                // is 372, so the next starts at 1306. Empty rows are skipped and keep their old
                // top.
                row.top = nextTop
                row.container.updateLayoutParams<FrameLayout.LayoutParams> { topMargin = host.sizes.scaleDimen(nextTop) }
                nextTop += row.rowHeight
            }
        }
        // Finds the visible row whose list contains the focused view; with no focused view, no row
        // matches.
        val visibleRow = (host.getRowsList() as List<CategoryRow>).firstOrNull { row ->
            row.container.isVisible && row.list.findContainingItemView((host.activity as HomeActivity).currentFocus ?: return@firstOrNull false) != null
        }
        // With top 1306 and focusOffset 100 the host scrolls to 1222.
        visibleRow?.let { host.setScrolled(it.top + 16 - it.focusOffset) }
    }
}
