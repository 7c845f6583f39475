/*
 * Shows a series detail screen with a header taken from intent extras, a horizontal row of season
 * chips and a two-column grid of episodes. onCreate binds the layout and fills in the name and
 * poster. It then installs both adapters and the my-list listener, restores the season and episode
 * index saved by onSaveInstanceState, and hands loading to ZionSeriesLoader once a valid series id
 * is known. Loaded data lives in seasons. showSeason swaps one season's episodes into the grid,
 * and scrollToPendingEpisode jumps to a remembered episode once data exists. loadBackdrop picks
 * the backdrop image and falls back to the poster.
 */
package com.lantatix.canales.temas.zion

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseActivity
import app.core.ChoiceAdapter
import app.core.CommonUtils
import app.core.FichaSerieBinding
import app.core.FocusRunnable3
import app.core.ImageFallbackListener
import app.core.MainDialogs
import app.core.MediaListAdapter
import app.core.SeasonClickListener
import app.core.SeasonEpisodeHandler
import app.core.SettingsStore
import app.core.TaskRunner
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ZionSeriesLoader
import com.lantatix.canales.TopCropImageView
import com.ziontv.tv.R
import androidx.lifecycle.lifecycleScope
import coil.request.ImageRequest

class FichaSerieZionActivity : BaseActivity() {

    lateinit var binding: FichaSerieBinding
    lateinit var prefs: SettingsStore
    lateinit var seasonAdapter: ChoiceAdapter
    lateinit var episodeAdapter: MediaListAdapter
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val scrollRunnable = TaskRunner(this, 2)
    /**
     * Each entry pairs an Int with that season's episode items; the list is empty until loaded,
     * which onResume uses as its readiness check.
     */
    @JvmField var seasons: List<Pair<Int, List<Any?>>> = emptyList()
    var selectedSeason = 0
    /**
     * Episode position waiting to be scrolled to and focused; -1 means there is none.
     */
    @JvmField var pendingEpisode = -1
    @JvmField var seriesId = -1L
    /**
     * Set to 800 ms after the latest scrollToPendingEpisode call, on the SystemClock.uptimeMillis
     * clock.
     */
    @JvmField var scrollDeadline = 0L
    @JvmField var savedSeason = 0

    fun updateMyListLabel(id: Long) {
        val inList = prefs.isSeriesInMyList(id)
        binding.myListButton.text =
            getString(if (inList) R.string.my_list_in else R.string.my_list_add)
    }

    fun scrollToPendingEpisode() {
        // The index is cleared before scrolling, so the jump happens once and a later resume does
        // nothing until a new index is set.
        if (pendingEpisode < 0) return
        val target = pendingEpisode
        pendingEpisode = -1
        // For example, with an uptime of 10000 the deadline becomes 10800.
        scrollDeadline = SystemClock.uptimeMillis() + 800
        binding.episodeList.scrollToPosition(target)
        // Focus is requested 120 ms later through a runnable posted on the list view, after
        // scrollToPosition has asked for the target row.
        binding.episodeList.postDelayed(FocusRunnable3(this, target, 0), 120)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every callback and message still queued on handler, so none of them runs after
        // destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun finish() {
        super.finish()
        // Uses the same fade on exit that onCreate applies on entry.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onResume() {
        super.onResume()
        // Skipped while seasons is empty, so an episode index restored in onCreate waits until
        // data has been loaded.
        if (seasons.isNotEmpty()) scrollToPendingEpisode()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("season", selectedSeason)
        // After scrollToPendingEpisode has run this is -1, so only a jump that has not yet
        // happened survives recreation.
        outState.putInt("episode", pendingEpisode)
    }

