/*
 * Builds the home rows on a background dispatcher, then swaps them into carouselRows on the
 * calling context while keeping each row's selected position by title. If rows exist, it shows the
 * "botonesMo" view and may bind the first user-list item as the featured item. When restoring, it
 * refocuses the previous row index, clamped to the new row count.
 */
package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the home rows in the background, then applies them to carouselRows.
 */
class HomeLoader(
    private val activity: HomeActivity,
    private val restoreFocus: Boolean,
) {
    suspend fun load() {
        val currentPortadas = HomeActivity.portadas
        val currentKey = activity.buildMyListKey()

        // Any build failure becomes an empty row list. Cancellation is rethrown so a cancelled
        // load never applies rows.
        val program = try {
            withContext(Dispatchers.Default) {
                HomeRowsBuilder(activity).build()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (ignored: Exception) {
            emptyList()
        }

        // The key is recorded even after a failed build, and before the null-carousel return.
        activity.lastListsKey = currentKey

        val carousel = activity.carouselRows ?: return
        // The cast requires every current item to be an IndexedItem. On duplicate titles the last
        // one's index wins, and rows with new titles start at 0.
        val oldMap = carousel.items.associate { (it as IndexedItem).title to it.selectedIndex }
        program.forEach { it.selectedIndex = oldMap[it.title] ?: 0 }

        val rv = carousel.list as RecyclerView
        // Focus is read before the items are replaced and the adapter is refreshed.
        val hadFocus = rv.hasFocus()
        carousel.items = program
        rv.adapter?.notifyDataSetChanged()

        if (program.isNotEmpty()) {
            activity.window.decorView.findViewWithTag<View>("botonesMo")?.visibility = View.VISIBLE

            // Featured content is rebound when not restoring, or when restoring finds no current
            // item; savedOffset is reset either way.
            val needLive = !restoreFocus || activity.carouselController?.currentItem == null
            if (needLive) {
                activity.savedOffset = 0
                val firstMovie = activity.userLists.firstOrNull()
                if (firstMovie != null) {
                    activity.carouselController?.bind(
                        firstMovie, activity.getString(R.string.dpm_featured)
                    )
                    activity.updateMyListButton(firstMovie)
                }
            }

            if (restoreFocus && hadFocus) {
                val idx = activity.rowIndex
                val max = program.size - 1
                // For example, rowIndex 7 with 5 new rows selects row 4.
                carousel.selectRow(if (idx > max) max else idx)
            }
        }
    }
}
