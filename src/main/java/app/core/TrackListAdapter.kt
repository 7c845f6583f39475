package app.core

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.original.MusEo

/**
 * List of the music screen (songs, stations or videos): rows come from ViewFactory5 kind 12 and
 * show the entry's title and line, the playing bars on what is playing, and the selected station.
 */
class TrackListAdapter(private val screen: MusEo) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Entries shown; the screen replaces the list and then notifies. */
    var items: List<Any?> = emptyList()

    private val rowFactory = ViewFactory5(screen, 12)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(rowFactory.invoke(parent, viewType) as View) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView.tag as LineHolder
        val entry = items[position] as? LocalizedEntry
        row.entry = entry
        row.title.text = entry?.title.orEmpty()
        val line = entry?.line.orEmpty()
        row.line.text = line
        row.line.visibility = if (line.isBlank()) View.GONE else View.VISIBLE
        val playing = entry != null && screen.isNowPlaying(entry)
        row.bars.visibility = if (playing) View.VISIBLE else View.GONE
        // The icon takes the first colour of the open section.
        val color = screen.rows.getOrNull(screen.selectedIndex)?.colors?.firstOrNull() ?: -1
        screen.styleIcon(row.image, color)
    }
}
