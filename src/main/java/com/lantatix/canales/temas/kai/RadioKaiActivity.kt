/*
 * Shows the panel's radio stations in a list that can be filtered, with a preview panel and a play
 * button, all laid out in code and played through one ExoPlayer. onCreate builds the views and
 * launches RadioChannelsLoader in lifecycleScope. showFilters opens the filter list, whose row
 * order matches filterMode. applyFilter rebuilds the station list from allStations, filterMode and
 * searchQuery. playEntry records the station, refreshes the preview and calls tocar, which loads
 * the URL only when needed; togglePlayback flips paused. The clock task is posted on onStart and
 * removed on onStop, and the player pauses on stop and is released on destroy.
 */
package com.lantatix.canales.temas.kai

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ActionClickListener
import app.core.BaseActivity
import app.core.ClickDispatcher4
import app.core.CommonUtils2
import app.core.ItemAdapter7
import app.core.PeriodicRefreshTask
import app.core.PlayerEventDispatcher4
import app.core.RadioChannelsLoader
import app.core.RadioKaiItemBinder
import app.core.RadioKaiLayoutFactory
import app.core.RadioKeyListener
import app.core.RadioStation
import app.core.ResultSupplier
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.ViewFactory
import coil.load
import com.lantatix.canales.ActivationActivity
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import java.util.Locale

/** Kai radio: the panel's radio channels as stations, filtered by all, favourites or country, with a preview and play button. */
class RadioKaiActivity : BaseActivity() {
    /**
     * classifyCountry compares against the device country's name rendered in Spanish, so a device
     * set to a Spanish-speaking region matches station countries written the same way, ignoring
     * case.
     */
    companion object {
        @JvmField val defaultIndex = 0

        /** 0 for the device's own country, so it sorts first; 1 for the rest. */
        @JvmStatic
        fun classifyCountry(a: RadioKaiActivity, name: String): Comparable<*> =
            if (name.equals(Locale.getDefault().getDisplayCountry(Locale("es")), ignoreCase = true)) 0 else 1
    }

    lateinit var prefs: SettingsStore
    lateinit var sizer: ViewFactory
    /**
     * Lazily opened private store "radio_kai": "favs" holds the direct URLs of favourite stations
     * and "ultima" the last played URL.
     */
    @JvmField val prefsLazy: Lazy<SharedPreferences> = lazy { getSharedPreferences("radio_kai", Context.MODE_PRIVATE) }
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Posted on the main-thread handler in onStart and removed in onStop, so it only runs while
     * the activity is visible.
     */
    val clock = PeriodicRefreshTask(this, 5)

    lateinit var hora: TextView
    lateinit var girando: View
    lateinit var imgPrev: ImageView
    lateinit var nameView: TextView
    lateinit var countryView: TextView
    lateinit var playButton: TextView
    lateinit var hiddenList: RecyclerView
    lateinit var resultsList: RecyclerView
    lateinit var adapter: ItemAdapter7
    lateinit var filterAdapter: ItemAdapter7
    lateinit var player: ExoPlayer

    /**
     * 0 means all stations, 1 means favourites, and n ≥ 2 means countries[n - 2]; it is also the
     * row index in the filter list, since that list is "Todas", "Favoritas", then countries.
     */
    @JvmField var filterMode = 0
    /**
     * Null means no name filter; otherwise it is matched as a case-insensitive substring of the
     * station name.
     */
    @JvmField var searchQuery: String? = null
    @JvmField var paused = false
    var allStations: List<RadioStation> = emptyList()
    var countries: List<String> = emptyList()
    var currentStation: RadioStation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        // Without credentials the activity returns before any view or the player is created, which
        // is why onStop, onDestroy and handleBack check isInitialized first.
        if (!prefs.hasCredentials()) { startActivity(Intent(this, ActivationActivity::class.java)); finish(); return }
        sizer = ViewFactory(this, 3)
        val f = sizer
        val root = FrameLayout(this)
        root.setBackgroundColor(-15458499)

        root.addView(createText(40, getString(R.string.kai_radio), -1), FrameLayout.LayoutParams(f.wrapContent, f.wrapContent).apply {
            leftMargin = f.scaleDimen(60); topMargin = f.scaleDimen(36)
        })
        hora = createText(30, "", -1)
        root.addView(hora, FrameLayout.LayoutParams(f.wrapContent, f.wrapContent, Gravity.TOP or Gravity.END).apply {
            rightMargin = f.scaleDimen(60); topMargin = f.scaleDimen(40)
        })

