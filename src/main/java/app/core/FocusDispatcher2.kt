/*
 * Routes one View.OnFocusChangeListener callback to one of many screens, cards or widgets, picking
 * the handler by the integer kind fixed at construction and casting target to the type that branch
 * expects. Each branch either restyles the view whose focus changed (scale animation, elevation,
 * translationZ, borders, overlays, chip styles) or records the adapter position of the focused
 * item in the target's own fields so that screen can react to it or restore it later. Kind and
 * target must match: a mismatched pair throws ClassCastException on the first focus change, and
 * any kind outside 0 to 28 falls into the LiveTvPanel branch. Many branches dereference v with !!,
 * so a null view throws there.
 */
package app.core

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.EventosActivity
import com.lantatix.canales.LidomActivity
import com.lantatix.canales.temas.crvck.DeportesCrvckActivity
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity
import com.lantatix.canales.temas.kai.CatalogoKaiActivity
import com.lantatix.canales.temas.netflix2.CategoriaCineActivity
import com.lantatix.canales.temas.original.BuscarEo
import com.lantatix.canales.temas.original.CategoriaEo
import com.lantatix.canales.temas.rqtv.FichaPeliRq
import com.lantatix.canales.temas.rqtv.FichaSerieRq
import com.lantatix.canales.temas.rqtv.JuegosRqActivity
import com.lantatix.canales.temas.solotv.CatalogoSoloActivity
import com.lantatix.canales.temas.stadiomax.CatalogoStadioActivity
import com.lantatix.canales.temas.stadiomax.FichaPeliStadio
import com.lantatix.canales.temas.worldtv.FavoritosWtActivity
import com.lantatix.canales.temas.worldtv.FichaSerieWt
import com.ziontv.tv.R

