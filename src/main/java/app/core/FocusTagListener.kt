/*
 * Routes focus changes from many screens through one View.OnFocusChangeListener, choosing the
 * behaviour from the integer kind given at construction. Each branch casts owner and target to the
 * types that behaviour expects, then restyles, scales or elevates the view and often writes the
 * focused adapter position or item back into the owning screen. Several branches hand the event on
 * to another listener or callback first, and some defer work with post or postDelayed so quick
 * focus moves leave only the last request pending. A kind whose owner or target has the wrong type
 * fails with a ClassCastException when focus changes.
 */
package app.core

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lantatix.canales.EventosActivity
import com.lantatix.canales.GridActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.appletv.BuscadorAppleActivity
import com.lantatix.canales.temas.appletv.FichaSerieApple
import com.lantatix.canales.temas.appletv.TvAppleActivity
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity
import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity
import com.lantatix.canales.temas.kai.CatalogoKaiActivity
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity
import com.lantatix.canales.temas.original.MusEo
import com.lantatix.canales.temas.rqtv.BuscadorRqActivity
import com.lantatix.canales.temas.solotv.CatalogoSoloActivity
import com.lantatix.canales.temas.worldtv.TvWtActivity
import com.ziontv.tv.R

/**
 * Sets the Y scale and the duration, then starts the animation; callers chain scaleX first, so
 * both axes animate together over the given duration.
 */
private fun android.view.ViewPropertyAnimator.animateScale(scaleY: Float, duration: Long) = scaleY(scaleY).setDuration(duration).start()

