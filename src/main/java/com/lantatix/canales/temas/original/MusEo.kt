package com.lantatix.canales.temas.original

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ApiRepository
import app.core.AppUtils
import app.core.BaseActivity
import app.core.CountryFlagDrawable
import app.core.GenreSection
import app.core.GroupArtistsTask
import app.core.ItemAdapter7
import app.core.ItemBinder5
import app.core.ViewBuilderLambda
import app.core.loadOtherSongs
import app.core.HostCache
import app.core.LineHolder
import app.core.LocalizedEntry
import app.core.NamedGroup2
import app.core.NavigationBar2
import app.core.NextTrackTask
import app.core.Pair2
import app.core.PlayerEventDispatcher4
import app.core.PosterCardView
import app.core.RecyclerFactory
import app.core.SettingsStore
import app.core.TrackListAdapter
import app.core.ViewStyler
import app.core.loadChannelList
import com.lantatix.canales.MusicLibrary
import com.lantatix.canales.MusicQueue
import com.lantatix.canales.MusicTrack
import com.lantatix.canales.MusicVideo
import com.lantatix.canales.Musica
import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

/** Music screen of the original theme: a rail of sections (genres, radio countries, videos) over their list; extras eo_mus, eo_fav, eo_tocar. */
class MusEo : BaseActivity() {

    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val queue = MusicQueue()
    @JvmField val rows = ArrayList<GenreSection>()
    @JvmField var player: ExoPlayer? = null
    @JvmField var currentTrack: MusicTrack? = null
    @JvmField var currentStream: LiveStream? = null
    @JvmField var streamTitle: String? = null
    @JvmField var pendingIndex = 0
    @JvmField var playingKey: String? = null
    @JvmField var savedSubKey: String? = null
    @JvmField var selectedIndex = -1
    @JvmField var selectedSub: NamedGroup2? = null
    @JvmField var focusPending = false
    @JvmField var scrollPending = false
    @JvmField var collectionAdapter: TrackListAdapter? = null
    @JvmField var nextTrackTask = NextTrackTask(this)
    @JvmField var fallbackItem: Any? = null
    @JvmField var radioRowIndex = -1
    lateinit var p: ViewStyler
    lateinit var sizer: ViewStyler
    lateinit var radioRowView: RecyclerView
    val refreshRunnable = Runnable { updateNowPlaying() }
    val rowViews = ArrayList<PosterCardView>()
    var section = "musica"
    lateinit var biblioteca: MusicLibrary
    lateinit var prefs: SettingsStore
    lateinit var topBar: NavigationBar2
    lateinit var railLayout: LinearLayout
    lateinit var railBar: View
    lateinit var rightPanel: LinearLayout
    lateinit var collectionView: RecyclerView
    lateinit var messageView: TextView
    lateinit var loadingSpinner: ProgressBar
    lateinit var nowPlaying: TextView
    private var carga: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        section = intent.getStringExtra("eo_mus") ?: "musica"
        Musica.init(filesDir)
        biblioteca = MusicLibrary(this)
        prefs = SettingsStore(this)
        val ui = ViewStyler(this)
        p = ui; sizer = ui
        val root = FrameLayout(this)
        val col = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        topBar = NavigationBar2(this, ui.createText(30, -1, section, 1, 1), false)
        col.addView(topBar)
        railLayout = LinearLayout(this).apply { setPadding(ui.scaled(40), ui.scaled(16), ui.scaled(40), ui.scaled(16)) }
        railBar = HorizontalScrollView(this).apply { isHorizontalScrollBarEnabled = false; addView(railLayout); visibility = View.GONE }
        col.addView(railBar)
        rightPanel = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
        nowPlaying = ui.createText(22, -1, "", 0, 1)
        rightPanel.addView(nowPlaying)
        collectionAdapter = TrackListAdapter(this)
        collectionView = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@MusEo); adapter = collectionAdapter }
        radioRowView = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@MusEo, RecyclerView.HORIZONTAL, false); visibility = View.GONE }
        rightPanel.addView(radioRowView, LinearLayout.LayoutParams(-1, ui.scaled(270)))
        rightPanel.addView(collectionView, LinearLayout.LayoutParams(-1, 0, 1f))
        col.addView(rightPanel, LinearLayout.LayoutParams(-1, 0, 1f))
        root.addView(col)
        messageView = ui.createText(28, -1, "", 0, 3).apply { visibility = View.GONE }
        root.addView(messageView, FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER))
        loadingSpinner = ProgressBar(this)
        root.addView(loadingSpinner, FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER))
        setContentView(root)
        player = ExoPlayer.Builder(this).build().also { it.addListener(PlayerEventDispatcher4(this, 9)) }
        lifecycleScope.launch { loadChannelList() }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        super.onDestroy()
    }

    fun isVideoSection() = section == "videos" || section == "karaoke"

    /** A row card's icon (GenreSection's third value, which PosterCardView draws), as the home's tile for the section. */
    private fun rowIcon() = when (section) { "radio" -> com.ziontv.tv.R.drawable.eo_ic_radio; "karaoke" -> com.ziontv.tv.R.drawable.eo_ic_mic; "videos" -> com.ziontv.tv.R.drawable.eo_ic_escenario; else -> com.ziontv.tv.R.drawable.eo_ic_musica }

    private fun favRow(items: List<LocalizedEntry>) =
        GenreSection("fav", "\u2665", com.ziontv.tv.R.drawable.eo_ic_estrella, AppUtils.findGenreColors(0, "fav"), null, 0, ArrayList<Any?>(), null).also { it.items = items }

    suspend fun loadHomeRows() {
        Musica.cargarGeneros()
        rows.clear()
        rows.add(favRow(biblioteca.favoriteTracks().map(::trackItem)))
        Musica.generos.forEachIndexed { i, g ->
            rows.add(GenreSection(g.id.toString(), g.nombre, rowIcon(), AppUtils.findGenreColors(i, g.nombre), null, i + 1, ArrayList<Any?>(), g))
        }
    }

    /** The /api/libres stations by country, as the home counts them (loadCountryGroups); a row's subtitle is its country's flag code. */
    suspend fun loadRadioRows() {
        val grupos = ApiRepository.loadCountryGroups()
        val canales = grupos.flatMap { it.channels.orEmpty().filterIsInstance<LiveStream>() }
        rows.clear()
        rows.add(favRow(canales.filter { biblioteca.isFavorite(it) }.map(::radioItem)))
        grupos.forEachIndexed { i, g ->
            val lista = g.channels.orEmpty().filterIsInstance<LiveStream>()
            val clave = Musica.sinAcentos(g.name).uppercase().filter { it.isLetter() }
            @Suppress("UNCHECKED_CAST")
            val codigo = (CountryFlagDrawable.countries as List<Pair2<List<String>, String>>).firstOrNull { p -> p.first.any { it in clave } }?.second
            if (lista.isNotEmpty()) rows.add(GenreSection(g.name, g.name, rowIcon(),
                AppUtils.findGenreColors(i, g.name), codigo, rows.size, ArrayList<Any?>(), null).also { it.items = lista.map(::radioItem) })
        }
    }

    suspend fun loadVideoRows() {
        val karaoke = section == "karaoke"
        val videos = (if (karaoke) Musica.cargarKaraoke() else Musica.cargarVideos()).orEmpty()
        rows.clear()
        rows.add(favRow(biblioteca.favoriteVideos(karaoke).map(::videoItem)))
        videos.groupBy { it.categoria }.entries.forEachIndexed { i, (cat, lista) ->
            rows.add(GenreSection(cat, cat, rowIcon(), AppUtils.findGenreColors(i, cat), null, rows.size, ArrayList<Any?>(), null).also { it.items = lista.map(::videoItem) })
        }
    }

    private fun radioItem(s: LiveStream) = LocalizedEntry(s.name, s.name, "", "", s)
    private fun videoItem(v: MusicVideo) = LocalizedEntry(v.ruta, v.titulo, v.artista, "", v)

    fun prepareTracks(songs: List<MusicTrack>): List<LocalizedEntry> = songs.map(::trackItem)

    fun selectRow(index: Int) {
        if (index !in rows.indices) return
        selectedIndex = index
        refreshRowLabels()
        openRow(index, false)
    }

    fun refreshRowLabels() = rowViews.forEachIndexed { i, card -> card.setSelectedState(i == selectedIndex) }

    fun enterCategory(index: Int, focusGrid: Boolean) {
        selectRow(index)
        if (!openRow(index, focusGrid)) focusPlayingItem()
    }

    /** Shows the row's items (a genre's tracks are fetched first); false when there is nothing to focus. */
    fun openRow(index: Int, focus: Boolean): Boolean {
        val row = rows.getOrNull(index) ?: return false
        selectedSub = null
        carga?.cancel()
        val items = row.items as List<LocalizedEntry>?
        val genre = row.genre
        radioRowView.visibility = if (genre != null) View.VISIBLE else View.GONE
        if (items == null && genre != null) {
            // A genre: its artists' cards (GroupArtistsTask), then the songs of the card selected.
            focusPending = focus
            carga = lifecycleScope.launch {
                @Suppress("UNCHECKED_CAST")
                if (row.sections.isEmpty()) row.sections.addAll(withContext(Dispatchers.Default, GroupArtistsTask(
                    runCatching { Musica.artistasDe(genre.id) }.getOrDefault(emptyList()), getString(com.ziontv.tv.R.string.eo_otros), null)
                    as suspend CoroutineScope.() -> List<NamedGroup2>))
                radioRowView.adapter = ItemAdapter7(row.sections, ViewBuilderLambda(this@MusEo, 6, row), ItemBinder5(this@MusEo, 6, row))
                if (row.sections.isEmpty()) showNoConnection() else selectRadioItem(0)
            }
            return true
        }
        showCollection(com.ziontv.tv.R.string.eo_nada_aqui, items.orEmpty())
        if (items.isNullOrEmpty()) return false
        if (focus) RecyclerFactory.focusPosition(collectionView, 0, 10)
        return true
    }

    fun showCollection(emptyText: Int, items: List<LocalizedEntry>) {
        collectionAdapter?.items = items
        collectionAdapter?.notifyDataSetChanged()
        messageView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        if (items.isEmpty()) messageView.setText(emptyText)
    }

    fun showNoConnection() = showCollection(com.ziontv.tv.R.string.no_connection, emptyList())

    /** Selects the artist card at [position] of the open genre and shows its songs (loadOtherSongs). */
    fun selectRadioItem(position: Int) {
        radioRowIndex = position
        radioRowView.adapter?.notifyDataSetChanged()
        val row = rows.getOrNull(selectedIndex) ?: return
        val nd = row.sections.getOrNull(position) as NamedGroup2? ?: return
        val genre = row.genre ?: return
        selectedSub = nd
        carga?.cancel()
        nd.items?.let { showCollection(com.ziontv.tv.R.string.eo_nada_aqui, it); return }
        carga = lifecycleScope.launch { loadOtherSongs(this@MusEo, nd, genre) }
    }

    /** Focuses the row of what is playing; false when it isn't on screen. */
    fun focusPlayingItem(): Boolean {
        val items = collectionAdapter?.items ?: return false
        val i = items.indexOfFirst { (it as? LocalizedEntry)?.let(::isNowPlaying) == true }
        if (i < 0) return false
        RecyclerFactory.focusPosition(collectionView, i, 10)
        return true
    }

    fun isNowPlaying(entry: LocalizedEntry): Boolean = when (val d = entry.data) {
        is LiveStream -> currentStream?.streamId == d.streamId
        is MusicTrack -> currentTrack?.ruta == d.ruta
        else -> false
    }

    fun togglePlayback() {
        val p = player ?: return
        p.playWhenReady = !p.playWhenReady
        refreshUi()
    }

    fun tocar(track: MusicTrack) {
        currentStream = null
        currentTrack = track
        val ruta = track.ruta.split("/").joinToString("/") { Uri.encode(it) }
        reproducir("http://" + HostCache.host + "/" + ruta)
    }

    fun tocarEmisora(stream: LiveStream) {
        queue.clear()
        currentTrack = null
        currentStream = stream
        streamTitle = null
        reproducir(stream.directUrl ?: HostCache.buildLiveUrl(stream.streamId, prefs.user, prefs.pass))
    }

    private fun reproducir(url: String) {
        val p = player ?: return
        p.setMediaItem(MediaItem.fromUri(url))
        p.prepare()
        p.play()
        refreshUi()
    }

    fun toggleFavorite(entry: LocalizedEntry): Boolean {
        val on = when (val d = entry.data) {
            is MusicTrack -> biblioteca.toggleFavorite(d)
            is LiveStream -> biblioteca.toggleFavorite(d)
            is MusicVideo -> biblioteca.toggleFavorite(d)
            else -> return false
        }
        Toast.makeText(this, if (on) "\u2665" else "\u2661", Toast.LENGTH_SHORT).show()
        return true
    }

    fun refreshUi() {
        updateNowPlaying()
        collectionAdapter?.notifyDataSetChanged()
    }

    fun updateNowPlaying() {
        val t = currentTrack
        nowPlaying.text = currentStream?.let { s -> streamTitle?.let { "${s.name}  \u00B7  $it" } ?: s.name }
            ?: t?.let { "${it.titulo}  \u00B7  ${it.artista}" } ?: ""
    }

    fun styleIcon(img: ImageView, color: Int) {
        img.setImageResource(android.R.drawable.ic_media_play)
        img.setColorFilter(color)
        img.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    fun styleItem(view: View, holder: LineHolder, hasFocus: Boolean) {
        view.setBackgroundColor(if (hasFocus) 0x33FFFFFF else 0)
    }

    companion object {
        /** Genre keywords → card colours; findGenreColors picks from here. */
        @JvmField val genreColors: List<Pair2<List<String>, IntArray>> = listOf(
            Pair2(listOf("rock", "metal"), intArrayOf(0xFFB91C1C.toInt(), 0xFF7F1D1D.toInt())),
            Pair2(listOf("pop"), intArrayOf(0xFFDB2777.toInt(), 0xFF831843.toInt())),
            Pair2(listOf("salsa", "tropical", "cumbia", "merengue", "bachata"), intArrayOf(0xFFF59E0B.toInt(), 0xFF92400E.toInt())),
            Pair2(listOf("regga", "urban", "rap", "hip"), intArrayOf(0xFF16A34A.toInt(), 0xFF14532D.toInt())),
            Pair2(listOf("balada", "romant"), intArrayOf(0xFFA855F7.toInt(), 0xFF581C87.toInt())),
            Pair2(emptyList(), intArrayOf(0xFF2563EB.toInt(), 0xFF1E3A8A.toInt())),
            Pair2(emptyList(), intArrayOf(0xFF0891B2.toInt(), 0xFF164E63.toInt())),
        )

        /** Sections the screen opens by eo_mus. */
        @JvmField val items: List<String> = listOf("musica", "radio", "videos", "karaoke")

        @JvmStatic fun trackItem(track: MusicTrack) = LocalizedEntry(track.ruta, track.titulo, track.artista, "", track)

        @JvmStatic fun variantKey(section: GenreSection, sub: NamedGroup2) = section.id + "/" + sub.name
    }
}
