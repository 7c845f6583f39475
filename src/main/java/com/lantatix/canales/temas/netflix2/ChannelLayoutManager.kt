/*
 * Vertical list layout manager that, while activity.isEventsSelected is true, extends a child's
 * requested rectangle upward before the standard scroll, so the space above that row also comes
 * into view.
 */
package com.lantatix.canales.temas.netflix2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ChannelLayoutManager(private val activity: VivoFacilActivity) :
    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean,
    ): Boolean {
        val adjustedRect = if (activity.isEventsSelected) Rect(rect).apply {
            val adapterPosition = parent.getChildAdapterPosition(child)
            // Works on a copy of rect; the first row, or an unbound child at -1, gains 2 dp above
            // it, and every later row gains 46 dp.
            top -= activity.dp(if (adapterPosition > 0) 46 else 2)
        } else {
            rect
        }
        return super.requestChildRectangleOnScreen(parent, child, adjustedRect, immediate, focusedChildVisible)
    }
}
