package com.lantatix.canales.temas.solotv

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.ziontv.tv.R

import app.core.AppFonts
import app.core.AppHelpers
import app.core.BaseActivity
import app.core.CarouselRowsAdapter
import app.core.CatalogItem5
import app.core.SearchResultsLoader7
import app.core.SoloNavigator
import app.core.SoloSearchPrefsLoader
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.UiActionRunnable
import app.core.ViewFactory

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * BUSCADOR - Solo TV
 * ---------------------------------------------------------------------------------
 * Pantalla de búsqueda. El modo llega por el intent ("st_modo"):
 * - "pelis"  → título de Películas
 * - "series" → título de Series
 * - otro     → título genérico de búsqueda
 *
 * La búsqueda se lanza a partir de 2 caracteres y cancela la anterior.
 * Los resultados se muestran como carruseles por categoría.
 *
 * ESTRUCTURA VISUAL:
 * 1. HEADER: campo de búsqueda + contador de resultados + botón limpiar.
 * 2. TITULO (arriba a la derecha): texto según modo + icono.
 * 3. CUERPO: carruseles de resultados, spinner de carga y texto de estado.
 */
class BuscadorSoloActivity : BaseActivity() {

    // ─────────────────────────────────────────────────────────────────────────────
    // VARIABLES GLOBALES
    // ─────────────────────────────────────────────────────────────────────────────

    /** Fábrica de vistas con escalado de dimensiones. */
    lateinit var uiFactory: ViewFactory

    /** Acceso a los datos de contenido. */
    lateinit var contentHelper: SettingsStore

    /** Modo de búsqueda recibido en el intent. */
    @JvmField var searchMode: String? = null

    /** Trabajo de búsqueda activo; se cancela al escribir de nuevo. */
    private var searchJob: Job? = null

    // ── REFERENCIAS A VISTAS (para actualizarlas desde corrutinas) ────────────────
    lateinit var searchField: EditText
    private lateinit var searchBox: LinearLayout
    lateinit var clearButton: FrameLayout
    lateinit var resultCountText: TextView
    lateinit var resultsList: RecyclerView
    lateinit var loadingSpinner: ProgressBar
    lateinit var emptyText: TextView

    /** Handler para el posicionamiento del cursor en el campo de búsqueda. */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /** Búsqueda diferida (UiActionRunnable 6: performSearch con el texto del campo). */
    @JvmField val pendingAction = UiActionRunnable(this, 6)

    /** Lista de carruseles de resultados actualmente visibles. */
    @JvmField var items = emptyList<CatalogItem5>()

    /** Posiciones de scroll horizontal guardadas por carrusel (índice = posición vertical). */
    var savedPositions = IntArray(0)

