/*
 * Routes focus events from the lists of many screens to state updates on those screens. One
 * listener is built per focusable item, holding that item's position, a screen selector and the
 * screen object. onFocusChange casts the screen object to the class the selector expects, then
 * writes the focused position into it. Some branches do only that. Others also redraw the old and
 * new rows and debounce a follow-up task on the screen's handler, cancelling the pending runnable
 * before posting it again. Several branches also animate scale or colors on both focus gain and
 * loss.
 */
package app.core

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.lantatix.canales.temas.appletv.FichaSerieApple
import com.lantatix.canales.temas.crvck.DeportesCrvckActivity
import com.lantatix.canales.temas.flujo.FichaSerieFlujo
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity
import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity
import com.lantatix.canales.temas.kai.CatalogoKaiActivity
import com.lantatix.canales.temas.kai.FichaSerieKai
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity
import com.lantatix.canales.temas.pro.CineActivity
import com.lantatix.canales.temas.red.CatalogoRedActivity
import com.lantatix.canales.temas.rqtv.BuscadorRqActivity
import com.lantatix.canales.temas.solotv.CatalogoSoloActivity
import com.lantatix.canales.temas.solotv.FichaSerieSolo
import com.lantatix.canales.temas.stadiomax.FichaSerieStadio
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity
import com.lantatix.canales.temas.xciptv.FichaSerieXciptv
import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity
import com.lantatix.canales.temas.xdgo.FichaSerieXdgo
import com.ziontv.tv.R

