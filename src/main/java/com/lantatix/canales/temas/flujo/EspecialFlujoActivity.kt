/*
 * Builds a fixed grid of six theme tiles, 2 rows by 3 columns, and moves D-pad focus across it by
 * index arithmetic. Each genre pair becomes one tile. Five tiles get a poster ImageView, a hidden
 * play pill and an uppercase label, while the "mas" tile gets an icon and text row instead. Tiles
 * go into tiles and posters into posterViews in genre order, so grid position, tile index and, for
 * the first five, poster index all match. After the content view is set, the first tile takes
 * focus and LoadImagesCoroutine starts in lifecycleScope with this activity.
 */
package com.lantatix.canales.temas.flujo

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope

import com.ziontv.tv.R

import kotlinx.coroutines.launch

import app.core.shapeDrawableMid
import app.core.BackgroundDrawable
import app.core.BaseActivity
import app.core.DispatchingClickListener
import app.core.FocusChangeListener5
import app.core.HomeHeaderView
import app.core.LoadImagesCoroutine
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.ViewFactory2
import app.core.ViewTreeUtils

class EspecialFlujoActivity : BaseActivity() {

    lateinit var uiFactory: ViewFactory2
    lateinit var repository: SettingsStore

    /**
     * Holds all six tiles in genre order; dispatchKeyEvent reads an index here as row index/3 and
     * column index%3.
     */
    val tiles = ArrayList<View>()
    /**
     * Receives only five views because "mas" has no poster; since "mas" is last, posterViews[i]
     * sits inside tiles[i] for i from 0 to 4.
     */
    val posterViews = ArrayList<ImageView>()
    /**
     * dispatchKeyEvent reads this to restore focus when focus is off the grid; this class never
     * writes it, so it stays 0 unless something else sets it.
     */
    @JvmField var lastFocusIndex = 0

    // Orden fijo de la cuadrícula.
    val genres = listOf(
        "docs"    to R.string.fj_documentales,
        "ninos"   to R.string.fj_nino,
        "terror"  to R.string.fj_terror,
        "netflix" to R.string.fj_netflix,
        "fiesta"  to R.string.fj_fiesta,
        "mas"     to R.string.fj_mas
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the theme is in place before any view is built.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        uiFactory = ViewFactory2(this, 6)
        repository = SettingsStore(this)

        val root = FrameLayout(this)
        root.background = BackgroundDrawable(2)
        ViewTreeUtils.addHeader(root, HomeHeaderView(this, null, null, 6))

        // Título de sección
        val title = uiFactory.textViewCore(
            getString(R.string.fj_temas_especiales), 30f, Color.WHITE, true, 1
        ).apply { gravity = Gravity.CENTER }
        root.addView(title, FrameLayout.LayoutParams(
            uiFactory.fillSize, uiFactory.wrapSize, Gravity.TOP
        ).apply { topMargin = uiFactory.pxValue(126) })

        // Cuadrícula de 2 filas x 3 columnas.
        genres.forEachIndexed { index, (key, titleRes) ->
            val tile = FrameLayout(this).apply {
                isFocusable = true
                isClickable = true
                background = uiFactory.shapeDrawableMid(1719105399, 4)
                foreground = uiFactory.stateDrawableGrads(
                    uiFactory.shapeDrawableMid(0, 4, 3, -2340864),
                    uiFactory.shapeDrawableMid(0, 4, 1, 587202559),
                    null
                )
                // Clips the tile and its poster to the outline of the background shape.
                outlineProvider = ViewOutlineProvider.BACKGROUND
                clipToOutline = true
                contentDescription = getString(titleRes)
                // The listener receives the tile's key and title resource, so each tile dispatches
                // for its own theme.
                setOnClickListener(DispatchingClickListener(this@EspecialFlujoActivity, key, titleRes, 13))
                // The listener receives the tile's grid index and the tile itself.
                onFocusChangeListener = FocusChangeListener5(this@EspecialFlujoActivity, index, this, 1)
            }

            if (key == "mas") {
                val row = LinearLayout(this).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                }
                row.addView(uiFactory.imageIcon(R.drawable.fj_ic_mas, Color.WHITE), LinearLayout.LayoutParams(
                    uiFactory.pxValue(22), uiFactory.pxValue(22)
                ).apply { marginEnd = uiFactory.pxValue(10) })
                row.addView(uiFactory.textViewCore(getString(titleRes) + "  ›", 14f, Color.WHITE, false, 1))
                tile.addView(row, FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.fillSize))
            } else {
                // Póster del tema.
                val poster = ImageView(this).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setBackgroundColor(0xFF1A1A1A.toInt())
                }
                // The poster fills the left 112 px-units of the tile, and the label starts at
                // leftMargin 112, so the two do not overlap.
                tile.addView(poster, FrameLayout.LayoutParams(uiFactory.pxValue(112), uiFactory.fillSize))
                posterViews.add(poster)

