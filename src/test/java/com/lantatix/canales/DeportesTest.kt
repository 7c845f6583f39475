/*
 * Robolectric tests that open the sports screens and check what they show against a StubServer
 * whose kick-offs are given in a chosen UTC offset. The device's default zone is set to that same
 * offset, so the server and the device agree on which games are on and which are to come. Each
 * test signs in first, builds its activities, and polls with StubServer.runUntil until the async
 * loads have drawn. Before EventosActivity is built, its static pendingCategories and
 * pendingStreams must be set, because they hold the channels that screen lists.
 */
package com.lantatix.canales

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lantatix.canales.temas.miarea.DeportesMiareaActivity
import com.lantatix.canales.temas.miarea.EventoMiareaActivity
import com.lantatix.canales.temas.original.AgendaPaginaEo
import com.lantatix.canales.temas.original.PosicionesEo
import com.ziontv.tv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.core.ApiRepository
import app.core.ScheduleParser
import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.runBlocking
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone
import com.lantatix.canales.StubServer.Companion.texts
import com.lantatix.canales.StubServer.Companion.views

/**
 * The sports screens as the app starts them once activated, on the stand-in's fixtures (kick-offs in
 * its zone, UTC-4, which the device takes here; the event channel "11:00 PM Atlético Píxel vs
 * Deportivo Onda" is its game p2).
 */
@RunWith(RobolectricTestRunner::class)
class DeportesTest {
    /** UTC-4, or UTC-8 while game p2 (23:00, 110 minutes) would be on or near in UTC-4, so that it is still to come. */
    private val hours = LocalTime.now(ZoneOffset.ofHours(-4)).hour.let { if (it >= 21 || it < 2) -8 else -4 }
    /**
     * The server gets the same offset through --tz-horas, so its kick-off times are in the zone
     * the device uses.
     */
    private val server = StubServer("--tz-horas", hours.toString())
    /**
     * Read before init runs, because initializers run in declaration order; this captures the zone
     * the JVM had before the test changed it.
     */
    private val zone = TimeZone.getDefault()