// Focus listener shared by several screens: kind selects the screen, index is the focused item's position.
class FocusChangeListener(
    val index: Int,
    val kind: Int,
    val target: Any
) : View.OnFocusChangeListener {

    /**
     * Takes the same three values with target and kind swapped, then delegates to the primary
     * constructor, so callers can pass (index, target, kind).
     */
    constructor(index: Int, target: Any, kind: Int) : this(index, kind, target)

    /**
     * Runs on both focus gain and loss. Each branch assumes target is the class its kind expects,
     * so a mismatched pair throws ClassCastException at the cast. Most branches act only when
     * hasFocus is true.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val activity = target as BuscadorRqActivity
                if (hasFocus) {
                    // Only records the position; the screen reads focusedIndex later, and focus
                    // loss leaves it unchanged.
                    activity.focusedIndex = index
                }
            }
            1 -> {
                val activity = target as CatalogoIboProActivity
                if (hasFocus) {
                    // rvReady is cleared before selectCategory runs, so the screen sees the flag
                    // as false while the new category is being applied.
                    activity.rvReady = false
                    activity.selectCategory(index)
                }
            }
            2 -> {
                val activity = target as CatalogoKaiActivity
                if (hasFocus) {
                    activity.scrollOffsets.put(0, index)
                }
            }
            3 -> {
                val activity = target as CatalogoLatinoActivity
                if (hasFocus) {
                    // Runs on every focus gain, even when the index matches savedCategory, unlike
                    // the block below.
                    activity.returningToCategories = false
                }
                if (hasFocus) {
                    val i = index
                    // Refocusing the saved row does nothing. Otherwise both the previous and new
                    // rows are notified so each redraws its selected state.
                    if (i != activity.savedCategory) {
                        val i2 = activity.savedCategory
                        activity.savedCategory = i
                        AppUiUtils.notifyItemChangedSafely(activity.categoryList, i2)
                        AppUiUtils.notifyItemChangedSafely(activity.categoryList, i)
                        // Debounce: each new focus cancels the pending scrollTask, so it runs
                        // once, 160 ms after the last move. Moving 2→3→4 quickly gives one run,
                        // with savedCategory 4.
                        activity.handler.removeCallbacks(activity.scrollTask)
                        activity.handler.postDelayed(activity.scrollTask, 160L)
                    }
                }
            }
            4 -> {
                val activity = target as StreamBrowseActivity
                // loadedCount takes the focused index only when it differs from selectedCategory;
                // callbackHolder then runs 250 ms after the last such focus.
                if (hasFocus && index != activity.selectedCategory) {
                    activity.loadedCount = index
                    activity.handler.removeCallbacks(activity.callbackHolder)
                    activity.handler.postDelayed(activity.callbackHolder, 250L)
                }
            }
            5 -> {
                val activity = target as CatalogoRedActivity
                if (hasFocus) {
                    // Cleared on every gain, before the change check, mirroring kind 3 with a
                    // different list and runnable.
                    activity.restoring = false
                }
                if (hasFocus) {
                    val i = index
                    if (i != activity.savedCategory) {
                        val i2 = activity.savedCategory
                        activity.savedCategory = i
                        AppUiUtils.notifyItemChangedSafely(activity.rvCats, i2)
                        AppUiUtils.notifyItemChangedSafely(activity.rvCats, i)
                        activity.handler.removeCallbacks(activity.reloadRunnable)
                        activity.handler.postDelayed(activity.reloadRunnable, 160L)
                    }
                }
            }
            6 -> {
                val activity = target as CatalogoSoloActivity
                if (hasFocus) {
                    // Stores the focused position under key 0 of rowStates, as kind 2 does with
                    // scrollOffsets.
                    activity.rowStates.put(0, index)
                }
            }
            7 -> {
                val activity = target as CatalogoXciptvActivity
                if (hasFocus) {
                    val i = index
                    // Same swap, redraw and debounce pattern as kind 3, but with a 220 ms delay
                    // before keyTask.
                    if (i != activity.columnIndex) {
                        val i2 = activity.columnIndex
                        activity.columnIndex = i
                        AppUiUtils.notifyItemChangedSafely(activity.columnList, i2)
                        AppUiUtils.notifyItemChangedSafely(activity.columnList, i)
                        activity.handler.removeCallbacks(activity.keyTask)
                        activity.handler.postDelayed(activity.keyTask, 220L)
                    }
                }
            }
            8 -> {
                val activity = target as CatalogoXdgoActivity
                if (hasFocus) {
                    val i = index
                    // Identical to kind 7 for this screen: redraw old and new columns, then
                    // delayedTask fires 220 ms after the last change.
                    if (i != activity.selectedColumn) {
                        val i2 = activity.selectedColumn
                        activity.selectedColumn = i
                        AppUiUtils.notifyItemChangedSafely(activity.colRecycler, i2)
                        AppUiUtils.notifyItemChangedSafely(activity.colRecycler, i)
                        activity.handler.removeCallbacks(activity.delayedTask)
                        activity.handler.postDelayed(activity.delayedTask, 220L)
                    }
                }
            }
            9 -> {
                val activity = target as CineActivity
                // Rows are rebuilt only when the focused tab actually changes, so refocusing the
                // current tab costs nothing.
                if (hasFocus && index != activity.currentTab) {
                    activity.currentTab = index
                    activity.rebuildRows(true)
                }
                // Called on loss as well as gain, so tab colors are refreshed when focus leaves a
                // tab too.
                activity.updateTabColors()
            }
            10 -> {
                val activity = target as DeportesCrvckActivity
                if (hasFocus) {
                    // The safe cast skips scrolling if the list does not use a
                    // LinearLayoutManager. Offset 0 puts the focused row at the top edge.
                    activity.updateSelection(index)
                    (activity.rowsList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
                }
            }
            11 -> {
                val activity = target as FichaSerieApple
                // Background priority is focused first, then the selected season's color, else 0.
                // The text color below follows the same three-way order.
                view.setBackground(ViewFactory2.shapeDrawableTinted(activity.p, if (hasFocus) -1644312 else if (index == activity.selectedSeason) 1090519039 else 0, 15, 0, 0, false, 28))
                (view.tag as TextView).setTextColor(if (hasFocus) -16777216 else if (index == activity.selectedSeason) -1 else -6184538)
                // Scales to 1.06 on gain and back to 1.0 on loss over 120 ms.
                StringUtils3.animateScale(view.animate().scaleX(if (hasFocus) 1.06f else 1.0f), if (hasFocus) 1.06f else 1.0f, 120L)
                // Any pending season switch is cancelled and a new one is posted for 280 ms later.
                // The runnable is kept in sessionState so the next focus change can cancel it.
                if (hasFocus && index != activity.selectedSeason) {
                    activity.sessionState?.let { activity.tempFila.removeCallbacks(it) }
                    val dispatchRunnable2 = DispatchRunnable2(view, activity, index, 3)
                    activity.tempFila.postDelayed(dispatchRunnable2, 280L)
                    activity.sessionState = dispatchRunnable2
                }
            }
            12 -> {
                val activity = target as FichaSerieFlujo
                // selectPage is skipped when the focused page is already blockPage.
                if (hasFocus && activity.blockPage != index) {
                    activity.selectPage(index)
                }
            }
            13 -> {
                val activity = target as FichaSerieKai
                if (hasFocus) {
                    // Only records the focused episode; the screen reads it when needed.
                    activity.selectedEpisode = index
                }
            }
            14 -> {
                val activity = target as FichaSerieSolo
                if (hasFocus) {
                    activity.episodeIndex = index
                }
            }
            15 -> {
                val activity = target as FichaSerieStadio
                if (hasFocus) {
                    activity.episodeIndex = index
                }
            }
            16 -> {
                val activity = target as FichaSerieXciptv
                // Kinds 16, 17, 27, 28 and the default branch share this rule: selectSeason runs
                // only for a different season.
                if (hasFocus && index != activity.selectedSeason) {
                    activity.selectSeason(index)
                }
            }
            17 -> {
                val activity = target as FichaSerieXdgo
                if (hasFocus && index != activity.selectedSeason) {
                    activity.selectSeason(index)
                }
            }
            18 -> {
                val activity = target as LiveTvFragment
                if (hasFocus) {
                    activity.focusIndex = index
                }
                // The two values given to animateScale differ on focus (1.09 and 1.13), unlike the
                // other branches, which pass equal values.
                StringUtils3.animateScale(view.animate().scaleX(if (hasFocus) 1.09f else 1.0f), if (hasFocus) 1.13f else 1.0f, 120L)
                // Multiplying by density turns 10 dp into pixels; at density 2.0 the focused card
                // gets 20 px of elevation, and 0 on loss.
                view.setElevation(if (hasFocus) 10.0f * activity.styleHelper.density else 0.0f)
            }
            19 -> {
                val activity = target as HomeScreen3
                StringUtils3.animateScale(view.animate().scaleX(if (hasFocus) 1.1f else 1.0f), if (hasFocus) 1.1f else 1.0f, 130L)
                if (hasFocus) {
                    // getChildAdapterPosition returns -1 when the view is not bound to a position;
                    // takeIf turns that into null so the listener's own index is used instead.
                    activity.selectedIndex = activity.rowList.getChildAdapterPosition(view).takeIf { it >= 0 } ?: index
                    // Focusing a card stops the pending autoScroll before the header is updated.
                    activity.handler.removeCallbacks(activity.autoScroll)
                    // getOrNull avoids an exception when selectedIndex is past the end of items;
                    // the header then stays as it was.
                    val rowState = activity.items.getOrNull(activity.selectedIndex)
                    if (rowState != null) {
                        // A followed title is stored as "m<id>" (movie) or "s<id>" (series).
                        val followed = activity.prefs.getFollowing().contains((if (rowState.kind == 1) "s" else "m") + rowState.id)
                        activity.headerText.setText(if (followed) R.string.ica_fila_seguir else R.string.ica_fila_nuevas)
                        activity.callbacks = RowState(rowState, followed)
                        activity.handler.removeCallbacks(activity.secondaryTicker)
                        // secondaryTicker runs 320 ms after the last focused card, since each
                        // focus cancels the previous post.
                        activity.handler.postDelayed(activity.secondaryTicker, 320L)
                    }
                }
            }
            20 -> {
                val activity = target as LiveTvScreen
                StringUtils3.animateScale(view.animate().scaleX(if (hasFocus) 1.08f else 1.0f), if (hasFocus) 1.08f else 1.0f, 120L)
                if (hasFocus) {
                    // Same fallback to index as kind 19 when the view has no adapter position.
                    activity.selectedIndex = activity.channelList.getChildAdapterPosition(view).takeIf { it >= 0 } ?: index
                    // lastStream becomes null if selectedIndex is outside visibleStreams.
                    // timeoutTask then fires 700 ms after the last focus.
                    activity.lastStream = activity.visibleStreams.getOrNull(activity.selectedIndex)
                    activity.handler.removeCallbacks(activity.timeoutTask)
                    activity.handler.postDelayed(activity.timeoutTask, 700L)
                }
            }
            21 -> {
                val eventsPanel = target as EventsPanel
                StringUtils3.animateScale(view.animate().scaleX(if (hasFocus) 1.08f else 1.0f), if (hasFocus) 1.08f else 1.0f, 120L)
                if (hasFocus) {
                    // currentIndex must be set before updateCarouselState, which runs only on
                    // gain.
                    eventsPanel.currentIndex = index
                    eventsPanel.updateCarouselState()
                }
            }
            22 -> {
                val activity = target as HomeTvScreen
                StringUtils3.animateScale(view.animate().scaleX(if (hasFocus) 1.04f else 1.0f), if (hasFocus) 1.04f else 1.0f, 120L)
                if (hasFocus) {
                    // The scale animation runs on both gain and loss, but focusIndex changes only
                    // on gain.
                    activity.focusIndex = index
                }
            }
            23 -> {
                val activity = target as HomeFeaturedScreen
                StringUtils3.animateScale(view.animate().scaleX(if (hasFocus) 1.1f else 1.0f), if (hasFocus) 1.1f else 1.0f, 130L)
                if (hasFocus) {
                    // Falls back to index when getChildAdapterPosition gives -1, as in kind 19.
                    activity.rowFocusIndex = activity.rowsView.getChildAdapterPosition(view).takeIf { it >= 0 } ?: index
                    activity.mainHandler.removeCallbacks(activity.autoAdvanceTask)
                    val homeItem = activity.items.getOrNull(activity.rowFocusIndex)
                    if (homeItem != null) {
                        // Unlike kind 19, the followed state comes from the item's selected flag
                        // rather than from prefs.
                        activity.durationView.setText(if (homeItem.selected) R.string.xca_fila_seguir else R.string.xca_fila_nuevas)
                        activity.cardAdapter = homeItem
                        activity.mainHandler.removeCallbacks(activity.scrollTask)
                        activity.mainHandler.postDelayed(activity.scrollTask, 320L)
                    }
                }
            }
            24 -> {
                val activity = target as LiveChannelsScreen
                StringUtils3.animateScale(view.animate().scaleX(if (hasFocus) 1.08f else 1.0f), if (hasFocus) 1.08f else 1.0f, 120L)
                if (hasFocus) {
                    // Mirrors kind 20 with this screen's list, stream list and timeoutRunnable,
                    // also at 700 ms.
                    activity.selectedIndex = activity.recyclerView.getChildAdapterPosition(view).takeIf { it >= 0 } ?: index
                    activity.lastStream = activity.visibleStreams.getOrNull(activity.selectedIndex)
                    activity.handler.removeCallbacks(activity.timeoutRunnable)
                    activity.handler.postDelayed(activity.timeoutRunnable, 700L)
                }
            }
            25 -> {
                val activity = target as LiveTvPanel
                if (hasFocus) {
                    // Only records the focused position in firstFocusIndex.
                    activity.firstFocusIndex = index
                }
            }
            26 -> {
                val activity = target as RejillaFlujoActivity
                if (hasFocus) {
                    val i = index
                    if (i != activity.selectedColumn) {
                        val i2 = activity.selectedColumn
                        activity.selectedColumn = i
                        AppUiUtils.notifyItemChangedSafely(activity.rvCol, i2)
                        AppUiUtils.notifyItemChangedSafely(activity.rvCol, i)
                        // Switching columns clears a search of two or more characters before
                        // loading. Query "ab" is cleared, while "a" is kept. searchInput may be
                        // null, so only query is then reset.
                        if (activity.query.length >= 2) {
                            activity.query = ""
                            activity.searchInput?.setText("")
                        }
                        // loadRunnable fires 220 ms after the last column change.
                        activity.handler.removeCallbacks(activity.loadRunnable)
                        activity.handler.postDelayed(activity.loadRunnable, 220L)
                    }
                }
            }
            27 -> {
                val activity = target as SeriesDetailActivity
                if (hasFocus && index != activity.selectedSeason) {
                    activity.selectSeason(index)
                }
            }
            28 -> {
                val activity = target as com.lantatix.canales.SeriesDetailActivity
                if (hasFocus && index != activity.selectedSeason) {
                    activity.selectSeason(index)
                }
            }
            else -> {
                // Catches every kind not listed above, including negative values and values above
                // 28, and requires the netflix2 SeriesDetailActivity as target.
                val activity = target as com.lantatix.canales.temas.netflix2.SeriesDetailActivity
                if (hasFocus && index != activity.selectedSeason) {
                    activity.selectSeason(index)
                }
            }
        }
    }
}
