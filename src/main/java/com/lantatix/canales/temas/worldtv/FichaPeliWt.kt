/*
 * Shows the detail card for one movie and starts playback from it. buildMenu resolves the movie
 * from the intent extras, preferring a matching entry in StreamCatalog2's cache. It then builds a
 * Dispatcher panel that holds the category, the title, a row of metadata chips, the synopsis, the
 * credits and three action buttons. initContent fills those views through bindMovie from
 * MetadataRepository's cache and then launches FichaPeliWtLoadCoroutine. onRestart refreshes only
 * the resume and favourite buttons. The companion helpers openPlayer and addInfoRow take the
 * activity as an explicit argument.
 */
package com.lantatix.canales.temas.worldtv

import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.BaseTvActivity3
import app.core.LifecycleScopes
import app.core.ViewFactory2
import app.core.Dispatcher
import app.core.FichaPeliWtAction
import app.core.FichaPeliWtLoadCoroutine
import app.core.HostCache
import app.core.MediaFile
import app.core.MetadataRepository
import app.core.MovieInfo3
import app.core.StreamCatalog2
import app.core.TitleCleaner3
import com.lantatix.canales.VodPlayerActivity
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import app.core.createBackButton

/** Ficha de pelicula. */
class FichaPeliWt : BaseTvActivity3(3) {

    lateinit var volver: TextView
    lateinit var x: MediaFile
    lateinit var t: Dispatcher
    lateinit var cat: TextView
    lateinit var datos: LinearLayout
    lateinit var sinopsis: TextView
    lateinit var info: LinearLayout
    lateinit var botones: LinearLayout
    lateinit var bPlay: TextView
    lateinit var bCero: TextView
    lateinit var bFav: TextView

    override fun buildMenu(col: LinearLayout) {
        // A missing id extra defaults to -1L.
        val id = intent.getLongExtra("id", -1L)
        val name = intent.getStringExtra("name") ?: ""
        val poster = intent.getStringExtra("poster")
        // A blank or missing extension falls back to "mp4", and openPlayer later passes that value
        // into the stream URL.
        val ext = intent.getStringExtra("ext")?.takeIf { !it.isBlank() } ?: "mp4"
        // The cached entry is matched by comparing its size field with the id extra. When nothing
        // matches, or the cache is null, a MediaFile is built from the extras, with the year taken
        // from the name or 0 if none is found.
        val cached = StreamCatalog2.cache?.liveStreams?.firstOrNull { it.size == id }
        x = cached ?: MediaFile(0, id, name, poster, 0.0, "", 0L, ext,
            TitleCleaner3.extractYear(name) ?: 0)

        volver = createBackButton(this, R.string.wt_volver_pelis)
        col.addView(
            volver,
            LinearLayout.LayoutParams(controller.wrapSize, controller.wrapSize).apply {
                topMargin = controller.dpToPx(56); marginStart = controller.dpToPx(-16)
            }
        )

        // The panel height 560 + 146 is repeated where t.holder is added to col below, so both
        // must change together.
        t = Dispatcher(this, 560 + 146, 312, 468)
        cat = controller.textByVariant("", 26, 0xFF18D0C0.toInt(), true, 1).also {
            it.letterSpacing = 0.08f
        }
        // Every view the screen fills in later lives in t.second, in this order: category, title,
        // chips, synopsis, credits, buttons.
        t.second.addView(cat)
        t.second.addView(
            controller.textByVariant(x.name.trim(), 58, 0xFFF7F8FB.toInt(), true, 2),
            LinearLayout.LayoutParams(controller.fillSize, controller.wrapSize).apply { topMargin = controller.dpToPx(16) }
        )
        val buttonsRow = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        datos = buttonsRow
        t.second.addView(buttonsRow, LinearLayout.LayoutParams(controller.fillSize, controller.wrapSize).apply { topMargin = controller.dpToPx(22) })
        sinopsis = controller.textByVariant("", 30, 0xFFE3E6EC.toInt(), false, 4).also {
            it.setLineSpacing(4f * controller.density, 1.0f)
        }
        t.second.addView(sinopsis, LinearLayout.LayoutParams(controller.fillSize, controller.wrapSize).apply { topMargin = controller.dpToPx(26) })
        info = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        t.second.addView(info, LinearLayout.LayoutParams(controller.fillSize, controller.wrapSize).apply { topMargin = controller.dpToPx(14) })

        botones = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL; clipChildren = false; clipToPadding = false }
        // Each button gets its own FichaPeliWtAction index: 0 for bPlay, 1 for bCero and 2 for
        // bFav.
        bPlay = ViewFactory2.tagText(controller, getString(R.string.wt_play), 30, true, R.drawable.wt_ic_play, 26, 0, FichaPeliWtAction(this, 0), 0)
        bCero = ViewFactory2.tagText(controller, getString(R.string.wt_desde_principio), 30, false, 0, 26, 0, FichaPeliWtAction(this, 1), 0)
        // bFav starts with empty text, and refreshFavoriteState sets it below.
        bFav = ViewFactory2.tagText(controller, "", 30, false, 0, 26, 0, FichaPeliWtAction(this, 2), 0)
        botones.addView(bPlay, LinearLayout.LayoutParams(controller.wrapSize, controller.dpToPx(94)))
        botones.addView(bCero, LinearLayout.LayoutParams(controller.wrapSize, controller.dpToPx(94)).apply { marginStart = controller.dpToPx(22) })
        botones.addView(bFav, LinearLayout.LayoutParams(controller.wrapSize, controller.dpToPx(94)).apply { marginStart = controller.dpToPx(22) })
        t.second.addView(botones, LinearLayout.LayoutParams(controller.fillSize, controller.wrapSize).apply { topMargin = controller.dpToPx(30) })

