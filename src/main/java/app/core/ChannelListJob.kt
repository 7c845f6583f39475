/*
 * Loads the rows for one home section on the IO dispatcher, then, back in the caller's context,
 * replaces the adapter's rows and updates the empty-state text, the section tabs, the featured
 * card and focus. Type 1 uses the home content loader, while 2, 3 and any other value load
 * "series", "movies" or "milista" rows. A result arriving after the selected section has changed
 * is dropped.
 */
package app.core

import android.view.View
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelListJob(
    private val presenter: HomeSectionView,
    private val listType: Int,
    private val keepPosition: Boolean
) {

    private val activity = presenter.activity as HomeActivity

    suspend fun run() {
        // The state key is taken before loading, so the stored tag describes the request that
        // produced these rows.
        val requestTag = presenter.buildStateKeyPlain()
        val data = try {
            if (listType == 1) {
                withContext(Dispatchers.IO) {
                    HomeSectionView.loadHomeContentPlain(presenter)
                }
            } else {
                val section = when (listType) {
                    2 -> "series"
                    3 -> "movies"
                    else -> "milista"
                }
                withContext(Dispatchers.IO) {
                    HomeRowsLoader(presenter.store, section, null, activity).load()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // Un error se trata como carga fallida.
            null
        }

        // Si el usuario cambió de sección mientras cargábamos, descartamos el resultado.
        if (listType != presenter.selectedSection) return

        presenter.lastSectionTag = requestTag
        val adapter = presenter.rowAdapter ?: return
        // A failed load shows as an empty list, but data stays null so the empty-state text can
        // say no connection instead of empty.
        val rows: List<FocusItems> = data ?: emptyList()

        val recycler = adapter.recycler
        if (keepPosition) {
            // Selection is carried over by row title. For example, a row that had index 4 keeps 4,
            // and a new title starts at 0. If titles repeat, the last one wins.
            val positionByKey = adapter.items.filterIsInstance<FocusItems>().associate { it.title to it.selectedIndex }
            rows.forEach { it.selectedIndex = positionByKey[it.title] ?: 0 }
        } else {
            recycler.scrollToPosition(0)
        }

        // Focus is checked before the items are replaced, so the later refocus reflects where
        // focus was while loading.
        val keepsFocus = recycler.hasFocus()
        adapter.setItems(rows)
        adapter.root.animate().alpha(1f).setDuration(180).start()

        presenter.titleView?.apply {
            text = activity.getString(if (data == null) R.string.no_connection else R.string.dp_empty)
            visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        }

        val firstWithItems = rows.firstOrNull { it.items.isNotEmpty() }
        if (firstWithItems != null) {
            presenter.sectionTabs?.visibility = View.VISIBLE

            // When keeping position and the card already shows an item, the featured card is left
            // untouched.
            val alreadyShowing = keepPosition && (presenter.focusTracker as MediaCardView?)?.currentItem != null
            if (!alreadyShowing) {
                if (listType == 1) {
                    presenter.lastKeyCode = 0
                    presenter.pendingTags.firstOrNull()?.let { item ->
                        (presenter.focusTracker as MediaCardView?)?.showItem(item, activity.getString(R.string.dpm_featured))
                        presenter.refreshMyListMovie(item)
                    }
                } else {
                    (presenter.focusTracker as MediaCardView?)?.showItem(firstWithItems.items[0], firstWithItems.title)
                    presenter.refreshMyListMovie(firstWithItems.items[0])
                }
            }

            if (keepPosition && keepsFocus) {
                // The saved offset is capped at the last row index, so an offset of 7 with 5 rows
                // focuses row 4.
                adapter.focusItem(presenter.scrollOffset.coerceAtMost(rows.size - 1))
            }

            if (presenter.animateFocus) {
                presenter.moviesButton?.requestFocus()
            }
        } else {
            // Sección vacía: ocultamos los tabs.
            val tabsFocused = presenter.sectionTabs?.hasFocus() == true
            presenter.sectionTabs?.visibility = View.INVISIBLE
            (presenter.focusTracker as MediaCardView?)?.clear()
            // Si el foco estaba en los tabs o en la lista, lo devolvemos al tab de la sección.
            if (tabsFocused || keepsFocus) {
                presenter.navigationBar?.getTabAt(listType)?.requestFocus()
            }
        }

        // The flag is cleared here, so moviesButton is focused at most once each time the flag is
        // set.
        presenter.animateFocus = false
    }
}
