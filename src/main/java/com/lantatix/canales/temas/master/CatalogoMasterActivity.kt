package com.lantatix.canales.temas.master

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ziontv.tv.R

import app.core.BaseActivity
import app.core.CommonUtils
import app.core.MediaHelpers
import app.core.LidomUtils
import app.core.MasterCatalogLoader
import app.core.GradientBackgroundDrawable3
import app.core.ScrollToPositionTask
import app.core.SettingsStore
import android.util.SparseIntArray
import app.core.ThemeManager
import app.core.ViewFactory2
import kotlinx.coroutines.Job
import androidx.lifecycle.lifecycleScope

// Catálogo por modo (géneros, películas, series, favoritos, etc.) con caja de info.
open class CatalogoMasterActivity : BaseActivity() {

    /** Views of one poster card, kept in the card's tag: the poster and the fallback title. */
    class VCar(@JvmField val icon: android.widget.ImageView, @JvmField val label: TextView)

    companion object {
        @JvmField val `$stable` = 0
        const val DEFAULT_ROW = 0
        const val INIT_FLAG = 0
        const val counter = 0
        const val DEFAULT_INDEX = 0
    }

    lateinit var recyclerView: RecyclerView;
    lateinit var counterView: TextView
    lateinit var progressBar: ProgressBar;
    lateinit var emptyView: TextView
    lateinit var infoBox: LinearLayout;
    lateinit var titleView: TextView
    lateinit var dataView: TextView;
    lateinit var synopsisView: TextView
    lateinit var factory: ViewFactory2;
    lateinit var settings: SettingsStore
    var job: Job? = null;
    var currentIndex = 0
    val handler = Handler(Looper.getMainLooper())

    // Modo fijo de las subclases; si es null se usa el extra "mt_modo".
    open val defaultMode: String?
        get() = null
    var listMode: String = "genero"

    val spanCounts: SparseIntArray = SparseIntArray().apply {
        put(0, 40)
        put(1, 20)
    }

    var allItems: List<Any> = emptyList()
    val positions: HashMap<Int, Int> = hashMapOf()
    /** One pool for the cards of every row, so cards scrolled out of a row are reused by another. */
    @JvmField val viewPool = RecyclerView.RecycledViewPool()
    val offsets: HashMap<Int, Int> = hashMapOf()
    // Cabecera (título, metadatos, sinopsis) ya cargada de cada elemento.
    val cache: HashMap<String, Triple<String, String, String>> = hashMapOf()

