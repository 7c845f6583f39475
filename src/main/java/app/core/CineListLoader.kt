package app.core

import com.lantatix.canales.temas.elite2.CineE2
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Fetches the focus rows for one cine section off the UI thread and, if the
 * request is still current, loads them into the row recycler.
 *
 * With [preserveFocus] each row keeps the focused position it had before and
 * the row focus is restored; otherwise the list scrolls back to the top.
 * A failed fetch shows the no-connection message and hides the action buttons.
 */
internal suspend fun loadCineList(
    screen: CineE2,
    section: Int,
    preserveFocus: Boolean,
) {
    // Captured before the fetch, so it describes the request actually made.
    val stateKey = screen.buildStateKey()

    val fetched: List<FocusItems>? = try {
        if (section == 1) {
            withContext(Dispatchers.IO) {
                CatalogRepository.loadFeaturedRows(screen.prefs)
            }
        } else {
            val prefs = screen.prefs
            // Any section other than 1, 2 or 3 loads "milista".
            val targetSection = when (section) {
                2 -> "series"
                3 -> "movies"
                else -> "milista"
            }
            withContext(Dispatchers.IO) {
                HomeRowsLoader(prefs, targetSection, null, screen).load()
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    // The user moved to another section during the fetch, so this result is discarded.
    if (section != screen.currentSection) return
    screen.lastStateKey = stateKey
    val grid = screen.gridView ?: return
    // A failure shows as an empty list, while fetched stays null to choose the message.
    val fresh: List<FocusItems> = fetched ?: emptyList()

    if (preserveFocus) {
        // Positions are matched by row title, and a new title starts at 0. With duplicate titles
        // the last row wins.
        val oldById = grid.items.filterIsInstance<FocusItems>().associate { it.title to it.selectedIndex }
        for (r in fresh) {
            r.selectedIndex = oldById[r.title] ?: 0
        }
    } else {
        grid.recycler.scrollToPosition(0)
    }
    // Read before setItems, because replacing the rows can drop focus.
    val hadFocus = grid.recycler.hasFocus()
    grid.setItems(fresh)
    grid.root.animate().alpha(1f).setDuration(180L).start()

    // Empty-state message: shown whenever there are no rows; the text tells a
    // failed fetch apart from an empty section.
    screen.emptyMessage?.let { empty ->
        empty.text = screen.getString(if (fetched == null) R.string.no_connection else R.string.dp_empty)
        empty.visibility = if (fresh.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
    }

    val firstContent = fresh.firstOrNull { it.items.isNotEmpty() }
    if (firstContent != null) {
        screen.actionBar?.visibility = android.view.View.VISIBLE
        // A silent re-select that already shows an item keeps it.
        val preservePlayer = preserveFocus && screen.presenter?.currentItem != null
        if (!preservePlayer) {
            if (section == 1 && screen.featuredItems.isNotEmpty()) {
                screen.pendingPrimaryPad = 0
                val pick = screen.featuredItems.first()
                screen.presenter?.showItem(pick, screen.getString(R.string.dpm_featured))
                screen.updateMyListLabel(pick)
            } else {
                screen.presenter?.showItem(firstContent.items[0], firstContent.title)
                screen.updateMyListLabel(firstContent.items[0])
            }
        }
        // Re-silenciar: el row recien recreado no tiene foco. Devolvemos el
        // foco a la misma posicion del carril (clamp al ultimo) para que siga
        // navegable por D-pad. Solo si ya lo tenia antes.
        if (preserveFocus && hadFocus) {
            // Clamp to the last row, e.g. 3 rows with position 5 gives 2. fresh is non-empty here.
            val safePos = screen.currentPosition.coerceAtMost(fresh.size - 1)
            grid.focusItem(safePos)
        }
        if (screen.focusPlayAfterLoad) {
            screen.playButton?.requestFocus()
        }
    } else {
        screen.actionBar?.visibility = android.view.View.INVISIBLE
        screen.presenter?.clear()
        // Focus sat on content that is now hidden, so it moves to the section tab.
        if (screen.actionBar?.hasFocus() == true || grid.recycler.hasFocus()) {
            screen.categoryTabs?.tabFor(section)?.requestFocus()
        }
    }
    // One-shot flag, cleared whether or not content arrived.
    screen.focusPlayAfterLoad = false
}
