/*
 * Runs two main-thread UI features that share one handler, density and item list: a theme showcase
 * carousel and a recents overlay. Each constructor builds only one of them: the first sets up the
 * carousel views and the settings hint text, and the second builds the recents panel and adds it
 * to a root layout. For the carousel, update() loads the items and schedules advanceRunnable,
 * stopAutoScroll() cancels the timer and the animations, and updateDots() redraws the position
 * marker. hide() closes the recents panel and clears its state.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ziontv.tv.R

class ShowcaseView {

    /**
     * Tied to the main looper, so posted runnables run on the UI thread and can touch views.
     */
    val handler = Handler(Looper.getMainLooper())
    val density: Float

    /**
     * Pairs of (display name, drawable resource id); in the recents overlay it only ever holds an
     * empty list.
     */
    var items: List<Pair<String, Int>> = emptyList()
    /**
     * Index into items of the entry now shown; update() resets it to 0.
     */
    var position = 0
    /**
     * True while advanceRunnable is believed to be posted; it keeps update() from posting the
     * runnable twice.
     */
    var scheduled = false

    // Showcase carousel state
    lateinit var host: Activity
    lateinit var b: ShowcaseViews
    lateinit var prefs: SettingsStore
    lateinit var imageA: View
    lateinit var imageB: View
    lateinit var advanceRunnable: Runnable
    lateinit var interpolator: PathInterpolator

    // Recent items overlay state
    var listener: ((Any?) -> Any?)? = null
    lateinit var context: Context
    lateinit var hideRunnable: Runnable
    var accent = 0
    var shownItems: List<Any?> = emptyList()
    lateinit var row: LinearLayout
    lateinit var scroller: HorizontalScrollView
    lateinit var recentsPanel: LinearLayout
    /** The chips of the recents overlay, in the order of shownItems. */
    var chipViews: List<View> = emptyList()
    /** Set once the recents overlay was closed by the user; cleared when it is shown again. */
    var dismissed = false

    constructor(host: Activity, b: ShowcaseViews, prefs: SettingsStore) {
        this.host = host
        this.b = b
        this.prefs = prefs
        // Scale factor used by dp() and by every size in the carousel; for example, 2.0 turns 14
        // dp into 28 px.
        density = host.resources.displayMetrics.density
        items = emptyList()
        imageB = b.vitB
        imageA = b.vitA
        advanceRunnable = IndexedRunnable(this, 24)
        interpolator = PathInterpolator(0.45f, 0f, 0.2f, 1f)

        // Custom Rounded Shape for Panel
        val shape = StringUtils3.solidDrawable(0xFF1C1C1F.toInt())
        // The outline provider and clipToOutline below make the children clip to this rounded
        // panel as well.
        shape.setCornerRadius(14 * density)
        b.vitCarta.background = shape
        b.vitCarta.outlineProvider = RoundedOutlineProvider(this, 4)
        b.vitCarta.clipToOutline = true
        b.vitCarta.elevation = 12 * density

        val rawText = host.getString(R.string.vit_texto)
        // The two trailing spaces are placeholders, and the last one is replaced by the icon span;
        // if the drawable is missing, both stay as plain spaces.
        val fullText = android.text.SpannableStringBuilder(rawText).append("  ")
        val dr = CommonUtils.drawableOf(host, R.drawable.ic_h_settings)
        val tv = b.vitTexto
        if (dr != null) {
            dr.mutate()?.let { d ->
                val sz = (tv.textSize * 1.05f).toInt()
                d.setBounds(0, 0, sz, sz)
                fullText.setSpan(android.text.style.ImageSpan(d, android.text.style.ImageSpan.ALIGN_BOTTOM), fullText.length - 1, fullText.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // startLbl marks where the settings label begins, so only that label gets the white color
        // span.
        val startLbl = fullText.length
        fullText.append(" ").append(host.getString(R.string.vit_ajustes))
        fullText.setSpan(android.text.style.ForegroundColorSpan(0xFFFFFFFF.toInt()), startLbl, fullText.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.setText(fullText)
    }

    // Builds the recent items overlay and attaches it to the bottom of raiz
    constructor(raiz: FrameLayout, listener: ((Any?) -> Any?)?) {
        this.listener = listener
        context = raiz.context
        density = context.resources.displayMetrics.density
        hideRunnable = UiActionRunnable(this, 9)
        // Falls back to the given literal color when the theme does not define tAccent;
        // roundedBackground() uses it as the stroke of a focused chip.
        accent = ThemeManager.resolveThemeAttribute(context, R.attr.tAccent, -3790808)
        items = emptyList()
        shownItems = items

        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        // With clipping turned off here and on the scroller and container, chips can draw outside
        // their parents' bounds.
        layout.clipChildren = false
        layout.clipToPadding = false
        layout.setPadding(dp(10), dp(12), dp(10), dp(12))
        row = layout

        val scroll = HorizontalScrollView(context)
        scroll.isHorizontalScrollBarEnabled = false
        scroll.clipChildren = false
        scroll.clipToPadding = false
        // Only the scroll view itself is made non-focusable; its children can still take focus.
        scroll.isFocusable = false
        scroll.addView(layout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        scroller = scroll

        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        // Starts hidden; hide() acts only while this panel is VISIBLE.
        container.visibility = View.GONE
        container.clipChildren = false
        container.clipToPadding = false
        // The dark-to-transparent gradient runs from the bottom edge upward, behind the title and
        // the chips.
        container.background = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(0xF0000000.toInt(), 0xC8000000.toInt(), 0)
        )
        container.setPadding(dp(40), dp(40), dp(40), dp(18))

        val header = LinearLayout(context)
        header.orientation = LinearLayout.HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        header.setPadding(dp(10), 0, dp(10), 0)

        val title = TextView(context)
        title.setText(R.string.recientes_titulo)
        title.setTextColor(0xFFFFFFFF.toInt())
        title.textSize = 18f
        title.typeface = Typeface.DEFAULT_BOLD
        // Weight 1 with zero width makes the title fill the spare width, which pushes the help
        // text to the right end.
        header.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        val help = TextView(context)
        help.setText(R.string.recientes_ayuda)
        help.setTextColor(0xB3FFFFFF.toInt())
        help.textSize = 13f
        header.addView(help)

        container.addView(header)
        container.addView(scroller, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        recentsPanel = container
        // Anchored to the bottom of raiz and as wide as raiz.
        raiz.addView(recentsPanel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    /**
     * Works only on a carousel built with the first constructor, because it reads host, prefs and
     * b.
     */
    fun update(teclado: Boolean) {
        val widthDp = host.resources.configuration.screenWidthDp
        // screenWidthDp is at least 944 only on wide screens; below that, next is always empty and
        // the carousel is hidden.
        val tabletByWidth = widthDp >= 944

        if (teclado && tabletByWidth && prefs.getAllowedThemes() == null) {
            b.actVitrina.visibility = View.INVISIBLE
            return
        }

        // Each theme's drawable is looked up by name; for example, versionName "2-1" is looked up
        // as vitrina_2_1. Themes without a matching drawable (id 0) are dropped.
        val next = if (tabletByWidth && prefs.getAllowedThemes() != null) {
            ThemeManager.getAvailableThemes(prefs).mapNotNull { app ->
                val rId = host.resources.getIdentifier(
                    "vitrina_${app.versionName.replace('-', '_')}",
                    "drawable",
                    host.packageName
                )
                if (rId == 0) return@mapNotNull null
                ThemeManager.getThemeDisplayName(prefs, app) to rId
            }
        } else {
            emptyList()
        }
        // When the list is unchanged and already showing, the running rotation and position are
        // left alone.
        if (next == items && b.actVitrina.visibility == View.VISIBLE) return
        stopAutoScroll()
        items = next
        // A single entry, or none, is not rotated, so the whole showcase is removed from the
        // layout.
        if (items.size < 2) {
            b.actVitrina.visibility = View.GONE
            return
        }
        position = 0
        (imageA as ImageView).setImageResource(items[0].second)
        imageA.translationX = 0f
        (imageB as ImageView).setImageDrawable(null)
        b.vitNombre.text = items[position].first

        updateDots()
        b.actVitrina.visibility = View.VISIBLE
        if (!scheduled && items.size >= 2) {
            scheduled = true
            handler.postDelayed(advanceRunnable, 3500)
        }
    }

    /**
     * Removes only hideRunnable; advanceRunnable is not touched here.
     */
    fun hide() {
        handler.removeCallbacks(hideRunnable)
        scheduled = false
        if (recentsPanel.visibility == View.VISIBLE) {
            recentsPanel.visibility = View.GONE
            row.removeAllViews()
            shownItems = emptyList()
            items = emptyList()
        }
    }

    /**
     * Truncates toward zero; for example, with density 1.5, dp(10) is 15 and dp(3) is 4.
     */
    fun dp(v: Int) = (v * density).toInt()

    fun stopAutoScroll() {
        scheduled = false
        handler.removeCallbacks(advanceRunnable)
        imageA.animate().cancel()
        imageB.animate().cancel()
        b.vitNombre.animate().cancel()
        imageA.translationX = 0f
        b.vitNombre.alpha = 1f
        // getOrNull keeps this from failing when items is empty or position is past its end.
        val currentKey = items.getOrNull(position)?.first
        if (currentKey != null) {
            b.vitNombre.text = currentKey
        }
    }

    fun updateDots() {
        // More than 8 entries are shown as a text counter such as "3 / 12" instead of dots. The
        // apply block runs only when the first child is not already a TextView, and it then
        // replaces all children.
        if (items.size > 8) {
            (b.vitPuntos.getChildAt(0) as? android.widget.TextView ?: android.widget.TextView(host).apply {
                setTextColor(0xFF8E8E93.toInt())
                textSize = 13f
                b.vitPuntos.removeAllViews()
                b.vitPuntos.addView(this)
            }).text = "${position + 1} / ${items.size}"
            return
        }

        // Rebuild the dots when their count no longer matches
        if (b.vitPuntos.childCount != items.size || b.vitPuntos.getChildAt(0) is android.widget.TextView) {
            b.vitPuntos.removeAllViews()
            for (i in items.indices) {
                val v = View(host)
                val lp = LinearLayout.LayoutParams((6 * density).toInt(), (6 * density).toInt())
                if (i > 0) lp.marginStart = (6 * density).toInt()
                b.vitPuntos.addView(v, lp)
            }
        }

        // Every dot gets a fresh background; the selected one is white and 18 dp wide, while the
        // others are grey and 6 dp wide (at density 2, 36 px against 12 px).
        for (i in 0 until b.vitPuntos.childCount) {
            val dot = b.vitPuntos.getChildAt(i)
            val isSelected = i == position
            dot.background = android.graphics.drawable.GradientDrawable().apply {
                setColor(if (isSelected) 0xFFFFFFFF.toInt() else 0xFF48484C.toInt())
                cornerRadius = 3 * density
            }
            val lp = dot.layoutParams as LinearLayout.LayoutParams
            lp.width = ((if (isSelected) 18 else 6) * density).toInt()
            dot.layoutParams = lp
        }
    }

    companion object {
        @JvmStatic
        fun roundedBackground(view: ShowcaseView, focused: Boolean, empty: Boolean) = GradientDrawable().apply {
            cornerRadius = view.dp(10).toFloat()
            setColor(if (empty) 0xFF303030.toInt() else 0xE6161616.toInt())
            val sw = if (empty) 4 else if (focused) 3 else 1
            setStroke(view.dp(sw), if (empty) 0xFFFFFFFF.toInt() else if (focused) view.accent else 0x40FFFFFF)
        }
    }
}
