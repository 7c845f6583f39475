/*
 * Shows one theme's titles as a 4-column poster grid over a darkened backdrop that fades in once
 * an image is chosen. The theme key comes from the "fj_tema" extra, defaulting to "docs", and the
 * header title comes from "fj_nombre". SpecialListLoader then runs in lifecycleScope with this
 * activity and that key. items and focusIndex start as empty and 0, and dispatchKeyEvent only
 * redirects focus into the grid once items has entries. loadBackground picks the backdrop source,
 * and onDestroy clears handler.
 */
package com.lantatix.canales.temas.flujo

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.ziontv.tv.R

import kotlinx.coroutines.launch

import app.core.AppHelpers2
import app.core.BaseActivity
import app.core.FileEntry5
import app.core.HomeHeaderView
import coil.request.ImageRequest
import app.core.SettingsStore
import app.core.SpecialListLoader
import app.core.ThemeManager
import app.core.UiHelpers
import app.core.ViewFactory2
import app.core.ViewTreeUtils
import app.core.createGridRecycler
import app.core.CommonUtils
import kotlinx.coroutines.Job

class EspecialListaFlujo : BaseActivity() {

    lateinit var uiFactory: ViewFactory2
    lateinit var repository: SettingsStore

    lateinit var backgroundView: ImageView
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var bottomContainer: FrameLayout
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var emptyView: TextView
    /**
     * Bound to the main looper; onDestroy drops anything still posted to it.
     */
    val handler = Handler(Looper.getMainLooper())
    @JvmField var pendingJob: Job? = null
    /**
     * While this is empty, dispatchKeyEvent never redirects focus into the grid.
     */
    @JvmField var items: List<FileEntry5> = emptyList()
    /**
     * The position the grid is scrolled to and focused on when focus is lost.
     */
    @JvmField var focusIndex: Int = DEFAULT_INDEX

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        uiFactory = ViewFactory2(this, 6)
        repository = SettingsStore(this)

        val root = FrameLayout(this).apply { setBackgroundColor(0xFF060606.toInt()) }

        // Fondo (backdrop), invisible hasta que se carga una imagen.
        backgroundView = ImageView(this).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Starts fully transparent; loadBackground fades it to 1 or back to 0.
            alpha = 0f
        }
        root.addView(backgroundView, FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.fillSize))

        // Gradiente de oscurecido de arriba abajo.
        root.addView(View(this).apply {
            background = ViewFactory2.gradientColors(
                GradientDrawable.Orientation.TOP_BOTTOM,
                0xB3000000.toInt(), 0x80000000.toInt(), 0x99000000.toInt(),
                0xF2000000.toInt()
            )
        }, FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.fillSize))

        ViewTreeUtils.addHeader(root, HomeHeaderView(this, null, null, 6))

        // Cabecera: nombre del tema y subtítulo.
        val header = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        titleView = uiFactory.textViewCore(
            intent.getStringExtra("fj_nombre") ?: "", 26f, Color.WHITE, true, 1
        )
        header.addView(titleView, LinearLayout.LayoutParams(uiFactory.fillSize, uiFactory.wrapSize))
        // Starts empty; only its text size and colour are set here.
        subtitleView = uiFactory.textViewCore("", 12f, 0xFFC8C8C8.toInt(), false, 1)
        header.addView(subtitleView, LinearLayout.LayoutParams(uiFactory.fillSize, uiFactory.wrapSize).apply {
            topMargin = uiFactory.pxValue(12)
        })
        // Stays empty in this file; its row has a fixed height of 22 px-units.
        bottomContainer = FrameLayout(this)
        header.addView(bottomContainer, LinearLayout.LayoutParams(uiFactory.wrapSize, uiFactory.pxValue(22)).apply {
            topMargin = uiFactory.pxValue(12)
        })
        root.addView(header, FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.wrapSize).apply {
            leftMargin = uiFactory.pxValue(65); rightMargin = uiFactory.pxValue(80); topMargin = uiFactory.pxValue(140)
        })

        // Cuadrícula de pósters.
        recyclerView = createGridRecycler(4, this, true).apply {
            setPadding(uiFactory.pxValue(58), uiFactory.pxValue(14), uiFactory.pxValue(80), uiFactory.pxValue(14))
        }
        // Placed at top 290, below the header, which starts at 140.
        root.addView(recyclerView, FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.wrapSize).apply { topMargin = uiFactory.pxValue(290) })

        progressBar = ProgressBar(this).apply {
            indeterminateTintList = ColorStateList.valueOf(-2340864)
        }
        // Visible from the start and centred; emptyView starts GONE in the same spot.
        root.addView(progressBar, FrameLayout.LayoutParams(uiFactory.wrapSize, uiFactory.wrapSize, Gravity.CENTER))
        emptyView = uiFactory.textViewCore(getString(R.string.fj_sin_nada), 16f, 0xFFC8C8C8.toInt(), false, 0).apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        root.addView(emptyView, FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.wrapSize, Gravity.CENTER))

        setContentView(root)
        // The "docs" default matches the first key of the theme grid.
        val theme = intent.getStringExtra("fj_tema") ?: "docs"
        lifecycleScope.launch(block = SpecialListLoader(this, theme, null))
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val focused = currentFocus
        // True only when focus is on a shown view other than the RecyclerView itself, so focus on
        // the bare list, or on nothing, counts as lost.
        val isDescendant = focused != null && focused.isShown && focused != recyclerView
        if (event.action == android.view.KeyEvent.ACTION_DOWN
            && event.keyCode != android.view.KeyEvent.KEYCODE_BACK
            && !isDescendant && items.isNotEmpty()
        ) {
            // While focus is lost, every key press except BACK is consumed, so the first press
            // only restores focus at focusIndex and does not move it.
            CommonUtils.scrollToPositionAndFocus(recyclerView, focusIndex, 10)
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message, so none of them run on a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Pinta de fondo la imagen de la URL o, si está vacía, la de la entrada; sin imagen, oculta el fondo.
    fun loadBackground(url: String, entry: FileEntry5) {
        // Example: url "" with entry.path "a.jpg" loads "a.jpg"; a non-blank url always wins over
        // the entry.
        var targetUrl = url
        if (targetUrl.isBlank()) {
            targetUrl = entry.path ?: ""
        }
        if (targetUrl.isBlank()) {
            // With neither source, the backdrop fades out over 200 ms instead of keeping the
            // previous image.
            UiHelpers.fadeImage(backgroundView, 0f, 200L)
        } else {
            val view = backgroundView
            val loader = coil.Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context)
            request.data(targetUrl)
            // Coil loads into the backdrop with a 450 ms crossfade at a requested size of
            // 1280x720; enqueue returns at once.
            loader.enqueue(request.target(view).crossfade(450).size(1280, 720).build())
            // The fade-in starts right after enqueue and does not wait for the image to arrive.
            UiHelpers.fadeImage(backgroundView, 1f, 300L)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