        col.addView(t.holder, LinearLayout.LayoutParams(controller.fillSize, controller.dpToPx(560 + 146)).apply { topMargin = controller.dpToPx(30) })
        t.loadSecondaryImage(x.path)
        // This call must come after bCero and bFav exist, because it sets their visibility and
        // text.
        refreshFavoriteState()
        // Posting defers the focus request until the button is attached and laid out.
        bPlay.post { bPlay.requestFocus() }
    }

    override fun initContent() {
        val cache = StreamCatalog2.cache
        // The key packs index and size into one Long. For example, index 2 and size 345 give
        // 20000000345. Two movies get distinct keys only while size stays below 10^10.
        val dot = MetadataRepository.cache[x.index * 10000000000L + x.size] as MovieInfo3?
        if (cache != null) {
            bindMovie(dot, StreamCatalog2.findCategoryName(cache, 0, x.size))
        } else {
            bindMovie(dot, "")
        }
        lifecycleScope.launch(block = FichaPeliWtLoadCoroutine(this@FichaPeliWt, null))
    }

    override fun onRestart() {
        super.onRestart()
        // The saved position and the My List state are read from settings each time, so calling
        // this again picks up any change made while the screen was in the background.
        if (ready) refreshFavoriteState()
    }

    override fun handleBack(): Boolean { finish(); return true }

    /** Navegacion del D-pad entre el boton volver y la fila de botones. */
    override fun handleKey(e: KeyEvent): Boolean {
        // Key-up events are never handled here. Returning true consumes the key: LEFT on bPlay and
        // RIGHT on bFav keep focus from leaving the ends of the button row. UP from any button
        // jumps to volver, DOWN from volver lands on bPlay, and DOWN on a button is swallowed.
        // Every other key and focus combination is left to default handling.
        if (e.action != KeyEvent.ACTION_DOWN) return false
        val focused = currentFocus ?: return false
        val isButton = focused.parent === botones
        return when (e.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> { if (isButton) focused === bPlay else false }
            KeyEvent.KEYCODE_DPAD_RIGHT -> { if (isButton) focused === bFav else false }
            KeyEvent.KEYCODE_DPAD_UP -> { if (isButton) { volver.requestFocus(); true } else false }
            KeyEvent.KEYCODE_DPAD_DOWN -> { if (focused === volver) { bPlay.requestFocus(); true } else isButton }
            else -> false
        }
    }

    fun bindMovie(info: MovieInfo3?, categoryName: String) {
        // The category label prefers the catalog category, then the first genre, and is
        // upper-cased. With neither available it is empty.
        val genres = MetadataRepository.splitTags(info?.genre)
        cat.text = when {
            categoryName.isBlank() -> genres.firstOrNull() ?: ""
            else -> categoryName
        }.uppercase()

        // Clearing the chips first means bindMovie can be called again without duplicating chips
        // or credit rows.
        datos.removeAllViews()
        // The year comes from the metadata, or else from the MediaFile's type field when it is
        // positive. Duration in minutes is shown as "45m" for 45 and "2h 15m" for 135, and 0 or a
        // missing value is dropped. Blank items are filtered out so that no empty chip is drawn.
        val meta = listOf(
            info?.year?.takeIf { it.isNotBlank() } ?: x.type.takeIf { it > 0 }?.toString().orEmpty(),
            info?.ageRating.orEmpty(),
            (info?.duration ?: 0).let { d -> if (d <= 0) "" else if (d < 60) "${d}m" else "${d / 60}h ${d % 60}m" },
            if (categoryName.isBlank()) genres.joinToString(", ") else categoryName
        ).filter { it.isNotBlank() }
        meta.forEach { value ->
            datos.addView(controller.textByVariant(value, 24, 0xFFF7F8FB.toInt(), true, 1).apply {
                background = ViewFactory2.shapeDrawableDp(controller, 0xFF1E2330.toInt(), 30, 2, 0xFF252A36.toInt(), false, 0)
                setPadding(controller.dpToPx(20), controller.dpToPx(9), controller.dpToPx(20), controller.dpToPx(9))
                gravity = Gravity.CENTER
            }, LinearLayout.LayoutParams(controller.wrapSize, controller.wrapSize).apply { marginEnd = controller.dpToPx(14) })
        }

        sinopsis.text = info?.plot.orEmpty()
        sinopsis.visibility = if (sinopsis.text.isNullOrBlank()) View.GONE else View.VISIBLE

        // this.info is the credits column. The parameter named info shadows it, so the qualifier
        // is needed here.
        this.info.removeAllViews()
        addInfoRow(this@FichaPeliWt, R.string.wt_director, info?.director.orEmpty())
        addInfoRow(this@FichaPeliWt, R.string.wt_reparto, info?.cast.orEmpty())
        // Without a backdrop, the MediaFile's path is loaded as the primary image.
        info?.backdrop?.let { t.loadPrimaryImage(it) } ?: t.loadPrimaryImage(x.path)
    }

    fun refreshFavoriteState() {
        // bCero is shown only when settings hold a saved position above 0 for x.size.
        bCero.visibility = if (getSettings().getMoviePosition(x.size) > 0L) View.VISIBLE else View.GONE
        bFav.text = getString(if (getSettings().isMovieInMyList(x.size)) R.string.wt_quitar_favoritos else R.string.wt_agregar_favoritos)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        fun openPlayer(s: FichaPeliWt, resumeParam: Boolean) {
            val pref = s.getSettings()
            val movie = s.x
            val title = movie.name.trim()
            val ext = movie.extension
            s.startActivity(Intent(s, LifecycleScopes.playerActivityClass()).apply {
                // The URL combines the stored user and pass with the MediaFile's size as the
                // stream id and its extension.
                putExtra("url", HostCache.buildMovieUrl(pref.user, pref.pass, movie.size, ext))
                putExtra("title", title); putExtra("id", movie.size)
                // resumeParam is passed unchanged under the desde_cero extra.
                putExtra("kind", "movie"); putExtra("desde_cero", resumeParam)
            })
        }

        fun addInfoRow(context: FichaPeliWt, labelRes: Int, value: String) {
            // A blank value adds no row, so a missing director or cast leaves no line at all.
            if (value.isBlank()) return
            context.info.addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                addView(context.controller.textByVariant(context.getString(labelRes), 28, 0xFFA8B0C2.toInt(), false, 1),
                    LinearLayout.LayoutParams(context.controller.dpToPx(216), context.controller.wrapSize))
                // The label has a fixed 216dp width and the value takes the remaining width
                // through weight 1, which keeps values aligned across rows.
                addView(context.controller.textByVariant(value, 28, 0xFFF7F8FB.toInt(), false, 2),
                    LinearLayout.LayoutParams(0, context.controller.wrapSize, 1f))
            }, LinearLayout.LayoutParams(context.controller.fillSize, context.controller.wrapSize).apply { topMargin = context.controller.dpToPx(10) })
        }
    }
}