    final override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this);
        super.onCreate(savedInstanceState)
        factory = ViewFactory2(this, 9)
        settings = SettingsStore(this)
        // The mode is chosen in this order: a subclass's defaultMode, then the "mt_modo" extra,
        // then "genero". Any value not matched below, including "genero", gets the genre header.
        listMode = defaultMode ?: intent.getStringExtra("mt_modo") ?: "genero"

        val root = FrameLayout(this);
        root.background = GradientBackgroundDrawable3(factory.density * 1.0f)
        root.addView(factory.logoImage(52))

        val headerRes =
            when (listMode) {
                "abc" -> R.string.mt_peliculas
                "conciertos" -> R.string.mt_conciertos
                "favoritos" -> R.string.mt_favoritos
                "kids" -> R.string.mt_kids
                "grabados" -> R.string.mt_eventos_grabados
                "sagas" -> R.string.mt_pelis_sagas
                "plataforma" -> R.string.mt_pelis_plataforma
                "anio" -> R.string.mt_pelis_anio
                "series" -> R.string.mt_series
                else -> R.string.mt_pelis_genero
            }
        val headerText = getString(headerRes)
        root.addView(
            factory.textViewCore(
                headerText,
                17.0f,
                -1,
                false,
                1,
            ).apply {
                // Gravity 8388661 is TOP|END. The header and the counter share the top-right
                // corner and are separated only by their top margins, 18 and 50.
                layoutParams = FrameLayout.LayoutParams(factory.wrapContent, factory.wrapContent, 8388661).apply {
                    topMargin = factory.pxValue(18)
                    rightMargin = factory.pxValue(18)
                }
            },
        )

        counterView = factory.textViewCore("", 12.0f, -1, false, 1).apply {
            layoutParams = FrameLayout.LayoutParams(factory.wrapContent, factory.wrapContent, 8388661).apply {
                topMargin = factory.pxValue(50)
                rightMargin = factory.pxValue(18)
            }
        }
        root.addView(counterView)

        recyclerView = LidomUtils.createRecyclerView(this).apply {
            // The large bottom padding gives the list room to scroll its last rows up past the
            // bottom edge.
            setPadding(0, 0, 0, factory.pxValue(300))
            (layoutManager as ListaFirme).focusBlocked = true
        }
        root.addView(
            recyclerView,
            FrameLayout.LayoutParams(factory.matchParent, factory.matchParent).apply {
                // This top margin of 56 places the list below both the header and the counter.
                topMargin = factory.pxValue(56)
                leftMargin = factory.pxValue(14)
            },
        )

        progressBar = ProgressBar(this).apply { indeterminateTintList = ColorStateList.valueOf(-1172443) }
        root.addView(progressBar, FrameLayout.LayoutParams(factory.wrapContent, factory.wrapContent, 17))

        emptyView = ViewFactory2.textStrong(factory, "", 16.0f, -4868683, false, 24).apply {
            gravity = 17
            // GONE, so the view stays hidden until something sets its text and
            // shows it.
            visibility = View.GONE
        }
        root.addView(emptyView, FrameLayout.LayoutParams(factory.matchParent, factory.wrapContent, 17))

        // Caja de info (título + datos + sinopsis).
        infoBox = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            background =
                ViewFactory2.shapeForVariant10(factory, -10967939, 6, 0, 0, false, 28)
            setPadding(factory.pxValue(10), factory.pxValue(8), factory.pxValue(10), factory.pxValue(8))
            // INVISIBLE: the box keeps its size but shows nothing until it is
            // bound.
            visibility = View.INVISIBLE
            elevation = 4.0f * factory.density
        }
        titleView = factory.textViewCore("", 15.0f, -1, true, 2)
        dataView = factory.textViewCore("", 12.0f, -1, true, 1)
        synopsisView = factory.textViewCore("", 12.5f, -15257569, false, 6).apply {
            setLineSpacing(factory.density * 1.0f, 1.0f)
        }
        infoBox.addView(titleView)
        infoBox.addView(
            dataView,
            LinearLayout.LayoutParams(factory.wrapContent, factory.wrapContent).apply { topMargin = factory.pxValue(2) },
        )
        infoBox.addView(
            synopsisView,
            LinearLayout.LayoutParams(factory.matchParent, factory.wrapContent).apply { topMargin = factory.pxValue(4) },
        )
        root.addView(
            infoBox,
            FrameLayout.LayoutParams(factory.pxValue(330), factory.pxValue(178), 8388693).apply {
                rightMargin = factory.pxValue(18)
                // The negative margin pushes the box 16 units past the bottom edge.
                bottomMargin = -(factory.pxValue(16))
            },
        )

        setContentView(root)
        // This starts the catalogue load in the activity's lifecycle scope.
        CommonUtils.launchCoroutine(this.lifecycleScope, null, 0, MasterCatalogLoader(this, null), 3);
    }

    // Dispatch de teclas: sin foco o con el foco en la propia lista, vuelve al último índice.
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down events are consumed. With an empty list, every
        // key goes to default handling. The key is swallowed when nothing has focus or the
        // RecyclerView itself, not a child, holds it. In both cases the last index is restored,
        // with offset 0 if none is stored.
        if (event.action == KeyEvent.ACTION_DOWN && allItems.isNotEmpty()) {
            if (currentFocus == null) {
                scrollToIndex(currentIndex, positions[currentIndex] ?: 0);
                return true
            } else if (currentFocus == recyclerView) {
                scrollToIndex(currentIndex, positions[currentIndex] ?: 0);
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    // Scroll al índice (acotado a la lista) y enfoque diferido con un runnable.
    fun scrollToIndex(index: Int, pos: Int) {
        // The upper bound is size - 1, or 0 for an empty list. For example, size 5 and index 9
        // give 4.
        val safeIndex = index.coerceIn(0, if (allItems.size - 1 >= 0) allItems.size - 1 else 0);
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(safeIndex, 0);
        // Posting makes the task run after the layout triggered by the scroll.
        recyclerView.post(ScrollToPositionTask(this, safeIndex, pos, 0))
    }

    // Línea de metadatos: valoración (1–100) y texto recortado, separados por tres espacios.
    fun metadataLine(rating: Double, kind: String): String {
        val ratingText =
            if (rating > 0.0) getString(R.string.mt_rated_fmt, (rating * 10).toInt().coerceIn(1, 100)) else ""
        val parts = listOf(ratingText, kind.take(10))
        // Blank parts are dropped, so no separator appears at either end.
        return parts.filter { !it.isBlank() }.joinToString("   ")
    }

    fun bindHeader(h: Triple<*, *, *>) {
        // Each component must be a CharSequence or null; anything else throws ClassCastException.
        titleView.text = h.first as CharSequence?;
        dataView.text = h.second as CharSequence?;
        synopsisView.text = h.third as CharSequence?;
    }

    final override fun onResume() {
        super.onResume()
        // En Favoritos, si ya hay items, se recarga la lista
        if (listMode == "favoritos" && allItems.isNotEmpty()) {
            // The isNotEmpty check stops the first onResume, which follows onCreate, from starting
            // a second load.
            CommonUtils.launchCoroutine(this.lifecycleScope, null, 0, MasterCatalogLoader(this, null), 3);
        }
    }

    final override fun onDestroy() {
        // This drops every pending callback so none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