    fun showSeason(index: Int) {
        // An index outside seasons, such as 3 when there are two seasons, returns without touching
        // the grid; selectedSeason is not changed here either.
        val entry = seasons.getOrNull(index) ?: return
        episodeAdapter.items = entry.second
        // The whole list is replaced, so every row is rebound, and scrolling to 0 starts the new
        // season at its first episode.
        episodeAdapter.notifyDataSetChanged()
        binding.episodeList.scrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        prefs = SettingsStore(this)
        val root = layoutInflater.inflate(R.layout.zion_ficha_serie, null, false)

        // Busca una vista obligatoria del layout; si falta, falla con el nombre del recurso.
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById(root, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        val detailLoadingBox: LinearLayout = requireView(R.id.detailLoadingBox)
        val detailLoadingText: TextView = requireView(R.id.detailLoadingText)
        val episodeList: RecyclerView = requireView(R.id.episodeList)
        val myListButton: TextView = requireView(R.id.myListButton)
        val seasonList: RecyclerView = requireView(R.id.seasonList)
        val seriesBackdrop: TopCropImageView = requireView(R.id.seriesBackdrop)
        val seriesName: TextView = requireView(R.id.seriesName)
        val seriesPlot: TextView = requireView(R.id.seriesPlot)
        val seriesPoster: ImageView = requireView(R.id.seriesPoster)
        binding = FichaSerieBinding(
            root as FrameLayout,
            detailLoadingBox,
            detailLoadingText,
            episodeList,
            myListButton,
            seasonList,
            seriesBackdrop,
            seriesName,
            seriesPlot,
            seriesPoster,
        )
        setContentView(binding.root)

        intent.getLongExtra("series_id", -1L)
        val name = TitleCleaner3.cleanTitle(intent.getStringExtra("series_name").orEmpty())
        binding.seriesName.text = name
        val poster = intent.getStringExtra("series_poster")
        if (!poster.isNullOrBlank()) {
            val posterView = binding.seriesPoster
            val loader = coil.Coil.imageLoader(posterView.context)
            val request = ImageRequest.Builder(posterView.context)
            request.data(poster)
            request.target(posterView)
            request.placeholder(R.drawable.logo)
            loader.enqueue(request.build())
        }

        // Episodios
        episodeAdapter = MediaListAdapter(SeasonEpisodeHandler(this, 0))
        binding.episodeList.layoutManager =
            GridLayoutManager(this, 2)
        binding.episodeList.adapter = episodeAdapter

        // Temporadas
        seasonAdapter = ChoiceAdapter(
            SeasonEpisodeHandler(this, 1),
            SeasonEpisodeHandler(this, 2),
            R.layout.item_season_chip,
        )
        binding.seasonList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.seasonList.adapter = seasonAdapter

        // Mi Lista
        val listSeriesId = intent.getLongExtra("series_id", -1L)
        // Runs before the series id check further down, with -1 when the extra is missing.
        updateMyListLabel(listSeriesId)
        binding.myListButton.setOnClickListener(
            SeasonClickListener(
                this,
                listSeriesId,
            ),
        )

        // On a first launch the state is null, which gives season 0 and no pending episode; an
        // absent "season" key also reads as 0.
        savedSeason = savedInstanceState?.getInt("season") ?: 0
        pendingEpisode = savedInstanceState?.getInt("episode", -1) ?: -1
        seriesId = intent.getLongExtra("series_id", -1L)
        // A negative id closes the screen before the loading box is shown or the loader started.
        if (seriesId < 0L) {
            finish()
            return
        }
        binding.detailLoadingBox.visibility = View.VISIBLE
        // Launched in lifecycleScope, so the loading work is cancelled when the activity is
        // destroyed.
        CommonUtils.launchCoroutine(this.lifecycleScope, block = ZionSeriesLoader(this, null))
    }

    companion object {
        const val REQUEST_NONE = 0
        // Carga el fondo de la serie; sin fondo usa el póster. Si el fondo no es
        // el póster, se adjunta un listener con el póster como respaldo.
        @JvmStatic
        fun loadBackdrop(activity: FichaSerieZionActivity, backdropUrl: String?, posterUrl: String?) {
            // Blank counts as missing: backdrop "" with poster "p" loads "p", and both blank or
            // null returns without loading anything.
            val url = backdropUrl?.takeIf { it.isNotBlank() }
                ?: posterUrl?.takeIf { it.isNotBlank() }
                ?: return
            val backdrop = activity.binding.seriesBackdrop
            val loader = coil.Coil.imageLoader(backdrop.context)
            val request = ImageRequest.Builder(backdrop.context)
            request.data(url)
            request.target(backdrop)
            request.crossfade(300)
            // The poster fallback is attached only when a different, non-blank poster exists:
            // backdrop "b" with poster "p" gets the listener, while a URL equal to the poster gets
            // none.
            if (url != posterUrl && !posterUrl.isNullOrBlank()) {
                request.listener(ImageFallbackListener(activity, 7, posterUrl))
            }
            loader.enqueue(request.build())
        }
    }
}