        val filtersButton = createText(30, "\u2630", -1)
        filtersButton.isFocusable = true
        filtersButton.background = ViewFactory.createStateDrawable(android.graphics.drawable.ColorDrawable(-11908534), null, null)
        filtersButton.setPadding(f.scaleDimen(24), f.scaleDimen(8), f.scaleDimen(24), f.scaleDimen(8))
        filtersButton.setOnClickListener(ActionClickListener(8, ResultSupplier { showFilters(); kotlin.Unit }))
        filtersButton.setOnKeyListener(RadioKeyListener(this, 1))
        root.addView(filtersButton, FrameLayout.LayoutParams(f.wrapContent, f.wrapContent).apply {
            leftMargin = f.scaleDimen(60); topMargin = f.scaleDimen(110)
        })

        // Starts empty; applyFilter later replaces items with the filtered stations.
        adapter = ItemAdapter7(emptyList<RadioStation>(), RadioKaiLayoutFactory(this, 1), RadioKaiItemBinder(this, 1))
        resultsList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@RadioKaiActivity)
            adapter = this@RadioKaiActivity.adapter
        }
        root.addView(resultsList, FrameLayout.LayoutParams(f.scaleDimen(1100), f.matchParent).apply {
            leftMargin = f.scaleDimen(60); topMargin = f.scaleDimen(190); bottomMargin = f.scaleDimen(40)
        })

        // Holds strings, not stations: showFilters fills it with the two fixed labels followed by
        // the countries.
        filterAdapter = ItemAdapter7(emptyList<String>(), RadioKaiLayoutFactory(this, 0), RadioKaiItemBinder(this, 0))
        hiddenList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@RadioKaiActivity)
            adapter = filterAdapter
            setBackgroundColor(-15458499)
            visibility = View.GONE
        }
        // Placed at the same left and top margins as resultsList, so when shown it covers the left
        // part of the results until handleBack or a choice hides it.
        root.addView(hiddenList, FrameLayout.LayoutParams(f.scaleDimen(560), f.matchParent).apply {
            leftMargin = f.scaleDimen(60); topMargin = f.scaleDimen(190); bottomMargin = f.scaleDimen(40)
        })

        imgPrev = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        // Preview column on the right: logo, name, country and play button are stacked by top
        // margins of 190, 530, 590 and 660 scaled units.
        root.addView(imgPrev, FrameLayout.LayoutParams(f.scaleDimen(560), f.scaleDimen(315), Gravity.TOP or Gravity.END).apply {
            rightMargin = f.scaleDimen(60); topMargin = f.scaleDimen(190)
        })
        nameView = createText(36, "", -1)
        root.addView(nameView, FrameLayout.LayoutParams(f.scaleDimen(560), f.wrapContent, Gravity.TOP or Gravity.END).apply {
            rightMargin = f.scaleDimen(60); topMargin = f.scaleDimen(530)
        })
        countryView = createText(28, "", -6642763)
        root.addView(countryView, FrameLayout.LayoutParams(f.scaleDimen(560), f.wrapContent, Gravity.TOP or Gravity.END).apply {
            rightMargin = f.scaleDimen(60); topMargin = f.scaleDimen(590)
        })
        playButton = createText(34, "\u25B6", -1)
        playButton.gravity = Gravity.CENTER
        playButton.isFocusable = true
        playButton.background = ViewFactory.createStateDrawable(android.graphics.drawable.ColorDrawable(-342737), android.graphics.drawable.ColorDrawable(-11908534), null)
        playButton.setOnClickListener(ClickDispatcher4(this, 27))
        playButton.setOnKeyListener(RadioKeyListener(this, 0))
        root.addView(playButton, FrameLayout.LayoutParams(f.scaleDimen(120), f.scaleDimen(80), Gravity.TOP or Gravity.END).apply {
            rightMargin = f.scaleDimen(500); topMargin = f.scaleDimen(660)
        })

        girando = ProgressBar(this)
        root.addView(girando, FrameLayout.LayoutParams(f.scaleDimen(80), f.scaleDimen(80), Gravity.CENTER))
        setContentView(root)

        player = ExoPlayer.Builder(this).build()
        player.addListener(PlayerEventDispatcher4(this, 11))
        // Runs in lifecycleScope, so the load is cancelled with the activity.
        lifecycleScope.launch { RadioChannelsLoader(this@RadioKaiActivity).load() }
    }

    override fun onStart() {
        super.onStart()
        // Removing first keeps the clock from being queued twice when onStart runs again without
        // onStop.
        handler.removeCallbacks(clock)
        handler.post(clock)
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(clock)
        // Pauses rather than releases, so tocar can resume the same media item after the activity
        // returns; release happens only in onDestroy.
        if (::player.isInitialized) player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::player.isInitialized) player.release()
    }

    override fun handleBack(): Boolean {
        // Back first closes an open filter list and hands focus back to the results; it returns
        // false otherwise so the base class handles back.
        if (::hiddenList.isInitialized && hiddenList.visibility == View.VISIBLE) {
            hiddenList.visibility = View.GONE
            resultsList.requestFocus()
            return true
        }
        return false
    }

    fun createText(size: Int, text: String, color: Int): TextView = sizer.createTextWithSize(text, size, color, false, 1)

    /** The filter list: all, favourites, then one row a country. */
    fun showFilters() {
        filterAdapter.items = listOf("Todas", "Favoritas") + countries
        filterAdapter.notifyDataSetChanged()
        hiddenList.visibility = View.VISIBLE
        // Focuses the row of the active filter, because row positions equal filterMode values.
        CommonUtils2.scrollAndFocus(hiddenList, filterMode, 10)
    }

    /** Stations of the current filter and search. */
    fun applyFilter() {
        // getStringSet can return null, so the empty-set fallback keeps the favourites check from
        // failing when nothing was saved.
        val favs = prefsLazy.value.getStringSet("favs", emptySet()) ?: emptySet()
        val query = searchQuery
        // Example: with countries ["Chile", "Perú"] and filterMode 3, only stations whose country
        // equals "Perú" pass; a filterMode beyond the list gives null and matches none.
        adapter.items = allStations.filter { st ->
            val byMode = when (filterMode) {
                0 -> true
                1 -> st.directUrl in favs
                else -> st.country == countries.getOrNull(filterMode - 2)
            }
            byMode && (query == null || st.name.contains(query, ignoreCase = true))
        }
        adapter.notifyDataSetChanged()
    }

    fun updatePreview() {
        val st = currentStation
        nameView.text = st?.name ?: ""
        countryView.text = st?.country ?: ""
        // Clears the old logo first so a station without a logo, or one still loading, never shows
        // the previous station's image.
        imgPrev.setImageDrawable(null)
        // Blank or missing logo URLs are skipped instead of being passed to Coil.
        st?.logoUrl?.takeIf { it.isNotBlank() }?.let { imgPrev.load(it) }
    }

    fun playEntry(station: RadioStation) {
        currentStation = station
        paused = false
        // Saved asynchronously with apply; the UI does not wait for the write.
        prefsLazy.value.edit().putString("ultima", station.directUrl).apply()
        updatePreview()
        // Rebinds every row so the list reflects the new current station.
        adapter.notifyDataSetChanged()
        tocar()
    }

    fun togglePlayback() {
        paused = !paused
        // Pausing keeps the loaded media item; resuming goes through tocar, which reloads only if
        // needed.
        if (paused) { player.pause(); playButton.text = "\u25B6" } else tocar()
    }

    /** Plays the current station unless paused; (re)loads it when it isn't the loaded one or after an error. */
    fun tocar() {
        val st = currentStation ?: return
        val loaded = player.currentMediaItem?.localConfiguration?.uri?.toString()
        // Reloads when another URL is loaded or the player holds an error; otherwise play resumes
        // the already prepared item.
        if (loaded != st.directUrl || player.playerError != null) {
            player.setMediaItem(MediaItem.fromUri(st.directUrl))
            player.prepare()
        }
        if (!paused) player.play()
        // ▶ shows while paused and ⏸ while playing, so the button always offers the opposite
        // action.
        playButton.text = if (paused) "\u25B6" else "\u23F8"
    }

    /** Focuses the current station's row; false when it isn't listed. */
    fun scrollToCurrentStation(): Boolean {
        // Matches by directUrl, and items are cast to RadioStation, so this must only run while
        // the adapter holds stations; a null currentStation matches no row.
        val index = adapter.items.indexOfFirst { (it as RadioStation).directUrl == currentStation?.directUrl }
        if (index < 0) return false
        CommonUtils2.scrollAndFocus(resultsList, index, 10)
        return true
    }
}
