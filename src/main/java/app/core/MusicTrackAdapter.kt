/*
 * Shows a numbered, clickable list of music tracks in a RecyclerView. The caller supplies the
 * track list and callbacks that report the current track and favourites and handle picks and
 * option taps. onBindViewHolder fills every field of a row, while bindState sets only the playing
 * and favourite marks, so it can be called again on a bound holder to refresh them.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.MusicArtwork
import com.lantatix.canales.MusicTrack
import com.ziontv.tv.databinding.ItemMusicaPistaBinding

internal class MusicTrackAdapter(
    private val datos: List<MusicTrack>,
    private val currentTrack: () -> MusicTrack?,
    private val onPick: (MusicTrack) -> Unit,
    private val isFavorite: (MusicTrack) -> Boolean,
    private val showArtwork: Boolean,
    private val onOptions: (MusicTrack) -> Unit
) : RecyclerView.Adapter<ItemViewHolder17>() {
    override fun getItemCount() = datos.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder17(
        ItemMusicaPistaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
    /**
     * Clears the artwork that onBindViewHolder bound into a row before the row is reused.
     */
    override fun onViewRecycled(holder: ItemViewHolder17) { MusicArtwork.clear(holder.binding.pistaLogo) }
    override fun onBindViewHolder(holder: ItemViewHolder17, position: Int) {
        val track = datos[position]
        bindState(holder, track)
        MusicArtwork.bind(holder.binding.pistaLogo, track.artista, soloTabla = showArtwork)
        // Numbers are 1-based, so position 0 shows "1".
        holder.binding.pistaNum.text = (position + 1).toString()
        holder.binding.pistaTitulo.text = track.titulo
        holder.binding.pistaArtista.text = track.artistaOTitulo
        holder.binding.root.isLongClickable = false
        holder.binding.pistaOpciones.setOnClickListener { onOptions(track) }
        holder.binding.root.setOnClickListener { onPick(datos[position]) }
    }
    fun bindState(holder: ItemViewHolder17, track: MusicTrack) {
        // A row counts as playing when its ruta equals the current track's ruta.
        val suenaPista = currentTrack()?.ruta == track.ruta
        holder.binding.pistaMini.text = if (suenaPista) "♫" else "♪"
        holder.binding.root.isSelected = suenaPista
        // A playing track shows ♫ even if it is a favourite; otherwise a favourite shows ♥ and any
        // other track shows nothing.
        val favorita = if (suenaPista) "♫" else if (isFavorite(track)) "♥" else ""
        holder.binding.pistaEstado.text = favorita
    }
}
