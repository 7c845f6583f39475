/*
 * Runs one screen that browses music by genre, then artist, then song, and also shows videos,
 * radio by country, karaoke and a personal library, with an audio player on the same screen. The
 * tab number in pestana decides what mostrarPestana loads. Each load runs as a coroutine stored in
 * carga and cancels the one before it. When a coroutine resumes, it checks isActive and the
 * current tab, genre or search state, and drops its result if the user has moved on. Songs play
 * through the queue cola, and radio plays through emisora; while emisora is set, the queue
 * controls do nothing. The static handlers in the companion object receive the activity explicitly
 * and reach its private members.
 */
package com.lantatix.canales

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ApiRepository
import app.core.BaseActivity
import app.core.FolderItem
import app.core.GenreAdapter
import app.core.HostCache
import app.core.MusicTrackAdapter
import app.core.MusicaClickListener
import app.core.SettingsStore
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import com.ziontv.tv.databinding.ActivityMusicaBinding
import com.ziontv.tv.databinding.ItemMusicaPistaBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Música (géneros → artistas → canciones), videos, radio por país, karaoke y la biblioteca propia,
 * con un reproductor de audio en la misma pantalla. Con modo="solo_radio" abre solo la radio.
 */
class MusicaActivity : BaseActivity() {
    /**
     * View binding for activity_musica, set first in onCreate; every other method reads views
     * through it.
     */
    lateinit var b: ActivityMusicaBinding
    /**
     * Created in onCreate before the first tab loads, because the library tab and every favourite
     * check read it.
     */
    lateinit var biblioteca: MusicLibrary
    /**
     * Song queue; its current track lets rows mark what is playing, and the favourite button
     * toggles it.
     */
    val cola = MusicQueue()
    /** 0 música, 1 videos, 2 radio, 3 karaoke, 4 biblioteca. */
    var pestana = -1
    /**
     * The running load, if any; every new load cancels it first, so only one coroutine at a time
     * can redraw the list.
     */
    var carga: Job? = null
    /**
     * True while search results replace a tab's contents; volver and the genre load both check it.
     */
    var buscando = false
    /**
     * Id of the genre open in tab 0; launched loads compare it against their own genre and drop
     * stale results.
     */
    var generoAbierto: Int? = null
    /**
     * Key of the open artist group; mostrarCancionesSueltas sets it to an empty string, so volver
     * still treats that view as inside a genre.
     */
    var artistaAbierto: String? = null
    /**
     * Id of the playlist open in the library; while it is set, opcionesPista adds the remove, up
     * and down options, and refrescarBiblioteca redraws that list.
     */
    var listaAbierta: String? = null
    /**
     * One-shot request to focus the first row or cell; grilla and mostrarPistas reset it to false
     * when they use it.
     */
    var enfocarAlCargar = false
    /**
     * True at a tab's top level; volver then returns false unless a search is showing.
     */
    private var enRaiz = true
    /**
     * Artist groups of the open genre, kept so mostrarCancionesDelArtista can find the group whose
     * key equals artistaAbierto.
     */
    private var grupos: List<MusicArtistGroup> = emptyList()
    /**
     * Station being heard, or null when a queue track plays; it switches off next and previous,
     * turns player errors into a message instead of a skip, and wins over the track in the
     * favourite button.
     */
    private var emisora: LiveStream? = null
    /**
     * Nullable so onDestroy can release it; reproducir and the play toggle return early once it is
     * null.
     */
    private var player: ExoPlayer? = null
    private val prefs by lazy { SettingsStore(this) }

