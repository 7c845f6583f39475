/*
 * A RecyclerView adapter that runs in one of two modes, fixed by the constructor used. Mode 0
 * binds a list of CharSequence labels to TextViews and colours the positions found in a set. Mode
 * 1 shows at most one HeroBanner, with an image loaded through Coil, a slow zoom animation and a
 * row of position dots. The untyped fields change meaning with the mode and are cast on each use.
 * In mode 1, updateItem swaps the banner and notifies position 0, binding stores the open button
 * for focusHero, and onViewRecycled drops that button again.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ziontv.tv.R

/**
 * Adaptador con dos modos:
 *  - modo 0: lista de categorías en TextView, con color distinto para las posiciones seleccionadas.
 *  - modo 1: un único ítem héroe con imagen animada e indicador de posición.
 */
class ContentAdapter3 : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every override branches on this value, and any value other than 0 takes the hero path.
     */
    val mode: Int
    val callbacks: Function1<Any?, Any?>
    @JvmField val listener: Any

    /** Modo 0: layout de los ítems; modo 1: posición actual del héroe. */
    var itemLayout: Int = 0

    /** Modo 0: lista de títulos; modo 1: ítem héroe actual. */
    var items: Any? = null

    /** Modo 0: posiciones seleccionadas; modo 1: botón del héroe enlazado. */
    var selection: Any? = null

    /** Modo 0: color de los ítems seleccionados; modo 1: número de puntos del indicador. */
    var dotCount: Int = 0

    // ── Modo lista de categorías ─────────────────────────────────────────────────────────────

    constructor(callbacks: Function1<Any?, Any?>, listener: Function1<Any?, Any?>) {
        this.mode = 0
        this.callbacks = callbacks
        this.listener = listener
        this.itemLayout = R.layout.zion_item_categoria
        // With an empty list, getItemCount returns 0 until items is assigned a list.
        this.items = emptyList<CharSequence>()
        this.selection = emptySet<Int>()
    }

    // ── Modo héroe ────────────────────────────────────────────────────────────────────────────

    constructor(listener: CineAction, callbacks: CineActionLambda) {
        // items stays null here, so the hero list has no rows until updateItem supplies a banner,
        // while position and dot count start at 0.
        this.mode = 1
        this.listener = listener
        this.callbacks = callbacks
    }

    // ── Métodos comunes ──────────────────────────────────────────────────────────────────────

    override fun getItemCount(): Int = when (mode) {
        0 -> (items as List<*>).size
        else -> if (items as HeroBanner? != null) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                val tv = LayoutInflater.from(parent.context).inflate(itemLayout, parent, false) as TextView
                FocusTextHolder(tv)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.pro_item_cine_hero, parent, false)
                   view.layoutParams = view.layoutParams.apply {
                    // The hero takes 82% of the screen height, truncated, so a 1080 px screen
                    // gives 885 px.
                    height = (parent.resources.displayMetrics.heightPixels * 0.82f).toInt()
                }
                HeroViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val h = holder as FocusTextHolder
                val label = (items as List<*>)[position] as CharSequence
                val tv = h.textView
                tv.text = label
                // A selected row gets a colour list built from dotCount, and an unselected one
                // keeps the holder's own textColors.
                val isSelected = (selection as Set<*>).contains(position)
                val colorState = if (isSelected) {
                    val pressedColor = dotCount
                    val defaultColor = h.textColors.defaultColor
                    val focusColor = h.focusedColor
                    // If the focus colour equals the default, focus makes no difference and one
                    // flat colour is enough. Otherwise the focused state keeps focusColor and
                    // every other state falls to the empty-state entry, which is the selected
                    // colour.
                    if (focusColor == defaultColor) {
                        android.content.res.ColorStateList.valueOf(pressedColor)
                    } else {
                        android.content.res.ColorStateList(
                            arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
                            intArrayOf(focusColor, pressedColor)
                        )
                    }
                } else {
                    h.textColors
                }
                tv.setTextColor(colorState)
                tv.isSelected = false
                // Both listeners are created anew on each bind, so they always refer to the holder
                // that was just bound.
                tv.setOnFocusChangeListener(FocusTagListener(h, 8, this))
                tv.setOnClickListener(ClickDispatcher(h, 4, this))
            }
            else -> {
                val h = holder as HeroViewHolder
                // A null banner leaves the holder's views as they were.
                val data = items as HeroBanner? ?: return
                h.titleView.text = data.title
                h.metaView.text = data.meta
                // Blank or null meta text collapses the view instead of leaving an empty gap.
                h.metaView.visibility = if (data.meta.isNullOrBlank()) View.GONE else View.VISIBLE

                val imgView = h.heroImage
                val url = data.imageUrl
                if (url.isNullOrBlank()) {
                    imgView.setImageDrawable(null)
                    // A request with no data on the same view replaces the one still loading there.
                    coil.Coil.imageLoader(imgView.context).enqueue(
                        coil.request.ImageRequest.Builder(imgView.context).data(null).target(imgView).build()
                    )
                } else {
                    coil.Coil.imageLoader(imgView.context).enqueue(
                        coil.request.ImageRequest.Builder(imgView.context).apply {
                            data(url)
                            target(imgView)
                            crossfade(500)
                        }.build()
                    )
                }

                // Cancelling and resetting the scale before each start makes a rebind restart the
                // zoom from 1 instead of from a mid-animation scale. The zoom then runs linearly
                // to 1.06 over 9 seconds.
                imgView.animate().cancel()
                imgView.scaleX = 1f
                imgView.scaleY = 1f
                imgView.animate()
                    .scaleX(1.06f)
                    .scaleY(1.06f)
                    .setDuration(9000)
                    .setInterpolator(LinearInterpolator())
                    .start()

                val accent = h.openButton
                // The bound button is kept so that focusHero can move focus to it.
                selection = accent
                accent.setOnClickListener(ViewActionListener(this, 17))
                accent.setOnFocusChangeListener(FocusDispatcher2(this, 10))

                val dotTotal = dotCount
                val dotsRow = h.dotsContainer
                // With zero or one item, a position indicator shows nothing useful, so the row is
                // hidden.
                if (dotTotal < 2) {
                    dotsRow.visibility = View.GONE
                } else {
                    dotsRow.visibility = View.VISIBLE
                    val density = dotsRow.resources.displayMetrics.density
                    // Dots are 9 dp with a 7 dp gap, so at density 2 they are 18 px wide with 14
                    // px margins.
                    val dotSize = (9f * density).toInt()
                    val dotGap = (7f * density).toInt()
                    // The row's children are reused across binds, so dots are only added or
                    // removed to match the count. For example, 3 existing dots and a count of 5
                    // adds two.
                    while (dotsRow.childCount < dotCount) {
                        val dot = View(dotsRow.context).apply {
                            background = CommonUtils.drawableOf(dotsRow.context, R.drawable.pro_hero_dot)
                        }
                        dotsRow.addView(dot, LinearLayout.LayoutParams(dotSize, dotSize).apply { marginEnd = dotGap })
                    }
                    while (dotsRow.childCount > dotCount) {
                        dotsRow.removeViewAt(dotsRow.childCount - 1)
                    }
                    for (i in 0 until dotsRow.childCount) {
                        // itemLayout holds the current position in this mode, and that dot is
                        // opaque while the rest are at 0.35. A position outside the range dims
                        // every dot.
                        dotsRow.getChildAt(i).alpha = if (i == itemLayout) 1f else 0.35f
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (mode == 1) {
            val h = holder as HeroViewHolder
            // The identity check clears the stored button only if it belongs to the recycled
            // holder, so a button from a newer bind is kept.
            if (selection as TextView? === h.openButton) selection = null
        }
    }

    // ── Públicos ────────────────────────────────────────────────────────────────────────────

    fun focusHero(): Boolean {
        val btn = selection as TextView? ?: return false
        // The checks short-circuit, so requestFocus is only called on a button that is attached
        // and shown. True is returned only if focus really landed there.
        return btn.isAttachedToWindow && btn.isShown && btn.requestFocus() && btn.isFocused
    }

    fun updateItem(item: HeroBanner?, position: Int, total: Int) {
        // The old state is read before items is overwritten, to choose the notification. Removal
        // means item to null, insert means null to item, change means item to item, and null to
        // null notifies nothing. Position and total are stored in every case and take effect on
        // the next bind.
        val hadItem = items as HeroBanner? != null
        items = item
        itemLayout = position
        dotCount = total
        if (item == null && hadItem) notifyItemRemoved(0)
        else if (item != null && !hadItem) notifyItemInserted(0)
        else if (item != null) notifyItemChanged(0)
    }
}
