package com.lantatix.canales.temas.original

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.BaseActivity
import app.core.FocusChangeHandler5
import app.core.MatchUtils
import app.core.Pair2
import app.core.ViewStyler
import app.core.renderPositions
import kotlinx.coroutines.launch

/** Tablas de posiciones: una pestaña por liga y la tabla de sus grupos (/api/posiciones). */
class PosicionesEo : BaseActivity() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    lateinit var layoutHelper: ViewStyler
    lateinit var loading: ProgressBar
    lateinit var emptyState: TextView
    lateinit var body: LinearLayout
    val tabs = ArrayList<TextView>()
    var selectedIndex = DEFAULT_TAB

    @Suppress("UNCHECKED_CAST")
    private val leagues get() = MatchUtils.LEAGUES as List<Pair2<String, String>>

    /** Ancho de una columna de estadística según su encabezado. */
    fun codeToDimen(code: String): Int = layoutHelper.scaled(
        when (code.uppercase()) {
            "PCT", "DIF", "RACHA" -> 96
            "PTS" -> 84
            else -> 64
        }
    )

    fun refreshTabStyles() {
        tabs.forEachIndexed { i, t ->
            val on = i == selectedIndex
            t.background = layoutHelper.createBox(false, if (t.isFocused) 0xFFF59E0B.toInt() else if (on) 0xFF2A3245.toInt() else 0x00000000, 22, if (on) 2 else 0, 0xFFF59E0B.toInt())
            t.setTextColor(if (t.isFocused) Color.BLACK else Color.WHITE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutHelper = ViewStyler(this)
        val l = layoutHelper
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFF111622.toInt())
            setPadding(l.scaled(96), l.scaled(48), l.scaled(96), 0)
        }
        val tabRow = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        leagues.forEachIndexed { i, liga ->
            val tab = l.createText(22, Color.WHITE, liga.second, 1, Typeface.BOLD).apply {
                isFocusable = true
                gravity = Gravity.CENTER
                setPadding(l.scaled(26), l.scaled(10), l.scaled(26), l.scaled(10))
                onFocusChangeListener = FocusChangeHandler5(this@PosicionesEo, 5)
                setOnClickListener { select(i) }
            }
            tabs.add(tab)
            tabRow.addView(tab, LinearLayout.LayoutParams(l.wrapContent, l.wrapContent).apply { rightMargin = l.scaled(12) })
        }
        root.addView(tabRow)
        val frame = FrameLayout(this)
        body = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        frame.addView(body, FrameLayout.LayoutParams(l.wrapContent, l.wrapContent, Gravity.CENTER_HORIZONTAL))
        val scroll = ScrollView(this).apply { isFocusable = true; addView(frame) }
        loading = ProgressBar(this)
        emptyState = l.createText(22, 0xB3FFFFFF.toInt(), "", 0, 3).apply { gravity = Gravity.CENTER; visibility = View.GONE }
        val content = FrameLayout(this)
        content.addView(scroll, FrameLayout.LayoutParams(-1, -1))
        content.addView(loading, FrameLayout.LayoutParams(l.scaled(64), l.scaled(64), Gravity.CENTER))
        content.addView(emptyState, FrameLayout.LayoutParams(-1, -2, Gravity.CENTER))
        root.addView(content, LinearLayout.LayoutParams(-1, 0, 1f).apply { topMargin = l.scaled(24) })
        setContentView(root)
        select(DEFAULT_TAB)
        tabs.getOrNull(DEFAULT_TAB)?.requestFocus()
    }

    fun select(index: Int) {
        if (index !in leagues.indices) return
        selectedIndex = index
        refreshTabStyles()
        body.removeAllViews()
        emptyState.visibility = View.GONE
        loading.visibility = View.VISIBLE
        lifecycleScope.launch { renderPositions(leagues[index].first, this@PosicionesEo) }
    }
}