    /**
     * Sets up listeners and the player before the last step opens a tab, because that step starts
     * a load that uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityMusicaBinding.inflate(layoutInflater)
        setContentView(b.root)
        biblioteca = MusicLibrary(this)
        // Musica is initialised before any tab asks it for genres, videos or karaokes.
        Musica.init(filesDir)
        // Starting layout manager only; grilla and filas replace it each time a list is shown.
        b.lista.layoutManager = LinearLayoutManager(this)
        // A tab's child index is the number passed to cambiarPestana, so the children must stay in
        // the order 0 music, 1 videos, 2 radio, 3 karaoke, 4 library.
        for (i in 0 until b.pestanas.childCount) b.pestanas.getChildAt(i).apply {
            setOnClickListener { onItemClick(this@MusicaActivity, i, it) }
            setOnFocusChangeListener { v, f -> onFocusChanged(this@MusicaActivity, v, f) }
        }
        // Each button's position in this list is the index MusicaClickListener receives, so
        // reordering the list changes which action a button triggers.
        listOf(b.aleatorio, b.tocar, b.anterior, b.siguiente, b.borrarBusqueda, b.nuevaLista, b.repetir, b.volver, b.favorito, b.actualizarKaraoke)
            .forEachIndexed { i, v -> v.setOnClickListener(MusicaClickListener(this, i)) }
        // Pressing down in the search field moves focus to the first list child.
        b.campoBusqueda.setOnKeyListener { v, k, e -> onKeyPressed(v, k, e) }
        // Every edit, including programmatic clears, runs buscar.
        b.campoBusqueda.doAfterTextChanged { buscar(it.toString()) }
        // Las cuadrículas se recorren con MusicGrid.
        b.lista.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Checked each time a child attaches, because the layout manager switches between
                // grid and rows; rows get no key listener and keep default focus movement.
                view.setOnKeyListener(if (b.lista.layoutManager !is GridLayoutManager) null else View.OnKeyListener { v, k, e ->
                    onKeyPressed(this@MusicaActivity, b.lista.getChildAdapterPosition(v), v, k, e)
                })
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        player = ExoPlayer.Builder(this).build().also {
            it.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    // When a track finishes, the queue advances as an automatic step.
                    if (state == Player.STATE_ENDED) siguiente(automatica = true)
                }

                override fun onPlayerError(error: PlaybackException) {
                    // A failing queue track is skipped with trasError set; a failing station only
                    // shows a message, so radio never jumps to another stream.
                    if (emisora == null) siguiente(automatica = true, trasError = true)
                    else mensaje(getString(R.string.musica_no_reproduce, emisora?.name))
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // The play button shows pause while audio plays and play otherwise.
                    b.tocar.text = if (isPlaying) "⏸" else "▶"
                }
            })
        }
        // Radio-only mode hides the tab strip, so moving up out of the grid falls back to the back
        // button.
        if (intent.getStringExtra("modo") == "solo_radio") {
            b.pestanas.visibility = View.GONE
            cambiarPestana(2)
        } else {
            cambiarPestana(0)
        }
    }

    override fun onDestroy() {
        // Releasing and nulling the player makes later player calls no-ops.
        player?.release()
        player = null
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first steps within the tab; the activity closes only when volver reports it is
        // already at the root.
        if (!volver()) super.onBackPressed()
    }

    fun titulo(texto: String) {
        b.titulo.text = texto
    }

    fun aviso(texto: String?) {
        b.aviso.text = texto
        // Passing null hides the notice instead of showing empty text.
        b.aviso.visibility = if (texto == null) View.GONE else View.VISIBLE
    }

    fun mensaje(texto: String) = Toast.makeText(this, texto, Toast.LENGTH_SHORT).show()

    /**
     * n is both the plural quantity and the format argument, so n = 1 selects the singular form
     * and prints "1".
     */
    private fun cuantas(plural: Int, n: Int) = resources.getQuantityString(plural, n, n)

    /**
     * Switches tabs: marks the selected tab, shows the new-list button only on tab 4, and shows
     * the search field only on tabs 0 and 3.
     */
    fun cambiarPestana(i: Int) {
        pestana = i
        for (k in 0 until b.pestanas.childCount) b.pestanas.getChildAt(k).isSelected = k == i
        b.nuevaLista.visibility = if (i == 4) View.VISIBLE else View.GONE
        b.campoBusqueda.visibility = if (i == 0 || i == 3) View.VISIBLE else View.GONE
        b.borrarBusqueda.visibility = b.campoBusqueda.visibility
        // Cleared before the text, so the watcher's buscar("") does not reload tab 0 on top of
        // mostrarPestana.
        buscando = false
        b.campoBusqueda.text.clear()
        mostrarPestana()
    }

    /**
     * Resets all navigation state and cancels the previous load before the tab draws its root.
     */
    private fun mostrarPestana() {
        carga?.cancel()
        enRaiz = true
        buscando = false
        generoAbierto = null
        artistaAbierto = null
        listaAbierta = null
        b.actualizarKaraoke.visibility = View.GONE
        aviso(null)
        when (pestana) {
            0 -> mostrarGeneros()
            1 -> mostrarVideos()
            2 -> mostrarPaises()
            3 -> {
                titulo(getString(R.string.eo_karaoke))
                aviso(getString(R.string.musica_cargando_karaokes))
                // Passes false, while bridgeOnCreateClick passes true to ask for the catalogue
                // again.
                carga = lifecycleScope.launch { cargarKaraoke(this@MusicaActivity, false) }
            }
            else -> mostrarBiblioteca()
        }
    }

    /** Un paso atrás dentro de la pestaña; false si ya está en su raíz. */
    private fun volver(): Boolean {
        // At the root with no search, returns false so the caller can let the system close the
        // screen.
        if (enRaiz && !buscando) return false
        val genero = Musica.generos.firstOrNull { it.id == generoAbierto }
        // From an artist's songs or the loose songs of a genre (artistaAbierto non-null), goes
        // back to that genre's artist grid; any other case redraws the tab root, which also leaves
        // a search.
        if (pestana == 0 && artistaAbierto != null && genero != null && !buscando) abrirGenero(genero)
        else {
            // Reset before clearing the text, so the text watcher does not run a second reload.
            buscando = false
            b.campoBusqueda.text.clear()
            mostrarPestana()
        }
        return true
    }

