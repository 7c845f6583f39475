/*
 * Builds a search screen in code with a back button, a search field and three stacked result
 * sections for live, movie and series items, and starts SearchLoader in a lifecycle coroutine.
 * filterResults normalizes the query and filters the three item lists held in fields. It keeps up
 * to 60 matches per section and hands each result list to updateSection, which shows or hides the
 * header and list made by createSection. dispatchKeyEvent moves remote-control focus between the
 * search box, the back button and the visible sections. createChannelCard and bindChannelCard
 * build and fill one poster card, sharing its image and title through the card's tag.
 */
package com.lantatix.canales.temas.ibopro

import coil.Coil
import androidx.recyclerview.widget.RecyclerView
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R

import app.core.ActionClickListener2
import app.core.ActivityRunnable
import app.core.AccentStripper
import app.core.BaseActivity
import app.core.CatalogItem4
import app.core.CommonUtils
import app.core.EditorActionHandler
import app.core.FocusColorListener
import app.core.GradientBackgroundDrawable
import app.core.HostCache
import app.core.RecyclerFactory
import coil.request.ImageRequest
import app.core.SearchListInitializer
import app.core.SearchTextWatcher
import app.core.SectionViews
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewFactory2
import app.core.SearchLoader
import androidx.lifecycle.lifecycleScope

class BuscadorIboProActivity : BaseActivity() {

    /**
     * Main-thread handler; filterResults removes any pending searchRunnable from it, and onDestroy
     * clears everything still queued on it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val searchRunnable = ActivityRunnable(this, 1)

    lateinit var uiFactory: ViewFactory2
    lateinit var prefs: SettingsStore
    lateinit var searchBox: EditText
    lateinit var loadingBar: ProgressBar
    lateinit var emptyView: TextView
    lateinit var backButton: ImageView

    lateinit var sections: List<SectionViews>
    /**
     * Each pair holds a search key and its item: filterResults matches the query against the key
     * only and shows the item. All three lists start empty, so a search run before they are filled
     * finds nothing.
     */
    var liveItems: List<Pair<String, LiveStream>> = emptyList()
    var movieItems: List<Pair<String, CatalogItem4>> = emptyList()
    var seriesItems: List<Pair<String, CatalogItem4>> = emptyList()
    /**
     * filterResults returns without changing anything while this is false.
     */
    var searchActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is already in force when the window is
        // set up.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        uiFactory = ViewFactory2(this, 7)
        prefs = SettingsStore(this)
        // The stored host is passed to HostCache only when it is not blank; otherwise whatever
        // HostCache already holds stays in place.
        if (!prefs.host.isBlank()) HostCache.setHost(prefs.host)

        val root = FrameLayout(this).apply {
            background = GradientBackgroundDrawable(0.5f)
        }

        backButton = uiFactory.iconBorder(R.drawable.ip_ic_atras, 40) { finish() }
        root.addView(backButton, FrameLayout.LayoutParams(uiFactory.pxValue(40), uiFactory.pxValue(40), Gravity.START or Gravity.TOP).apply {
            leftMargin = uiFactory.pxValue(20)
            topMargin = uiFactory.pxValue(62)
        })

        val buscadorCont = FrameLayout(this).apply {
            background = ViewFactory2.shapeDrawableSoft(uiFactory, 0x14FFFFFF, 22, 2, 0xFFE6E2EC.toInt(), false, 16)
        }
        searchBox = EditText(this).apply {
            background = null
            setTextColor(Color.WHITE)
            setHintTextColor(0x88FFFFFF.toInt())
            textSize = 18f
            setHint(getString(R.string.ip_buscar))
            setSingleLine(true)
            // Search action key, and no full-screen extract editor, so the field stays in the
            // layout while text is typed.
            imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_SEARCH
            // The 50-unit right padding keeps the text clear of the 24-unit search icon, which
            // sits at the end with a 20-unit margin (24 + 20 = 44).
            setPadding(uiFactory.pxValue(20), 0, uiFactory.pxValue(50), 0)
            addTextChangedListener(SearchTextWatcher(this@BuscadorIboProActivity, 1))
            setOnEditorActionListener(EditorActionHandler(this@BuscadorIboProActivity, 2))
        }

