/*
 * Provides a TV search screen: an on-screen keyboard of three action keys above a six-by-six grid
 * of letters and digits edits a query, and a debounced coroutine filters allResults by normalised
 * name into results shown on eight poster cards. Input arrives through handleKey, either as typed
 * characters or as D-pad moves that switch between the keyboard (selRow, selCol) and the results
 * grid (selectedResult) via resultsMode. Every edit goes through appendText or erase, then
 * updateDisplay and scheduleSearch. Every selection change goes through refreshResults, which
 * redraws both the keys and the cards. scheduleSearch returns early while indexLoaded is false.
 */
package com.lantatix.canales.temas.elite

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.core.BaseTvActivity
import app.core.CardImageListener
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import coil.dispose
import app.core.ItemNavigator
import app.core.KeyHolder
import app.core.MediaFileInfo
import app.core.ResultCard
import app.core.TextNormalizer
import app.core.EliteLoadTask
import app.core.ViewFactory2
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BuscarEl : BaseTvActivity() {

    private lateinit var campo: TextView
    private lateinit var lResultados: TextView
    lateinit var vacio: TextView

    /**
     * Row 0 holds the three action keys and rows 1 to 6 the letter rows, so a letter's index in
     * the key string is (selRow - 1) * 6 + selCol.
     */
    private val keyRows = mutableListOf<List<KeyHolder>>()

    private var query = ""
    private val enabled get() = true
    /**
     * Starts on the first letter row at column 0, the 'a' key.
     */
    private var selRow = 1
    private var selCol = 0
    /**
     * True while D-pad focus is on the result cards; no keyboard key is highlighted then.
     */
    var resultsMode = false
    /**
     * The full searchable list; results is the subset whose names match the current query.
     */
    var allResults: List<MediaFileInfo> = emptyList()
    var results: List<MediaFileInfo> = emptyList()
    private val cards = mutableListOf<ResultCard>()
    /**
     * Absolute index into results, not into the eight visible cards.
     */
    var selectedResult = 0
    private var searchJob: Job? = null
    // Set once the search index has been loaded; searches wait for it
    var indexLoaded = false

    override fun setupContent() {
        // vacio is only assigned at the end of attachContent, so this needs attachContent to have
        // run first.
        vacio.text = getString(R.string.el_cargando)
        lifecycleScope.launch { EliteLoadTask(this@BuscarEl).run() }
    }

    override fun attachContent(cuerpo: FrameLayout) {
        campo = settings.textByVariant("", 36, 0xFF40ABFF.toInt(), false, 1)
        campo.gravity = Gravity.CENTER_VERTICAL
        campo.setPadding(settings.dpToPx(18), 0, settings.dpToPx(18), 0)
        campo.background = settings.solidBox(0xFF0F1823.toInt(), 16, 2, 0xFF2D5C8C.toInt())
        cuerpo.addView(campo, settings.layoutParams(150, 216, 422, 58))

        val panel = View(this)
        panel.background = settings.solidBox(0xFF19191B.toInt(), 24, 2, 0xFF2A2A2A.toInt())
        cuerpo.addView(panel, settings.layoutParams(145, 298, 438, 509))
        val actionKeys = listOf(
            R.drawable.el_ic_borrar_todo, R.drawable.el_ic_borrar, R.drawable.el_ic_espacio
        )
        // The three action keys share the first keyboard row
        keyRows.add(actionKeys.mapIndexed { i, icon ->
            val holder = FrameLayout(this)
            val img = ImageView(this); img.setImageResource(icon); img.scaleType = ImageView.ScaleType.FIT_CENTER
            holder.addView(img, FrameLayout.LayoutParams(settings.dpToPx(44), settings.dpToPx(34), Gravity.CENTER))
            // The holder has no text of its own, so the icon is kept in its tag for updateDisplay
            // to tint.
            holder.tag = img
            // Each action key is 139 wide on a 144 step, roughly two 72-wide letter keys, which is
            // why vertical moves between row 0 and row 1 halve or double selCol.
            cuerpo.addView(holder, settings.layoutParams(150 + i * 144, 303, 139, 67))
            makeKeyHolder(holder)
        })
        for (row in 0 until 6) {
            // Row-major fill: row 2, column 3 takes index 15, the 'p'.
            val fila = (0 until 6).map { col ->
                val tecla = "abcdefghijklmnopqrstuvwxyz1234567890"[row * 6 + col].toString()
                val view = settings.textByVariant(tecla, 44, 0xFFD2D2D2.toInt(), true, 1)
                view.gravity = Gravity.CENTER
                cuerpo.addView(view, settings.layoutParams(150 + col * 72, 375 + row * 72, 68, 67))
                makeKeyHolder(view)
            }
            keyRows.add(fila)
        }

        lResultados = settings.textByVariant("", 50, Color.WHITE, false, 1)
        lResultados.gravity = Gravity.CENTER_VERTICAL
        cuerpo.addView(lResultados, settings.layoutParams(628, 116, 1252, 90))
        repeat(2) { row ->
            repeat(4) { col ->
                val x = 650 + col * 300
                val y = 228 + row * 486
                val sombra = View(this)
                sombra.background = settings.solidBox(0x00000000, 18, 5, 0xF5FFFFFF.toInt())
                sombra.visibility = View.INVISIBLE
                // Highlight frame 8 units outside the poster on every side (642 against 650, 277
                // wide against 261), shown only on the selected card.
                cuerpo.addView(sombra, settings.layoutParams(642 + col * 300, 220 + row * 486, 277, 407))
                val poster = FrameLayout(this)
                poster.background = ViewFactory2.roundedFillForItem(settings, 0xFF1A1A1C.toInt(), 12, 12)
                poster.clipToOutline = true
                poster.visibility = View.INVISIBLE
                val fallback = settings.textByVariant("", 26, 0xFFD2D2D2.toInt(), true, 5)
                fallback.gravity = Gravity.CENTER
                fallback.setPadding(settings.dpToPx(16), 0, settings.dpToPx(16), 0)
                // Added before the image view, the fallback title sits underneath it and shows
                // only while no poster image is drawn.
                poster.addView(fallback, FrameLayout.LayoutParams(settings.fillSize, settings.fillSize))
                val imageView = ImageView(this); imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                poster.addView(imageView, FrameLayout.LayoutParams(settings.fillSize, settings.fillSize))
                val badge = settings.textByVariant("", 18, Color.WHITE, true, 1)
                badge.gravity = Gravity.CENTER
                badge.setPadding(settings.dpToPx(12), settings.dpToPx(3), settings.dpToPx(12), settings.dpToPx(3))
                badge.background = ViewFactory2.roundedFillForItem(settings, 0xFFE53935.toInt(), 14, 12)
                poster.addView(badge, FrameLayout.LayoutParams(settings.wrapSize, settings.wrapSize).apply {
                    leftMargin = settings.dpToPx(11); topMargin = settings.dpToPx(12)
                })
                cuerpo.addView(poster, settings.layoutParams(x, y, 261, 391))
                val title = settings.textByVariant("", 27, Color.WHITE, true, 1)
                title.ellipsize = TextUtils.TruncateAt.END
                title.visibility = View.INVISIBLE
                cuerpo.addView(title, settings.layoutParams(652 + col * 300, 629 + row * 486, 261, 36))
                val date = settings.textByVariant("", 22, 0xFF9A9A9A.toInt(), false, 1)
                date.visibility = View.INVISIBLE
                cuerpo.addView(date, settings.layoutParams(652 + col * 300, 663 + row * 486, 261, 30))
                // Cards are added row by row, so card i shows results[windowStart + i] in
                // refreshResults.
                cards.add(ResultCard(sombra, poster, imageView, fallback, badge, title, date))
            }
        }
        val messageView = settings.textByVariant("", 30, 0xFF9A9A9A.toInt(), false, 2)
        cuerpo.addView(messageView, settings.layoutParams(652, 240, 1200, settings.wrapSize))
        vacio = messageView
        // Draws the initial state: no result cards and focus on the 'a' key.
        refreshResults()
    }

    override fun shouldConfirmExit(): Boolean {
        // Back from the results grid returns focus to the keyboard and reports true; from the
        // keyboard it reports false.
        if (resultsMode) { resultsMode = false; refreshResults(); return true }
        return false
    }

    override fun hasSideMenu() = enabled

    override fun getScreenName(): String = getString(R.string.el_buscar)

    private fun makeKeyHolder(anchor: View): KeyHolder {
        val normal = settings.solidBox(0xFF232325.toInt(), 14, 1, 0xFF303033.toInt())
        // A focused key gets this vertical blue gradient in place of the flat box.
        val selected = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(0xFF6CC3FF.toInt(), 0xFF40ABFF.toInt(), 0xFF1E6FD9.toInt()))
        selected.cornerRadius = 14f * settings.density
        return KeyHolder(anchor, normal, selected)
    }

    private fun erase(all: Boolean) {
        // An empty query means no redraw and no new search.
        if (query.isEmpty()) return
        query = if (all) "" else query.dropLast(1)
        updateDisplay()
        scheduleSearch(250L)
    }

    private fun appendText(text: String) {
        // Queries are capped at 40 characters; further input is dropped.
        if (query.length >= 40) return
        query += text; updateDisplay(); scheduleSearch(250L)
    }

    /**
     * Debounces searching: each call cancels the pending job, so only the last edit within delayMs
     * runs the filter.
     */
    fun scheduleSearch(delayMs: Long) {
        searchJob?.cancel()
        // The cancel above runs before this check, so edits made before the index loads leave no
        // pending search.
        if (!indexLoaded) return
        // A whitespace-only query trims to empty and clears the results at once, for example a
        // lone space.
        val needle = TextNormalizer.stripMarks(query).lowercase().trim()
        if (needle.isEmpty()) {
            results = emptyList(); selectedResult = 0; resultsMode = false; vacio.text = ""; refreshResults(); return
        }
        searchJob = lifecycleScope.launch {
            delay(delayMs)
            // An empty index skips the IO hop; otherwise each name gets the same normalisation as
            // the needle and must contain it as a substring.
            val filtered = if (allResults.isEmpty()) allResults else withContext(Dispatchers.IO) {
                allResults.filter { TextNormalizer.stripMarks(it.name).lowercase().contains(needle) }
            }
            // After the delay the activity may have stopped, and the views are then left
            // untouched.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@launch
            results = filtered; selectedResult = 0
            // The no-results message appears only when the index has entries; an empty index
            // leaves it blank.
            vacio.text = if (results.isEmpty() && allResults.isNotEmpty()) getString(R.string.el_sinresultados) else ""
            refreshResults()
        }
    }

    private fun updateDisplay() {
        // A thin bar is appended as a cursor; an empty query shows the grey hint instead.
        campo.text = if (query.isEmpty()) getString(R.string.el_buscar_pista) else query + "▏"
        campo.setTextColor(if (query.isEmpty()) 0xFF5E5E5E.toInt() else 0xFF40ABFF.toInt())
        lResultados.text = if (query.isBlank()) "" else getString(R.string.el_resultados_de, query.trim())
        for ((row, keys) in keyRows.withIndex()) {
            for ((col, key) in keys.withIndex()) {
                // At most one key is lit, and none while focus is on the results.
                val current = !resultsMode && row == selRow && col == selCol
                key.anchor.background = if (current) key.highlight else key.background
                val icon = if (current) Color.WHITE else 0xFFD2D2D2.toInt()
                // Letter keys recolour their text; action keys tint the icon kept in the holder's
                // tag.
                when (val anchor = key.anchor) {
                    is TextView -> anchor.setTextColor(icon)
                    else -> (anchor.tag as? ImageView)?.setColorFilter(icon)
                }
            }
        }
    }

    fun refreshResults() {
        updateDisplay()
        // Results are shown in pages of two rows of four cards
        val windowStart = selectedResult / 4 * 4
        for ((i, card) in cards.withIndex()) {
            val item = results.getOrNull(windowStart + i)
            val visibility = if (item == null) View.INVISIBLE else View.VISIBLE
            card.poster.visibility = visibility; card.title.visibility = visibility; card.date.visibility = visibility
            card.highlight.visibility = if (item == null || !resultsMode || windowStart + i != selectedResult) View.INVISIBLE else View.VISIBLE
            // Clearing the tag forces a fresh load when a result later fills this card.
            if (item == null) { card.poster.tag = null; continue }
            card.title.text = item.name
            // A year of 0 or less leaves the date blank.
            card.date.text = item.year.takeIf { it > 0 }?.toString().orEmpty()
            val isLive = item.type == 2
            card.badge.text = getString(when (item.type) {
                1 -> R.string.el_tipo_serie; 2 -> R.string.el_tipo_canal
                else -> R.string.el_tipo_peli
            }).uppercase()
            val tag = "${item.type}:${item.id}"
            // The same type and id as last drawn means this image is already loaded or loading, so
            // it is left alone.
            if (card.poster.tag == tag) continue
            card.poster.tag = tag
            card.fallbackTitle.text = item.name
            // Cancels any earlier request on this view so a slow load cannot paint an older poster
            // over the new item.
            card.image.dispose()
            card.image.setImageDrawable(null)
            // Channel logos (type 2) are fitted with 40 dp padding; movie and series posters fill
            // the card.
            card.image.scaleType = if (isLive) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
            val pad = if (isLive) settings.dpToPx(40) else 0
            card.image.setPadding(pad, pad, pad, pad)
            // A poster value not starting with http loads nothing, so the fallback title stays
            // visible.
            val url = item.poster?.takeIf { it.startsWith("http") }
            if (url != null) {
                val loader = Coil.imageLoader(card.image.context)
                val request = ImageRequest.Builder(card.image.context)
                request.data(url)
                request.target(card.image)
                request.size(settings.dpToPx(261), settings.dpToPx(391))
                request.scale(if (isLive) Scale.FIT else Scale.FILL)
                request.crossfade(0)
                request.listener(CardImageListener(card, 7))
                loader.enqueue(request.build())
            }
        }
    }

    private fun activateSelection() {
        if (resultsMode) {
            // Opens the focused result; an out-of-range index does nothing.
            results.getOrNull(selectedResult)?.let { ItemNavigator.openItem(this, it) }
            return
        }
        // Row 0 columns: 0 clears the query, 1 deletes one character, 2 adds a space unless the
        // query is empty or already ends with one.
        if (selRow == 0) when (selCol) {
            0 -> erase(true)
            1 -> erase(false)
            else -> if (query.isNotEmpty() && !query.endsWith(" ")) appendText(" ")
        } else appendText("abcdefghijklmnopqrstuvwxyz1234567890"[(selRow - 1) * 6 + selCol].toString())
    }

    override fun handleKey(event: KeyEvent): Boolean {
        val code = event.keyCode
        val isDown = event.action == KeyEvent.ACTION_DOWN
        // unicodeChar is 0 for keys with no character, such as the D-pad, and those fall through
        // to the keycode checks.
        val ch = event.unicodeChar.takeIf { it > 0 }?.toChar()?.lowercaseChar()
        if (ch != null && (ch in 'a'..'z' || ch in '0'..'9' || ch == ' ' || ch in "áéíóúñü")) {
            // Both the press and the release of a typed character are consumed, but only the press
            // appends.
            if (isDown) appendText(ch.toString()); return true
        }
        when (code) {
            KeyEvent.KEYCODE_DEL -> if (isDown) erase(false)
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                // Holding select on a letter repeats it; the key fires on release
                if (!isDown) {
                    // The first press arms longPressPending and the release fires once; on a
                    // letter row, repeats fire every third repeat without disarming, so holding
                    // 'a' through repeat 6 types it at repeats 3 and 6 and once more on release.
                    if (event.action == KeyEvent.ACTION_UP && longPressPending) { longPressPending = false; activateSelection() }
                } else if (event.repeatCount == 0) longPressPending = true
                else if (!resultsMode && selRow > 0 && event.repeatCount % 3 == 0) activateSelection()
            }
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> if (isDown) {
                val total = results.size
                if (resultsMode) {
                    when (code) {
                        // Leaving the grid from its left column puts focus on the last key of the
                        // current keyboard row: column 5, or column 2 on the action row.
                        KeyEvent.KEYCODE_DPAD_LEFT -> if (selectedResult % 4 > 0) selectedResult-- else { resultsMode = false; selCol = if (selRow != 0) 5 else 2 }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> if (selectedResult % 4 < 3 && selectedResult + 1 < total) selectedResult++
                        KeyEvent.KEYCODE_DPAD_UP -> if (selectedResult >= 4) selectedResult -= 4
                        // Moves down only if a next row exists, clamped to the last result: with
                        // 10 results, 7 goes to 9.
                        KeyEvent.KEYCODE_DPAD_DOWN -> if ((selectedResult / 4 + 1) * 4 < total) selectedResult = minOf(selectedResult + 4, total - 1)
                    }
                    refreshResults()
                } else {
                    val last = if (selRow != 0) 5 else 2
                    when (code) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> if (selCol > 0) selCol--
                        KeyEvent.KEYCODE_DPAD_RIGHT -> if (selCol < last) selCol++ else if (total > 0) { resultsMode = true; selectedResult = selectedResult.coerceIn(0, maxOf(0, total - 1)) }
                        // Going up from row 1 halves the column and going down from row 0 doubles
                        // it, so letter column 5 maps to action key 2, and action key 2 maps back
                        // to column 4.
                        KeyEvent.KEYCODE_DPAD_UP -> if (selRow > 0) { if (selRow == 1) selCol /= 2; selRow-- }
                        KeyEvent.KEYCODE_DPAD_DOWN -> if (selRow < 6) { if (selRow == 0) selCol *= 2; selRow++ }
                    }
                    refreshResults()
                }
            }
            else -> return false
        }
        // Every handled key is consumed, including releases of arrow and select keys.
        return true
    }

    /**
     * Set by the first press of a select key and cleared when its release activates the selection.
     */
    private var longPressPending = false
}
