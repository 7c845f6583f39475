package com.lantatix.canales

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseActivity
import app.core.Binding
import app.core.CategoryFilter
import app.core.ChannelHolder
import app.core.ContentItem
import app.core.FilasClickHandler
import app.core.FilasFocusCallback
import app.core.HeroCard
import app.core.HostCache
import app.core.MultiTypeAdapter
import app.core.RowLoader
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.ViewFactory
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/**
 * Films or series ("modo": movies, series, kids; "plataforma": one of GridActivity.PLATFORMS) as
 * rows, one a category (RowLoader), under a hero card of the focused title.
 */
class FilasActivity : BaseActivity() {

    lateinit var prefs: SettingsStore
    lateinit var filas: Binding
    lateinit var heroe: HeroCard
    lateinit var aviso: TextView
    lateinit var verAhora: TextView
    lateinit var miLista: TextView
    @JvmField var mode = "movies"
    var platform: CategoryFilter? = null
    @JvmField var selectedRow = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        if (prefs.host.isNotBlank()) HostCache.setHost(prefs.host)
        mode = intent.getStringExtra("modo") ?: "movies"
        platform = GridActivity.PLATFORMS.firstOrNull { it.id == intent.getStringExtra("plataforma") }

        val f = ChannelHolder(this)
        heroe = HeroCard(ViewFactory(this), null, prefs)
        verAhora = ChannelHolder.createButton(f, "▶  " + getString(R.string.dpm_play), 13f) { FilasClickHandler(this, 0).invoke(it); Unit }
        miLista = ChannelHolder.createButton(f, getString(R.string.my_list_add), 13f) { FilasClickHandler(this, 1).invoke(it); Unit }
        val top = LinearLayout(this).apply { gravity = Gravity.END; setPadding(f.dp(24), f.dp(12), f.dp(24), 0) }
        top.addView(ChannelHolder.createButton(f, "🔍", 13f) { FilasClickHandler(this, 3).invoke(it); Unit })
        top.addView(ChannelHolder.createButton(f, "←", 13f) { FilasClickHandler(this, 2).invoke(it); Unit })
        val buttons = LinearLayout(this)
        buttons.addView(verAhora)
        buttons.addView(miLista, LinearLayout.LayoutParams(-2, -2).apply { leftMargin = f.dp(10) })
        heroe.contentLayout.addView(buttons, LinearLayout.LayoutParams(-2, -2).apply { topMargin = f.dp(12) })
        heroe.contentLayout.setPadding(f.dp(48), f.dp(40), 0, 0)
        heroe.root.addView(heroe.contentLayout)

        filas = Binding().apply {
            detailCache = f
            indent = f.dp(48)
            scrollState = RecyclerView.RecycledViewPool()
            onSelect = FilasFocusCallback(this@FilasActivity, 0)
            onItemClick = FilasFocusCallback(this@FilasActivity, 1)
        }
        filas.list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@FilasActivity)
            adapter = MultiTypeAdapter(filas, 5)
            itemAnimator = null
            clipToPadding = false
        }
        aviso = TextView(this).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            text = getString(R.string.dp_loading)
        }

        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        column.addView(top)
        column.addView(heroe.root, LinearLayout.LayoutParams(-1, 0, 1f))
        column.addView(filas.list as View, LinearLayout.LayoutParams(-1, 0, 1f))
        val root = FrameLayout(this).apply { setBackgroundColor(-16316405) }
        root.addView(column, FrameLayout.LayoutParams(-1, -1))
        root.addView(aviso, FrameLayout.LayoutParams(-1, -1))
        setContentView(root)

        lifecycleScope.launch { RowLoader(this@FilasActivity).load() }
    }

    /** The My list button tells whether the item is in the list. */
    fun updateMyListButton(item: ContentItem) {
        val inList = if (item.isSeries) prefs.isSeriesInMyList(item.id) else prefs.isMovieInMyList(item.id)
        miLista.setText(if (inList) R.string.my_list_in else R.string.my_list_add)
        miLista.isVisible = true
        verAhora.isVisible = true
    }
}
