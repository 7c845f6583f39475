package com.lantatix.canales.temas.xciptv

import android.content.Context
import android.view.KeyEvent
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.ThemeTourB
import com.ziontv.tv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Estilo XCIPTV 2's live screen: it counts a view of each channel it plays, for its "most viewed" row; its strip's audio button. */
@RunWith(RobolectricTestRunner::class)
class XciptvViewsTest {
    @Test
    fun playingAChannelCountsAView() = ThemeTourB("estilo-xciptv-2").use { tour ->
        val live = tour.live() as TvXciptvActivity
        val views = { live.getSharedPreferences("vivo_facil", Context.MODE_PRIVATE).getString("vistas", "").orEmpty() }
        StubServer.runUntil(20) { live.currentStream != null && views().isNotEmpty() }
        assertTrue(views(), views().split(",").contains("${live.currentStream!!.streamId}:1"))
    }

    /** In fullscreen, OK shows the strip and OK again on its audio button opens the track menu for the channel playing (the stand-in's stream has no audio track to choose: the menu's short "Audio" notice). */
    @Test
    fun audioButtonOpensTheTrackMenu() = ThemeTourB("estilo-xciptv-2").use { tour ->
        val live = tour.live() as TvXciptvActivity
        StubServer.runUntil(20) { live.currentStream != null }
        val audio = live.getString(R.string.vod_menu_audio)
        live.openPlayer(true, false)
        live.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        StubServer.runUntil(5) { live.franja.width > 0 }
        for (a in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) live.dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_DPAD_CENTER))
        assertEquals(audio, ShadowToast.getTextOfLatestToast())
    }

    /** A channel fails and the user picks another before its retry: the retry doesn't take the screen back. */
    @Test
    fun aRetryDoesNotReturnToTheChannelLeft() = ThemeTourB("estilo-xciptv-2").use { tour ->
        val live = tour.live() as TvXciptvActivity
        StubServer.runUntil(20) { live.currentStream != null }
        val other = live.allChannels.first { it.streamId != live.currentStream!!.streamId }
        TvXciptvActivity.handlePlaybackError(live)
        live.playChannel(other)
        StubServer.runUntil(2) { false }
        assertEquals(other.streamId, live.currentStream!!.streamId)
    }
}
