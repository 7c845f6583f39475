/*
 * Builds a full-screen search screen driven by an on-screen keyboard and the D-pad. Every key
 * press changes queryBuffer through setQuery, which caps the text, shows it in campo and calls
 * updateSearch. updateSearch cancels the previous searchJob, then either shows an empty list with
 * a prompt or launches MasterSearchTask for the normalized text. showResults fills rv and toggles
 * vacio. dispatchKeyEvent uses keyRows to keep focus inside the keyboard grid at its top, bottom
 * and left edges, and to scroll rv at its right edge. p, campo, rv and vacio are lateinit and set
 * only in onCreate, so it must run before the other methods.
 */
package com.lantatix.canales.temas.master

import app.core.SearchQueryAction
import android.content.res.ColorStateList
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

import app.core.BaseActivity
import app.core.Diacritics2
import app.core.FocusColorListener
import app.core.FocusTintListener
import app.core.ItemAdapter9
import app.core.MediaHelpers
import app.core.LidomUtils
import app.core.MasterSearchTask
import app.core.ViewBinder
import app.core.GradientBackgroundDrawable3
import app.core.SearchMasterCoroutine
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.ViewFactory3
import app.core.ViewFactory2

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BuscadorMasterActivity : BaseActivity() {

    /**
     * Shared view factory set in onCreate. createKeyButton and all layout code read sizes and
     * drawables from it, so it must exist before any key is built.
     */
    lateinit var p: ViewFactory2
    lateinit var settingsStore: SettingsStore

    lateinit var rv: RecyclerView
    lateinit var campo: TextView
    lateinit var vacio: TextView

    /**
     * Current query text, at most 40 characters once written by setQuery. The on-screen keys and
     * the hardware keys both build their new value from it.
     */
    var queryBuffer: String = ""
    var allItems: List<Any> = emptyList()
    /**
     * Starts as the same empty list as allItems. showResults replaces it, and dispatchKeyEvent
     * reads it to decide whether a right-edge press scrolls rv.
     */
    @JvmField var results: List<Any> = allItems

    val uiHandler = Handler(Looper.getMainLooper())
    /**
     * The coroutine running MasterSearchTask, if any. updateSearch cancels it before each new
     * query, so an older search is not left running next to a newer one.
     */
    var searchJob: Job? = null

    // Rows of on-screen keys, used for D-pad navigation limits
    @JvmField val keyRows = mutableListOf<List<View>>()

    /**
     * Gate for updateSearch: while this is false, typing still updates campo, but no search runs
     * and no empty-state prompt is set.
     */
    var master_activo = false

    companion object {
        @JvmField val `$stable` = 0
        const val DEFAULT_FLAG = 0
        const val DEFAULT_INDEX = 0
    }

    /**
     * Builds one keyboard key: a focusable, clickable FrameLayout that runs action on click and
     * gets its background from p.stateDrawableGrads with two rounded shapes. With a label it holds
     * centered text. Without one it holds an icon from iconRes, sized pxValue(18) on each side. In
     * both cases the inner view gets a focus listener, so it reacts when the frame gains or loses
     * focus.
     */
    fun createKeyButton(
        context: BuscadorMasterActivity,
        label: String? = null,
        iconRes: Int = 0,
        action: () -> Unit
    ): FrameLayout {
        val u = context.p
        val button = FrameLayout(context).apply {
            background = u.stateDrawableGrads(
                ViewFactory2.shapeForVariant10(u, 0xFFFFFFFF.toInt(), 5, 0, 0, false, 28),
                ViewFactory2.shapeForVariant10(u, 0xFF4A4A4C.toInt(), 5, 0, 0, false, 28),
                null
            )
            isFocusable = true
            isClickable = true
            setOnClickListener { action() }
        }

        if (label != null) {
            val view = u.textViewCore(label, 15f, -1, false, 1).apply {
                gravity = Gravity.CENTER
            }
            button.addView(view, FrameLayout.LayoutParams(u.fillSize, u.fillSize))
            button.onFocusChangeListener = FocusColorListener(view, 2)
        } else {
            val view = ImageView(u.context).apply {
                setImageResource(iconRes)
                setColorFilter(-1)
                // The icon is not focusable, so focus stays on the frame, which is the view that
                // keyRows and dispatchKeyEvent compare against.
                isFocusable = false
            }
            button.addView(
                view,
                FrameLayout.LayoutParams(
                    u.pxValue(18),
                    u.pxValue(18),
                    Gravity.CENTER
                )
            )
            button.onFocusChangeListener = FocusTintListener(view, 0)
        }

        return button
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and before any view is created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        p = ViewFactory2(this, 9)
        settingsStore = SettingsStore(this)

        val mainFrame = FrameLayout(this).apply {
            background = GradientBackgroundDrawable3(1f * p.density)
        }
        mainFrame.addView(p.logoImage(48))

        val title = p.textViewCore(getString(R.string.mt_buscar), 17f, -1, false, 1)
        mainFrame.addView(title, FrameLayout.LayoutParams(
            p.wrapSize, p.wrapSize, Gravity.TOP or Gravity.END
        ).apply {
            topMargin = p.pxValue(30)
            rightMargin = p.pxValue(24)
        })

        val searchColumn = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }

        val label = p.textViewCore(
            getString(R.string.mt_resultados), 18f, 0xFFEE1C25.toInt(), true, 1
        )
        searchColumn.addView(label, LinearLayout.LayoutParams(
            p.wrapSize, p.wrapSize
        ).apply {
            bottomMargin = p.pxValue(14)
        })

        campo = p.textViewCore(
            "", 15f, 0xFFEE1C25.toInt(), true, 1
        ).apply {
            background = ViewFactory2.shapeForVariant10(p, -1, 6, 0, 0, false, 28)
            setPadding(
                p.pxValue(10), p.pxValue(5),
                p.pxValue(10), p.pxValue(5)
            )
            gravity = Gravity.CENTER_VERTICAL
            // While the text is empty, campo shows a red bar as its hint, so the field looks like
            // it has a caret.
            hint = "|"
            setHintTextColor(0xFFEE1C25.toInt())
        }
        searchColumn.addView(campo, LinearLayout.LayoutParams(
            p.pxValue(222), p.pxValue(32)
        ).apply {
            bottomMargin = p.pxValue(10)
        })

        val keyboardContainer = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            background = ViewFactory2.shapeForVariant10(p, 0xFF2E2E30.toInt(), 6, 0, 0, false, 28)
            setPadding(
                p.pxValue(3), p.pxValue(3),
                p.pxValue(3), p.pxValue(3)
            )
        }

        val topRow = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        // Top row: clear the query, delete its last character (an empty query stays empty), and
        // run SearchQueryAction(this, 2), the same action the hardware space key triggers. This
        // row becomes keyRows[0].
        val topButtons = listOf<View>(
            createKeyButton(this, null, R.drawable.mt_ic_borrar) { setQuery("") },
            createKeyButton(this, null, R.drawable.mt_ic_retroceso) { setQuery(queryBuffer.dropLast(1)) },
            createKeyButton(this, null, R.drawable.mt_ic_espacio) { SearchQueryAction(this, 2).invoke() }
        )
        // Each key gets zero width and weight 1, so the three keys share the row width equally.
        topButtons.forEach { view ->
            topRow.addView(view, LinearLayout.LayoutParams(
                0, p.pxValue(30), 1f
            ).apply {
                setMargins(
                    p.pxValue(2), p.pxValue(2),
                    p.pxValue(2), p.pxValue(2)
                )
            })
        }
        keyboardContainer.addView(topRow, LinearLayout.LayoutParams(
            p.fillSize, p.wrapSize
        ))
        keyRows.add(topButtons)

        "abcdefghijklmnopqrstuvwxyz1234567890".chunked(6).forEach { keysRowValues ->
            val row = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
            }
            val rowButtons = keysRowValues.map { key ->
                createKeyButton(this, key.toString()) { setQuery(queryBuffer + key) }
            }
            rowButtons.forEach { button ->
                row.addView(button, LinearLayout.LayoutParams(
                    0, p.pxValue(30), 1f
                ).apply {
                    setMargins(
                        p.pxValue(2), p.pxValue(2),
                        p.pxValue(2), p.pxValue(2)
                    )
                })
            }
            keyboardContainer.addView(row, LinearLayout.LayoutParams(
                p.fillSize, p.wrapSize
            ))
            keyRows.add(rowButtons)
        }

        searchColumn.addView(keyboardContainer, LinearLayout.LayoutParams(
            p.pxValue(222), p.wrapSize
        ))

        mainFrame.addView(searchColumn, FrameLayout.LayoutParams(
            p.wrapSize, p.wrapSize, Gravity.START or Gravity.TOP
        ).apply {
            leftMargin = p.pxValue(150)
            topMargin = p.pxValue(98)
        })

        val resultsFrame = FrameLayout(this).apply {
            background = ViewFactory2.shapeForVariant10(p, 0xFF3B3B3D.toInt(), 8, 0, 0, false, 28)
        }

        // Holds the search results. showResults attaches the adapter the first time it runs.
        rv = LidomUtils.createRecyclerView(this).apply {
            setPadding(p.pxValue(8), p.pxValue(8), p.pxValue(8), p.pxValue(8))
        }
        resultsFrame.addView(rv, FrameLayout.LayoutParams(
            p.fillSize, p.fillSize
        ))

        ProgressBar(this).apply {
            this.indeterminateTintList = ColorStateList.valueOf(0xFFEE1C25.toInt())
            this.visibility = View.GONE
        }.also { progress ->
            resultsFrame.addView(progress, FrameLayout.LayoutParams(
                p.wrapSize, p.wrapSize, Gravity.CENTER
            ))
        }

        // Centered over rv and shown only when showResults gets an empty list. updateSearch puts
        // the prompt text into it when the query is empty.
        vacio = ViewFactory2.textStrong(p, "", 14f, 0xFFB5B5B5.toInt(), false, 24).apply {
            gravity = Gravity.CENTER
            setPadding(p.pxValue(20), 0, p.pxValue(20), 0)
        }.also { empty ->
            resultsFrame.addView(empty, FrameLayout.LayoutParams(
                p.fillSize, p.wrapSize, Gravity.CENTER
            ))
        }

        mainFrame.addView(resultsFrame, FrameLayout.LayoutParams(
            p.pxValue(400), p.fillSize, Gravity.START
        ).apply {
            leftMargin = p.pxValue(400)
            topMargin = p.pxValue(10)
            bottomMargin = p.pxValue(10)
        })

        setContentView(mainFrame)

        // Initial focus goes to the first key of keyRows[1], the "a" key. dispatchKeyEvent uses
        // the same fallback when nothing has focus.
        keyRows.getOrNull(1)?.firstOrNull()?.requestFocus()
        // Launched after setContentView in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { SearchMasterCoroutine() }
    }

    /**
     * Every key path goes through here. The stored text passes through take(40)
     * before it is shown, so the field shows exactly the text updateSearch reads.
     */
    fun setQuery(nuewValue: String) {
        // For example, appending to a 40-character buffer gives 41 characters, and take(40) drops
        // the new one, so further typing has no effect until something is deleted.
        queryBuffer = nuewValue.take(40)
        campo.text = queryBuffer
        updateSearch()
    }

    fun updateSearch() {
        // This runs before the master_activo check, so a task started earlier is stopped even when
        // searching is switched off.
        searchJob?.cancel(null)
        if(!master_activo)return
        // The text is trimmed and lowercased before it goes through Diacritics2.stripDiacritics.
        // For example, "  Ab " becomes "ab".
        val normalized = Diacritics2.stripDiacritics(queryBuffer.trim().toString().lowercase())

        // A query of only spaces trims to empty and ends up here: the list is cleared and vacio
        // shows the mt_escribe prompt, and no task is launched.
        if (normalized.isEmpty()) {
            showResults(emptyList())
            vacio.setText(R.string.mt_escribe)
            return
        }

        searchJob = lifecycleScope.launch {
            MasterSearchTask(this@BuscadorMasterActivity, normalized).run() }
    }

    /**
     * Stores data in results. If rv has no ItemAdapter9 yet, it builds one; otherwise it swaps the
     * items into the existing adapter and refreshes all of it. Every update scrolls the list back
     * to the top, and vacio is visible only for an empty list.
     */
    fun showResults(data: List<Any>) {
        results = data
        val curr =  rv.adapter
        val adapt = curr as? ItemAdapter9
        if (adapt == null) {
            rv.adapter = ItemAdapter9(results, ViewFactory3(this, 5), ViewBinder(this, 4))
        } else {
            adapt.items = results
            adapt.notifyDataSetChanged()
        }

        rv.scrollToPosition(0)
        vacio.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Handles only key-down events. When a keyboard key has focus, its row and column are found by
     * identity in keyRows, and arrows that would leave the grid are consumed: up on row 0, down on
     * the last row, left on column 0. Right on a row's last column is always consumed, and it
     * scrolls rv to position 0 when results is not empty. Arrows that stay inside the grid fall
     * through to super for normal focus movement.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            val focused = currentFocus
            val buttonRow = keyRows.indexOfFirst { iterable ->
                iterable.any { it === focused }
            }
            if (buttonRow >= 0) {
                val r = keyRows[buttonRow]
                val columnIndex = r.indexOfFirst { it === focused }
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (buttonRow == 0) return true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (buttonRow == (keyRows.size - 1)) return true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (columnIndex == 0) return true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (columnIndex == r.size - 1) {
                            if (results.isNotEmpty()) {
                                MediaHelpers.scrollToPositionSafely(rv, 0, 10)
                            }
                            return true
                        }
                    }
                }
            }

            // These checks run whatever has focus, so space and delete act on the query even when
            // focus is in the results list.
            when (event.keyCode) {
                KeyEvent.KEYCODE_SPACE -> {
                    SearchQueryAction(this, 2).invoke(); return true
                }
                KeyEvent.KEYCODE_DEL -> {
                    setQuery(queryBuffer.dropLast(1)); return true
                }
            }

            // unicodeChar is 0 for keys with no character, such as arrows, so those keys skip this
            // branch. A typed "A" is appended as "a".
            val ch = event.unicodeChar.toChar()
            if (event.unicodeChar != 0 && ch.isLetterOrDigit()) {

                setQuery(queryBuffer + ch.lowercaseChar()); return true
            }

            // If no view has focus, any other key-down only puts focus back on the "a" key and is
            // consumed.
            if (focused == null) {
                keyRows.getOrNull(1)?.firstOrNull()?.requestFocus()
                return true
            }
        }

        return super.dispatchKeyEvent(event)
    }



    override fun onDestroy() {
        // Drops any callbacks still posted to uiHandler, so none of them run after the activity is
        // gone.
        uiHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
