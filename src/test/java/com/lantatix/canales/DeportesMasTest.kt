package com.lantatix.canales

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import app.core.ApiRepository
import app.core.HostCache
import app.core.LaunchAction
import app.core.OpenGameAction
import app.core.SectionHomeScreen
import app.core.OriginalTheme
import app.core.SportsSchedule
import app.core.StreamFactory
import app.core.Topic
import com.lantatix.canales.temas.crvck.DeportesCrvckActivity
import com.lantatix.canales.temas.crvck.PartidoCrvckActivity
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity
import com.lantatix.canales.temas.miarea.MultiMiareaActivity
import com.lantatix.canales.temas.original.DepEo
import com.lantatix.canales.temas.original.HoyEo
import com.lantatix.canales.temas.ThemeTourB
import com.lantatix.canales.temas.worldtv.DeportesWtActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone
import com.lantatix.canales.StubServer.Companion.texts
import com.lantatix.canales.StubServer.Companion.views

/**
 * The other sports screens, started as the app starts them once activated, on the stand-in's
 * fixtures (zone as in DeportesTest: game p2, 23:00, is still to come; p1 is on).
 */
@RunWith(RobolectricTestRunner::class)
class DeportesMasTest {
    private val hours = LocalTime.now(ZoneOffset.ofHours(-4)).hour.let { if (it >= 21 || it < 2) -8 else -4 }
    private val server = StubServer("--tz-horas", hours.toString())
    private val zone = TimeZone.getDefault()
    private val event = "11:00 PM Atlético Píxel vs Deportivo Onda"

