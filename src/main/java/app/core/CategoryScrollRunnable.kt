/*
 * Moves focus to one row of SeriesActivity's todayList as soon as its view holder exists. It gives
 * up quietly once a newer navigation or a pending grid restore takes over.
 */
package app.core

import com.lantatix.canales.SeriesActivity
import com.lantatix.canales.todayList

/** Focuses category row position once laid out, retrying through scheduleScrollToPosition while generation is current. */
class CategoryScrollRunnable(private val generation: Int, private val activity: SeriesActivity, private val position: Int, private val attempt: Int) : Runnable {
    override fun run() {
        // A changed navGeneration means the user has moved on since this was scheduled.
        if (generation != activity.navGeneration || activity.pendingGridRestore) return
        val holder = activity.binding.todayList.findViewHolderForAdapterPosition(position)
        if (holder != null) {
            holder.itemView.requestFocus()
            // Setting -1 clears the pending row, so it is not focused again later.
            activity.pendingCategoryIndex = -1
        } else if (attempt > 0) {
            // Each retry lowers attempt by one. At zero it stops, and pendingCategoryIndex stays
            // set.
            activity.scheduleScrollToPosition(position, generation, attempt - 1)
        }
    }
}