        buscadorCont.addView(searchBox, FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.fillSize))
        buscadorCont.addView(ViewFactory2.whiteIconView(uiFactory, R.drawable.ip_ic_buscar), FrameLayout.LayoutParams(uiFactory.pxValue(24), uiFactory.pxValue(24), Gravity.END or Gravity.CENTER_VERTICAL).apply { rightMargin = uiFactory.pxValue(20) })
        root.addView(buscadorCont, FrameLayout.LayoutParams(uiFactory.pxValue(523), uiFactory.pxValue(43), Gravity.START or Gravity.TOP).apply {
            leftMargin = uiFactory.pxValue(215)
            topMargin = uiFactory.pxValue(60)
        })

        val listContainer = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, 0, 0, uiFactory.pxValue(30))
        }

        // Order matters: index 0 is live, 1 is movies and 2 is series. filterResults addresses the
        // sections by these indexes, and the key handling relies on this on-screen order.
        sections = listOf(
            createSection(this, listContainer, R.string.ip_en_vivo),
            createSection(this, listContainer, R.string.ip_peliculas),
            createSection(this, listContainer, R.string.ip_serie)
        )

        // The scroll area starts 110 units down, just below the search field, which begins at 60
        // and is 43 tall (ending at 103).
        root.addView(ScrollView(this).apply {
            isVerticalScrollBarEnabled = false
            isFocusable = false
            addView(listContainer)
        }, FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.fillSize).apply { topMargin = uiFactory.pxValue(110) })

        loadingBar = ProgressBar(this).apply {
            indeterminateTintList = ColorStateList.valueOf(0xFFFFEB3B.toInt())
        }
        root.addView(loadingBar, FrameLayout.LayoutParams(uiFactory.wrapSize, uiFactory.wrapSize, Gravity.CENTER))

        emptyView = ViewFactory2.simpleText(uiFactory, "", 15f, 0xFFB9B4C0.toInt(), false, 24).apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        root.addView(emptyView, FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.wrapSize, Gravity.CENTER))

        setContentView(root)
        // SearchLoader is handed to CommonUtils.launchCoroutine with the activity's lifecycle
        // scope, after setContentView, so every view built above already exists.
        CommonUtils.launchCoroutine(this.lifecycleScope, null, 0, SearchLoader(this@BuscadorIboProActivity, null), 3)
        searchBox.requestFocus()
        searchBox.postDelayed(ActivityRunnable(this@BuscadorIboProActivity, 0), 250)
    }

    fun filterResults() {
        // Any pending delayed search is dropped first, so a direct call replaces a queued one
        // instead of both running.
        handler.removeCallbacks(searchRunnable)
        if (!searchActive) return
        // The query is trimmed, passed through AccentStripper and lowercased; for example "  Ab "
        // becomes "ab" before the length check.
        val consulta = AccentStripper.stripAccents(searchBox.text.toString().trim()).lowercase()

        // A query of fewer than two characters hides every header, every list and the empty
        // message, so a one-letter query shows a blank area rather than a no-results text.
        if (consulta.length < 2) {
            sections.forEach { section ->
                section.header.visibility = View.GONE
                section.list.visibility = View.GONE
            }
            emptyView.visibility = View.GONE
            return
        }

        // At most 60 matches per section
        val live = liveItems.filter { it.first.contains(consulta, false) }.take(60).map { it.second }
        // ignoreCase is false, so a key matches only if it contains the lowercased query as is.
        // filter scans the whole list, and take then keeps the first 60 matches in list order.
        val movies = movieItems.filter { it.first.contains(consulta, false) }.take(60).map { it.second }
        val series = seriesItems.filter { it.first.contains(consulta, false) }.take(60).map { it.second }

        // These indexes must follow the order passed to listOf in onCreate; each initializer gets
        // its own result list and a distinct variant number.
        updateSection(sections[0], live.size, SearchListInitializer(live, this@BuscadorIboProActivity, 0))
        updateSection(sections[1], movies.size, SearchListInitializer(movies, this@BuscadorIboProActivity, 1))
        updateSection(sections[2], series.size, SearchListInitializer(series, this@BuscadorIboProActivity, 2))

        emptyView.text = getString(R.string.ip_sin_resultados)
        // The message appears only when all three sections came back empty for a query of two or
        // more characters.
        emptyView.visibility = if (live.isEmpty() && movies.isEmpty() && series.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Back is consumed on both press and release but closes the screen only on release, so
        // neither event reaches the default handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) finish()
            return true
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            val focused = currentFocus
            if (focused === searchBox) {
                // Down from the search box hides the keyboard. If no section is visible, the event
                // falls through the checks below to the default handling.
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    toggleKeyboard(false)
                    if (focusFirstVisibleSection()) return true
                } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    toggleKeyboard(true)
                    return true
                }
            }
            if (focused === backButton && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && focusFirstVisibleSection()) return true
            // Finds which section's list contains the focused view; the result is -1 when focus is
            // outside every list, for example on the search box.
            val sectionActual = sections.indexOfFirst { focused != null && it.list.findContainingItemView(focused) != null }
            if (sectionActual >= 0 && (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
                val visible = sections.filter { it.list.visibility == View.VISIBLE }
                // The position is counted among visible sections only. Example: with live and
                // series visible and focus in series (visible index 1), Up gives 0 and goes to
                // live. Up from live gives -1 and returns to the search box. Down from the last
                // section gives an index past the end, so nothing moves but the key is still
                // consumed.
                val target = visible.indexOf(sections[sectionActual]) + if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) 1 else -1
                if (target < 0) searchBox.requestFocus() else visible.getOrNull(target)?.let { RecyclerFactory.scrollToPositionSafely(it.list, 0) }
                return true
            }
            // Focus that was lost, or that sits on a view no longer shown (such as a list hidden
            // by a new query), is pulled back to the search box.
            if (focused == null || !focused.isShown) {
                searchBox.requestFocus()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun focusFirstVisibleSection(): Boolean {
        // Returns false when every section is hidden, so callers can let the key go on to default
        // handling.
        val target = sections.firstOrNull { it.list.visibility == View.VISIBLE } ?: return false
        RecyclerFactory.scrollToPositionSafely(target.list, 0)
        return true
    }

    fun toggleKeyboard(visible: Boolean) {
        // "input_method" is the input method service name. If the lookup does not yield an
        // InputMethodManager, the call does nothing.
        val imm = getSystemService("input_method") as? InputMethodManager ?: return
        if (visible) imm.showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT) else imm.hideSoftInputFromWindow(searchBox.windowToken, 0)
    }

    override fun onDestroy() {
        // Passing null drops every callback and message queued on this handler, including
        // searchRunnable.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        @JvmField val `$stable` = 0
        @JvmStatic
        fun createSection(activity: BuscadorIboProActivity, parent: LinearLayout, resourceId: Int): SectionViews {
            val header = activity.uiFactory.textViewCore(activity.getString(resourceId), 14f, Color.WHITE, false, 1).apply {
                visibility = View.GONE
            }
            parent.addView(header, LinearLayout.LayoutParams(activity.uiFactory.wrapSize, activity.uiFactory.wrapSize).apply {
                leftMargin = activity.uiFactory.pxValue(18)
                topMargin = activity.uiFactory.pxValue(12)
                bottomMargin = activity.uiFactory.pxValue(4)
            })

            val recycler = RecyclerFactory.createRecycler(activity, true).apply {
                setPadding(activity.uiFactory.pxValue(18), 0, activity.uiFactory.pxValue(18), 0)
                visibility = View.GONE
            }
            parent.addView(recycler, LinearLayout.LayoutParams(activity.uiFactory.fillSize, activity.uiFactory.wrapSize))
            return SectionViews(header, recycler)
        }

        @JvmStatic
        fun updateSection(section: SectionViews, count: Int, adapterInitializer: Function1<Any?, Any?>) {
            val hasItems = count > 0
            section.header.visibility = if (hasItems) View.VISIBLE else View.GONE
            section.list.apply {
                visibility = if (hasItems) View.VISIBLE else View.GONE
                if (hasItems) {
                    adapterInitializer(this)
                    scrollToPosition(0)
                }
            }
        }

        @JvmStatic
        fun createChannelCard(activity: BuscadorIboProActivity): LinearLayout {
            return LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                isFocusable = true
                isClickable = true
                layoutParams = RecyclerView.LayoutParams(
                    activity.uiFactory.pxValue(107),
                    activity.uiFactory.wrapSize
                ).apply {
                    marginEnd = activity.uiFactory.pxValue(12)
                }

                val poster = FrameLayout(activity).apply { setBackgroundColor(0xFF0E0A0E.toInt()) }
                val image = ImageView(activity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                poster.addView(image, FrameLayout.LayoutParams(activity.uiFactory.fillSize, activity.uiFactory.fillSize))
                addView(poster, LinearLayout.LayoutParams(activity.uiFactory.fillSize, activity.uiFactory.pxValue(126)))

                val title = activity.uiFactory.textViewCore("", 12f, Color.WHITE, false, 1).apply {
                    gravity = Gravity.CENTER
                    setBackgroundColor(-0xC1CEC6)
                    setPadding(activity.uiFactory.pxValue(4), 0, activity.uiFactory.pxValue(4), 0)
                }
                addView(title, LinearLayout.LayoutParams(activity.uiFactory.fillSize, activity.uiFactory.pxValue(32)))

                // The listener is given the title view; bindChannelCard also sets the title colors
                // for the focus state at bind time.
                onFocusChangeListener = FocusColorListener(title, 0)
                tag = Pair(image, title)
            }
        }

        @JvmStatic
        fun bindChannelCard(activity: BuscadorIboProActivity, view: View, item: CatalogItem4) {
            // The view must come from createChannelCard; with any other tag, these casts throw.
            val pair = view.tag as Pair<*, *>
            val poster = pair.first as ImageView
            val title = pair.second as TextView
            title.text = TitleCleaner3.cleanTitle(item.title)
            // The colors follow the current focus because a reused card may already be focused
            // when it is bound.
            val focused = view.hasFocus() || view.isFocused
            title.setBackgroundColor(if (focused) 0xFFFFEB3B.toInt() else -0xC1CEC6)
            title.setTextColor(if (focused) Color.BLACK else Color.WHITE)
            val posterUrl = item.posterUrl
            // A null or blank URL shows the logo scaled to fit. Otherwise Coil loads the poster
            // into the view with a crossfade and shows the logo until the image arrives.
            if (posterUrl != null && !posterUrl.isBlank()) {
                poster.scaleType = ImageView.ScaleType.CENTER_CROP
                val loader = Coil.imageLoader(poster.context)
                val request = ImageRequest.Builder(poster.context)
                request.data(posterUrl)
                request.target(poster)
                request.crossfade(true)
                request.placeholder(R.drawable.logo)
                loader.enqueue(request.build())
            } else {
                poster.scaleType = ImageView.ScaleType.FIT_CENTER
                poster.setImageResource(R.drawable.logo)
            }
            // The listener is set on every bind so a click acts on this item, replacing the
            // listener left from the card's previous item.
            view.setOnClickListener(ActionClickListener2(activity, 5, item))
        }
    }
}