    private fun grilla(adapter: RecyclerView.Adapter<*>) {
        // Four columns; the grid key handler reads this spanCount for its cell arithmetic.
        b.lista.layoutManager = GridLayoutManager(this, 4)
        b.lista.adapter = adapter
        if (enfocarAlCargar) {
            enfocarAlCargar = false
            // Posted so focus is requested after layout, when the first child exists.
            b.lista.post { b.lista.getChildAt(0)?.requestFocus() }
        }
    }

    private fun filas(adapter: RecyclerView.Adapter<*>) {
        b.lista.layoutManager = LinearLayoutManager(this)
        b.lista.adapter = adapter
    }

    private fun mostrarGeneros() {
        titulo(getString(R.string.home_music))
        aviso(getString(R.string.musica_cargando_generos))
        carga = lifecycleScope.launch {
            val ok = Musica.cargarGeneros()
            val generos = Musica.generos
            // Drops the result if the job was cancelled, the tab changed or a search started while
            // genres loaded.
            if (!isActive || pestana != 0 || buscando) return@launch
            // A failed load and an empty catalogue both clear the list and show the same notice.
            if (!ok || generos.isEmpty()) {
                b.lista.adapter = null
                aviso(getString(R.string.musica_sin_musica))
                return@launch
            }
            aviso(null)
            titulo("${getString(R.string.home_music)}  ·  ${cuantas(R.plurals.eo_n_canciones, Musica.totalPistas)}")
            // One folder per genre, with an emoji from its name and its song count.
            val carpetas = generos.map { FolderItem(emojiGenero(it.nombre), it.nombre, cuantas(R.plurals.eo_n_canciones, it.cuantas), "", null, null, true, false) }
            val tocarGenero = GeneroCargaLambda(this@MusicaActivity, generos)
            grilla(GenreAdapter(carpetas, { tocarGenero(carpetas.indexOf(it)) }, onSelect = GeneroAbrirLambda(this@MusicaActivity, generos)))
        }
    }

    /**
     * Sets generoAbierto before launching, so a later genre or tab change makes this load discard
     * its result.
     */
    fun abrirGenero(genero: MusicGenre) {
        carga?.cancel()
        enRaiz = false
        generoAbierto = genero.id
        artistaAbierto = null
        titulo(genero.nombre)
        aviso(getString(R.string.musica_cargando_artistas))
        carga = lifecycleScope.launch {
            val artistas = Musica.artistasDe(genero.id)
            abrirGeneroFotos(genero)
            val grupos = abrirGeneroGrupos(artistas)
            val fotos = abrirGeneroPorNombre(grupos)
            // Skips the update if another genre was opened meanwhile; grupos is replaced only for
            // the genre still showing.
            if (!isActive || generoAbierto != genero.id) return@launch
            this@MusicaActivity.grupos = grupos
            aviso(if (grupos.isEmpty()) getString(R.string.musica_sin_artistas, genero.nombre) else null)
            titulo("${genero.nombre}  ·  ${cuantas(R.plurals.musica_n_artistas, grupos.size)}")
            // The loose-songs folder is always appended after the artist groups; a photo is looked
            // up by group name and may be absent.
            val carpetas = grupos.map { FolderItem("", it.nombre, cuantas(R.plurals.eo_n_canciones, it.cuantas), it.nombres.firstOrNull().orEmpty(), null, fotos[it.nombre], true, false) } +
                FolderItem("♪", getString(R.string.musica_sueltas), getString(R.string.musica_sin_artista), "", null, null, true, true)
            grilla(GenreAdapter(carpetas, onSelect = MostrarArtistasDelGeneroCallback(grupos, this@MusicaActivity)))
        }
    }

    fun mostrarCancionesDelArtista() {
        // Does nothing if no genre is open or if that genre is no longer in Musica.generos.
        val gid = generoAbierto ?: return
        val genero = Musica.generos.firstOrNull { it.id == gid } ?: return
        // May be null if no group key matches artistaAbierto; the title part then falls back to an
        // empty string.
        val grupo = grupos.firstOrNull { it.key == artistaAbierto }
        carga?.cancel()
        aviso(getString(R.string.musica_cargando_canciones))
        // Calls the coroutine-scope function of the same name with five arguments, not this method
        // recursively.
        carga = lifecycleScope.launch { this.mostrarCancionesDelArtista(gid, grupo, this@MusicaActivity, genero, grupo?.nombre.orEmpty()) }
    }

    fun mostrarCancionesSueltas() {
        val gid = generoAbierto ?: return
        // An empty key, not null, keeps volver returning to the genre's artists.
        artistaAbierto = ""
        carga?.cancel()
        aviso(getString(R.string.musica_cargando_canciones))
        carga = lifecycleScope.launch {
            val pistas = Musica.pistasSueltas(gid)
            // Same stale check as the artist load, keyed on the genre id.
            if (!isActive || generoAbierto != gid) return@launch
            titulo("${Musica.nombreGenero(gid)}  /  ${getString(R.string.musica_sueltas)}  ·  ${cuantas(R.plurals.eo_n_canciones, pistas.size)}")
            aviso(if (pistas.isEmpty()) getString(R.string.musica_sin_sueltas, Musica.nombreGenero(gid)) else null)
            mostrarPistas(pistas, true, true)
        }
    }

