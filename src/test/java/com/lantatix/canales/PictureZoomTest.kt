/*
 * Opens a film's detail screen, presses play and builds the player activity from the intent that
 * the click started. It then works through the dialogs the menu key opens: the image entry, then
 * the fourth item of the list dialog that entry shows. It checks that zoom 1.1 is stored under
 * video_zoom in settingsPrefs and applied as the video surface's horizontal scale.
 */
package com.lantatix.canales

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lantatix.canales.StubServer.Companion.views
import com.lantatix.canales.temas.zion.FichaPeliZionActivity
import com.ziontv.tv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.lantatix.canales.temas.netflix2.VodPlayerActivity as ZionPlayer

/** The film player's picture menu: a zoom step enlarges the picture and is stored. */
@RunWith(RobolectricTestRunner::class)
class PictureZoomTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    @Test
    fun zoomInEnlargesThePictureAndIsStored() {
        server.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), FichaPeliZionActivity::class.java)
            .putExtra("id", 1002L).putExtra("name", "Película").putExtra("poster", "").putExtra("ext", "mkv")
        val detail = Robolectric.buildActivity(FichaPeliZionActivity::class.java, intent).setup().get()
        detail.binding.playButton.performClick()
        val player = Robolectric.buildActivity(ZionPlayer::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        player.onKeyDown(KeyEvent.KEYCODE_MENU, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        // The entry is matched by the app's own vod_menu_image string, so it follows the string
        // resource rather than fixed text.
        views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>()
            .first { it.text.toString() == player.getString(R.string.vod_menu_image) }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3L)
        // Runs work posted on the main looper so that the preference and the scale are set before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The default of 1f makes a missing key fail against the expected 1.1.
        assertEquals(1.1f, player.prefs.settingsPrefs.getFloat("video_zoom", 1f), 0.001f)
        assertEquals(1.1f, player.playerView.videoSurfaceView!!.scaleX, 0.001f)
    }
}