    init { TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format(hours))) }

    @After
    fun stop() {
        TimeZone.setDefault(zone)
        server.close()
    }

    private fun texts(a: Activity) = texts(a.window.decorView)

    private fun shows(a: Activity, vararg wanted: String): List<String> {
        StubServer.runUntil(30) { texts(a).let { t -> wanted.all { w -> t.any { w in it } } } }
        val t = texts(a)
        assertTrue("${a.javaClass.simpleName} shows ${wanted.toList()}; it shows $t", wanted.all { w -> t.any { w in it } })
        return t
    }

    private fun click(a: Activity, text: String) =
        views(a.window.decorView).first { it is TextView && text in it.text.toString() }.let { v ->
            var c = v
            while (!c.hasOnClickListeners()) c = c.parent as View
            c.performClick()
        }

    /** Home menu's "events today" (eh_cargar): the panel lists today's games; OK on p2 plays the channel named for its teams. */
    @Test
    fun eventsTodayListsTodaysGamesAndPlaysTheGamesChannel() {
        val ctx = server.signIn()
        val screen = Robolectric.buildActivity(EventosHoyActivity::class.java, StreamFactory.eventosHoyIntentDefault(ctx)).setup().get()
        shows(screen, "LIDOM   ·   Tigres de Prueba", "Liga MX   ·   Atlético Píxel  vs  Deportivo Onda   ·   11:00 PM")
        assertTrue(texts(screen).none { "Leones del Tono" in it })
        StubServer.runUntil(20) { EventosHoyActivity.streams.isNotEmpty() }
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        assertEquals(event, screen.currentStream!!.name)
    }

    /** The today's-games panel's header field, reached with ▲ from the first game, narrows the list: "LIDOM", typed by keys, leaves that league's games alone. */
    @Test
    fun eventsTodayHeaderFieldFiltersTheGames() {
        val ctx = server.signIn()
        val screen = Robolectric.buildActivity(EventosHoyActivity::class.java, StreamFactory.eventosHoyIntentDefault(ctx)).setup().get()
        shows(screen, "Liga MX   ·   Atlético Píxel")
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        "LIDOM".forEach { screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A + (it - 'A'))) }
        StubServer.runUntil(20) { texts(screen).none { "Liga MX   ·" in it } }
        shows(screen, "LIDOM   ·   Tigres de Prueba")
        assertTrue(texts(screen).none { "Liga MX   ·" in it })
    }

    /** Original theme's today's games (LaunchAction kind 0, no extras): OK on p1 (no channel of its teams) plays nothing; on p2 the event channel of HoyEo's sports channels. */
    @Test
    fun originalTodaysGamesPlaysTheGamesChannel() {
        val ctx = server.signIn()
        val screen = Robolectric.buildActivity(HoyEo::class.java, Intent(ctx, HoyEo::class.java)).setup().get()
        shows(screen, "Liga MX   ·   Atlético Píxel  vs  Deportivo Onda   ·   11:00 PM")
        StubServer.runUntil(20) { screen.streams.isNotEmpty() }
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        assertEquals(null, screen.currentStream)
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        assertEquals(event, screen.currentStream!!.name)
        assertEquals(HostCache.buildTsUrl(203, "demo", "demo123"), screen.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    /**
     * The original home's actions (its descriptor's SectionHomeScreen; the home is not created) for a league
     * (LaunchAction kind 1) and a game's "Ver partido" (OpenGameAction): HoyEo lists only that league's games, or that game.
     */
    @Test
    fun originalTodaysGamesForALeagueOrOneGame() {
        server.signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).get()
        val screen = OriginalTheme.INSTANCE.createHomeScreen(home) as SectionHomeScreen
        LaunchAction(screen, "LIDOM", 1).invoke()
        val league = Robolectric.buildActivity(HoyEo::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shows(league, "LIDOM   ·   Tigres de Prueba")
        assertTrue(texts(league).none { "Liga MX" in it })
        OpenGameAction(screen, Topic(null, "Deportivo Onda vs Atlético Píxel", "Liga MX", emptyList<Any>(), null, "p|p2", 16), 0).invoke()
        val game = Robolectric.buildActivity(HoyEo::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shows(game, "Liga MX   ·   Atlético Píxel  vs  Deportivo Onda")
        assertTrue(texts(game).none { "LIDOM" in it })
    }

    /** The LIDOM board with a category's channels (buildLidomIntent): a card a game; a signal hands back its stream id. */
    @Test
    fun lidomBoardHandsBackTheChosenSignal() {
        val ctx = server.signIn()
        val streams = runBlocking { ApiRepository.getLiveStreams("demo", "demo123") }.filter { it.categoryId == "2" }
        val board = Robolectric.buildActivity(LidomActivity::class.java, LidomActivity.buildLidomIntent(ctx, streams)).setup().get()
        shows(board, "2 juegos hoy", "Deportes Prueba 1", "Deportes Prueba 2")
        click(board, "Señal 1")
        assertEquals(Activity.RESULT_OK, shadowOf(board).resultCode)
        assertEquals(streams[0].streamId, shadowOf(board).resultIntent.getLongExtra("stream_id", 0))
    }

    /** Crvck sports (from its live screen): the event channel's game by channel; its card opens the match sheet with its signal. */
    @Test
    fun crvckSportsOpensTheMatchSheet() {
        server.signIn()
        val list = Robolectric.buildActivity(DeportesCrvckActivity::class.java).setup().get()
        shows(list, "Atlético Píxel")
        click(list, "Atlético Píxel")
        val sheet = Robolectric.buildActivity(PartidoCrvckActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue(sheet.intent.getStringExtra("cr_partido")!!.startsWith("atleticopixelvsdeportivoonda|11:00"))
        shows(sheet, "Atlético Píxel vs Deportivo Onda", "11:00", "▶  Stream 1")
    }

    /** Original theme's sports: TODOS and tabs of the day's leagues; a game under FÚTBOL sets its kick-off reminder (the "avisar" set, no alarm). */
    @Test
    fun originalSportsTabsAndReminder() {
        val ctx = server.signIn()
        val screen = Robolectric.buildActivity(DepEo::class.java).setup().get()
        shows(screen, "TODOS", "FÚTBOL")
        click(screen, "FÚTBOL")
        shows(screen, "Atlético Píxel vs Deportivo Onda")
        click(screen, "Atlético Píxel vs Deportivo Onda")
        assertTrue(shadowOf(ctx.getSystemService(AlarmManager::class.java)).scheduledAlarms.isEmpty())
        shows(screen, "\uD83D\uDD14 Atlético Píxel vs Deportivo Onda")
    }

    /**
     * The original home's "Deportes" shortcut: once p2 kicks off on the stand-in, DepEo's 30 s refresh draws it under EN VIVO with its score;
     * p1 (on Deportes Prueba 1), over since DepEo loaded, gets its "Final" notice in that first round.
     */
    @Test
    fun originalSportsRefreshDrawsTheFreshGames() = ThemeTourB("estilo-original").use { tour ->
        // The games load from this class's stand-in: p1 on, p2 to come.
        HostCache.setHost(server.host)
        SportsSchedule.lastFetchTime = 0L
        val screen = tour.open { (it.screen as SectionHomeScreen).accessItems.single { a -> a.key == "deportes" }.rootLayout.performClick() } as DepEo
        tour.shows(screen, "FÚTBOL")
        val notices = ArrayList<String>()
        screen.notice.doAfterTextChanged { notices.add(it.toString()) }
        // kickedOff's zone is at 23:xx (p2 on) until the UTC hour ends, then on a new day (p2 to come): a run in the hour's last 3 minutes starts in the next.
        LocalTime.now(ZoneOffset.UTC).let { if (it.minute >= 57) Thread.sleep((3_601 - it.toSecondOfDay() % 3600) * 1000L) }
        StubServer("--tz-horas", ((35 - LocalTime.now(ZoneOffset.UTC).hour) % 24 - 12).toString(), "--terminado", "p1").use { kickedOff ->
            HostCache.setHost(kickedOff.host)
            // The first round's fetch waits 30 s of the clock from the load's, and the looper may run ahead of the clock.
            Thread.sleep(1_000)
            StubServer.runUntil(40) { texts(screen).any { "Atlético Píxel vs Deportivo Onda   Píxel" in it } }
            tour.shows(screen, "Atlético Píxel vs Deportivo Onda   Píxel")
        }
        assertTrue(notices.toString(), notices.any { it.startsWith("Final: Tigres") })
    }

    /** WorldTV sports section (ResourceIds.navigate 2): the sports channels, each with the game of /api/partidos it carries (p1 on, p2 to come). */
    @Test
    fun worldTvSportsShowsTheChannelsGames() {
        server.signIn()
        val screen = Robolectric.buildActivity(DeportesWtActivity::class.java).setup().get()
        val shown = shows(screen, "\uD83D\uDD34 Águilas de Patrón", "\uD83D\uDD56 11:00 PM · Atlético Píxel vs Deportivo Onda")
        assertEquals(listOf("Deportes Prueba 1", "Deportes Prueba 2"), shown.filter { it.startsWith("\uD83D\uDD34") || it.startsWith("\uD83D\uDD56") }.map { shown[shown.indexOf(it) - 1] })
    }

    /** Mi área's multi-view as the sports list opens it (events_only): an empty tile's picker lists today's events; the one chosen plays in the tile. */
    @Test
    fun multiViewPicksAnEventForATile() {
        val ctx = server.signIn()
        val multi = Robolectric.buildActivity(MultiMiareaActivity::class.java, Intent(ctx, MultiMiareaActivity::class.java).putExtra("events_only", true)).setup().get()
        multi.tiles[0].container.performClick()
        val ask = shadowOf(multi).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(ElegirMiareaActivity::class.java, ask).setup().get()
        shows(picker, "23:00  Atlético Píxel vs Deportivo Onda")
        click(picker, "Atlético Píxel vs Deportivo Onda")
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(multi).receiveResult(ask, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("Atlético Píxel vs Deportivo Onda", multi.tiles[0].title)
        assertTrue(multi.tiles[0].subtitle.startsWith("http://${server.host}/live/demo/demo123/"))
        assertTrue(multi.tiles[0].controller != null)
    }
}
