/*
 * Starts playback the way the default theme's screens start it. Each test checks the resulting
 * ExoPlayer against a url built by HostCache with the demo credentials. The cases are a live
 * channel in LiveActivity, a film and an episode through their detail screens and the player they
 * launch, and an episode player rebuilt after moving on. assertPlays waits for the ready state,
 * then requires the expected uri, no error and a video track. Robolectric only records started
 * activities, so playStarted builds the player from the recorded intent.
 */
package com.lantatix.canales

import android.content.Intent
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import app.core.HostCache
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.zion.FichaPeliZionActivity
import com.lantatix.canales.temas.zion.FichaSerieZionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.lantatix.canales.temas.netflix2.VodPlayerActivity as ZionPlayer

/** A live channel, a film and an episode, started as the default theme starts them, play the stand-in's stream. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    /**
     * The player is passed as a lambda and read again on each poll, since it may not exist yet
     * when the wait begins.
     */
    private fun assertPlays(player: () -> ExoPlayer?, url: String) {
        // runUntil returns silently after 20 seconds. The state is therefore asserted again below,
        // and `!!` fails if no player was ever made.
        StubServer.runUntil(20) { player()?.playbackState == Player.STATE_READY }
        val p = player()!!
        assertEquals(url, p.currentMediaItem?.localConfiguration?.uri.toString())
        assertEquals(null, p.playerError)
        assertEquals(Player.STATE_READY, p.playbackState)
        // The stream's own tracks were read (Robolectric has no codecs, so none is decoded).
        assertTrue(p.currentTracks.containsType(C.TRACK_TYPE_VIDEO))
    }

    /** Plays what the detail screen started: the player screen the intent names, with its extras. */
    private fun playStarted(from: android.app.Activity, url: String) {
        val started = shadowOf(from).nextStartedActivity
        // The intent must name the netflix2 VodPlayerActivity, imported here as ZionPlayer.
        assertEquals(ZionPlayer::class.java.name, started.component?.className)
        val player = Robolectric.buildActivity(ZionPlayer::class.java, started).setup().get()
        assertPlays({ player.player }, url)
    }

    /** A channel opened from a notice (ExitDialogAction): the default theme names no VIVO screen, so LiveActivity. */
    @Test
    fun liveChannelPlaysInTheLiveScreen() {
        server.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveActivity::class.java)
            .putExtra("stream_id", 202L).putExtra("en_su_cat", true)
        val live = Robolectric.buildActivity(LiveActivity::class.java, intent).setup().get()
        // The live screen is expected to play the .ts form of the url.
        assertPlays({ live.player }, HostCache.buildTsUrl(202L, "demo", "demo123"))
    }

    @Test
    fun filmPlaysFromItsDetailScreen() {
        server.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), FichaPeliZionActivity::class.java)
            .putExtra("id", 1002L).putExtra("name", "Película").putExtra("poster", "").putExtra("ext", "mkv")
        val detail = Robolectric.buildActivity(FichaPeliZionActivity::class.java, intent).setup().get()
        detail.binding.playButton.performClick()
        playStarted(detail, HostCache.buildMovieUrl("demo", "demo123", 1002L, "mkv"))
    }

    /** After the next episode, the player made again (as on rotation) plays that episode, not the first. */
    @Test
    fun aRecreatedPlayerPlaysTheEpisodeItMovedTo() {
        server.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ZionPlayer::class.java).putExtra("kind", "episode")
            .putExtra("series_id", 5001L).putExtra("id", 70001L).putExtra("url", HostCache.buildEpisodeUrl("demo", "demo123", "70001", "mp4"))
        val controller = Robolectric.buildActivity(ZionPlayer::class.java, intent).setup()
        // Moves to episode 70002 before the activity is rebuilt.
        controller.get().playEpisode(Episode(id = "70002"))
        // recreate replaces the activity with the intent it was started with, which still names
        // 70001.
        controller.recreate()
        // The new instance is read right away, without waiting for the ready state.
        assertEquals(HostCache.buildEpisodeUrl("demo", "demo123", "70002", "mp4"),
            controller.get().player?.currentMediaItem?.localConfiguration?.uri.toString())
    }

    @Test
    fun episodePlaysFromItsSeriesScreen() {
        server.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), FichaSerieZionActivity::class.java)
            .putExtra("series_id", 5001L).putExtra("series_name", "Serie").putExtra("series_poster", "")
        val detail = Robolectric.buildActivity(FichaSerieZionActivity::class.java, intent).setup().get()
        val list: RecyclerView = detail.binding.episodeList
        // The episode list loads after the screen opens, so this waits for its first row.
        StubServer.runUntil(20) { list.childCount > 0 }
        // The first row is episode 70001.
        list.getChildAt(0).performClick()
        playStarted(detail, HostCache.buildEpisodeUrl("demo", "demo123", "70001", "mp4"))
    }
}
