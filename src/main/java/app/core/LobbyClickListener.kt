package app.core

import android.content.Intent
import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.stadiomax.TvStadioActivity

/**
 * Click on a live card of the STADIOMAX home rows: kind 0 is a channel card, kind 1 an event row;
 * both open the live screen on that stream, as RecyclerFactory.openItem does for a channel result.
 */
class LobbyClickListener(
    private val owner: HomeCarouselScreen,
    private val stream: LiveStream,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = owner.activity
        activity.startActivity(Intent(activity, TvStadioActivity::class.java).putExtra("stream_id", stream.streamId))
    }
}
