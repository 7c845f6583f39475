/*
 * Shows FolderItem tiles in a RecyclerView. Each tile has a gradient background chosen by name, a
 * disc image, an emoji, a name, detail text and artwork loaded through MusicArtwork. The compact
 * flag switches every size and margin between two fixed sets. A click passes the position to
 * onSelect, and a long click passes the item to options. Binds whose payloads are all
 * PAYLOAD_FOTOS refresh only the photo, and recycled tiles release their photo.
 */
package app.core

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.MusicArtwork
import com.ziontv.tv.R
import com.ziontv.tv.databinding.ItemMusicaGeneroBinding

internal class GenreAdapter(
    var items: List<FolderItem>,
    private val options: (FolderItem) -> Unit = {},
    private val compact: Boolean = false,
    private val onSelect: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val footer: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_musica_genero, parent, false)
        return FrameViewHolder(ItemMusicaGeneroBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val holder = holder as FrameViewHolder
        val item = items[pos]
        val b = holder.binding

        // Tamaños en dp según el modo: compacto o normal.
        val dp = { v: Int -> (v * holder.itemView.resources.displayMetrics.density).toInt() }
        val root = b.root
        val rl = root.layoutParams as ViewGroup.MarginLayoutParams
        rl.height = dp(if (compact) 74 else 144)
        val margen = dp(if (compact) 4 else 6)
        rl.setMargins(margen, margen, margen, margen)
        root.layoutParams = rl

        val lpDisc = b.genDisco.layoutParams as FrameLayout.LayoutParams
        lpDisc.height = dp(if (compact) 50 else 100)
        lpDisc.width = lpDisc.height
        // The negative top and end margins push the disc past the tile's corner, so part of it is
        // outside the frame.
        lpDisc.topMargin = dp(if (compact) -10 else -14)
        lpDisc.marginEnd = dp(if (compact) -12 else -18)
        b.genDisco.layoutParams = lpDisc

        if (compact) b.genTextos.setPadding(dp(10), dp(6), dp(8), dp(6))
        else b.genTextos.setPadding(dp(12), dp(12), dp(12), dp(12))
        b.genNombre.textSize = if (compact) 15f else 18f
        (b.genCuantas.layoutParams as ViewGroup.MarginLayoutParams).topMargin = dp(if (compact) 2 else 4)
        // The margin was changed in place on the existing params, and assigning them back makes
        // the view apply the change.
        b.genCuantas.layoutParams = b.genCuantas.layoutParams

        if (footer != null) {
            val lp2 = root.layoutParams
            lp2.height = dp(184)
            root.layoutParams = lp2
        }
        val lpArte = b.genArte.layoutParams as FrameLayout.LayoutParams
        lpArte.bottomMargin = if (footer != null) dp(42) else 0
        b.genArte.layoutParams = lpArte
        b.genEscuchar.visibility = if (footer != null) View.VISIBLE else View.GONE
        b.genEscuchar.setOnClickListener { footer?.invoke(pos) }

        b.genEmoji.text = item.emoji
        // In compact mode the separate emoji is hidden; flag emojis are put in front of the name
        // instead.
        b.genEmoji.visibility = if (compact || item.emoji.isBlank()) View.GONE else View.VISIBLE

        // Colores distintos por género (según el nombre): degradé oscuro.
        val base = GENRE_COLORES[item.nombre.hashCode().and(Int.MAX_VALUE) % GENRE_COLORES.size]
        // Each channel is halved for the dark end of the gradient; for example, red 0x32 becomes
        // 0x19.
        val oscuro = Color.rgb(Color.red(base) / 2, Color.green(base) / 2, Color.blue(base) / 2)
        val fondo = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(base, oscuro))
        fondo.cornerRadius = 8 * holder.itemView.resources.displayMetrics.density
        b.genArte.background = fondo

        // La nota solo se ve opaca cuando el emoji del género es "♪".
        b.genDisco.alpha = if (item.emoji == "♪") 1f else 0.45f

        val centrado = item.centrado
        b.genNombre.gravity = if (centrado) Gravity.CENTER else Gravity.START
        b.genCuantas.gravity = b.genNombre.gravity
        // The centered case wins over compact, so a centered compact item gets 10f.
        b.genCuantas.textSize = when {
            centrado -> 10f
            compact -> 11f
            else -> 12f
        }
        // En modo compacto, si el emoji es una bandera, va delante del nombre.
        val nombre = if (compact && item.emoji.isNotEmpty() && item.emoji.codePointAt(0) in 0x1F1E6..0x1F1FF) "${item.emoji} ${item.nombre}" else item.nombre
        b.genNombre.text = nombre
        b.genCuantas.text = item.detalle

        // The click passes the position captured when the tile was bound.
        root.setOnClickListener { onSelect(pos) }
        root.setOnLongClickListener {
            options(items[pos])
            true
        }

        val url = item.foto
        // An explicit foto URL is shown directly; without one, MusicArtwork.bind works from the
        // artist, song and soloTabla.
        if (url != null) MusicArtwork.mostrar(b.genFoto, url)
        else MusicArtwork.bind(b.genFoto, item.artista, item.cancion, item.soloTabla)
        // The disc stays visible only for items with a blank artist.
        b.genDisco.visibility = if (item.artista.isBlank()) View.VISIBLE else View.GONE
    }

    /**
     * Si todos los payloads son de portadas, solo se actualiza la foto; si no, se vuelve a
     * pintar la celda entera.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int, payloads: MutableList<Any>) {
        val holder = holder as FrameViewHolder
        // Empty payloads, or any payload other than PAYLOAD_FOTOS, fall through to a full bind.
        if (payloads.isNotEmpty() && payloads.all { it == PAYLOAD_FOTOS }) {
            val item = items[pos]
            // Sin URL propia, se busca la portada en la tabla de MusicArtwork.
            val url = item.foto ?: MusicArtwork.deTabla(item.artista)
            if (url != null) MusicArtwork.mostrar(holder.binding.genFoto, url)
            else MusicArtwork.bind(holder.binding.genFoto, item.artista, item.cancion, item.soloTabla)
            return
        }
        onBindViewHolder(holder, pos)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val holder = holder as FrameViewHolder
        // Suelta la foto de la celda reciclada.
        MusicArtwork.clear(holder.binding.genFoto)
    }

    class FrameViewHolder(val binding: ItemMusicaGeneroBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        // Colores de fondo de los géneros; cada uno se elige según el nombre.
        internal val GENRE_COLORES = intArrayOf(
            0xFF326B50.toInt(), 0xFF705036.toInt(), 0xFF514B79.toInt(),
            0xFF316475.toInt(), 0xFF793C53.toInt(), 0xFF556530.toInt(), 0xFF365981.toInt(),
        )

        /**
         * Callers pass this as the change payload when only the artwork of a tile needs
         * refreshing.
         */
        internal const val PAYLOAD_FOTOS = "fotos"
    }

}