    /**
     * "GMT%+03d:00" gives "GMT-04:00" for -4 and "GMT-08:00" for -8, because the sign takes one of
     * the three padded places.
     */
    init { TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format(hours))) }

    @After
    fun stop() {
        // The default zone is JVM-wide, so it is put back before later tests run.
        TimeZone.setDefault(zone)
        server.close()
    }

    /** Mi área's sports list (home menu, no extras); OK on its first event opens the event's sheet, resolved to the game of /api/partidos. */
    private fun openFirstEventSheet(): EventoMiareaActivity {
        val list = Robolectric.buildActivity(DeportesMiareaActivity::class.java).setup().get()
        // The sheet can only be opened once the list has drawn at least one event row.
        StubServer.runUntil(20) { list.eventList.childCount > 0 }
        list.eventList.getChildAt(0).performClick()
        // The sheet is built from the intent the list started, so it gets the list's extras.
        val sheet = Robolectric.buildActivity(EventoMiareaActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The sheet resolves its game asynchronously, so this returns only after content is drawn.
        StubServer.runUntil(20) { sheet.contentLayout.childCount > 0 }
        return sheet
    }

    @Test
    fun agendaShowsTodaysFixturesAndPagesByDay() {
        val ctx = server.signIn()
        // With the extra false, the page opens in its fixtures mode rather than results.
        val intent = Intent(ctx, AgendaPaginaEo::class.java).putExtra("eo_agenda_resultados", false)
        val page = Robolectric.buildActivity(AgendaPaginaEo::class.java, intent).setup().get()
        StubServer.runUntil(20) { page.showCounts }
        // The first strip chip is today, counting two games: Tigres/Águilas and Atlético
        // Píxel/Deportivo Onda.
        assertEquals("Hoy (2)", (page.strip.getChildAt(0) as TextView).text.toString())
        assertTrue(texts(page.rv).containsAll(listOf("Tigres de Prueba", "Águilas de Patrón", "Atlético Píxel", "Deportivo Onda")))
        assertFalse(texts(page.rv).contains("Leones del Tono"))
        // Strip child 2 is a later day. Idling the main looper lets the click's posted work refill
        // the list before it is read.
        page.strip.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(page.rv).containsAll(listOf("Leones del Tono", "Estrellas de Señal")))
    }

    @Test
    fun eventsScreenOpensTheMatchSheetOfTheServersGame() {
        server.signIn()
        // What the live home hands over before it starts the events screen: the event categories' channels.
        val (cats, streams) = runBlocking { ApiRepository.getLiveCategories("demo", "demo123") to ApiRepository.getLiveStreams("demo", "demo123") }
        // Only categories that ScheduleParser.isEventCategory accepts are kept, keyed from id to
        // name.
        EventosActivity.pendingCategories = cats.filter { ScheduleParser.isEventCategory(it.categoryName) }.associate { it.categoryId to it.categoryName }
        // This reads the pendingCategories just assigned, so it must come after them.
        EventosActivity.pendingStreams = streams.filter { EventosActivity.pendingCategories.containsKey(it.categoryId) }
        val screen = Robolectric.buildActivity(EventosActivity::class.java).setup().get()
        // Matched at the first refresh, well before the next one 30 s on.
        StubServer.runUntil(20) { screen.entries.single().keyOverride != null }
        assertEquals("p2", screen.entries.single().keyOverride!!.id)
        views(screen.lista).first { it.hasOnClickListeners() }.performClick()
        // The view tagged "alin" loads its content on focus, not on click, so the test waits for a
        // lineup name.
        views(screen.detalle).first { it.tag == "alin" }.requestFocus()
        StubServer.runUntil(20) { texts(screen.detalle).contains("G. Arquero") }
        assertTrue(texts(screen.detalle).containsAll(listOf("Liga MX   ·   11:00 PM", "G. Arquero", "S. Onda")))
    }

    /** The Béisbol chip lists a Dominican league (LIDOM) game, as it lists the other baseball games. */
    @Test
    fun baseballFilterListsTheDominicanLeaguesGame() {
        server.signIn()
        EventosActivity.pendingCategories = mapOf("77" to "Eventos")
        // One stream in a category of its own, whose name carries the "Béisbol:" prefix and LIDOM.
        EventosActivity.pendingStreams = listOf(LiveStream("Béisbol: LIDOM Toros vs Gigantes", 7701, categoryId = "77"))
        val screen = Robolectric.buildActivity(EventosActivity::class.java).setup().get()
        // The filter chips apply on focus, and the idle lets that filtering run.
        screen.filterButtons.first { it.tag == "beisbol" }.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(screen.lista).toString(), texts(screen.lista).any { "Toros" in it })
    }

    @Test
    fun positionsShowTheLeagueTable() {
        server.signIn()
        val screen = Robolectric.buildActivity(PosicionesEo::class.java).setup().get()
        StubServer.runUntil(20) { screen.body.childCount > 0 }
        val shown = texts(screen.body)
        assertEquals("SERIE REGULAR", shown.first())
        val first = shown.indexOf("1")
        // The nine cells after the first "1" are one full table row followed by the next row's
        // rank and abbreviation; .650 equals 13 divided by 20.
        assertEquals(listOf("1", "TIG", "Tigres de Prueba", "20", "13", "7", ".650", "2", "AGU"), shown.subList(first, first + 9))
    }

    @Test
    fun reminderSchedulesTheKickOffAlarmWhoseReceiverNotifies() {
        val ctx = server.signIn()
        val sheet = openFirstEventSheet()
        assertEquals("p2", sheet.eventData!!.details.cachedInfo!!.id)
        val remind = views(sheet.contentLayout).filterIsInstance<TextView>().single { it.text == ctx.getString(R.string.ma_recordar) }
        remind.performClick()
        assertEquals(ctx.getString(R.string.ma_recordado), remind.text.toString())
        val alarms = shadowOf(ctx.getSystemService(AlarmManager::class.java))
        // single() requires exactly one alarm, and it must trigger at the matched game's start
        // time.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(sheet.eventData!!.details.cachedInfo!!.startTime, alarm.triggerAtTime)

        // The permission is granted before firing, so the receiver's notification is not blocked
        // by a missing runtime permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        alarms.fireAlarm(alarm)
        // Idling lets the receiver that the fired alarm reached post its notification.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = shadowOf(ctx.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(ctx.getString(R.string.ma_partido_empezo), shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Atlético Píxel vs Deportivo Onda", shown.extras.getString(Notification.EXTRA_TEXT))
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(DeportesMiareaActivity::class.java.name, open.component!!.className)
        // Tapping the notification reopens the sports list, with play_id carrying the sheet's own
        // ma_evento.
        assertEquals(sheet.intent.getStringExtra("ma_evento"), open.getStringExtra("play_id"))
    }
}
