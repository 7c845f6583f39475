/*
 * Builds a full-screen cinema category browser entirely in code: a backdrop image under three
 * gradient shades, a header row, a detail text block and a seven-column poster grid. onCreate lays
 * out the views and hands the subtitle, the loading label and this activity to
 * CategoryHeaderLoader. allItems and seriesItems start empty, and buildTabs and setSeriesMode read
 * them once they hold items. showItem fills the detail texts from the cache or starts
 * CategoryLoader3, and it cancels the previous loadJob first. bindDetails formats the metadata
 * line and swaps the backdrop only when its URL changes, while pintarPestanas redraws the tabs
 * from isSeriesMode and focus.
 */
package com.lantatix.canales.temas.netflix2

import coil.request.ImageRequest
import coil.Coil
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.BaseActivity
import app.core.CategoryHeaderLoader
import app.core.CategoryLoader3
import androidx.recyclerview.widget.RecyclerView
import app.core.DeferredChannelTask
import app.core.TvHelper
import app.core.CommonUtils
import app.core.ContentAdapter
import app.core.ContentDetails
import app.core.ContentHelper
import androidx.recyclerview.widget.GridLayoutManager

import app.core.FocusDispatcher2
import app.core.FocusScrollTask2
import app.core.FontSpec
import app.core.ImageLoading
import app.core.LayoutChangeListener2
import app.core.LazyViewFactory
import app.core.ContentItem
import app.core.Pair2
import app.core.SettingsStore
import app.core.StringUtils3
import app.core.TabClickListener
import app.core.ThemeManager
import app.core.UiHelpers
import app.core.ViewActionListener
import com.ziontv.tv.R
import java.util.Locale
import kotlinx.coroutines.Job
import androidx.lifecycle.lifecycleScope

class CategoriaCineActivity : BaseActivity() {

    companion object {
        /** The title styles of the cinema categories, as fallbackLazy (the name the readers use). */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val sharedValue = lazy(DeferredChannelTask.cineChannelList as () -> List<Pair2<Regex, FontSpec>>)

        /** Title styles of the cinema categories (brand pattern to style), built on first use. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val fallbackLazy: Lazy<List<Pair2<Regex, FontSpec>>> =
            lazy(DeferredChannelTask.cineChannelList as () -> List<Pair2<Regex, FontSpec>>)

        /**
         * Rebuilds the tab row. It stays empty unless both lists have items, so a category with
         * only movies or only series shows no tabs. Each tab keeps its mode in tag (false for
         * movies, true for series), which pintarPestanas compares with isSeriesMode, and clicks go
         * to TabClickListener with the same flag.
         */
        @JvmStatic
        fun buildTabs(activity: CategoriaCineActivity) {
            // Clearing first keeps repeated calls from stacking duplicate tabs.
            activity.tabsContainer.removeAllViews()
            if (activity.allItems.isEmpty() || activity.seriesItems.isEmpty()) return

            val tabs = listOf(
                Pair2(false, "Películas"),
                Pair2(true, "Series")
            )

            tabs.forEach { pair ->
                val esSerie = pair.first
                val texto = pair.second
                val tab = activity.createTextView(Color.WHITE, 14f).apply {
                    text = texto
                    gravity = Gravity.CENTER
                    isFocusable = true
                    tag = esSerie
                    setPadding(activity.dp(18), activity.dp(7), activity.dp(18), activity.dp(7))
                    setOnClickListener(TabClickListener(0, activity, esSerie))
                    onFocusChangeListener = FocusDispatcher2(activity, 8)
                }
                activity.tabsContainer.addView(tab, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { leftMargin = activity.dp(10) })
            }
        }

        // Replaces the alpha byte of the color
        @JvmStatic
        fun withAlpha(color: Int, alpha: Int): Int =
            (color and 0x00FFFFFF) or (alpha shl 24)
    }
    lateinit var prefs: SettingsStore
    var allItems: List<ContentItem> = emptyList()
    var seriesItems: List<ContentItem> = emptyList()
    /**
     * Read by pintarPestanas to pick the highlighted tab; setSeriesMode sets it together with the
     * adapter contents.
     */
    @JvmField var isSeriesMode = false
    /**
     * The detail fetch started by showItem; each new showItem cancels it, so at most the latest
     * fetch keeps running.
     */
    var loadJob: Job? = null
    lateinit var style: FontSpec
    /**
     * Set from the screen width in onCreate; zero only before then.
     */
    var cardWidth = 0
    var cardHeight = 0

