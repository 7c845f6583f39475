/*
 * Turns an integer kind into one action of the VOD home screen, run through invoke as a
 * zero-argument function. The action kinds call into the screen or its activity and give back
 * Unit. Every other kind builds the root view and gives that back, so the caller must choose T to
 * match the kind. buildRoot also stores its child views in the screen's fields, so those fields
 * are set only once a root-building instance has run.
 */
package app.core

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lantatix.canales.MusicaActivity
import com.lantatix.canales.temas.red.BuscadorRedActivity
import com.ziontv.tv.R

/**
 * The actions of [VodHomeScreen]: 2 exits, 3 opens the settings, 4/5/9/10 the catalog modes,
 * 6 live TV, 7 radio, 8 games (these return Unit); 11 builds and returns the screen's root view.
 */
class ScreenAction<T>(private val screen: VodHomeScreen, private val kind: Int) : () -> T {

    /**
     * The cast to T is unchecked and erased, so a wrong T fails at the caller's use of the result,
     * not here. Any kind outside 2–10, not only 11, reaches buildRoot.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val home = screen.activity
        when (kind) {
            2 -> AppUiUtils.finishAffinityCompat(home)
            3 -> home.openSettingsSection()
            4 -> screen.openCatalog("pelis")
            5 -> screen.openCatalog("series")
            6 -> home.openLiveTv()
            7 -> home.startActivity(Intent(home, MusicaActivity::class.java).putExtra("modo", "solo_radio"))
            8 -> ApiRepository.openGames(home, null)
            9 -> screen.openCatalog("lista")
            10 -> screen.openCatalog("docs")
            else -> return buildRoot() as T
        }
        // Each action branch falls through to here, which lets these kinds stand where a () ->
        // Unit is expected.
        return Unit as T
    }

    /** Backdrop and veils, the search block and refresh button at the top, the hero (hidden until bound) and the category bar. */
    private fun buildRoot(): View {
        val s = screen
        val act = s.activity
        val ui = s.ui
        // FrameLayout draws children in the order they are added: backdrop first, then the two
        // veils over it, then the top bar, hero and nav bar on top.
        val root = FrameLayout(act)
        root.setBackgroundColor(-16185079)
        s.backdropView = ImageView(act).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(s.backdropView, FrameLayout.LayoutParams(ui.fillSize, ui.fillSize))
        root.addView(View(act).apply { background = ViewFactory2.gradientTheta(GradientDrawable.Orientation.LEFT_RIGHT, -301989888, -1442840576, 0) },
            FrameLayout.LayoutParams(ui.fillSize, ui.fillSize))
        // The bottom veil fades into the same color the root is filled with, so the lower part of
        // the backdrop blends into the background.
        root.addView(View(act).apply { background = ViewFactory2.gradientTheta(GradientDrawable.Orientation.TOP_BOTTOM, 0, -16185079) },
            FrameLayout.LayoutParams(ui.fillSize, ui.pxValue(220), Gravity.BOTTOM))

        val top = LinearLayout(act).apply { gravity = Gravity.CENTER_VERTICAL }
        // Vencimiento de la cuenta, a la izquierda de la busqueda; ExpiryTextLoader pone el texto.
        s.expiryView = ui.textViewCore("", 11f, -5654324, false, 1)
        top.addView(s.expiryView, LinearLayout.LayoutParams(ui.wrapSize, ui.wrapSize).apply { marginEnd = ui.pxValue(14) })
        val search = FrameLayout(act).apply {
            isFocusable = true; isClickable = true
            background = focusBackground(ui)
            setOnClickListener { act.startActivity(Intent(act, BuscadorRedActivity::class.java)) }
        }
        // The frame, not the icon, is focusable; duplicating the parent's state lets the icon
        // follow the frame's focused and pressed states.
        search.addView(ImageView(act).apply { setImageResource(R.drawable.rd_ic_buscar); isDuplicateParentStateEnabled = true },
            FrameLayout.LayoutParams(ui.pxValue(22), ui.pxValue(22), Gravity.CENTER))
        top.addView(search, LinearLayout.LayoutParams(ui.pxValue(42), ui.pxValue(42)).apply { marginEnd = ui.pxValue(10) })
        s.refreshLayout = search
        s.refreshButton = ui.textViewCore("\u21BB", 20f, -1, true, 1).apply {
            gravity = Gravity.CENTER; isFocusable = true; isClickable = true
            background = focusBackground(ui)
            setOnClickListener { act.checkForUpdates() }
        }
        top.addView(s.refreshButton, LinearLayout.LayoutParams(ui.pxValue(42), ui.pxValue(42)))
        root.addView(top, FrameLayout.LayoutParams(ui.wrapSize, ui.wrapSize, Gravity.TOP or Gravity.END).apply { topMargin = ui.pxValue(14); rightMargin = ui.pxValue(24) })

        // INVISIBLE rather than GONE keeps the hero's layout space, so nothing shifts when it is
        // shown.
        val hero = LinearLayout(act).apply { orientation = LinearLayout.VERTICAL; visibility = View.INVISIBLE }
        s.heroLayout = hero
        s.heroTitle = ui.textViewCore("", 30f, -1, true, 2).apply { setShadowLayer(6f, 0f, 2f, -16777216) }
        hero.addView(s.heroTitle, LinearLayout.LayoutParams(ui.fillSize, ui.wrapSize))
        val meta = LinearLayout(act).apply { gravity = Gravity.CENTER_VERTICAL }
        s.heroGenres = ui.textViewCore("", 11f, -1, false, 1)
        meta.addView(s.heroGenres, LinearLayout.LayoutParams(ui.wrapSize, ui.wrapSize).apply { marginEnd = ui.pxValue(18) })
        // The minutes and rating fields hold whatever addMetaItem returns for the clock and star
        // icons. The meta row's items follow the order of these calls: genres, minutes, year,
        // quality, rating.
        s.heroMinutes = s.addMetaItem(meta, R.drawable.ic_aj_clock)
        s.heroYear = ui.textViewCore("", 11f, -1, true, 1)
        meta.addView(s.heroYear, LinearLayout.LayoutParams(ui.wrapSize, ui.wrapSize).apply { marginEnd = ui.pxValue(18) })
        s.heroQuality = ui.textViewCore("", 10f, -1, true, 1).apply {
            background = ui.roundedBackground(-1754827, 4)
            setPadding(ui.pxValue(6), ui.pxValue(1), ui.pxValue(6), ui.pxValue(1))
        }
        meta.addView(s.heroQuality, LinearLayout.LayoutParams(ui.wrapSize, ui.wrapSize).apply { marginEnd = ui.pxValue(18) })
        s.heroRating = s.addMetaItem(meta, R.drawable.ic_h_star)
        hero.addView(meta, LinearLayout.LayoutParams(ui.wrapSize, ui.wrapSize).apply { topMargin = ui.pxValue(8) })
        s.heroSynopsis = ui.textViewCore("", 12f, -3355444, false, 3)
        hero.addView(s.heroSynopsis, LinearLayout.LayoutParams(ui.pxValue(460), ui.wrapSize).apply { topMargin = ui.pxValue(8) })
        val buttons = LinearLayout(act)
        // promptResume gets true only when a stored position above zero exists for the hero's
        // vodId. ActionCallback2 kind 20 carries the screen and that file on.
        s.watchNowButton = heroButton(R.string.eo_ver_ahora) { h ->
            Ac3Util.promptResume(act, s.dataRepository.getMoviePosition(h.file.vodId) > 0, ActionCallback2(s, 20, h.file))
        }
        buttons.addView(s.watchNowButton, LinearLayout.LayoutParams(ui.wrapSize, ui.pxValue(38)).apply { marginEnd = ui.pxValue(12) })
        s.trailerButton = heroButton(R.string.eo_trailer) { h -> CardHelper.openTrailer(act, h.file.name, h.trailer) }
        buttons.addView(s.trailerButton, LinearLayout.LayoutParams(ui.wrapSize, ui.pxValue(38)))
        hero.addView(buttons, LinearLayout.LayoutParams(ui.wrapSize, ui.wrapSize).apply { topMargin = ui.pxValue(16) })
        // In pxValue units the hero's bottom sits 150 above the root's bottom. The nav bar reaches
        // up to 24 + 104 = 128, so the two leave a gap of 22.
        root.addView(hero, FrameLayout.LayoutParams(ui.pxValue(520), ui.wrapSize, Gravity.BOTTOM or Gravity.START)
            .apply { leftMargin = ui.pxValue(40); bottomMargin = ui.pxValue(150) })

        s.navBar = LinearLayout(act).apply { gravity = Gravity.CENTER_HORIZONTAL }
        root.addView(s.navBar, FrameLayout.LayoutParams(ui.fillSize, ui.pxValue(104), Gravity.BOTTOM).apply { bottomMargin = ui.pxValue(24) })
        return root
    }

    private fun focusBackground(ui: ViewFactory2) = ui.stateDrawableGrads(ui.shapeDrawableCool(0xFFFFAA3F.toInt()), ui.shapeDrawableCool(0x33FFFFFF), null)

    /** A hero button acting on the hero on show. */
    private fun heroButton(label: Int, onClick: (HeroItem) -> Unit): TextView =
        screen.ui.textViewCore(screen.activity.getString(label), 13f, -1, true, 1).apply {
            gravity = Gravity.CENTER; isFocusable = true; isClickable = true
            setPadding(screen.ui.pxValue(22), 0, screen.ui.pxValue(22), 0)
            background = focusBackground(screen.ui)
            // The hero is looked up at click time, so the button acts on whichever hero is showing
            // then. getOrNull turns an index outside heroItems into a no-op.
            setOnClickListener { screen.heroItems.getOrNull(screen.heroIndex)?.let(onClick) }
        }
}
