/*
 * Loads the rows of one home section on the IO dispatcher and applies them to the content row.
 * Section 1 uses the featured rows, and other sections load rows by tag. A result that arrives
 * after the user switched sections is dropped. On reload each row keeps its selected index,
 * matched by title; otherwise the list scrolls to the top. The preview panel, the tabs and the
 * focus then follow whether any row has items.
 */
package app.core

import android.view.View
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class SectionLoader(
    private val host: HomeSectionView,
    private val section: Int,
    private val reload: Boolean
) {
    suspend fun load() {
        val activity = host.activity as HomeActivity
        val key = host.buildStateKey()
        val items = try {
            if (section == 1) {
                withContext(Dispatchers.IO) { host.loadFeaturedRows() }
            } else {
                // Section 2 maps to series, section 3 to movies, and any other section to the
                // personal list.
                val tag = when (section) {
                    2 -> "series"
                    3 -> "movies"
                    else -> "milista"
                }
                withContext(Dispatchers.IO) {
                    HomeRowsLoader(host.store, tag, null, activity).load()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // The state key is recorded only for the section still selected.
        if (section != host.selectedSection) return
        host.lastSectionTag = key
        val row = host.rowAdapter as ContentRow? ?: return
        val safe = items ?: emptyList()
        val recycler = row.recycler
        if (reload) {
            // Rows are matched by title, and the last row wins on duplicate titles. Rows with a
            // new title start at 0.
            val saved = row.items.associate { (it as FocusItems).title to it.selectedIndex }
            safe.forEach { it.selectedIndex = saved[it.title] ?: 0 }
        } else {
            recycler.scrollToPosition(0)
        }
        val hadFocus = recycler.hasFocus()
        row.items = safe
        // With 5 rows the range is 0..4. With none, coerceAtLeast keeps the range at 0..0 instead
        // of an invalid 0..-1.
        row.selectedIndex = row.selectedIndex.coerceIn(0, (safe.size - 1).coerceAtLeast(0))
        recycler.adapter?.notifyDataSetChanged()
        row.root.animate().alpha(1f).setDuration(180).start()
        host.titleView?.run {
            // A null result means the load failed, while an empty list means there is no content.
            // The text is shown only when the list is empty.
            text = activity.getString(if (items == null) R.string.no_connection else R.string.dp_empty)
            visibility = if (safe.isEmpty()) View.VISIBLE else View.GONE
        }
        // Rows that exist but hold no items still count as empty here.
        val first = safe.firstOrNull { it.items.isNotEmpty() }
        if (first == null) {
            host.sectionTabs?.visibility = View.INVISIBLE
            // Reset the preview panel
            val tracker = host.focusTracker as MediaCardView?
            if (tracker != null) {
                // Pending and running preview work is cancelled so stale data cannot repaint the
                // cleared panel.
                // MediaCardView.clear cancels the detail load, empties the texts and badges and
                // fades the backdrop out.
                tracker.clear()
                tracker.colorSetter?.invoke(-16316405)
            }
            // Focus moves to the section's tab so it does not stay inside hidden or emptied views.
            if (host.sectionTabs?.hasFocus() == true || recycler.hasFocus()) {
                host.navigationBar?.getTabAt(section)?.requestFocus()
            }
        } else {
            host.sectionTabs?.visibility = View.VISIBLE
            // A reload keeps the preview already shown, unless none is showing.
            if (!reload || (host.focusTracker as MediaCardView?)?.currentItem == null) {
                if (section == 1) {
                    host.lastKeyCode = 0
                    val featured = host.pendingTags.firstOrNull()
                    if (featured != null) {
                        (host.focusTracker as MediaCardView?)?.showItem(featured, activity.getString(R.string.dpm_featured))
                        host.refreshMyListSeries(featured)
                    }
                } else {
                    (host.focusTracker as MediaCardView?)?.showItem(first.items[0], first.title)
                    host.refreshMyListSeries(first.items[0])
                }
            }
            // Here safe is not empty, so the offset is capped at the last row: offset 7 with 3
            // rows focuses row 2.
            if (reload && hadFocus) row.focusItem(host.scrollOffset.coerceAtMost(safe.size - 1))
            if (host.animateFocus) host.moviesButton?.requestFocus()
        }
        // animateFocus applies only once and is cleared after every load, whatever the result.
        host.animateFocus = false
    }
}