    /** Lleva el cursor al final del texto escrito. */
    private val cursorRunnable = Runnable {
        searchField.setSelection(searchField.text.length)
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // BÚSQUEDA
    // ─────────────────────────────────────────────────────────────────────────────

    fun performSearch(text: String) {
        val query = text.trim()
        // Every call cancels the running search first, including short queries, so a late result
        // cannot overwrite the prompt state.
        searchJob?.cancel()
        if (query.length < 2) {
            showResults(emptyList())
            resultCountText.text = ""
            emptyText.setText(R.string.st_escribe)
            emptyText.visibility = View.VISIBLE
            // This must hide the spinner here, because the search cancelled above never reaches
            // its own hide step.
            loadingSpinner.visibility = View.GONE
            return
        }
        loadingSpinner.visibility = View.VISIBLE
        searchJob = lifecycleScope.launch { SearchResultsLoader7(this@BuscadorSoloActivity, query).load() }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // NAVEGACIÓN CON MANDO
    // ─────────────────────────────────────────────────────────────────────────────

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            val focused = currentFocus
            if (focused === searchField) {
                when (event.keyCode) {
                    // Nothing is above the search field, so UP is swallowed.
                    KeyEvent.KEYCODE_DPAD_UP -> return true
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        focusCarousel(0)
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // At the start of the text, LEFT is consumed so focus cannot leave the
                        // field. Otherwise the key falls through and moves the cursor.
                        if (searchField.selectionStart <= 0) return true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // At the end of the text, RIGHT jumps to the clear button only when it is
                        // shown. The key is consumed either way, so focus never leaves in that
                        // direction.
                        if (searchField.selectionEnd >= searchField.length()) {
                            if (clearButton.visibility == View.VISIBLE) {
                                clearButton.requestFocus()
                            }
                            return true
                        }
                    }
                }
            }
            if (focused === clearButton) {
                when (event.keyCode) {
                    // UP and RIGHT are swallowed because the clear button is the top-right edge of
                    // the navigable area.
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT -> return true
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // With no carousels to go to, DOWN returns to the search field instead of
                        // doing nothing.
                        if (!focusCarousel(0)) {
                            searchField.requestFocus()
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        searchField.requestFocus()
                        return true
                    }
                }
            }
            // BACK is left out so it still reaches the default handling and can close the screen.
            if (event.keyCode != KeyEvent.KEYCODE_BACK) {
                // Sin foco válido: se devuelve el foco al campo de búsqueda
                if (focused == null || !focused.isShown || focused === resultsList) {
                    searchField.requestFocus()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /** Enfoca el carrusel indicado en la posición horizontal guardada. Devuelve false si no existe. */
    fun focusCarousel(row: Int): Boolean {
        if (row >= 0 && row < items.size) {
            resultsList.scrollToPosition(row)
            val positions = savedPositions
            var savedColumn = 0
            if (row >= 0 && row <= positions.lastIndex) {
                savedColumn = positions[row]
            }
            val last = items[row].items.size - 1
            // The saved column is clamped to the row's last item. For example, a saved 8 in a row
            // of 5 items becomes 4.
            if (savedColumn > last) {
                savedColumn = last
            }
            val column = savedColumn
            // scrollToPosition only schedules a layout, so the row view can be looked up only
            // after a post. If the row is still not laid out, nothing gets focus, yet the method
            // still returns true.
            resultsList.post {
                val rowView = resultsList.layoutManager?.findViewByPosition(row) as? ViewGroup ?: return@post
                for (index in 0 until rowView.childCount) {
                    val child = rowView.getChildAt(index)
                    if (child is RecyclerView) {
                        child.scrollToPosition(column)
                        // A second post is needed because the inner carousel also has to lay out
                        // after its own scroll before the item view exists.
                        child.post { child.layoutManager?.findViewByPosition(column)?.requestFocus() }
                        return@post
                    }
                }
            }
            return true
        }
        return false
    }

    /** Sustituye los carruseles mostrados y reinicia las posiciones guardadas. */
    fun showResults(list: List<CatalogItem5>) {
        items = list
        // Every new result set starts all carousels at column 0. The array always has the same
        // size as the list.
        savedPositions = IntArray(list.size)
        val adapter = resultsList.adapter as? CarouselRowsAdapter
        // The adapter is built once and reused afterwards. Later result sets only replace its
        // items.
        if (adapter == null) {
            resultsList.adapter = CarouselRowsAdapter(
                items,
                { item -> SoloNavigator.openItem(this, item) },
                { row, column -> if (row in savedPositions.indices) savedPositions[row] = column }
            )
        } else {
            adapter.updateItems(items)
        }
        resultsList.scrollToPosition(0)
    }

    /** Fondo de la caja de búsqueda: con borde de acento cuando tiene el foco. */
    fun setFocusedBackground(focused: Boolean) {
        val drawable: GradientDrawable = if (focused) {
            uiFactory.createShapeDrawable(-12892572, 12, 4, -10841401)
        } else {
            uiFactory.createShapeDrawable(-12892572, 12)
        }
        searchBox.background = drawable
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // MÉTODO PRINCIPAL - Se ejecuta al abrir la pantalla
    // ─────────────────────────────────────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in place before the window and views
        // are created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        uiFactory = ViewFactory(this, 1)
        contentHelper = SettingsStore(this)

        // Leer el modo de búsqueda
        searchMode = intent.getStringExtra("st_modo")

        // ── CONSTRUIR INTERFAZ PROGRAMÁTICAMENTE ──────────────────────────────────
        val layout = FrameLayout(this)
        layout.setBackgroundColor(-16381423)

        // 1. HEADER: Campo de búsqueda + contador de resultados + botón limpiar
        run {

            searchBox = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(uiFactory.scaleDimen(28), 0, uiFactory.scaleDimen(12), 0)
            }

            val searchIcon = uiFactory.createImageView(R.drawable.st_ic_buscar, -7498333)
            searchBox.addView(searchIcon, LinearLayout.LayoutParams(
                uiFactory.scaleDimen(40), uiFactory.scaleDimen(40)
            ).apply { marginEnd = uiFactory.scaleDimen(20) })

            // Campo de texto editable
            searchField = EditText(this).apply {
                hint = getString(R.string.st_buscar_pista_cine)
                setHintTextColor(-7498333)
                setTextColor(-1)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 30f * uiFactory.scale)
                typeface = AppFonts.regularTypeface(this@BuscadorSoloActivity)
                isSingleLine = true
                imeOptions = EditorInfo.IME_ACTION_SEARCH
                background = null
                setPadding(0, 0, 0, 0)
            }
            searchField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val query = s?.toString().orEmpty()
                    // INVISIBLE rather than GONE keeps the button's space, so the text field does
                    // not change width as text appears or disappears.
                    clearButton.visibility = if (query.isEmpty()) View.INVISIBLE else View.VISIBLE
                    // The clear button's setText("") also arrives here, which resets the results
                    // and the prompt.
                    performSearch(query)
                }
            })
            searchField.setOnEditorActionListener { _, _, _ ->
                // Cierra el teclado virtual al pulsar "buscar"
                val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(searchField.windowToken, 0)
                // Every editor action is consumed, whatever its id, so only the keyboard is hidden
                // and no other default handling runs.
                true
            }
            searchField.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                setFocusedBackground(hasFocus)
                // The cursor move is posted so it runs after the focus change finishes, and the
                // cursor ends up at the end of the text.
                if (hasFocus) handler.post(cursorRunnable)
            }
            // The zero width with weight 1 lets the field take all width left over by the icon,
            // the counter and the button.
            searchBox.addView(searchField, LinearLayout.LayoutParams(0, uiFactory.wrapContent, 1f))

            // Contador de resultados
            resultCountText = uiFactory.createTextWithSize(
                "", 26, -10841401, true, Typeface.BOLD
            )
            searchBox.addView(resultCountText, LinearLayout.LayoutParams(
                uiFactory.wrapContent, uiFactory.wrapContent
            ).apply { marginStart = uiFactory.scaleDimen(16); marginEnd = uiFactory.scaleDimen(16) })

            // Botón "Limpiar" (X) - solo visible cuando hay texto escrito
            clearButton = FrameLayout(this).apply {
                isFocusable = true
                isClickable = true
                visibility = View.INVISIBLE
                background = ViewFactory.createSelectorDrawable(
                    uiFactory.createShapeDrawable(-10841401, oval = true), null, null
                )
                contentDescription = getString(R.string.st_borrar)
                val clearIcon = ImageView(context).apply {
                    setImageResource(R.drawable.st_ic_cerrar)
                    isDuplicateParentStateEnabled = true
                    imageTintList = ViewFactory.createFocusColorList(uiFactory, -1)
                }
                addView(clearIcon, FrameLayout.LayoutParams(
                    uiFactory.scaleDimen(30), uiFactory.scaleDimen(30), Gravity.CENTER
                ))
                setOnClickListener { searchField.setText("") }
                // The clear button shares the search box background. The field reports losing
                // focus before the button reports gaining it, so the box stays highlighted while
                // focus moves between them.
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    setFocusedBackground(hasFocus)
                }
            }
            searchBox.addView(clearButton, LinearLayout.LayoutParams(
                uiFactory.scaleDimen(60), uiFactory.scaleDimen(60)
            ))

            // The box starts unfocused. Its background changes only through the focus listeners of
            // the field and the clear button.
            setFocusedBackground(false)
            layout.addView(searchBox, FrameLayout.LayoutParams(
                uiFactory.scaleDimen(1300), uiFactory.scaleDimen(84)
            ).apply { leftMargin = uiFactory.scaleDimen(48); topMargin = uiFactory.scaleDimen(40) })
        }

        // 2. TITULO: Texto según modo + logo correspondiente
        run {
            // Any mode other than "series" or "pelis", including null, uses the generic search
            // title and icon.
            val (titleRes, iconRes) = when (searchMode) {
                "series" -> R.string.st_series_t     to R.drawable.st_ic_series
                "pelis"  -> R.string.st_peliculas_t  to R.drawable.st_ic_peliculas
                else     -> R.string.st_buscar_campo to R.drawable.st_ic_buscar
            }

            val titleRow = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                addView(uiFactory.createTextWithSize(
                    getString(titleRes), 34, -1, true, Typeface.BOLD
                ))
                addView(View(this@BuscadorSoloActivity).apply {
                    background = uiFactory.createShapeDrawable(-10841401, oval = true)
                }, LinearLayout.LayoutParams(
                    uiFactory.scaleDimen(10), uiFactory.scaleDimen(10)
                ).apply { marginStart = uiFactory.scaleDimen(16); marginEnd = uiFactory.scaleDimen(16) })
                addView(uiFactory.createImageView(iconRes, -1),
                    LinearLayout.LayoutParams(uiFactory.scaleDimen(40), uiFactory.scaleDimen(40)))
            }
            layout.addView(titleRow, FrameLayout.LayoutParams(
                uiFactory.wrapContent, uiFactory.wrapContent, Gravity.TOP or Gravity.END
            ).apply { rightMargin = uiFactory.scaleDimen(48); topMargin = uiFactory.scaleDimen(60) })
        }

        // 3. LISTA DE RESULTADOS (carruseles)
        run {

            resultsList = AppHelpers.createRecyclerView(6, this, false).apply {
                setPadding(0, 0, 0, uiFactory.scaleDimen(80))
            }
            // Zona de resultados: margen superior suficiente para no chocar con el header + títulos
            layout.addView(resultsList, FrameLayout.LayoutParams(
                uiFactory.matchParent, uiFactory.matchParent
            ).apply { topMargin = uiFactory.scaleDimen(150) })
        }

        // Spinner de carga (visible mientras se busca)
        loadingSpinner = ProgressBar(this).apply {
            indeterminateTintList = ColorStateList.valueOf(-10841401)
            visibility = View.GONE
        }
        layout.addView(loadingSpinner, FrameLayout.LayoutParams(
            uiFactory.scaleDimen(70), uiFactory.scaleDimen(70), Gravity.CENTER
        ))

        // Texto de estado/información centrado
        emptyText = uiFactory.createTextWithSize(
            getString(R.string.st_escribe), 30, -7498333, false, 3
        ).apply { gravity = Gravity.CENTER }
        layout.addView(emptyText, FrameLayout.LayoutParams(
            uiFactory.matchParent, uiFactory.wrapContent, Gravity.CENTER
        ).apply { leftMargin = uiFactory.scaleDimen(80); rightMargin = uiFactory.scaleDimen(80) })

        setContentView(layout)

        // Enfocar el campo de búsqueda al abrir
        searchField.requestFocus()

        // Carga en segundo plano de las fuentes de búsqueda
        lifecycleScope.launch {
            // This load is tied to the screen's lifecycle and is cancelled when the screen is
            // destroyed.
            SoloSearchPrefsLoader(this@BuscadorSoloActivity).load()
        }
    }

    override fun onDestroy() {
        // The handler lives on the main looper, so a pending cursorRunnable is dropped here and
        // does not touch the field after the screen is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /** Read as static fields by the Java helpers of this screen. */
        const val DEFAULT_FLAG = 0
        const val clinitMarker = 0
    }
}