// Shared focus listener; `kind` selects which screen or widget handles the focus change.
class FocusDispatcher2(val target: Any, val kind: Int) : View.OnFocusChangeListener {
    /**
     * Runs on both gain and loss of focus; branches that only record positions do nothing on loss.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val f = target as ViewFactory2
                // Handles gain and loss in one call, passing the fixed colour and 12 through
                // unchanged.
                f.applyCard(v!!, hasFocus, 0xFF3A3A3C.toInt(), 12)
            }
            1 -> {
                (target as BuscarEo).updateBoxBackground(hasFocus)
            }
            2 -> {
                val c = target as PosterCard
                c.foreground =
                    if (hasFocus) {
                        // The focused border passes 4 and opaque white where the unfocused one
                        // passes 0 and 0, so the foreground is rebuilt on every change rather than
                        // cleared.
                        ViewStyler.createFocusBorder(c.styleBuilder, 0x00000000, 14, 4, 0xFFFFFFFF.toInt(), false, 16)
                    } else {
                        ViewStyler.createFocusBorder(c.styleBuilder, 0x00000000, 14, 0, 0, false, 28)
                    }
                // The play overlay shows only when all three conditions hold, so losing focus
                // always hides it.
                c.playOverlay.visibility = if (hasFocus && c.shape == 'h' && !c.sinPlay) View.VISIBLE else View.GONE
                // Elevation scales with styleBuilder.scale; for example, a scale of 1.5 gives 30
                // when focused.
                c.elevation = if (hasFocus) 20f * c.styleBuilder.scale else 0f
                RecyclerFactory.animateFocus(c, 1.09f, 0f, hasFocus)
                // Optional callback; it runs after the card's own styling is done.
                c.onFocus?.invoke(hasFocus)
            }
            3 -> {
                val a = target as CatalogoFlujoActivity
                if (hasFocus) {
                    a.focusedRow = 0
                    // Only a focusIndex of 0 is reset to -1 here; any other value is kept.
                    if (a.focusIndex == 0) a.focusIndex = -1
                    a.scrollToRow(0)
                }
            }
            4 -> {
                val a = target as CatalogoKaiActivity
                if (hasFocus) {
                    // Remember the focused column for the row that contains this card
                    val rv = a.rowsList
                    // If v is not inside a row of rowsList, the handler returns without storing
                    // anything.
                    val row = rv.findContainingItemView(v!!) ?: return
                    val ri = rv.getChildAdapterPosition(row)
                    val card = v.parent as? RecyclerView ?: return
                    // takeIf turns a negative position such as -1 (no adapter position yet) into
                    // null, so 0 is stored instead.
                    a.scrollOffsets.put(ri, card.getChildAdapterPosition(v).takeIf { it >= 0 } ?: 0)
                }
            }
            5 -> {
                val a = target as CatalogoSoloActivity
                // The animator already scales X, and the target scale and 150 are passed again so
                // the helper can apply them to the rest of the animation.
                StringUtils3.animateScale(v!!.animate().scaleX(if (hasFocus) 1.1f else 1f), if (hasFocus) 1.1f else 1f, 150)
                v.translationZ = if (hasFocus) 8f * a.uiFactory.scale else 0f
                if (hasFocus) {
                    (v.tag as? FileEntry2)?.let { a.showItemInfo(it) }
                    val rv = a.rowsRecycler
                    val row = rv.findContainingItemView(v) ?: return
                    val ri = rv.getChildAdapterPosition(row)
                    val card = v.parent as? RecyclerView ?: return
                    // Same bookkeeping as kind 4, but the column is stored in rowStates.
                    a.rowStates.put(ri, card.getChildAdapterPosition(v).takeIf { it >= 0 } ?: 0)
                }
            }
            6 -> {
                val a = target as CatalogoStadioActivity
                StringUtils3.animateScale(v!!.animate().scaleX(if (hasFocus) 1.08f else 1f), if (hasFocus) 1.08f else 1f, 150)
                v.translationZ = if (hasFocus) 8f * a.uiFactory.scale else 0f
                if (hasFocus) {
                    ((v as SeriesCardView).item)?.let { a.showHero(it) }
                    val rv = a.rowsView
                    val row = rv.findContainingItemView(v) ?: return
                    val ri = rv.getChildAdapterPosition(row)
                    // Unlike kinds 4 and 5, a negative row position stops here before anything is
                    // cached.
                    if (ri < 0) return
                    val card = v.parent as? RecyclerView ?: return
                    val idx = card.getChildAdapterPosition(v).let { if (it < 0) 0 else it }
                    a.rowCache.put(ri, idx)
                    // Records the focused row in addition to the per-row column in rowCache.
                    a.savedPosition = ri
                    // Update the "n of total" counter shown in the row
                    row.findViewWithTag<TextView>("sm_cuenta")?.let { tv ->
                        val total = (a.rows.getOrNull(ri) as NamedList6?)?.items?.size ?: 0
                        // idx + 1 makes the counter one-based; for example, the third card of a
                        // 10-item row shows 3 and 10. total falls back to 0 when the row is
                        // missing.
                        tv.text = a.getString(R.string.sm_de_fmt, idx + 1, total)
                    }
                }
            }
            7 -> {
                val f = target as ChipsFragment
                StringUtils3.animateScale(v!!.animate().scaleX(if (hasFocus) 1.05f else 1f), if (hasFocus) 1.05f else 1f, 120)
                if (hasFocus) {
                    val pos = f.grid.getChildAdapterPosition(v)
                    if (pos >= 0) {
                        f.focusedPosition = pos
                        // total counts the items already in the grid adapter, while allItems holds
                        // the full list.
                        val total = f.gridAdapter.items.size
                        // Load more items when focus gets close to the end of the grid
                        if (pos >= total - 18 && total < f.allItems.size) {
                            // Posted to run after the current focus dispatch, with the current
                            // loaded count as the starting point.
                            f.grid.post(FocusScrollTask2(total, 2, f))
                        }
                    }
                }
            }
            8 -> {
                (target as CategoriaCineActivity).pintarPestanas()
            }
            9 -> {
                (target as CategoriaEo).refreshTabStyles()
            }
            10 -> {
                val a = target as ContentAdapter3
                // Forwards the focus state as-is; ContentAdapter3 decides what to do with it.
                a.callbacks(hasFocus)
            }
            11 -> {
                val a = target as DeportesCrvckActivity
                StringUtils3.animateScale(v!!.animate().scaleX(if (hasFocus) 1.07f else 1f), if (hasFocus) 1.07f else 1f, 120)
                v.elevation = if (hasFocus) 8.0f * a.ui.density else 0f
                (v.tag as DeportesCardHolder).cardView.setBackgroundColor(if (hasFocus) -14852986 else -14539475)
                // The selection takes the index held by the card, not its adapter position.
                if (hasFocus) a.updateSelection((v.tag as DeportesCardHolder).index)
            }
            12 -> {
                val a = target as EventosActivity
                // The chip is styled before the scale animation starts; v must be a TextView.
                a.styleChip(v as TextView, hasFocus, false)
                StringUtils3.animateScale(v.animate().scaleX(if (hasFocus) 1.08f else 1f), if (hasFocus) 1.08f else 1f, 110)
            }
            13 -> {
                val a = target as FavoritosWtActivity
                StringUtils3.animateScale(v!!.animate().scaleX(if (hasFocus) 1.05f else 1f), if (hasFocus) 1.05f else 1f, 120)
                if (hasFocus) {
                    val pos = a.rv.getChildAdapterPosition(v)
                    // A negative position is stored as 0 rather than ignored.
                    a.columns = if (pos >= 0) pos else 0
                }
            }
            14 -> {
                val a = target as FichaPeliRq
                if (hasFocus) {
                    val idx = a.rel.getChildAdapterPosition(v!!)
                    if (idx >= 0) {
                        a.focusIndex = idx
                        // Shows the cleaned name of the focused item, or an empty string when idx
                        // is past the end of the list.
                        a.countText.text = ((a.adRel.items as List<*>).getOrNull(idx) as CatalogItem3?)?.let { TitleCleaner3.cleanTitle(it.name) } ?: ""
                    }
                }
            }
            15 -> {
                val a = target as FichaPeliStadio
                StringUtils3.animateScale(v!!.animate().scaleX(if (hasFocus) 1.08f else 1f), if (hasFocus) 1.08f else 1f, 150)
                v.translationZ = if (hasFocus) 8f * a.scaler.scale else 0f
                if (hasFocus) {
                    val idx = a.relatedList.getChildAdapterPosition(v)
                    // Every gain of focus on a related card also calls slideBody(true).
                    a.targetRow = if (idx >= 0) idx else 0
                    a.slideBody(true)
                }
            }
            16 -> {
                val a = target as FichaSerieRq
                if (hasFocus) {
                    val pos = a.list.getChildAdapterPosition(v!!)
                    if (pos >= 0) {
                        // Mode 1 tracks the episode index; every other mode tracks the menu index.
                        if (a.mode == 1) a.episodeIndex = pos else a.menuIndex = pos
                        val ep = ((a.adapter.items as List<*>).getOrNull(pos) as EpisodeEntry?)?.episode
                        a.setPoster(ep?.imagen)
                        // Falls back to emptyMessage when there is no episode or it has no plot
                        // text.
                        a.emptyText.text = ep?.trama ?: a.emptyMessage
                    }
                }
            }
            17 -> {
                val a = target as FichaSerieWt
                if (hasFocus) {
                    val pos = a.capsList.getChildAdapterPosition(v!!)
                    // Negative positions leave capsPosition unchanged, unlike kind 13, which
                    // stores 0.
                    if (pos >= 0) a.capsPosition = pos
                }
            }
            18 -> {
                val f = target as ViewFactory2
                // Kinds 18 and 19 run identical code.
                StringUtils3.animateScale(v!!.animate().scaleX(if (hasFocus) 1.05f else 1f), if (hasFocus) 1.05f else 1f, 110)
                v.elevation = if (hasFocus) f.density * 6f else 0f
            }
            19 -> {
                val f = target as ViewFactory2
                StringUtils3.animateScale(v!!.animate().scaleX(if (hasFocus) 1.05f else 1f), if (hasFocus) 1.05f else 1f, 110)
                v.elevation = if (hasFocus) f.density * 6f else 0f
            }
            20 -> {
                val r = target as StreamRowView
                // The row restyles itself on both gain and loss before the slight 1.015 scale
                // animation.
                r.updateStyle()
                RecyclerFactory.animateFocus(v!!, 1.015f, 0f, hasFocus)
            }
            21 -> {
                val a = target as JuegosRqActivity
                if (hasFocus) {
                    val pos = a.gameList.getChildAdapterPosition(v!!)
                    if (pos >= 0) {
                        // With no system selected, the position is stored as listIndex; otherwise
                        // it is stored as gameIndex. Both paths then refresh the display.
                        if (a.selectedSystem == null) a.listIndex = pos else a.gameIndex = pos
                        a.refreshDisplay()
                    }
                }
            }
            22 -> {
                (target as LidomActivity).styleChip(v as TextView, hasFocus)
                StringUtils3.animateScale(v.animate().scaleX(if (hasFocus) 1.05f else 1f), if (hasFocus) 1.05f else 1f, 110)
            }
            23 -> {
                val r = target as LiveTvScreen
                // The track view is visible only while focused and while a stream is set.
                r.trackView.visibility = if (hasFocus && r.currentStream != null) View.VISIBLE else View.GONE
            }
            24 -> {
                val view = target as SectionHomeScreen
                view.setShortcutFocused(hasFocus)
            }
            25 -> {
                val row = target as OptionRow
                // selected mirrors focus and is set before applyStyle runs.
                row.selected = hasFocus
                row.applyStyle()
            }
            26 -> {
                val view = target as ProLobbyView
                // Only gaining focus selects a tab; losing focus leaves the current tab selected.
                if (hasFocus) view.selectTab(v!!)
            }
            27 -> {
                val s = target as HomeCarouselScreen
                s.updateDots(hasFocus)
                // The dots update on both gain and loss, while the scroll reset to 0 happens only
                // on gain.
                if (hasFocus) s.setScrolled(0)
            }
            28 -> {
                val r = target as LiveChannelsScreen
                // Same rule as kind 23, applied to LiveChannelsScreen.
                r.trackView.visibility = if (hasFocus && r.currentStream != null) View.VISIBLE else View.GONE
            }
            else -> {
                // Default branch for every kind not listed above, so an unexpected kind also ends
                // up casting target to LiveTvPanel.
                val panel = target as LiveTvPanel
                StringUtils3.animateScale(v!!.animate().scaleX(if (hasFocus) 1.06f else 1.0f), if (hasFocus) 1.06f else 1.0f, 120)
                v.elevation = if (hasFocus) 8.0f * panel.styler.density else 0f
            }
        }
    }
}
