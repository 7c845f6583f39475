package com.lantatix.canales

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lantatix.canales.temas.miarea.RecordatorioMa
import com.lantatix.canales.temas.original.AgendaPaginaEo
import com.lantatix.canales.temas.original.DepEo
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
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

/** The sports screens as the app starts them once activated, on the stand-in's fixtures (kick-offs in its zone, UTC-4). */
@RunWith(RobolectricTestRunner::class)
class DeportesTest {
    private val server = StubServer()
    private val zone = TimeZone.getDefault()

    init { TimeZone.setDefault(TimeZone.getTimeZone("GMT-04:00")) }

    @After
    fun stop() {
        TimeZone.setDefault(zone)
        server.close()
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun agendaShowsTodaysFixturesAndPagesByDay() {
        val ctx = server.signIn()
        val intent = Intent(ctx, AgendaPaginaEo::class.java).putExtra("eo_agenda_resultados", false)
        val page = Robolectric.buildActivity(AgendaPaginaEo::class.java, intent).setup().get()
        StubServer.runUntil(20) { page.showCounts }
        assertEquals("Hoy (2)", (page.strip.getChildAt(0) as TextView).text.toString())
        assertTrue(texts(page.rv).containsAll(listOf("Tigres de Prueba", "Águilas de Patrón", "Atlético Píxel", "Deportivo Onda")))
        assertFalse(texts(page.rv).contains("Leones del Tono"))
        page.strip.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(page.rv).containsAll(listOf("Leones del Tono", "Estrellas de Señal")))
    }

    @Test
    fun positionsShowTheLeagueTable() {
        server.signIn()
        val screen = Robolectric.buildActivity(PosicionesEo::class.java).setup().get()
        StubServer.runUntil(20) { screen.body.childCount > 0 }
        val shown = texts(screen.body)
        assertEquals("SERIE REGULAR", shown.first())
        val first = shown.indexOf("1")
        assertEquals(listOf("1", "TIG", "Tigres de Prueba", "20", "13", "7", ".650", "2", "AGU"), shown.subList(first, first + 9))
    }

    @Test
    fun reminderSchedulesTheKickOffAlarmThatNotifies() {
        val ctx = server.signIn()
        val screen = Robolectric.buildActivity(DepEo::class.java).setup().get()
        StubServer.runUntil(20) { screen.tabsRow.childCount > 1 }
        val game = screen.schedule.events.first { it.startTime > System.currentTimeMillis() }
        screen.tabsRow.getChildAt(screen.buildTabs().indexOfFirst { screen.matchesTab(game, it.key) }).performClick()
        (0 until screen.grid.childCount).map { screen.grid.getChildAt(it) as TextView }
            .first { it.text.startsWith(screen.gameTitle(game)) }.performClick()
        val alarms = shadowOf(ctx.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(game.startTime, alarm.triggerAtTime)
        assertTrue(texts(screen.grid).any { it.startsWith("\uD83D\uDD14 " + screen.gameTitle(game)) })

        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = shadowOf(ctx.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(ctx.getString(R.string.ma_partido_empezo), shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(screen.gameTitle(game), shown.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(RecordatorioMa::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
    }
}
