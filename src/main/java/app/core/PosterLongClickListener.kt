package app.core

import android.view.View

/**
 * Long press on a poster of the miarea catalog grid: the entry goes into "my list" or out of it,
 * as the grid's own long press does (StreamBrowseActivity.toggleMyList).
 */
class PosterLongClickListener(
    private val position: Int,
    private val owner: StreamBrowseActivity,
    private val item: FileInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val entry = ContentItem(owner.isSeries, item.id, item.name, item.path, item.score, "", item.extension)
        owner.toggleMyList(entry, position)
        return true
    }
}