    /** Lista de canciones; [enfocar] deja que tome el foco si se pidió, [soloTabla] usa solo las fotos ya conocidas. */
    fun mostrarPistas(pistas: List<MusicTrack>, enfocar: Boolean, soloTabla: Boolean) {
        // Leaving the root here means back returns to the previous level.
        enRaiz = false
        // A row click plays the whole list from that row; since MusicTrack is a data class,
        // indexOf finds the first equal track, so of two identical entries in [a, b, a] clicking
        // the third still starts at index 0.
        filas(MusicTrackAdapter(pistas, { cola.current }, { reproducirLista(pistas, pistas.indexOf(it)) }, biblioteca::isFavorite, soloTabla, PistaOpcionesReferencia(this)))
        if (enfocar && enfocarAlCargar) {
            enfocarAlCargar = false
            b.lista.post { b.lista.getChildAt(0)?.requestFocus() }
        }
    }

    /**
     * Trimmed query; tab 3 filters in memory, tab 0 searches remotely, and every other tab ignores
     * typing.
     */
    private fun buscar(texto: String) {
        val q = texto.trim()
        if (pestana == 3) {
            // On tab 3 a query under two characters counts as empty and shows the full list, and
            // nothing happens until karaokes are loaded.
            if (Musica.karaokes.isNotEmpty()) mostrarKaraoke(q.takeIf { it.length >= 2 }.orEmpty())
            return
        }
        if (pestana != 0) return
        // Under two characters ends the search; the root reloads only if results were showing.
        if (q.length < 2) {
            if (buscando) mostrarPestana()
            return
        }
        buscando = true
        carga?.cancel()
        carga = lifecycleScope.launch {
            // Debounce: each keystroke cancels the previous job, so typing "ab" then "abc" within
            // 300 ms filters only "abc".
            delay(300)
            filtrar(q, this@MusicaActivity)
        }
    }

    fun reproducirLista(pistas: List<MusicTrack>, desde: Int = 0) {
        // A negative start, such as -1 from indexOf on a missing track, is clamped to 0; nothing
        // plays if the queue returns null.
        cola.start(pistas, desde.coerceAtLeast(0))?.let(::tocar)
    }

    private fun tocar(pista: MusicTrack) {
        // Clearing the station re-enables the queue controls and error skipping.
        emisora = null
        // Encodes each path segment but keeps the slashes, so "a b/c.mp3" becomes "a%20b/c.mp3".
        val ruta = pista.ruta.split("/").joinToString("/") { Uri.encode(it) }
        reproducir("http://" + HostCache.host + "/" + ruta, "${pista.titulo}  ·  ${pista.artistaOTitulo}")
        b.favorito.text = if (biblioteca.isFavorite(pista)) "♥" else "♡"
    }

    private fun escuchar(radio: LiveStream) {
        // Emptying the queue keeps queue actions from resuming a song while the station plays.
        cola.clear()
        emisora = radio
        // Uses the station's direct URL when it has one; otherwise builds a live URL from the
        // stream id and the saved credentials.
        reproducir(radio.directUrl ?: HostCache.buildLiveUrl(radio.streamId, prefs.user, prefs.pass), radio.name)
        b.favorito.text = if (biblioteca.isFavorite(radio)) "♥" else "♡"
    }

    private fun reproducir(url: String, nombre: String) {
        val p = player ?: return
        // Replaces whatever was loaded, prepares it and starts playback immediately.
        p.setMediaItem(MediaItem.fromUri(url))
        p.prepare()
        p.play()
        b.sonando.text = nombre
        // Rows are redrawn so the playing marker moves.
        b.lista.adapter?.notifyDataSetChanged()
    }

    private fun siguiente(automatica: Boolean = false, trasError: Boolean = false) {
        // Radio has no next item.
        if (emisora != null) return
        val pista = cola.next(automatica, trasError)
        // When the queue has nothing more, an automatic step clears the now-playing text; a manual
        // press leaves it as it is.
        if (pista != null) tocar(pista) else if (automatica) b.sonando.text = ""
    }

    private fun mostrarVideos() {
        titulo(getString(R.string.eo_videos))
        aviso(getString(R.string.musica_cargando_videos))
        carga = lifecycleScope.launch {
            val videos = Musica.cargarVideos()
            // Results are dropped if the load was cancelled or the tab changed.
            if (!isActive || pestana != 1) return@launch
            aviso(if (videos.isEmpty()) getString(R.string.musica_sin_videos) else null)
            titulo("${getString(R.string.eo_videos)}  ·  ${videos.size}")
            filas(FilaAdapter(videos, { it.titulo to it.artista }, MostrarCategoriaVideosCallback(this@MusicaActivity), VideoOpcionesReferencia(this@MusicaActivity)))
        }
    }