/** Focus listener shared by many screens; [kind] selects which behaviour applies. */
class FocusTagListener(
    val kind: Int,
    val target: Any?,
    val owner: Any?,
    flag: Boolean,
) : View.OnFocusChangeListener {

    // Takes owner first and places it in the primary constructor's third slot, with flag set to
    // false.
    constructor(owner: Any?, kind: Int, target: Any?) : this(kind, target, owner, false)

    // Each branch treats owner and target as it needs; kinds 15, 16, 23 and 24 read the delegate
    // or screen from the opposite field to most branches. Any kind not listed, including 29 and
    // above or a negative value, falls through to the else branch.
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                // Kind 0 runs the supplier on both gaining and losing focus, then scales the
                // target container rather than the focused view: 1.02 on focus, back to 1.0 on
                // loss, over 120 ms.
                val handler = owner as ResultSupplier
                val target = target as LinearLayout
                handler.invoke()
                val scale = if (hasFocus) 1.02f else 1.0f
                target.animate().scaleX(scale).animateScale(scale, 120L)
            }
            1 -> {
                // The chained listener may be null; when present it runs before the tint is
                // applied.
                val handler = owner as View.OnFocusChangeListener?
                val target = target as ImageView
                handler?.onFocusChange(view, hasFocus)
                // When VpnManager is enabled the tint depends only on the connection state, so
                // focus changes no longer alter the icon colour.
                val normal = if (hasFocus) -15658735 else -1
                val color = if (VpnManager.enabled) {
                    if (VpnManager.state == EstadoVpn.CONECTADA) -13577896 else -15821
                } else {
                    normal
                }
                target.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
            2 -> {
                val handler = owner as BuscadorAppleActivity
                val target = target as TextView
                // A rounded background is built only on focus; passing null on loss removes it.
                val background = if (hasFocus) handler.uiFactory.roundedBackground(-1644312, 7) else null
                view.setBackground(background)
                target.setTextColor(if (hasFocus) -16777216 else -1710614)
                val scale = if (hasFocus) 1.12f else 1.0f
                view.animate().scaleX(scale).animateScale(scale, 100L)
                // lastKey is not cleared on focus loss, so it keeps the most recently focused key.
                if (hasFocus) {
                    handler.lastKey = view
                }
            }
            3 -> {
                val handler = owner as ItemCardView
                val target = target as BuscadorRqActivity
                // Elevation follows the factory scale: with scale 1.5 a focused card is lifted by
                // 12, and it drops to 0 on loss.
                val translationZ = if (hasFocus) 8.0f * target.p.scale else 0.0f
                handler.setTranslationZ(translationZ)
                if (hasFocus) {
                    // getChildAdapterPosition returns -1 when the view has no adapter position, so
                    // the stored index is left unchanged in that case.
                    val position = target.rejilla.getChildAdapterPosition(view)
                    if (position >= 0) {
                        target.focusedPosition = position
                    }
                }
            }
            4 -> {
                val handler = owner as CategoryViewHolder
                val target = target as CategoryListAdapter
                // bindingAdapterPosition is -1 while the holder is not bound to a position, so the
                // callback runs only on focus gain with a valid index.
                val position = handler.bindingAdapterPosition
                if (hasFocus && position != -1) {
                    target.secondaryHandler.invoke(position)
                }
            }
            5 -> {
                val handler = owner as CatalogoIboProActivity
                val target = target as TextView
                if (hasFocus) {
                    // The flag is set on gain and never reset here.
                    handler.tabFocused = true
                }
                target.setBackgroundColor(if (hasFocus) -5317 else -12701382)
                target.setTextColor(if (hasFocus) -16777216 else -1)
            }
            6 -> {
                val handler = owner as TextView
                val target = target as CatalogoKaiActivity
                // The regular font is used only when the view is neither focused nor selected;
                // every other case gets the bold font.
                val typeface: Typeface = if (!hasFocus && !view.isSelected) {
                    val context: Context = handler.context
                    // The font is loaded once and cached in KaiFonts; if loading throws, the
                    // default typeface is cached in its place, so later calls do not try again.
                    KaiFonts.cachedTypeface ?: run {
                        var font: Typeface = Typeface.DEFAULT
                        try {
                            androidx.core.content.res.ResourcesCompat.getFont(context, R.font.kai_medio)?.let { loaded -> font = loaded }
                        } catch (ignored: Exception) {
                        }
                        KaiFonts.cachedTypeface = font
                        font
                    }
                } else {
                    val context: Context = handler.context
                    KaiFonts.cachedTypefaceBold ?: run {
                        var font: Typeface = Typeface.DEFAULT_BOLD
                        try {
                            androidx.core.content.res.ResourcesCompat.getFont(context, R.font.kai_negrita)?.let { loaded -> font = loaded }
                        } catch (ignored: Exception) {
                        }
                        KaiFonts.cachedTypefaceBold = font
                        font
                    }
                }
                handler.setTypeface(typeface)
                if (hasFocus) {
                    val position = target.sidebarList.getChildAdapterPosition(view)
                    // Only a move to a new row does anything: with initialPosition 2 and focus on
                    // row 5, position 5 is stored, item 2 is rebound so it can redraw, and the
                    // rows list scrolls so row 5 sits at the top unless inMyList is set.
                    if (position >= 0 && position != target.initialPosition) {
                        val previous = target.initialPosition
                        target.initialPosition = position
                        target.sidebarList.adapter?.notifyItemRangeChanged(previous, 1)
                        if (!target.inMyList) {
                            (target.rowsList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                        }
                    }
                    // The focused item stays selected after focus leaves, which keeps it on the
                    // bold font above.
                    view.isSelected = true
                }
            }
            7 -> {
                val handler = owner as TextView
                val target = target as CatalogoSoloActivity
                // Same row-tracking scheme as kind 6, but the fonts come from AppFonts and the
                // text size also changes with focus.
                val typeface: Typeface = if (hasFocus || view.isSelected) {
                    val context: Context = handler.context
                    AppFonts.boldTypeface(context)
                } else {
                    val context: Context = handler.context
                    AppFonts.regularTypeface(context)
                }
                handler.setTypeface(typeface)
                // The size is scaled by hand; with scale 1.5 focus gives 54
                // px and no focus gives 42 px.
                handler.setTextSize(TypedValue.COMPLEX_UNIT_PX, (if (hasFocus) 36.0f else 28.0f) * target.uiFactory.scale)
                if (hasFocus) {
                    val position = target.sideRecycler.getChildAdapterPosition(view)
                    // With lastPosition 0 and focus on row 3, item 0 is rebound and the rows list
                    // jumps to row 3 unless myListMode is set.
                    if (position >= 0 && position != target.lastPosition) {
                        val previous = target.lastPosition
                        target.lastPosition = position
                        target.sideRecycler.adapter?.notifyItemRangeChanged(previous, 1)
                        if (!target.myListMode) {
                            (target.rowsRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                        }
                    }
                    view.isSelected = true
                }
            }
            8 -> {
                val handler = owner as FocusTextHolder
                val target = target as ContentAdapter3
                val position = handler.bindingAdapterPosition
                // Fires the adapter's callback with the newly focused position only.
                if (hasFocus && position != -1) {
                    target.callbacks.invoke(position)
                }
            }
            9 -> {
                val handler = owner as TextViewHolder2
                val target = target as ChoiceAdapter
                val position = handler.bindingAdapterPosition
                if (hasFocus && position != -1) {
                    // values is treated as a function from position to any value; a different type
                    // there fails at the invoke.
                    @Suppress("UNCHECKED_CAST")
                    (target.values as Function1<Int, Any?>).invoke(position)
                }
            }
            10 -> {
                val handler = owner as EventosActivity
                val target = target as EventosActivity.Piezas
                if (hasFocus) {
                    // Records the focused card index, which kind 11 reads to decide whether chip
                    // focus should be redirected.
                    val position = handler.lista.getChildAdapterPosition(view)
                    if (position >= 0) {
                        handler.focusedIndex = position
                    }
                }
                handler.styleCard(view, target, hasFocus)
                // The card scales unevenly, 1.02 wide by 1.04 tall over 110 ms, and is raised by
                // 10 dp while focused.
                view.animate().scaleX(if (hasFocus) 1.02f else 1.0f)
                    .animateScale(if (hasFocus) 1.04f else 1.0f, 110L)
                view.elevation = if (hasFocus) handler.dpFloat(10.0f) else 0.0f
            }
            11 -> {
                val handler = owner as EventosActivity
                val target = target as String
                // Focus arriving on a chip while a card index is held, and the last key code was
                // not DPAD_LEFT, is handed to action 6 instead of changing the filter.
                if (hasFocus && handler.focusedIndex >= 0 && handler.lastKeyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Posting defers the action until after the current focus callback has
                    // returned.
                    handler.lista.post(EventosAction(handler, 6))
                } else {
                    if (hasFocus) {
                        // A chip taking focus clears the held card index.
                        handler.focusedIndex = -1
                    }
                    // The filter changes, and the reload action 7 is posted, only when the chip's
                    // string differs from the current filter, so refocusing the active chip does
                    // not reload.
                    if (hasFocus && handler.filter != target) {
                        handler.filter = target
                        handler.lista.post(EventosAction(handler, 7))
                    }
                    // Chip styling is refreshed on both gain and loss whenever the redirect above
                    // does not apply.
                    handler.updateChips()
                }
            }
            12 -> {
                val handler = owner as FrameLayout
                val target = target as DetailActivity
                // Focused frames grow to 1.09 through the shared helper, using the screen's
                // factory.
                BuildFlags.applyFocusScale(handler, target.p, hasFocus, 1.09f, 9)
            }
            13 -> {
                val handler = owner as SeriesTileTag
                val target = target as FichaSerieApple
                val factory = target.p
                // Same helper with a smaller 1.06 scale, applied to the tile's frame rather than
                // the focused view.
                BuildFlags.applyFocusScale(handler.frame, factory, hasFocus, 1.06f, 9)
                val background = if (hasFocus) {
                    target.p.roundedBackground(872415231, 10)
                } else {
                    null
                }
                handler.info.setBackground(background)
                // The title colour is set the same on both gain and loss; only the plot colour and
                // info background follow focus.
                handler.title.setTextColor(-1)
                handler.plot.setTextColor(if (hasFocus) -1710614 else -6184538)
            }
            14 -> {
                val handler = owner as GridActivity
                val target = target as RecyclerView.ViewHolder
                if (hasFocus) {
                    val position = target.bindingAdapterPosition
                    // Every focus gain cancels the pending runnable first, so moving through
                    // several categories within 280 ms leaves only the last one scheduled.
                    handler.cats.removeCallbacks(handler.scrollRunnable)
                    if (position == handler.categoryAdapter.selectedIndex) {
                        // Returning to the already selected category clears the pending index and
                        // schedules nothing.
                        handler.pendingCategoryIndex = -1
                    } else {
                        handler.pendingCategoryIndex = position
                        handler.cats.postDelayed(handler.scrollRunnable, 280L)
                    }
                }
            }
            15 -> {
                // Here the delegate listener comes from target and the supplier from owner; unlike
                // kind 0, the supplier runs only on gain.
                val handler = target as View.OnFocusChangeListener?
                handler?.onFocusChange(view, hasFocus)
                if (hasFocus) {
                    (owner as ResultSupplier).invoke()
                }
            }
            16 -> {
                // The lobby view comes from target and the chained listener from owner; the
                // listener runs before the tab is selected.
                val handler = target as ProLobbyView
                val target = owner as View.OnFocusChangeListener?
                target?.onFocusChange(view, hasFocus)
                if (hasFocus) {
                    handler.selectTab(view)
                }
            }
            17 -> {
                val handler = owner as TextView
                val target = target as LiveChannelsScreen
                handler.setTextColor(if (hasFocus) -3147782 else -5195580)
                val scale = if (hasFocus) 1.04f else 1.0f
                view.animate().scaleX(scale).animateScale(scale, 120L)
                if (hasFocus) {
                    // Remembers the last focused footer view; it is not cleared on loss.
                    target.footerView = view
                }
            }
            18 -> {
                val handler = owner as LobbyPage
                val target = target as LiveStream
                if (hasFocus) {
                    // Each focus gain replaces the pending stream and restarts the 800 ms timer,
                    // so only a stream that keeps focus that long reaches the delayed action;
                    // losing focus does not cancel it.
                    handler.pendingStream = target
                    handler.mainHandler.removeCallbacks(handler.hidePlayerAction)
                    handler.mainHandler.postDelayed(handler.hidePlayerAction, 800L)
                }
            }
            19 -> {
                val handler = owner as View
                // The owner view's tag must hold a PosterHolder2 (the LobbyPage card), otherwise the
                // cast fails.
                val holder = handler.getTag() as PosterHolder2
                // The indicator may be absent, in which case only the label colour changes.
                holder.indicator?.setVisibility(if (hasFocus) View.VISIBLE else View.INVISIBLE)
                holder.label.setTextColor(if (hasFocus) -1 else -4934476)
                (target as Function1<Any?, Any?>?)?.invoke(hasFocus)
            }
            20 -> {
                val handler = owner as ContentRow
                val target = target as ListRowHolder
                if (hasFocus) {
                    val position = target.bindingAdapterPosition
                    // takeIf turns a -1 position into null, so an unbound holder is ignored.
                    val index = position.takeIf { it >= 0 }
                    if (index != null) {
                        handler.selectedIndex = index
                        // The pending holder and row listener are cleared before the rows are
                        // refreshed and the focus transition is scheduled on the holder's
                        // container.
                        handler.pendingHolder = null
                        handler.rowListener = null
                        handler.refreshRows()
                        handler.scheduleFocusTransition(target.container, null, null)
                    }
                }
            }
            21 -> {
                val handler = owner as MusEo
                val target = target as LineHolder
                // Styling and the 1.02 scale run on both gain and loss; the refresh runs only for
                // a focused line with an entry.
                handler.styleItem(view, target, hasFocus)
                RecyclerFactory.scaleOnFocus(view, 1.02f, 0.0f, hasFocus)
                if (hasFocus) {
                    val channel = target.entry
                    if (channel != null) {
                        handler.fallbackItem = channel
                        // Removing before posting keeps a single refresh pending, so it runs 150
                        // ms after the last focused channel.
                        handler.handler.removeCallbacks(handler.refreshRunnable)
                        handler.handler.postDelayed(handler.refreshRunnable, 150L)
                    }
                }
            }
            22 -> {
                val handler = owner as ViewFactory2
                val target = target as ImageView
                // The background colour follows focus, and the icon tint switches with it.
                val background = handler.drawableColored(true, if (hasFocus) -1644312 else 1715947335, 0, 0, 0)
                view.setBackground(background)
                target.setImageTintList(ColorStateList.valueOf(if (hasFocus) -16777216 else -1))
                val scale = if (hasFocus) 1.1f else 1.0f
                view.animate().scaleX(scale).animateScale(scale, 120L)
            }
            23 -> {
                // Function callback comes from target and the chained listener from owner; the
                // listener runs first, then the callback gets the focus flag on every change.
                val handler = target as Function1<Any?, Any?>
                val target = owner as View.OnFocusChangeListener?
                target?.onFocusChange(view, hasFocus)
                handler.invoke(hasFocus)
            }
            24 -> {
                val handler = target as LinearLayout
                val target = owner as RejillaFlujoActivity
                // Focus changes both the fill colour and the border width, 2 when focused and 0
                // otherwise, with the same border colour.
                handler.setBackground(target.p.roundedBackground(
                    if (hasFocus) 1728053247 else 1090519039,
                    18,
                    if (hasFocus) 2 else 0,
                    -2340864
                ))
            }
            25 -> {
                val handler = owner as ChannelCardAdapter
                val target = target as ChannelCardHolder
                handler.applyFocusStyle(target, hasFocus)
                if (hasFocus) {
                    val position = target.bindingAdapterPosition
                    // A -1 position is skipped; otherwise the item at that index in the adapter's
                    // list is handed to the focus provider.
                    if (position >= 0) {
                        handler.focusProvider.invoke(handler.items[position])
                    }
                }
            }
            26 -> {
                val handler = owner as SeriesDetailActivity
                val target = target as EpisodeItem
                val scale = if (hasFocus) 1.05f else 1.0f
                // Episode tiles grow to 1.05 over 120 ms, and episode details are shown only on
                // gain.
                view.animate().scaleX(scale).animateScale(scale, 120L)
                if (hasFocus) {
                    handler.showEpisodeInfo(target)
                }
            }
            27 -> {
                // Fully qualified to the same SeriesDetailActivity class that kind 26 resolves
                // through the import, with identical steps.
                val handler = owner as com.lantatix.canales.temas.netflix2.SeriesDetailActivity
                val target = target as EpisodeItem
                val scale = if (hasFocus) 1.05f else 1.0f
                view.animate().scaleX(scale).animateScale(scale, 120L)
                if (hasFocus) {
                    handler.showEpisodeInfo(target)
                }
            }
            28 -> {
                val handler = owner as TvAppleActivity
                val target = target as LiveStream
                val current = handler.currentStream
                // the stream already playing keeps its own highlight colour
                val playingColor = if (current != null && target.streamId == current.streamId) -12697536 else 0
                // Passing 0 as the playing colour marks a card whose streamId differs from the
                // current stream, or any card when nothing is playing.
                handler.dims.applyCard(view, hasFocus, playingColor, 10)
            }
            else -> {
                val handler = owner as TvWtActivity
                val target = target as LinearLayout
                if (hasFocus) {
                    val streams = handler.currentStreams
                    // A missing rows view yields -1, and getOrNull then returns null for that or
                    // any out-of-range index, so the header is left unchanged.
                    val position = handler.rowsView?.getChildAdapterPosition(target) ?: -1

                    val stream = streams.getOrNull(position) as LiveStream?
                    if (stream != null) {
                        val programs = LiveUtils.getCachedEpg(stream.streamId)
                        // Picks the cached programme segment covering the current time for the
                        // focused row's stream and shows it in the header.
                        handler.updateHeader(stream, LiveUtils.findSegment(System.currentTimeMillis(), programs), false)
                    }
                }
            }
        }
    }
}
