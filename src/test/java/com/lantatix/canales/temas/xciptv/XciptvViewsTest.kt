package com.lantatix.canales.temas.xciptv

import android.content.Context
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.ThemeTourB
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo XCIPTV 2's live screen counts a view of each channel it plays, for its "most viewed" row. */
@RunWith(RobolectricTestRunner::class)
class XciptvViewsTest {
    @Test
    fun playingAChannelCountsAView() = ThemeTourB("estilo-xciptv-2").use { tour ->
        val live = tour.live() as TvXciptvActivity
        val views = { live.getSharedPreferences("vivo_facil", Context.MODE_PRIVATE).getString("vistas", "").orEmpty() }
        StubServer.runUntil(20) { live.currentStream != null && views().isNotEmpty() }
        assertTrue(views(), views().split(",").contains("${live.currentStream!!.streamId}:1"))
    }
}