    fun mostrarKaraoke(termino: String) {
        // The accent-free query is matched as a substring of the accent-free "title artist" text.
        val q = Musica.sinAcentos(termino)
        val karaokes = Musica.karaokes.filter { q.isEmpty() || Musica.sinAcentos(it.titulo + " " + it.artista).contains(q) }
        b.actualizarKaraoke.visibility = View.GONE
        // With no query the title shows Musica.karaokeTotal; with a query it shows the number of
        // matches.
        titulo("${getString(R.string.eo_karaoke)}  ·  ${cuantas(R.plurals.eo_n_canciones, if (q.isEmpty()) Musica.karaokeTotal else karaokes.size)}")
        aviso(if (karaokes.isEmpty()) getString(R.string.musica_sin_karaoke, termino) else null)
        // Rows show the title, then the artist and category.
        filas(FilaAdapter(karaokes, { it.titulo to it.artista + "  ·  " + it.categoria }, KaraokeOpcionesReferencia(this), KaraokeOpcionesReferencia(this)))
    }

    /** Orden de los países en la radio: primero los de la casa. */
    fun prioridadPais(pais: String): Int = when (banderaPais(pais)) {
        "🇩🇴" -> 0
        "🇵🇷" -> 1
        "🇺🇸" -> 2
        "📻" -> 4
        else -> 3
    }

    /**
     * Keeps live categories whose name contains "radio" or "emisora" in any case, and strips those
     * words to get a country name: "Radios Chile" gives "Chile", while a category named just
     * "Radio" keeps its full name.
     */
    private fun mostrarPaises() {
        titulo(getString(R.string.cr_radio))
        aviso(getString(R.string.musica_cargando_emisoras))
        carga = lifecycleScope.launch {
            // Any failure while fetching or grouping yields an empty list, which then shows the
            // no-stations notice.
            val paises = runCatching {
                val categorias = ApiRepository.getLiveCategories(prefs.user, prefs.pass)
                    .filter { it.categoryName.contains("radio", true) || it.categoryName.contains("emisora", true) }
                val canales = ApiRepository.getLiveStreams(prefs.user, prefs.pass)
                // Categories that end up with the same country name are merged by groupBy and
                // flatten, and categories with no streams are left out.
                categorias.map { c ->
                    c.categoryName.replace(Regex("(?i)radios?|emisoras?"), "").trim().ifEmpty { c.categoryName } to
                        canales.filter { it.categoryId == c.categoryId }
                }.filter { it.second.isNotEmpty() }
                    .groupBy({ it.first }, { it.second }).map { (pais, listas) -> pais to listas.flatten() }
                    .sortedWith(CargarEmisorasThenByDescending(CargarEmisorasPaisComparator(this@MusicaActivity)))
            }.getOrDefault(emptyList())
            // Results are dropped if the load was cancelled or the tab changed.
            if (!isActive || pestana != 2) return@launch
            aviso(if (paises.isEmpty()) getString(R.string.musica_sin_emisoras) else null)
            // The title counts stations across all countries.
            titulo("${getString(R.string.cr_radio)}  ·  ${cuantas(R.plurals.eo_n_emisoras, paises.sumOf { it.second.size })}")
            val carpetas = paises.map { FolderItem(banderaPais(it.first), it.first, cuantas(R.plurals.eo_n_emisoras, it.second.size), "", null, null, true, false) }
            grilla(GenreAdapter(carpetas, compact = true) { i ->
                enRaiz = false
                titulo("${getString(R.string.cr_radio)}  /  ${paises[i].first}")
                mostrarEmisoras(paises[i].second, paises[i].first)
            })
        }
    }

    private fun mostrarEmisoras(emisoras: List<LiveStream>, grupo: String) {
        // The same callback handles a row click and its options button.
        val elegir = MostrarEmisorasCallback(this)
        filas(FilaAdapter(emisoras, { it.name to grupo }, elegir, elegir))
    }

