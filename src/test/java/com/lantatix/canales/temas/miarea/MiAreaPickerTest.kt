/*
 * Exercises the miarea picker and films screens against a stub server. One test opens the picker
 * from the intent a multi-view tile starts for a result, then walks from the series tab to a
 * category, a series and an episode, and checks the URL it returns. The others check that Down
 * moves on from a row focused low in the list, and that passing over a category keeps the chosen
 * one.
 */
package com.lantatix.canales.temas.miarea

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.StubServer
import com.lantatix.canales.StubServer.Companion.texts
import com.lantatix.canales.StubServer.Companion.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The multi-view's picker, as a tile opens it: series tab → category → series → its episodes. */
@RunWith(RobolectricTestRunner::class)
class MiAreaPickerTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    private fun click(a: Activity, text: String) {
        StubServer.runUntil(20) { texts(a.window.decorView).any { text in it } }
        var c = views(a.window.decorView).first { it is TextView && text in it.text.toString() }
        // Labels sit inside clickable rows, so this climbs the parents to the first view that has
        // a click listener.
        while (!c.hasOnClickListeners()) c = c.parent as View
        c.performClick()
    }

    @Test
    fun pickingASeriesListsItsEpisodesBySeasonAndAnEpisodeReturnsItsUrl() {
        val ctx = server.signIn()
        val multi = Robolectric.buildActivity(MultiMiareaActivity::class.java, Intent(ctx, MultiMiareaActivity::class.java)).setup().get()
        multi.tiles[0].container.performClick()
        // Built from the intent the tile started for a result, so the picker's choice comes back
        // through its resultIntent.
        val picker = Robolectric.buildActivity(ElegirMiareaActivity::class.java, shadowOf(multi).nextStartedActivityForResult.intent).setup().get()
        StubServer.runUntil(20) { picker.vacio.visibility == View.GONE }
        click(picker, "Series")
        click(picker, "Drama")
        click(picker, "Estación Patrón")
        click(picker, "T1 · Estación Patrón - T1E2 - El corte")
        assertEquals("http://${server.host}/series/demo/demo123/70002.mp4", shadowOf(picker).resultIntent.getStringExtra("url"))
    }

    /** A row focused three rows down the picker's list, as when focus comes back to it, lets Down move on to the next row. */
    @Test
    fun downMovesOnFromARowFocusedFurtherDownTheList() {
        val ctx = server.signIn()
        val picker = Robolectric.buildActivity(ElegirMiareaActivity::class.java, Intent(ctx, ElegirMiareaActivity::class.java)).setup().get()
        StubServer.runUntil(20) { picker.vacio.visibility == View.GONE }
        val list = views(picker.window.decorView).filterIsInstance<RecyclerView>().first()
        StubServer.runUntil(5) { list.adapter!!.itemCount > 4 }
        // Scrolling to position 4 and then focusing row 3 puts focus well down the list, with row
        // 4 already laid out as Down's target.
        list.scrollToPosition(4)
        StubServer.runUntil(5) { list.layoutManager!!.findViewByPosition(4) != null }
        list.layoutManager!!.findViewByPosition(3)!!.requestFocus()
        // If the activity does not consume Down, focus is moved the way the framework would move
        // it, by searching downward from the focused view.
        if (!picker.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))) picker.window.decorView.findFocus()?.focusSearch(View.FOCUS_DOWN)?.requestFocus()
        picker.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN))
        // The condition never holds, so this only lets queued work run for the whole bound before
        // focus is read.
        StubServer.runUntil(1) { false }
        assertEquals(4, list.getChildAdapterPosition(list.findContainingItemView(picker.window.decorView.findFocus()!!)!!))
    }

    /** The cursor passing over a category and coming back to the chosen one leaves the chosen one shown. */
    @Test
    fun passingOverACategoryKeepsTheChosenOne() {
        val ctx = server.signIn()
        val films = Robolectric.buildActivity(PelisMiareaActivity::class.java, Intent(ctx, PelisMiareaActivity::class.java)).setup().get()
        val list = films.categoryList
        StubServer.runUntil(20) { list.childCount > 1 && list.getChildAt(0).hasFocus() }
        list.getChildAt(1).requestFocus()
        // Focus moves to row 1 and back to row 0, as the cursor does when it passes over a
        // category.
        list.getChildAt(0).requestFocus()
        StubServer.runUntil(1) { false }
        assertEquals(0, films.selectedCategory)
    }
}
