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
    lateinit var b: ActivityMusicaBinding
    lateinit var biblioteca: MusicLibrary
    val cola = MusicQueue()
    /** 0 música, 1 videos, 2 radio, 3 karaoke, 4 biblioteca. */
    var pestana = -1
    var carga: Job? = null
    var buscando = false
    var generoAbierto: Int? = null
    var artistaAbierto: String? = null
    var listaAbierta: String? = null
    var enfocarAlCargar = false
    private var enRaiz = true
    private var grupos: List<MusicArtistGroup> = emptyList()
    private var emisora: LiveStream? = null
    private var player: ExoPlayer? = null
    private val prefs by lazy { SettingsStore(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityMusicaBinding.inflate(layoutInflater)
        setContentView(b.root)
        biblioteca = MusicLibrary(this)
        Musica.init(filesDir)
        b.lista.layoutManager = LinearLayoutManager(this)
        for (i in 0 until b.pestanas.childCount) b.pestanas.getChildAt(i).apply {
            setOnClickListener { onItemClick(this@MusicaActivity, i, it) }
            setOnFocusChangeListener { v, f -> onFocusChanged(this@MusicaActivity, v, f) }
        }
        listOf(b.aleatorio, b.tocar, b.anterior, b.siguiente, b.borrarBusqueda, b.nuevaLista, b.repetir, b.volver, b.favorito, b.actualizarKaraoke)
            .forEachIndexed { i, v -> v.setOnClickListener(MusicaClickListener(this, i)) }
        b.campoBusqueda.setOnKeyListener { v, k, e -> onKeyPressed(v, k, e) }
        b.campoBusqueda.doAfterTextChanged { buscar(it.toString()) }
        // Las cuadrículas se recorren con MusicGrid.
        b.lista.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnKeyListener(if (b.lista.layoutManager !is GridLayoutManager) null else View.OnKeyListener { v, k, e ->
                    onKeyPressed(this@MusicaActivity, b.lista.getChildAdapterPosition(v), v, k, e)
                })
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        player = ExoPlayer.Builder(this).build().also {
            it.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    if (state == Player.STATE_ENDED) siguiente(automatica = true)
                }

                override fun onPlayerError(error: PlaybackException) {
                    if (emisora == null) siguiente(automatica = true, trasError = true)
                    else mensaje("No se pudo reproducir ${emisora?.name}.")
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    b.tocar.text = if (isPlaying) "⏸" else "▶"
                }
            })
        }
        if (intent.getStringExtra("modo") == "solo_radio") {
            b.pestanas.visibility = View.GONE
            cambiarPestana(2)
        } else {
            cambiarPestana(0)
        }
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!volver()) super.onBackPressed()
    }

    fun titulo(texto: String) {
        b.titulo.text = texto
    }

    fun aviso(texto: String?) {
        b.aviso.text = texto
        b.aviso.visibility = if (texto == null) View.GONE else View.VISIBLE
    }

    fun mensaje(texto: String) = Toast.makeText(this, texto, Toast.LENGTH_SHORT).show()

    fun cambiarPestana(i: Int) {
        pestana = i
        for (k in 0 until b.pestanas.childCount) b.pestanas.getChildAt(k).isSelected = k == i
        b.nuevaLista.visibility = if (i == 4) View.VISIBLE else View.GONE
        b.campoBusqueda.visibility = if (i == 0 || i == 3) View.VISIBLE else View.GONE
        b.borrarBusqueda.visibility = b.campoBusqueda.visibility
        buscando = false
        b.campoBusqueda.text.clear()
        mostrarPestana()
    }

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
                titulo("Karaoke")
                aviso("Cargando karaokes…")
                carga = lifecycleScope.launch { cargarKaraoke(this@MusicaActivity, false) }
            }
            else -> mostrarBiblioteca()
        }
    }

    /** Un paso atrás dentro de la pestaña; false si ya está en su raíz. */
    private fun volver(): Boolean {
        if (enRaiz && !buscando) return false
        val genero = Musica.generos.firstOrNull { it.id == generoAbierto }
        if (pestana == 0 && artistaAbierto != null && genero != null && !buscando) abrirGenero(genero)
        else {
            buscando = false
            b.campoBusqueda.text.clear()
            mostrarPestana()
        }
        return true
    }

    private fun grilla(adapter: RecyclerView.Adapter<*>) {
        b.lista.layoutManager = GridLayoutManager(this, 4)
        b.lista.adapter = adapter
        if (enfocarAlCargar) {
            enfocarAlCargar = false
            b.lista.post { b.lista.getChildAt(0)?.requestFocus() }
        }
    }

    private fun filas(adapter: RecyclerView.Adapter<*>) {
        b.lista.layoutManager = LinearLayoutManager(this)
        b.lista.adapter = adapter
    }

    private fun mostrarGeneros() {
        titulo("Música")
        aviso("Cargando géneros…")
        carga = lifecycleScope.launch {
            val ok = Musica.cargarGeneros()
            val generos = Musica.generos
            if (!isActive || pestana != 0 || buscando) return@launch
            if (!ok || generos.isEmpty()) {
                b.lista.adapter = null
                aviso("No pudimos cargar la música.")
                return@launch
            }
            aviso(null)
            titulo("Música  ·  ${Musica.totalPistas} canciones")
            val carpetas = generos.map { FolderItem(emojiGenero(it.nombre), it.nombre, "${it.cuantas} canciones", "", null, null, true, false) }
            val tocarGenero = GeneroCargaLambda(this@MusicaActivity, generos)
            grilla(GenreAdapter(carpetas, { tocarGenero(carpetas.indexOf(it)) }, onSelect = GeneroAbrirLambda(this@MusicaActivity, generos)))
        }
    }

    fun abrirGenero(genero: MusicGenre) {
        carga?.cancel()
        enRaiz = false
        generoAbierto = genero.id
        artistaAbierto = null
        titulo(genero.nombre)
        aviso("Cargando artistas…")
        carga = lifecycleScope.launch {
            val artistas = Musica.artistasDe(genero.id)
            abrirGeneroFotos(genero)
            val grupos = abrirGeneroGrupos(artistas)
            val fotos = abrirGeneroPorNombre(grupos)
            if (!isActive || generoAbierto != genero.id) return@launch
            this@MusicaActivity.grupos = grupos
            aviso(if (grupos.isEmpty()) "No pudimos cargar los artistas de ${genero.nombre}." else null)
            titulo("${genero.nombre}  ·  ${grupos.size} artistas")
            val carpetas = grupos.map { FolderItem("", it.nombre, "${it.cuantas} canciones", it.nombres.firstOrNull().orEmpty(), null, fotos[it.nombre], true, false) } +
                FolderItem("♪", "Canciones sueltas", "Sin artista", "", null, null, true, true)
            grilla(GenreAdapter(carpetas, onSelect = MostrarArtistasDelGeneroCallback(grupos, this@MusicaActivity)))
        }
    }

    fun mostrarCancionesDelArtista() {
        val gid = generoAbierto ?: return
        val genero = Musica.generos.firstOrNull { it.id == gid } ?: return
        val grupo = grupos.firstOrNull { it.key == artistaAbierto }
        carga?.cancel()
        aviso("Cargando canciones…")
        carga = lifecycleScope.launch { this.mostrarCancionesDelArtista(gid, grupo, this@MusicaActivity, genero, grupo?.nombre.orEmpty()) }
    }

    fun mostrarCancionesSueltas() {
        val gid = generoAbierto ?: return
        artistaAbierto = ""
        carga?.cancel()
        aviso("Cargando canciones…")
        carga = lifecycleScope.launch {
            val pistas = Musica.pistasSueltas(gid)
            if (!isActive || generoAbierto != gid) return@launch
            titulo("${Musica.nombreGenero(gid)}  /  Canciones sueltas  ·  ${pistas.size} canciones")
            aviso(if (pistas.isEmpty()) "No hay canciones sueltas en ${Musica.nombreGenero(gid)}." else null)
            mostrarPistas(pistas, true, true)
        }
    }

    /** Lista de canciones; [enfocar] deja que tome el foco si se pidió, [soloTabla] usa solo las fotos ya conocidas. */
    fun mostrarPistas(pistas: List<MusicTrack>, enfocar: Boolean, soloTabla: Boolean) {
        enRaiz = false
        filas(MusicTrackAdapter(pistas, { cola.current }, { reproducirLista(pistas, pistas.indexOf(it)) }, biblioteca::isFavorite, soloTabla, PistaOpcionesReferencia(this)))
        if (enfocar && enfocarAlCargar) {
            enfocarAlCargar = false
            b.lista.post { b.lista.getChildAt(0)?.requestFocus() }
        }
    }

    private fun buscar(texto: String) {
        val q = texto.trim()
        if (pestana == 3) {
            if (Musica.karaokes.isNotEmpty()) mostrarKaraoke(q.takeIf { it.length >= 2 }.orEmpty())
            return
        }
        if (pestana != 0) return
        if (q.length < 2) {
            if (buscando) mostrarPestana()
            return
        }
        buscando = true
        carga?.cancel()
        carga = lifecycleScope.launch {
            delay(300)
            filtrar(q, this@MusicaActivity)
        }
    }

    fun reproducirLista(pistas: List<MusicTrack>, desde: Int = 0) {
        cola.start(pistas, desde.coerceAtLeast(0))?.let(::tocar)
    }

    private fun tocar(pista: MusicTrack) {
        emisora = null
        val ruta = pista.ruta.split("/").joinToString("/") { Uri.encode(it) }
        reproducir("http://" + HostCache.host + "/" + ruta, "${pista.titulo}  ·  ${pista.artistaOTitulo}")
        b.favorito.text = if (biblioteca.isFavorite(pista)) "♥" else "♡"
    }

    private fun escuchar(radio: LiveStream) {
        cola.clear()
        emisora = radio
        reproducir(radio.directUrl ?: HostCache.buildLiveUrl(radio.streamId, prefs.user, prefs.pass), radio.name)
        b.favorito.text = if (biblioteca.isFavorite(radio)) "♥" else "♡"
    }

    private fun reproducir(url: String, nombre: String) {
        val p = player ?: return
        p.setMediaItem(MediaItem.fromUri(url))
        p.prepare()
        p.play()
        b.sonando.text = nombre
        b.lista.adapter?.notifyDataSetChanged()
    }

    private fun siguiente(automatica: Boolean = false, trasError: Boolean = false) {
        if (emisora != null) return
        val pista = cola.next(automatica, trasError)
        if (pista != null) tocar(pista) else if (automatica) b.sonando.text = ""
    }

    private fun mostrarVideos() {
        titulo("Videos")
        aviso("Cargando videos…")
        carga = lifecycleScope.launch {
            val videos = Musica.cargarVideos()
            if (!isActive || pestana != 1) return@launch
            aviso(if (videos.isEmpty()) "No pudimos cargar los videos." else null)
            titulo("Videos  ·  ${videos.size}")
            filas(FilaAdapter(videos, { it.titulo to it.artista }, MostrarCategoriaVideosCallback(this@MusicaActivity), VideoOpcionesReferencia(this@MusicaActivity)))
        }
    }

    fun mostrarKaraoke(termino: String) {
        val q = Musica.sinAcentos(termino)
        val karaokes = Musica.karaokes.filter { q.isEmpty() || Musica.sinAcentos(it.titulo + " " + it.artista).contains(q) }
        b.actualizarKaraoke.visibility = View.GONE
        titulo("Karaoke  ·  ${if (q.isEmpty()) Musica.karaokeTotal else karaokes.size} canciones")
        aviso(if (karaokes.isEmpty()) "Ningún karaoke con «$termino»." else null)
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

    private fun mostrarPaises() {
        titulo("Radio")
        aviso("Cargando emisoras…")
        carga = lifecycleScope.launch {
            val paises = runCatching {
                val categorias = ApiRepository.getLiveCategories(prefs.user, prefs.pass)
                    .filter { it.categoryName.contains("radio", true) || it.categoryName.contains("emisora", true) }
                val canales = ApiRepository.getLiveStreams(prefs.user, prefs.pass)
                categorias.map { c ->
                    c.categoryName.replace(Regex("(?i)radios?|emisoras?"), "").trim().ifEmpty { c.categoryName } to
                        canales.filter { it.categoryId == c.categoryId }
                }.filter { it.second.isNotEmpty() }
                    .groupBy({ it.first }, { it.second }).map { (pais, listas) -> pais to listas.flatten() }
                    .sortedWith(CargarEmisorasThenByDescending(CargarEmisorasPaisComparator(this@MusicaActivity)))
            }.getOrDefault(emptyList())
            if (!isActive || pestana != 2) return@launch
            aviso(if (paises.isEmpty()) "No hay emisoras." else null)
            titulo("Radio  ·  ${paises.sumOf { it.second.size }} emisoras")
            val carpetas = paises.map { FolderItem(banderaPais(it.first), it.first, "${it.second.size} emisoras", "", null, null, true, false) }
            grilla(GenreAdapter(carpetas, compact = true) { i ->
                enRaiz = false
                titulo("Radio  /  ${paises[i].first}")
                mostrarEmisoras(paises[i].second, paises[i].first)
            })
        }
    }

    private fun mostrarEmisoras(emisoras: List<LiveStream>, grupo: String) {
        val elegir = MostrarEmisorasCallback(this)
        filas(FilaAdapter(emisoras, { it.name to grupo }, elegir, elegir))
    }

    fun mostrarBiblioteca() {
        listaAbierta = null
        enRaiz = true
        val listas = biblioteca.playlists()
        val carpetas = listOf(
            FolderItem("♥", "Canciones favoritas", "${biblioteca.favoriteTracks().size} canciones", "", null, null, true, false),
            FolderItem("📻", "Radios favoritas", "${biblioteca.favoriteRadios().size} emisoras", "", null, null, true, false),
            FolderItem("🎬", "Videos favoritos", "${biblioteca.favoriteVideos().size} videos", "", null, null, true, false),
            FolderItem("🎤", "Karaokes favoritos", "${biblioteca.favoriteVideos(true).size} karaokes", "", null, null, true, false),
        ) + listas.map { FolderItem("♪", it.name, "${it.tracks.size} canciones", it.tracks.firstOrNull()?.artista.orEmpty(), null, null, true, false) }
        titulo("Mi biblioteca")
        aviso(if (listas.isEmpty()) "Crea una lista con «+ Nueva lista»." else null)
        grilla(GenreAdapter(carpetas, { c -> listas.getOrNull(carpetas.indexOf(c) - 4)?.let(::opcionesLista) }) { i ->
            enRaiz = false
            titulo(carpetas[i].nombre)
            aviso(null)
            when (i) {
                0 -> mostrarPistas(biblioteca.favoriteTracks(), true, true)
                1 -> mostrarEmisoras(biblioteca.favoriteRadios().map { it.emisora }, "Favoritas")
                2, 3 -> filas(FilaAdapter(biblioteca.favoriteVideos(i == 3), { it.titulo to it.artista }, VideoOpcionesReferencia(this), VideoOpcionesReferencia(this)))
                else -> {
                    listaAbierta = listas[i - 4].id
                    mostrarPistas(listas[i - 4].tracks, true, true)
                }
            }
        })
    }

    fun refrescarBiblioteca() {
        if (pestana != 4) return
        val lista = biblioteca.playlists().firstOrNull { it.id == listaAbierta }
        if (lista == null) mostrarBiblioteca() else mostrarPistas(lista.tracks, false, true)
    }

    private fun opcionesLista(lista: MusicLibrary.Playlist) =
        elegir(lista.name, listOf("Reproducir", "Reproducir en orden aleatorio", "Cambiar nombre", "Eliminar"), OpcionesListaLambda(lista, this, lista.id))

    private fun elegir(titulo: String, opciones: List<String>, alElegir: (Int) -> Unit) {
        AlertDialog.Builder(this).setTitle(titulo)
            .setItems(opciones.toTypedArray()) { d, i -> onDialogAccept(alElegir, d, i) }
            .show()
    }

    fun opcionesPista(pista: MusicTrack) {
        val lista = listaAbierta
        val opciones = listOf("Reproducir", if (biblioteca.isFavorite(pista)) "Quitar de favoritas" else "Añadir a favoritas", "Añadir a una lista") +
            if (lista != null) listOf("Quitar de esta lista", "Subir", "Bajar") else emptyList()
        elegir(pista.titulo, opciones) { i ->
            when (i) {
                0 -> reproducirLista(listOf(pista))
                1 -> {
                    mensaje(if (biblioteca.toggleFavorite(pista)) "Añadida a favoritas" else "Quitada de favoritas")
                    b.lista.adapter?.notifyDataSetChanged()
                }
                2 -> {
                    val listas = biblioteca.playlists()
                    elegir("Añadir a…", listas.map { it.name } + "+ Nueva lista") { k ->
                        if (k == listas.size) pedirNombre("Nueva lista", "", ElegirListaCallback(this, pista))
                        else mensaje(if (biblioteca.add(listas[k].id, pista)) "Canción añadida a ${listas[k].name}" else "Ya estaba en ${listas[k].name}")
                    }
                }
                3 -> lista?.let { biblioteca.remove(it, pista); refrescarBiblioteca() }
                4, 5 -> lista?.let { biblioteca.move(it, pista, if (i == 4) -1 else 1); refrescarBiblioteca() }
            }
        }
    }

    fun opcionesVideo(video: MusicVideo) {
        elegir(video.titulo, listOf("Ver", if (biblioteca.isFavorite(video)) "Quitar de favoritos" else "Añadir a favoritos")) { i ->
            if (i == 0) {
                player?.pause()
                startActivity(Intent(this, VodPlayerActivity::class.java).putExtra("url", video.url).putExtra("title", video.titulo).putExtra("trusted_music", true))
            } else {
                mensaje(if (biblioteca.toggleFavorite(video)) "Añadido a favoritos" else "Quitado de favoritos")
            }
        }
    }

    fun opcionesEmisora(radio: LiveStream) {
        elegir(radio.name, listOf("Escuchar", if (biblioteca.isFavorite(radio)) "Quitar de favoritas" else "Añadir a favoritas")) { i ->
            if (i == 0) escuchar(radio)
            else mensaje(if (biblioteca.toggleFavorite(radio)) "Emisora añadida a favoritas" else "Emisora quitada de favoritas")
        }
    }

    fun pedirNombre(titulo: String, inicial: String, alAceptar: (String) -> Unit) {
        val campo = EditText(this).apply {
            setText(inicial)
            setSingleLine()
            selectAll()
        }
        val dialogo = AlertDialog.Builder(this).setTitle(titulo).setView(campo)
            .setPositiveButton("Aceptar", null).setNegativeButton("Cancelar", null).create()
        // El botón se cambia al mostrarse para que un nombre vacío no cierre el diálogo.
        dialogo.setOnShowListener {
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
            val escala = if (hasFocus) 1.1f else 1f
            view.animate().scaleX(escala).scaleY(escala).setDuration(120L).start()
        }

        @JvmStatic
        fun onQuaternaryClick(activity: MusicaActivity, view: View?) {
            activity.cola.setShuffle(!activity.cola.shuffled)
            activity.b.aleatorio.alpha = if (activity.cola.shuffled) 1f else 0.5f
            activity.mensaje(if (activity.cola.shuffled) "Orden aleatorio" else "Orden de la lista")
        }

        @JvmStatic
        fun onClickToggle(activity: MusicaActivity, view: View?) {
            val p = activity.player ?: return
            if (p.isPlaying) p.pause() else if (p.mediaItemCount > 0) p.play()
        }

        @JvmStatic
        fun onPrimaryClick(activity: MusicaActivity, view: View?) {
            if (activity.emisora == null) activity.cola.previous()?.let(activity::tocar)
        }

        @JvmStatic
        fun onTertiaryClick(activity: MusicaActivity, view: View?) = activity.siguiente()

        @JvmStatic
        fun onClickBorrar(activity: MusicaActivity, view: View?) {
            activity.b.campoBusqueda.text.clear()
        }

        @JvmStatic
        fun onClickSecundario(activity: MusicaActivity, view: View?) =
            activity.pedirNombre("Nueva lista", "", NombreListaLambda(activity))

        @JvmStatic
        fun onRepeatClick(activity: MusicaActivity, view: View?) {
            val cola = activity.cola
            cola.repeat = MusicQueue.Repeat.values()[(cola.repeat.ordinal + 1) % MusicQueue.Repeat.values().size]
            activity.b.repetir.text = if (cola.repeat == MusicQueue.Repeat.ONE) "🔂" else "🔁"
            activity.b.repetir.alpha = if (cola.repeat == MusicQueue.Repeat.OFF) 0.5f else 1f
        }

        @JvmStatic
        fun onNavClick(activity: MusicaActivity, view: View?) {
            activity.volver()
        }

        @JvmStatic
        fun onSecondaryClick(activity: MusicaActivity, view: View?) {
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
            activity.b.actualizarKaraoke.visibility = View.GONE
            activity.aviso("Cargando karaokes…")
            activity.carga?.cancel()
            activity.carga = activity.lifecycleScope.launch { cargarKaraoke(activity, true) }
        }

        @JvmStatic
        fun onDialogAccept(alElegir: (Int) -> Unit, dialog: DialogInterface?, which: Int) = alElegir(which)

        @JvmStatic
        fun onNombreAceptado(campo: EditText, dialogo: DialogInterface, alAceptar: (String) -> Unit, view: View?) {
            val nombre = campo.text.toString().trim()
            if (nombre.isEmpty()) {
                campo.error = "Escribe un nombre"
                return
            }
            dialogo.dismiss()
            alAceptar(nombre)
        }

        /** Teclas en las cuadrículas: MusicGrid dice a qué celda ir o por dónde salir. */
        @JvmStatic
        fun onKeyPressed(activity: MusicaActivity, position: Int, view: View, keyCode: Int, event: KeyEvent): Boolean {
            if (event.action != KeyEvent.ACTION_DOWN || keyCode !in KeyEvent.KEYCODE_DPAD_UP..KeyEvent.KEYCODE_DPAD_RIGHT) return false
            val lista = activity.b.lista
            val columnas = (lista.layoutManager as? GridLayoutManager)?.spanCount ?: return false
            return when (val destino = MusicGrid.target(position, lista.adapter?.itemCount ?: 0, columnas, keyCode)) {
                MusicGrid.EXIT_UP -> (activity.b.pestanas.takeIf { it.visibility == View.VISIBLE }?.getChildAt(activity.pestana)
                    ?: activity.b.volver).requestFocus()
                MusicGrid.EXIT_DOWN -> activity.b.tocar.requestFocus()
                MusicGrid.EXIT_LEFT -> false
                else -> {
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
        class Fila(val b: ItemMusicaPistaBinding) : RecyclerView.ViewHolder(b.root)

        override fun getItemCount() = datos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Fila(ItemMusicaPistaBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Fila, position: Int) {
            val dato = datos[position]
            val (titulo, detalle) = textos(dato)
            holder.b.pistaNum.text = (position + 1).toString()
            holder.b.pistaMini.text = "▷"
            holder.b.pistaLogo.visibility = View.GONE
            holder.b.pistaTitulo.text = titulo
            holder.b.pistaArtista.text = detalle
            holder.b.pistaEstado.text = ""
            holder.b.root.setOnClickListener { alElegir(dato) }
            holder.b.pistaOpciones.setOnClickListener { opciones(dato) }
        }
    }
}
