package app.core

import com.lantatix.canales.temas.zion.SeriesZionActivity
import com.lantatix.canales.temas.zion.seriesCategoryList

/** Focuses category row index once it is laid out, retrying through scrollToIndex while token is current. */
class ScrollIndexTask(private val token: Int, private val activity: SeriesZionActivity, private val index: Int, private val retries: Int) : Runnable {
    override fun run() {
        if (token != activity.requestToken) return
        val holder = activity.binding.seriesCategoryList.findViewHolderForAdapterPosition(index)
        if (holder != null) {
            holder.itemView.requestFocus()
            activity.pendingIndex = -1
        } else if (retries > 0) {
            activity.scrollToIndex(index, token, retries - 1)
        }
    }
}