    /**
     * Four fixed folders come first (favourite songs, stations, videos, karaokes), so playlist k
     * sits at folder k + 4.
     */
    fun mostrarBiblioteca() {
        listaAbierta = null
        enRaiz = true
        val listas = biblioteca.playlists()
        val carpetas = listOf(
            FolderItem("♥", getString(R.string.musica_canciones_fav), cuantas(R.plurals.eo_n_canciones, biblioteca.favoriteTracks().size), "", null, null, true, false),
            FolderItem("📻", getString(R.string.musica_radios_fav), cuantas(R.plurals.eo_n_emisoras, biblioteca.favoriteRadios().size), "", null, null, true, false),
            FolderItem("🎬", getString(R.string.musica_videos_fav), cuantas(R.plurals.musica_n_videos, biblioteca.favoriteVideos().size), "", null, null, true, false),
            FolderItem("🎤", getString(R.string.musica_karaokes_fav), cuantas(R.plurals.musica_n_karaokes, biblioteca.favoriteVideos(true).size), "", null, null, true, false),
        ) + listas.map { FolderItem("♪", it.name, cuantas(R.plurals.eo_n_canciones, it.tracks.size), it.tracks.firstOrNull()?.artista.orEmpty(), null, null, true, false) }
        titulo(getString(R.string.musica_biblioteca))
        aviso(if (listas.isEmpty()) getString(R.string.musica_crea_lista) else null)
        // The first callback looks up folder index minus 4, which is null for the four fixed
        // folders, so only playlists open the playlist options.
        grilla(GenreAdapter(carpetas, { c -> listas.getOrNull(carpetas.indexOf(c) - 4)?.let(::opcionesLista) }) { i ->
            enRaiz = false
            titulo(carpetas[i].nombre)
            aviso(null)
            when (i) {
                0 -> mostrarPistas(biblioteca.favoriteTracks(), true, true)
                // Favourite radios are stored entries; the station of each one is taken out for
                // the rows.
                1 -> mostrarEmisoras(biblioteca.favoriteRadios().map { it.emisora }, getString(R.string.musica_favoritas))
                // Folder 3 passes true to favoriteVideos, the same call the karaoke folder count
                // uses.
                2, 3 -> filas(FilaAdapter(biblioteca.favoriteVideos(i == 3), { it.titulo to it.artista }, VideoOpcionesReferencia(this), VideoOpcionesReferencia(this)))
                else -> {
                    // Folder 5 opens listas[1]; listaAbierta is set first so that song options
                    // include remove and move.
                    listaAbierta = listas[i - 4].id
                    mostrarPistas(listas[i - 4].tracks, true, true)
                }
            }
        })
    }

    fun refrescarBiblioteca() {
        // Does nothing outside the library tab.
        if (pestana != 4) return
        val lista = biblioteca.playlists().firstOrNull { it.id == listaAbierta }
        // If the open playlist was deleted or none is open, the library root is redrawn; otherwise
        // the list is redrawn without taking focus.
        if (lista == null) mostrarBiblioteca() else mostrarPistas(lista.tracks, false, true)
    }

    private fun opcionesLista(lista: MusicLibrary.Playlist) =
        elegir(lista.name, listOf(getString(R.string.play_movie), getString(R.string.musica_aleatoria), getString(R.string.musica_renombrar), getString(R.string.musica_eliminar)), OpcionesListaLambda(lista, this, lista.id))

    private fun elegir(titulo: String, opciones: List<String>, alElegir: (Int) -> Unit) {
        // The index of the chosen option reaches alElegir through onDialogAccept.
        AlertDialog.Builder(this).setTitle(titulo)
            .setItems(opciones.toTypedArray()) { d, i -> onDialogAccept(alElegir, d, i) }
            .show()
    }

    fun opcionesPista(pista: MusicTrack) {
        val lista = listaAbierta
        // Options 0 to 2 are always present; 3 to 5 (remove, up, down) appear only inside a
        // playlist.
        val opciones = listOf(getString(R.string.play_movie), getString(if (biblioteca.isFavorite(pista)) R.string.musica_quitar_favoritas else R.string.musica_anadir_favoritas), getString(R.string.musica_anadir_lista)) +
            if (lista != null) listOf(getString(R.string.musica_quitar_lista), getString(R.string.musica_subir), getString(R.string.musica_bajar)) else emptyList()
        elegir(pista.titulo, opciones) { i ->
            when (i) {
                0 -> reproducirLista(listOf(pista))
                1 -> {
                    mensaje(getString(if (biblioteca.toggleFavorite(pista)) R.string.musica_anadida_favoritas else R.string.musica_quitada_favoritas))
                    b.lista.adapter?.notifyDataSetChanged()
                }
                2 -> {
                    val listas = biblioteca.playlists()
                    // The last entry is the new-list option, so k equal to listas.size opens the
                    // name dialog; any other k adds the song to that list, and the message says
                    // whether it was added or was already there.
                    elegir(getString(R.string.musica_anadir_a), listas.map { it.name } + getString(R.string.musica_nueva_lista)) { k ->
                        if (k == listas.size) pedirNombre(getString(R.string.musica_nueva_lista_t), "", ElegirListaCallback(this, pista))
                        else mensaje(getString(if (biblioteca.add(listas[k].id, pista)) R.string.musica_anadida_a else R.string.musica_ya_estaba, listas[k].name))
                    }
                }
                // Guarded by lista, although these options exist only when a playlist is open.
                3 -> lista?.let { biblioteca.remove(it, pista); refrescarBiblioteca() }
                // Option 4 moves the song up by one place and option 5 moves it down by one place.
                4, 5 -> lista?.let { biblioteca.move(it, pista, if (i == 4) -1 else 1); refrescarBiblioteca() }
            }
        }
    }

    fun opcionesVideo(video: MusicVideo) {
        elegir(video.titulo, listOf(getString(R.string.ma_ver), getString(if (biblioteca.isFavorite(video)) R.string.cr_quitar_favoritos else R.string.musica_anadir_favoritos))) { i ->
            if (i == 0) {
                // Audio is paused before the video player starts, so both do not play at once.
                player?.pause()
                startActivity(Intent(this, VodPlayerActivity::class.java).putExtra("url", video.url).putExtra("title", video.titulo).putExtra("trusted_music", true))
            } else {
                mensaje(getString(if (biblioteca.toggleFavorite(video)) R.string.musica_anadido_favoritos else R.string.fav_removed))
            }
        }
    }

