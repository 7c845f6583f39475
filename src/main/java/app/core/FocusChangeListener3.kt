/*
 * Handles focus changes for three kinds of views, chosen by which constructor is used and its kind
 * argument. Kind 0 swaps a text button's background and text color and scales it. Kinds 1 and
 * above belong to content rows: gaining focus stores the focused position in both the section and
 * the ContentRow, refreshes the rows, schedules a focus transition and reports the item through
 * tvCallback. With finished set, gaining focus also replaces the row's running preload job. Losing
 * focus only clears pendingHolder.
 */
package app.core

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

/**
 * Listener de foco. Tipo 0: resalta un botón de texto y lo escala.
 * Tipo 1: pósters de una fila de contenido. Otros tipos: tarjetas de una fila de contenido.
 */
internal class FocusChangeListener3 : View.OnFocusChangeListener {
    /**
     * Is 0 from the first constructor, otherwise the caller's value; every value except 0 and 1
     * takes the card branch.
     */
    private val kind: Int
    /**
     * host, holder and item are stored untyped and cast inside each branch, so the casts must
     * match the constructor and kind used.
     */
    private val host: Any
    private val holder: Any
    private val item: Any
    /**
     * In kind 0, keeps the text dark even without focus; in row kinds, selects binding plus
     * preloading instead of a plain scale animation.
     */
    private val finished: Boolean

    constructor(host: TextView, holder: UiFactory, item: GradientDrawable, finished: Boolean) {
        this.kind = 0
        this.host = host
        this.holder = holder
        this.item = item
        this.finished = finished
    }

    constructor(host: RecyclerView.ViewHolder, finished: Boolean, holder: Any, item: RecyclerView.Adapter<*>, kind: Int) {
        this.kind = kind
        this.host = host
        this.finished = finished
        this.holder = holder
        this.item = item
    }

    /**
     * z is true when the view gains focus and false when it loses it.
     */
    override fun onFocusChange(view: View, z: Boolean) {
        when (this.kind) {
            0 -> {
                val c = this.host as TextView;
                val d = this.holder as UiFactory
                val e = this.item as GradientDrawable // fondo sin foco
                val b = this.finished
                // On focus the white rounded shape replaces the background; on losing focus the
                // stored unfocused drawable from item is restored.
                c.background = if (z) {
                    d.rounded(Color.WHITE, radius = 14, strokeWidth = 2, strokeColor = Color.WHITE)
                } else e
                // For example, z false and finished false gives white text; any other combination
                // gives the dark color.
                c.setTextColor(if (z || b) 0xFF111111.toInt() else Color.WHITE)
                RecyclerFactory.scaleOnFocus(view, 1.07f, 0f, z)
            }
            1 -> {
                val c = this.host as ChannelViewHolder8
                val d = this.holder as ContentRow
                val e = this.item as ContentAdapter2
                // bindingAdapterPosition is -1 when the holder is not bound, so getOrNull then
                // binds null and the focus-gain branch is skipped by the b >= 0 check.
                val b = c.bindingAdapterPosition
                val b1 = this.finished
                val f = e.source as MovieSection
                if (b1) {
                    ContentRow.bindPoster(
                        d, c, z,
                        f.items.getOrNull(b) as ContentItem?
                    )
                } else {
                    // The target 1.08 (or 1 on focus loss) goes both to scaleX and to
                    // animateScale, with a 120 ms duration.
                    StringUtils3.animateScale(
                        view.animate().scaleX(if (z) 1.08f else 1f),
                        if (z) 1.08f else 1f,
                        120L
                    )
                }
                if (!z) {
                    // Only clear pendingHolder if it still points to this holder, so a holder that
                    // already took focus is not cleared.
                    if (d.pendingHolder === c) d.pendingHolder = null
                } else if (b >= 0) {
                    f.selectedIndex = b
                    val indexOf = d.items.indexOf(f)
                    // indexOf returns -1 when the section is not in the row's list, so the
                    // selection falls back to the first section.
                    d.selectedIndex = if (indexOf < 0) 0 else indexOf
                    d.rowListener = f.items[b] as ContentItem
                    // pendingHolder refers to this holder only in finished mode, which lets the
                    // focus-loss branch clear it later.
                    d.pendingHolder = if (b1) c as ChannelViewHolder8 else null
                    d.title = ""
                    d.subtitle = ""
                    d.refreshRows()
                    val e1 = e.items as RecyclerView
                    val parent = e1.parent
                    // The focus transition is scheduled only when the RecyclerView's parent is a
                    // View.
                    val view2 = if (parent is View) parent as View else null
                    if (view2 != null) d.scheduleFocusTransition(view2, e1, view)
                    val o1 = f.items[b]
                    (d.tvCallback as Function2<Any?, Any?, Any?>).invoke(o1, f)
                    if (b1) {
                        // Cancelling the previous job first leaves a single preload per row.
                        // Launching in the activity's lifecycleScope ties the job to that
                        // activity's lifecycle.
                        d.focusListener?.cancel()
                        val a = (d.host as ChannelHolder).activity as LifecycleOwner
                        d.focusListener =
                            a.lifecycleScope.launch {
                                PagePreloader(
                                    d.host as ChannelHolder,
                                    d,
                                    f,
                                    b
                                ).run()
                            }
                    }
                }
            }
            else -> {
                // Follows the same steps as kind 1, but binds cards from FocusItems and preloads
                // with CardPagePreloader through a ViewFactory6 host.
                val c = this.host as ChannelViewHolder8;
                val d = this.holder as ContentRow
                val e = this.item as ContentAdapter2
                val b = c.bindingAdapterPosition
                val b1 = this.finished
                val f = e.source as FocusItems
                if (b1) {
                    ContentRow.bindCard(
                        d, c, z,
                        f.items.getOrNull(b)
                    )
                } else {
                    StringUtils3.animateScale(
                        view.animate().scaleX(if (z) 1.08f else 1f),
                        if (z) 1.08f else 1f,
                        120L
                    )
                }
                if (!z) {
                    if (d.pendingHolder === c) d.pendingHolder = null
                } else if (b >= 0) {
                    f.selectedIndex = b
                    val indexOf = d.items.indexOf(f)
                    d.selectedIndex = if (indexOf < 0) 0 else indexOf
                    d.rowListener = f.items[b] as ContentItem
                    d.pendingHolder = if (b1) c as ChannelViewHolder8 else null
                    d.title = ""
                    d.subtitle = ""
                    d.refreshRows()
                    val e1 = e.items as RecyclerView
                    val parent = e1.parent
                    val view2 = if (parent is View) parent as View else null
                    if (view2 != null) d.scheduleFocusTransition(view2, e1, view)
                    val o1 = f.items[b]
                    (d.tvCallback as Function2<Any?, Any?, Any?>).invoke(o1, f)
                    if (b1) {
                        d.focusListener?.cancel()
                        // host must be a ViewFactory6 whose activity is a LifecycleOwner;
                        // otherwise this cast throws.
                        val a = (d.host as ViewFactory6).activity as LifecycleOwner
                        d.focusListener =
                            a.lifecycleScope.launch {
                                CardPagePreloader(
                                    d.host as ViewFactory6,
                                    d,
                                    f,
                                    b
                                ).run()
                            }
                    }
                }
            }
        }
    }
}
