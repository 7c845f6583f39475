/*
 * Stores a view count in the miarea preferences and starts the home screen again. It then lays out
 * the window until a poster card titled with the test channel appears, and checks the card's rank
 * number and subtitle.
 */
package com.lantatix.canales.temas.miarea

import android.view.View
import app.core.PosterHolder
import com.lantatix.canales.StubServer
import com.lantatix.canales.StubServer.Companion.views
import com.lantatix.canales.temas.ThemeTourB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo MiÁrea's home (HomeScreen2): its rows are drawn with the lobby's own cards. */
@RunWith(RobolectricTestRunner::class)
class MiAreaHomeTest {
    @Test
    fun theLiveRowRanksTheChannelsThisTvWatched() = ThemeTourB("estilo-miarea").use { t ->
        // The view counts as the miarea player stores them (MiareaTask): channel 101 watched 3 times.
        t.home.getSharedPreferences("miarea", 0).edit().putString("vistas", "101:3").apply()
        // The screen is started again after the count is stored, so that its rows can reflect the
        // count.
        t.home.screen.dispatchStart()
        val root = t.home.window.decorView
        var card: PosterHolder? = null
        StubServer.runUntil(20) {
            // Cards are only found once the views are measured and laid out. Each pass lays the
            // window out at 1920×1080 and then looks for the card among the views' PosterHolder
            // tags.
            root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1920, 1080)
            card = views(root).mapNotNull { it.tag as? PosterHolder }.firstOrNull { it.title.text == ThemeTourB.CHANNEL }
            card != null
        }
        assertEquals("1", card!!.number.text.toString())
        assertEquals("Popular", card!!.subtitle.text.toString())
    }
}