    fun opcionesEmisora(radio: LiveStream) {
        elegir(radio.name, listOf(getString(R.string.musica_escuchar), getString(if (biblioteca.isFavorite(radio)) R.string.musica_quitar_favoritas else R.string.musica_anadir_favoritas))) { i ->
            if (i == 0) escuchar(radio)
            else mensaje(getString(if (biblioteca.toggleFavorite(radio)) R.string.musica_emisora_anadida else R.string.musica_emisora_quitada))
        }
    }

    /**
     * Name dialog prefilled with inicial and fully selected so typing replaces it.
     */
    fun pedirNombre(titulo: String, inicial: String, alAceptar: (String) -> Unit) {
        val campo = EditText(this).apply {
            setText(inicial)
            setSingleLine()
            selectAll()
        }
        // The positive button gets no listener yet, because a builder listener would always
        // dismiss the dialog.
        val dialogo = AlertDialog.Builder(this).setTitle(titulo).setView(campo)
            .setPositiveButton(R.string.ip_aceptar, null).setNegativeButton(R.string.pf_cancel, null).create()
        // El botón se cambia al mostrarse para que un nombre vacío no cierre el diálogo.
        dialogo.setOnShowListener {
            // Replaced once the dialog is shown, so onNombreAceptado can keep the dialog open when
            // the name is empty.
            dialogo.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onNombreAceptado(campo, dialogo, alAceptar, it) }
        }
        dialogo.show()
    }

    /** Desde el campo de búsqueda, abajo lleva a la lista. */
    fun onKeyPressed(v: View, keyCode: Int, event: KeyEvent): Boolean =
        event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
            b.lista.getChildAt(0)?.requestFocus() == true

    companion object {
        @JvmStatic
        fun onItemClick(activity: MusicaActivity, position: Int, view: View?) = activity.cambiarPestana(position)

        @JvmStatic
        fun onFocusChanged(activity: MusicaActivity, view: View, hasFocus: Boolean) {
            // Focused views grow to 110% over 120 ms and return to normal size when focus leaves.
            val escala = if (hasFocus) 1.1f else 1f
            view.animate().scaleX(escala).scaleY(escala).setDuration(120L).start()
        }

        @JvmStatic
        fun onQuaternaryClick(activity: MusicaActivity, view: View?) {
            // Flips shuffle, dims the button to half opacity when shuffle is off, and reports the
            // new mode.
            activity.cola.setShuffle(!activity.cola.shuffled)
            activity.b.aleatorio.alpha = if (activity.cola.shuffled) 1f else 0.5f
            activity.mensaje(activity.getString(if (activity.cola.shuffled) R.string.musica_orden_aleatorio else R.string.musica_orden_lista))
        }

        @JvmStatic
        fun onClickToggle(activity: MusicaActivity, view: View?) {
            val p = activity.player ?: return
            // Plays only when something is loaded; with no item the button does nothing.
            if (p.isPlaying) p.pause() else if (p.mediaItemCount > 0) p.play()
        }

        @JvmStatic
        fun onPrimaryClick(activity: MusicaActivity, view: View?) {
            // Previous is ignored while a station plays.
            if (activity.emisora == null) activity.cola.previous()?.let(activity::tocar)
        }

        @JvmStatic
        fun onTertiaryClick(activity: MusicaActivity, view: View?) = activity.siguiente()

        @JvmStatic
        fun onClickBorrar(activity: MusicaActivity, view: View?) {
            // Clearing runs the text watcher, which ends an active search on tab 0.
            activity.b.campoBusqueda.text.clear()
        }

        @JvmStatic
        fun onClickSecundario(activity: MusicaActivity, view: View?) =
            activity.pedirNombre(activity.getString(R.string.musica_nueva_lista_t), "", NombreListaLambda(activity))

        @JvmStatic
        fun onRepeatClick(activity: MusicaActivity, view: View?) {
            val cola = activity.cola
            // Cycles through the Repeat values by ordinal and wraps from the last value back to
            // the first.
            cola.repeat = MusicQueue.Repeat.values()[(cola.repeat.ordinal + 1) % MusicQueue.Repeat.values().size]
            // One icon for ONE and another for the other modes; OFF is shown by half opacity.
            activity.b.repetir.text = if (cola.repeat == MusicQueue.Repeat.ONE) "🔂" else "🔁"
            activity.b.repetir.alpha = if (cola.repeat == MusicQueue.Repeat.OFF) 0.5f else 1f
        }

        @JvmStatic
        fun onNavClick(activity: MusicaActivity, view: View?) {
            // The result is ignored: at the root this button does nothing, unlike the back key.
            activity.volver()
        }

        @JvmStatic
        fun onSecondaryClick(activity: MusicaActivity, view: View?) {
            // A playing station takes precedence over the queue's current track; with neither,
            // nothing changes.
            val radio = activity.emisora
            val pista = activity.cola.current
            val marcado = when {
                radio != null -> activity.biblioteca.toggleFavorite(radio)
                pista != null -> activity.biblioteca.toggleFavorite(pista)
                else -> return
            }
            activity.b.favorito.text = if (marcado) "♥" else "♡"
            activity.b.lista.adapter?.notifyDataSetChanged()
        }

        /** Vuelve a pedir el catálogo de karaokes. */
        @JvmStatic
        fun bridgeOnCreateClick(activity: MusicaActivity, view: View?) {
            // Hides the refresh button, cancels any load and fetches the karaoke catalogue again.
            activity.b.actualizarKaraoke.visibility = View.GONE
            activity.aviso(activity.getString(R.string.musica_cargando_karaokes))
            activity.carga?.cancel()
            activity.carga = activity.lifecycleScope.launch { cargarKaraoke(activity, true) }
        }

        @JvmStatic
        fun onDialogAccept(alElegir: (Int) -> Unit, dialog: DialogInterface?, which: Int) = alElegir(which)

        @JvmStatic
        fun onNombreAceptado(campo: EditText, dialogo: DialogInterface, alAceptar: (String) -> Unit, view: View?) {
            // The name is trimmed, so a name of only spaces counts as empty and the dialog stays
            // open with an error.
            val nombre = campo.text.toString().trim()
            if (nombre.isEmpty()) {
                campo.error = campo.context.getString(R.string.pf_name_hint)
                return
            }
            // The dialog is dismissed before the callback, so a callback that opens another dialog
            // shows on top.
            dialogo.dismiss()
            alAceptar(nombre)
        }

        /** Teclas en las cuadrículas: MusicGrid dice a qué celda ir o por dónde salir. */
        @JvmStatic
        fun onKeyPressed(activity: MusicaActivity, position: Int, view: View, keyCode: Int, event: KeyEvent): Boolean {
            // Handles only key-down events for the four D-pad directions, which have consecutive
            // key codes from up to right.
            if (event.action != KeyEvent.ACTION_DOWN || keyCode !in KeyEvent.KEYCODE_DPAD_UP..KeyEvent.KEYCODE_DPAD_RIGHT) return false
            val lista = activity.b.lista
            // Outside a grid, returns false so the key gets the default handling.
            val columnas = (lista.layoutManager as? GridLayoutManager)?.spanCount ?: return false
            // MusicGrid.target returns either one of the exit codes or the position of the cell to
            // focus.
            return when (val destino = MusicGrid.target(position, lista.adapter?.itemCount ?: 0, columnas, keyCode)) {
                // Moving up out of the grid focuses the current tab, or the back button when the
                // tab strip is hidden.
                MusicGrid.EXIT_UP -> (activity.b.pestanas.takeIf { it.visibility == View.VISIBLE }?.getChildAt(activity.pestana)
                    ?: activity.b.volver).requestFocus()
                MusicGrid.EXIT_DOWN -> activity.b.tocar.requestFocus()
                // Not consumed, so the default focus search decides where left goes.
                MusicGrid.EXIT_LEFT -> false
                else -> {
                    // Scrolls first and focuses in a post, because the target cell may not have a
                    // view until the next layout.
                    lista.scrollToPosition(destino)
                    lista.post { lista.layoutManager?.findViewByPosition(destino)?.requestFocus() }
                    true
                }
            }
        }
    }

    /** Filas simples (videos, karaokes, emisoras) sobre item_musica_pista. */
    private class FilaAdapter<T>(
        private val datos: List<T>,
        private val textos: (T) -> Pair<String, String>,
        private val alElegir: (T) -> Unit,
        private val opciones: (T) -> Unit,
    ) : RecyclerView.Adapter<FilaAdapter.Fila>() {
        /**
         * Holds the binding of one item_musica_pista row.
         */
        class Fila(val b: ItemMusicaPistaBinding) : RecyclerView.ViewHolder(b.root)

        override fun getItemCount() = datos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Fila(ItemMusicaPistaBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Every row is rebound from scratch, so recycled rows never keep old text or listeners.
         */
        override fun onBindViewHolder(holder: Fila, position: Int) {
            val dato = datos[position]
            val (titulo, detalle) = textos(dato)
            // Row numbers start at 1.
            holder.b.pistaNum.text = (position + 1).toString()
            holder.b.pistaMini.text = "▷"
            // The logo is always hidden, because these rows carry no image.
            holder.b.pistaLogo.visibility = View.GONE
            holder.b.pistaTitulo.text = titulo
            holder.b.pistaArtista.text = detalle
            holder.b.pistaEstado.text = ""
            // The row and its options button capture this row's item, so each opens its own entry.
            holder.b.root.setOnClickListener { alElegir(dato) }
            holder.b.pistaOpciones.setOnClickListener { opciones(dato) }
        }
    }
}
