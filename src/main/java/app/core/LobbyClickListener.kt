package app.core

import android.content.Intent
import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.stadiomax.TvStadioActivity

/**
 * Click on a home card. On the STADIOMAX home (HomeCarouselScreen) kind 0 is a channel card and
 * kind 1 an event row: both open the live screen on that stream, as RecyclerFactory.openItem does
 * for a channel result. On the Xuper lobby (LobbyPage) a catalogue card opens its detail screen, as
 * LobbyPage's own poster cards do.
 */
class LobbyClickListener private constructor(
    private val owner: Any,
    private val item: Any,
    private val kind: Int,
) : View.OnClickListener {

    constructor(owner: HomeCarouselScreen, stream: LiveStream, kind: Int) : this(owner as Any, stream as Any, kind)

    constructor(page: LobbyPage, item: CatalogItem, kind: Int) : this(page as Any, item as Any, kind)

    override fun onClick(v: View) {
        when (val owner = owner) {
            is LobbyPage -> MediaHelpers.openDetail(owner.host, item as CatalogItem)
            else -> {
                val activity = (owner as HomeCarouselScreen).activity
                val stream = item as LiveStream
                activity.startActivity(Intent(activity, TvStadioActivity::class.java).putExtra("stream_id", stream.streamId))
            }
        }
    }
}
