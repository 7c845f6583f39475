package com.lantatix.canales.temas.tarjetas

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.core.ChannelListData
import com.lantatix.canales.StubServer
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ThemeTourB
import com.ziontv.tv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Estilo Tarjetas: with the theme stored, its own live screen opens first and shows the panel's channels. */
@RunWith(RobolectricTestRunner::class)
class TarjetasThemeTest {
    @Test
    fun itsLiveScreenOpensFirstWithThePanelsChannels() = ThemeTourB("estilo-tarjetas").use { it.shows(it.first, ThemeTourB.CHANNEL) }

    private fun TvTarjetasActivity.entry(text: String) =
        ThemeTourB.views(window.decorView).first { it is TextView && it.text.toString() == text }

    /** The overlay's menu: "Actualizar lista" (TvTarjetasAction kind 10) reloads the channels. */
    @Test
    fun theMenusRefreshEntryReloadsTheList() = ThemeTourB("estilo-tarjetas").use { t ->
        val a = t.first as TvTarjetasActivity
        t.shows(a, ThemeTourB.CHANNEL)
        a.entry(a.getString(R.string.co_actualizar)).performClick()
        assertEquals(a.getString(R.string.tj_actualizando), ShadowToast.getTextOfLatestToast())
    }

    /** With adult content blocked, the adult categories make a locked 🔒 tab; the PIN opens it (ActivityCallbackFunction kind 7). */
    @Test
    fun theLockedSectionOpensWithThePin() = ThemeTourB("estilo-tarjetas").use { t ->
        val a = t.first as TvTarjetasActivity
        t.shows(a, ThemeTourB.CHANNEL)
        val catalog = ChannelListData("demo", 0L, listOf(LiveCategory("1", "Noticias"), LiveCategory("9", "Adultos")),
            listOf(LiveStream("Noticias Prueba 24", 101, categoryId = "1"), LiveStream("Canal Nueve", 901, categoryId = "9")), emptyList())
        a.applySections(a.buildSections(a.remoteConfig!!, catalog, emptySet()))
        assertTrue(a.sectionStreams.none { l -> l.any { it.streamId == 901L } })
        a.entry("🔒 Adultos").performClick()
        val keypad = ShadowDialog.getLatestDialog().window!!.decorView
        "0000".forEach { c -> ThemeTourB.views(keypad).first { it is TextView && it.text.toString() == c.toString() }.performClick() }
        StubServer.runUntil(5) { a.sectionStreams.any { l -> l.any { it.streamId == 901L } } }
        assertTrue(a.sectionStreams.last().any { it.streamId == 901L })
    }

    /** The sections begin with the master "Todos" section, which holds the panel's categories. */
    @Test
    fun theSectionsBeginWithTodos() = ThemeTourB("estilo-tarjetas").use { t ->
        val a = t.first as TvTarjetasActivity
        t.shows(a, ThemeTourB.CHANNEL)
        val catalog = ChannelListData("demo", 0L, listOf(LiveCategory("1", "Noticias")),
            listOf(LiveStream("Noticias Prueba 24", 101, categoryId = "1")), emptyList())
        val first = a.buildSections(a.remoteConfig!!, catalog, emptySet()).first()
        assertEquals("todo", first.key)
        assertTrue(first.entries.any { (it as app.core.ChannelEntry4).streams.any { s -> s.streamId == 101L } })
    }

