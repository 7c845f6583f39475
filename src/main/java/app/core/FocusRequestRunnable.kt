/*
 * Retries focusing a RecyclerView position by calling CommonUtils.scrollToPositionAndFocus with
 * one attempt fewer each run, so the retries stop once the count reaches zero.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView

/** Posted by CommonUtils.scrollToPositionAndFocus: tries again while attempts remain. */
class FocusRequestRunnable(
    private val recyclerView: RecyclerView,
    private val position: Int,
    private val attempts: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Runnable {
    override fun run() {
        // For example, attempts 3 passes 2 on to the next call, while attempts 0 or below does
        // nothing.
        if (attempts > 0) CommonUtils.scrollToPositionAndFocus(recyclerView, position, attempts - 1)
    }
}