    val adapter = ContentAdapter(this)
    lateinit var grid: RecyclerView
    lateinit var tabsContainer: LinearLayout

    /**
     * Built on first access by LazyViewFactory; the code uses number 1 as an ImageView and numbers
     * 0, 2 and 3 as TextViews.
     */
    val posterView by lazy(LazyViewFactory(this, 1))
    val titleView by lazy(LazyViewFactory(this, 3))
    val metaView by lazy(LazyViewFactory(this, 0))
    val overviewView by lazy(LazyViewFactory(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        // A missing extra becomes an empty string; a name with no predefined style gets the
        // fallback style, with the name as title and a red accent.
        val requestedCategory = intent.getStringExtra("categoria").orEmpty()
        style = TvHelper.findPelisCategory(requestedCategory)
            ?: FontSpec(requestedCategory, Color.BLACK, 0xFFE60012.toInt(), false, false, null, 56)
        // Repeats the lookup only to know whether a predefined style matched; this flag
        // strengthens the glow and is passed to the header loader.
        val featuredCategory = TvHelper.findPelisCategory(requestedCategory) != null

        // Seven cards per row to match the grid span count, with a 2:3 poster ratio. Example at
        // 1920 px and density 1: (1920 - 96) / 7 = 260, minus 14 gives 246 wide and 369 high.
        cardWidth = (resources.displayMetrics.widthPixels - dp(96)) / 7 - dp(14)
        cardHeight = cardWidth * 3 / 2

        // style.weight is the screen background here and the base colour of both shades.
        val root = FrameLayout(this).apply { setBackgroundColor(style.weight) }

        root.addView(posterView as ImageView, FrameLayout.LayoutParams(-1, -1))
        // Fades from the solid background to alpha 0xB0 and then 0x30. For example, weight
        // 0xFF101010 gives 0xB0101010 and 0x30101010, so the backdrop shows mostly on the right.
        val sideShade = View(this)
        root.addView(
            sideShade,
            UiHelpers.applyBackground(
                sideShade,
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        style.weight,
                        withAlpha(style.weight, 0xB0),
                        withAlpha(style.weight, 0x30)
                    )
                ),
                -1,
                -1
            )
        )
        // Runs from transparent at the top to mostly opaque at the bottom, darkening the backdrop
        // behind the grid.
        val bottomShade = View(this)
        root.addView(
            bottomShade,
            UiHelpers.applyBackground(
                bottomShade,
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.TRANSPARENT,
                        withAlpha(style.weight, 0x70),
                        withAlpha(style.weight, 0xC8)
                    )
                ),
                -1,
                -1
            )
        )

        // Radial glow in the accent colour near the top-left corner. Featured categories get a 520
        // dp radius at alpha 0x60 instead of 380 dp at 0x30.
        root.addView(View(this).apply {
            background = GradientDrawable().apply {
                gradientType = GradientDrawable.RADIAL_GRADIENT
                gradientRadius = dp(if (featuredCategory) 520 else 380).toFloat()
                setGradientCenter(0.05f, 0f)
                colors = intArrayOf(
                    withAlpha(style.style, if (featuredCategory) 0x60 else 0x30),
                    Color.TRANSPARENT
                )
            }
        }, FrameLayout.LayoutParams(-1, -1))

        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(48), dp(20), dp(48), 0)
        }

        val backButton = createTextView(Color.WHITE, 20f).apply {
            text = "‹"
            gravity = Gravity.CENTER
            isFocusable = true
            setPadding(dp(14), dp(2), dp(14), dp(6))
            ContentHelper.applyFocusStyle(this, 20f)
            setOnClickListener(ViewActionListener(this@CategoriaCineActivity, 15))
        }

        content.addView(LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(backButton, LinearLayout.LayoutParams(-2, dp(38)))

            // Bold styles colour the text with the accent. Italic styles put it on a rounded
            // accent pill, and styles with neither flag get an accent glow shadow. Names longer
            // than 14 characters drop from 32 to 26 sp.
            val categoryTitle = createTextView(
                color = if (style.bold) style.style else Color.WHITE,
                size = if (style.family.length > 14) 26f else 32f
            ).apply {
                text = style.family
                typeface = style.letra
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                letterSpacing = if (style.italic || style.bold) 0.02f else 0f
                if (style.italic) {
                    background = roundedBackground(style.style, 3f)
                    setPadding(dp(10), dp(1), dp(10), dp(2))
                } else if (!style.bold) {
                    setShadowLayer(dp(16).toFloat(), 0f, 0f, style.style)
                }
            }
            addView(categoryTitle, LinearLayout.LayoutParams(-2, -2).apply { leftMargin = dp(18) })

            // A zero-width spacer with weight 1 pushes the tabs and the badge to the right edge.
            addView(View(this@CategoriaCineActivity), LinearLayout.LayoutParams(0, 1, 1f))
            tabsContainer = LinearLayout(this@CategoriaCineActivity).apply { gravity = Gravity.CENTER_VERTICAL }
            addView(tabsContainer)

            // Badge showing the first character of the app name, uppercased with the root locale
            // so the result does not depend on the device language.
            addView(createTextView(0xFFE60012.toInt(), 25f).apply {
                text = getString(R.string.app_name).take(1).uppercase(Locale.ROOT)
                setTypeface(null, Typeface.BOLD)
            }, LinearLayout.LayoutParams(-2, -2).apply { leftMargin = dp(22) })
        })

        // Left empty here; CategoryHeaderLoader receives it.
        val categorySubtitle = createTextView(0x99FFFFFF.toInt(), 13f).apply {
            setPadding(dp(4), dp(6), 0, 0)
        }
        content.addView(categorySubtitle)
        // A fixed 48% width and 126 dp height keep text changes from moving the grid.
        content.addView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(4), dp(8), 0, 0)
            addView(titleView as TextView)
            addView(metaView as TextView, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(4) })
            addView(overviewView as TextView, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(8) })
        }, LinearLayout.LayoutParams((resources.displayMetrics.widthPixels * 0.48f).toInt(), dp(126)))

        // Clipping is off so children can draw beyond the grid bounds and padding. With no item
        // animator, a full list swap redraws without animation, and the grid itself does not take
        // focus.
        grid = RecyclerView(this).apply {
            layoutManager = GridLayoutManager(this@CategoriaCineActivity, 7)
            adapter = this@CategoriaCineActivity.adapter
            clipChildren = false
            clipToPadding = false
            itemAnimator = null
            setPadding(0, dp(30), 0, dp(40))
            isFocusable = false
            addOnLayoutChangeListener(LayoutChangeListener2(this@CategoriaCineActivity, 0))
        }
        content.addView(grid, LinearLayout.LayoutParams(-1, 0, 1f))
        root.addView(content, FrameLayout.LayoutParams(-1, -1))
        // Added last, so it covers the whole screen above the content; it is handed to the header
        // loader.
        val loading = createTextView(Color.WHITE, 16f).apply {
            text = "Cargando…"
            gravity = Gravity.CENTER
        }
        root.addView(loading, FrameLayout.LayoutParams(-1, -1))
        setContentView(root)

        // Focus starts on the back button because the grid has no items yet.
        backButton.requestFocus()
        CommonUtils.launchCoroutine(this.lifecycleScope, null, 0, CategoryHeaderLoader(
            categorySubtitle,
            requestedCategory,
            this,
            loading,
            featuredCategory,
            null
        ), 3)
    }

    /**
     * The last backdrop URL requested, so bindDetails does not reload the same image.
     */
    var lastPosterUrl = ""

    /**
     * Sets the title at once. On a cache hit it binds the details and starts no fetch. On a miss
     * it shows only the kind ("Serie" or "Película"), clears the overview and launches
     * CategoryLoader3.
     */
    fun showItem(item: ContentItem) {
        (titleView as TextView).text = item.name
        val cached = ContentHelper.findCached(item)
        if (cached != null) bindDetails(item, cached)
        else {
            (metaView as TextView).text = if (item.isSeries) "Serie" else "Película"
            (overviewView as TextView).text = ""
        }
        // The cancel comes before the early return, so a cache hit also stops a fetch still
        // running for the previous item.
        loadJob?.cancel(null)
        if (cached != null) return
        loadJob = CommonUtils.launchCoroutine(this.lifecycleScope, null, 0, CategoryLoader3(this, item, null), 3)
    }

    /**
     * Sets the flag before pintarPestanas so the right tab is highlighted. It then swaps the list,
     * scrolls to the top and shows the first item. On an empty list no item is shown.
     * FocusScrollTask2 is posted so it runs after the grid has handled the change.
     */
    fun setSeriesMode(value: Boolean) {
        isSeriesMode = value
        pintarPestanas()
        adapter.items = if (value) seriesItems else allItems
        adapter.notifyDataSetChanged()
        grid.scrollToPosition(0)
        (adapter.items.firstOrNull() as ContentItem?)?.let(::showItem)
        grid.post(FocusScrollTask2(10, 3, this))
    }

    /**
     * Blank parts are dropped before joining. Runtime wins over season count. Example: year
     * "2019", rating 7.44, genre "Drama", runtime 0, 3 seasons gives "2019  ·  ★ 7.4  ·  Drama  ·
     * 3 temp.". A rating of 0 adds no star.
     */
    fun bindDetails(item: ContentItem, details: ContentDetails) {
        (metaView as TextView).text = listOf(
            details.year,
            if (details.rating > 0.0) "★ ${String.format(Locale.US, "%.1f", details.rating)}" else "",
            details.genre,
            when {
                details.runtimeMinutes > 0 -> "${details.runtimeMinutes} min"
                details.seasonCount > 0 -> "${details.seasonCount} temp."
                else -> ""
            }
        ).filter { !it.isBlank() }.joinToString("  ·  ")
        (overviewView as TextView).text = details.overview
        // Falls back to the item poster. If both are blank, or the URL equals the last one, the
        // current backdrop stays.
        val url = details.imageUrl.ifBlank { item.poster ?: "" }
        if (url.isBlank() || url == lastPosterUrl) return
        lastPosterUrl = url
        val poster = posterView as ImageView
        val loader = Coil.imageLoader(poster.context)
        val request = ImageRequest.Builder(poster.context)
        request.data(url)
        ImageLoading.loadInto(request, poster, 300, loader)
    }

    /**
     * Focus wins over selection: a focused tab is white with black text, the active one uses the
     * accent at alpha 0x70, and others get translucent white. Bold marks the active tab even while
     * focused.
     */
    fun pintarPestanas() {
        for (index in 0 until tabsContainer.childCount) {
            val tab = tabsContainer.getChildAt(index) as TextView
            // tag holds a Boolean, so == compares it by value with the mode.
            val active = tab.tag == isSeriesMode
            tab.background = when {
                tab.isFocused -> roundedBackground(Color.WHITE, 20f)
                active -> roundedBackground(withAlpha(style.style, 0x70), 20f)
                else -> roundedBackground(0x26FFFFFF, 20f)
            }
            tab.setTextColor(if (tab.isFocused) Color.BLACK else Color.WHITE)
            tab.setTypeface(null, if (active) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * Converts the radius from dp to pixels before applying it.
     */
    fun roundedBackground(color: Int, radiusDp: Float): GradientDrawable =
        StringUtils3.solidDrawable(color).apply { cornerRadius = radiusDp * resources.displayMetrics.density }

    fun createTextView(color: Int, size: Float) = TextView(this).apply {
        textSize = size
        setTextColor(color)
    }

    /**
     * Truncates toward zero: at density 1.5, dp(7) is 10.
     */
    fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