    /** OK opens the rail: the section's channel rows lie one under another, and Down moves to the next. */
    @Test
    fun theRailShowsTheSectionsChannelsAndDownReachesTheNext() = ThemeTourB("estilo-tarjetas").use { t ->
        val a = t.first as TvTarjetasActivity
        t.shows(a, ThemeTourB.CHANNEL)
        val rail = a.rowsView
        val at = { rail.focusedChild?.let { rail.getChildAdapterPosition(it) } }
        val press = { k: Int -> a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, k)); a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, k)) }
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        StubServer.runUntil(5) { at() != null }
        val first = at()!!
        assertTrue("${rail.childCount} rows of ${a.channelList.size}", rail.childCount >= 4)
        // Down, unhandled by the screen, goes to the focus search as the window does.
        if (!a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))) rail.focusedChild.focusSearch(View.FOCUS_DOWN)?.requestFocus()
        assertEquals(first + 1, at())
    }

    /** Each rail row shows its channel's number and name, as the panel gives them. */
    @Test
    fun theRailsRowsShowTheChannelsNumbersAndNames() = ThemeTourB("estilo-tarjetas").use { t ->
        val a = t.first as TvTarjetasActivity
        t.shows(a, ThemeTourB.CHANNEL)
        val rail = a.rowsView
        // OK opens the rail, hidden at start.
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        StubServer.runUntil(5) { rail.childCount > 0 }
        assertTrue(rail.childCount > 0)
        for (row in (0 until rail.childCount).map { rail.getChildAt(it) }) {
            val s = a.channelList[rail.getChildAdapterPosition(row)]
            assertEquals(listOf("${(s.numRaw as Number).toInt()}", s.name), StubServer.texts(row).take(2))
        }
    }

    /** At start the rail is hidden, as in the zap mode the screen starts in: Down changes the channel. */
    @Test
    fun itStartsWithTheRailHiddenAndDownChangesTheChannel() = ThemeTourB("estilo-tarjetas").use { t ->
        val a = t.first as TvTarjetasActivity
        t.shows(a, ThemeTourB.CHANNEL)
        StubServer.runUntil(5) { a.currentStream != null }
        val playing = a.currentStream!!.streamId
        assertEquals(View.GONE, a.capa.visibility)
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN))
        StubServer.runUntil(5) { a.currentStream!!.streamId != playing }
        assertNotEquals(playing, a.currentStream!!.streamId)
    }

    /**
     * In zap mode two Ups in a row play two different channels, the zap's banner shows no programme of the
     * channel still playing, and OK then opens the rail on the playing row.
     */
    @Test
    fun twoUpsInARowPlayTwoChannelsAndOkOpensTheRailOnThePlayingRow() = ThemeTourB("estilo-tarjetas").use { t ->
        val a = t.first as TvTarjetasActivity
        t.shows(a, ThemeTourB.CHANNEL)
        StubServer.runUntil(5) { a.currentPrograms.isNotEmpty() }
        val press = { k: Int -> a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, k)); a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, k)) }
        val played = mutableListOf(a.currentStream!!.streamId)
        repeat(2) { i ->
            press(KeyEvent.KEYCODE_DPAD_UP)
            if (i == 0) assertEquals("banner during the zap", "", StubServer.texts(a.bannerLayout)[1])
            StubServer.runUntil(5) { a.currentStream!!.streamId != played.last() }
            played += a.currentStream!!.streamId
        }
        assertEquals("played $played", 3, played.distinct().size)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        StubServer.runUntil(5) { a.rowsView.focusedChild != null }
        assertEquals(played.last(), a.channelList[a.rowsView.getChildAdapterPosition(a.rowsView.focusedChild)].streamId)
    }

    /**
     * With the rail open, OK on the locked "🔒 Adultos" tab and the right PIN open that section as a click on
     * its tab does; back in zap mode, Down plays the channel below the rail's marked row.
     */
    @Test
    fun theRightPinOpensTheSectionAndDownPlaysTheRowBelowTheMarkedOne() = ThemeTourB("estilo-tarjetas").use { t ->
        val a = t.first as TvTarjetasActivity
        t.shows(a, ThemeTourB.CHANNEL)
        StubServer.runUntil(5) { a.currentStream != null }
        val adult = (1..3).map { LiveStream("Canal Nueve $it", 900L + it, categoryId = "9") }
        val catalog = ChannelListData("demo", 0L, listOf(LiveCategory("1", "Noticias"), LiveCategory("9", "Adultos")),
            listOf(LiveStream(ThemeTourB.CHANNEL, 101, categoryId = "1")) + adult, emptyList())
        a.applySections(a.buildSections(a.remoteConfig!!, catalog, emptySet()))
        a.selectInitialChannel(a.remoteConfig!!)
        val press = { to: (KeyEvent) -> Boolean, k: Int -> to(KeyEvent(KeyEvent.ACTION_DOWN, k)); to(KeyEvent(KeyEvent.ACTION_UP, k)) }
        press(a::dispatchKeyEvent, KeyEvent.KEYCODE_DPAD_CENTER)
        StubServer.runUntil(5) { a.rowsView.focusedChild != null }
        // Up, unhandled by the screen, goes to the focus search as the window does: to the tab above the rail.
        if (!a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))) a.window.decorView.findFocus().focusSearch(View.FOCUS_UP)?.requestFocus()
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP))
        assertEquals("🔒 Adultos", (a.window.decorView.findFocus() as TextView).text.toString())
        press(a::dispatchKeyEvent, KeyEvent.KEYCODE_DPAD_CENTER)
        repeat(4) { press(ShadowDialog.getLatestDialog()::dispatchKeyEvent, KeyEvent.KEYCODE_0) }
        StubServer.runUntil(5) { a.rowsView.focusedChild != null && a.channelList.any { it.streamId == 901L } }
        assertEquals(adult.map { it.streamId }, a.channelList.map { it.streamId })
        val marked = a.rowsView.getChildAdapterPosition(a.rowsView.focusedChild)
        press(a::dispatchKeyEvent, KeyEvent.KEYCODE_BACK)
        press(a::dispatchKeyEvent, KeyEvent.KEYCODE_DPAD_DOWN)
        StubServer.runUntil(5) { a.currentStream!!.streamId in adult.map { it.streamId } }
        assertEquals(adult[marked + 1].streamId, a.currentStream!!.streamId)
    }
}
