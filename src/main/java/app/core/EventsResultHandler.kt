package app.core

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.temas.latino.TvLatinoActivity

/**
 * Result of the events screen that the home opens for a result (HomeLiveSection's "latino_eventos"
 * launcher, kind 1): a stream picked there ("stream_id" in the result) opens full screen in the
 * latino live TV, as HomeLiveSection.openTvPlayer does. A cancelled or empty result does nothing.
 */
class EventsResultHandler(private val home: HomeActivity, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            1 -> {
                if (result.resultCode != Activity.RESULT_OK) return
                val streamId = result.data?.getLongExtra("stream_id", -1L) ?: -1L
                if (streamId < 0) return
                home.startActivity(Intent(home, TvLatinoActivity::class.java).putExtra("stream_id", streamId).putExtra("rd_completa", true))
            }
        }
    }
}