                // Botón play, oculto de inicio.
                val playPill = FrameLayout(this).apply {
                    // No field keeps a reference to the pill, so this tag is the way to find it
                    // inside a tile.
                    tag = "play"
                    visibility = View.GONE
                    background = uiFactory.shapeDrawableMid(-2340864, oval = true)
                }
                playPill.addView(uiFactory.imageIcon(R.drawable.fj_ic_play, Color.WHITE),
                    FrameLayout.LayoutParams(uiFactory.pxValue(16), uiFactory.pxValue(16), Gravity.CENTER))
                // A pill 34 wide at leftMargin 39 has its centre at 56, which is half of the
                // 112-wide poster, so the pill sits centred on the poster.
                tile.addView(playPill, FrameLayout.LayoutParams(uiFactory.pxValue(34), uiFactory.pxValue(34),
                    Gravity.CENTER_VERTICAL).apply { leftMargin = uiFactory.pxValue(39) })

                // Etiqueta del género.
                tile.addView(
                    uiFactory.textViewCore(getString(titleRes).uppercase(), 14f, Color.WHITE, false, 1).apply { gravity = Gravity.CENTER },
                    FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.wrapSize, Gravity.CENTER_VERTICAL)
                        .apply { leftMargin = uiFactory.pxValue(112) }
                )
            }
            root.addView(tile, FrameLayout.LayoutParams(uiFactory.pxValue(276), uiFactory.pxValue(105)).apply {
                // The column comes from index%3 and the row from index/3. For index 4, leftMargin
                // is 63+290=353 and topMargin is 213+130=343. With 276x105 tiles this leaves a gap
                // of 14 between columns and 25 between rows.
                leftMargin = uiFactory.pxValue(63 + (index % 3) * 290)
                topMargin = uiFactory.pxValue(213 + (index / 3) * 130)
            })
            tiles += tile
        }

        setContentView(root)
        // The loop always adds six tiles, so the "docs" tile gets the first focus.
        tiles.firstOrNull()?.requestFocus()

        lifecycleScope.launch(block = LoadImagesCoroutine(this, null))
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val focused = currentFocus
        // indexOf gives -1 when nothing is focused or the focused view is not a tile; takeIf turns
        // that into null.
        val index = tiles.indexOf(focused).takeIf { it >= 0 }
        if (event.action == android.view.KeyEvent.ACTION_DOWN && index != null) {
            // Moves stay inside the grid. At an edge the target is the current index, so the event
            // is still consumed and focus cannot leave. For example, RIGHT on index 2 stays at 2,
            // and DOWN on index 1 goes to 4.
            val target = when (event.keyCode) {
                android.view.KeyEvent.KEYCODE_DPAD_UP -> if (index >= 3) index - 3 else index
                android.view.KeyEvent.KEYCODE_DPAD_DOWN -> if (index < 3) index + 3 else index
                android.view.KeyEvent.KEYCODE_DPAD_LEFT -> if (index % 3 > 0) index - 1 else index
                android.view.KeyEvent.KEYCODE_DPAD_RIGHT -> if (index % 3 < 2) index + 1 else index
                else -> -1
            }
            // Other keys give -1 and fall through to super, so confirm keys still reach the
            // focused tile.
            if (target >= 0) {
                tiles[target].requestFocus()
                return true
            }
        } else if (event.action == android.view.KeyEvent.ACTION_DOWN && index == null
            && event.keyCode != android.view.KeyEvent.KEYCODE_BACK) {
            // Any key press except BACK pulls focus back into the grid when it is elsewhere;
            // getOrNull returns null instead of throwing if lastFocusIndex is outside 0..5.
            tiles.getOrNull(lastFocusIndex)?.requestFocus()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
