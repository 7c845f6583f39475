/*
 * Checks that the movie player's caption style menu stores its choices in the active profile's
 * prefs. The test signs in, opens a movie detail page and presses play. It then builds the player
 * from the intent that the detail page started, so the player gets the same extras. pick clicks an
 * entry of the newest dialog by its exact text and drains the main looper, so the next dialog
 * exists before the next pick.
 */
package com.lantatix.canales

import android.content.Intent
import android.view.View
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
import android.widget.TextView
import com.lantatix.canales.temas.netflix2.VodPlayerActivity as ZionPlayer

/** The film player's caption button: size, colour and shadow are picked from lists and stored in the profile's prefs. */
@RunWith(RobolectricTestRunner::class)
class CaptionTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    private fun pick(label: String) {
        val dialog = ShadowDialog.getLatestDialog()
        // The match is exact, not a substring, so a label must equal the entry text.
        views(dialog.window!!.decorView).filterIsInstance<TextView>().first { it.text.toString() == label }.performClick()
        // Idling runs what the click posted, including showing the following dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun captionSizeAndShadowAreStored() {
        server.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), FichaPeliZionActivity::class.java)
            .putExtra("id", 1002L).putExtra("name", "Película").putExtra("poster", "").putExtra("ext", "mkv")
        val detail = Robolectric.buildActivity(FichaPeliZionActivity::class.java, intent).setup().get()
        detail.binding.playButton.performClick()
        // Uses the activity that the play button started, with its url, title and id extras, as
        // the player's intent.
        val player = Robolectric.buildActivity(ZionPlayer::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val style = player.findViewById<View>(R.id.cineDirectStyle)!!
        // Each setting is changed by opening the style menu, picking the setting and then its
        // value.
        style.performClick(); pick("Tamaño"); pick("Grande")
        style.performClick(); pick("Sombra"); pick("Desactivada")
        val prefs = player.prefs.activePrefs
        // "Grande" must store size 2; the assert's default of 1 is what a missing key would read.
        assertEquals(2, prefs.getInt("size", 1))
        assertEquals(false, prefs.getBoolean("shadow", true))
    }
}
