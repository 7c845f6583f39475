/*
 * A Robolectric test that opens FilasActivity in "series" mode against a default StubServer, waits
 * for its rows to load, then checks the row titles and order and what is drawn on screen.
 */
package com.lantatix.canales

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.ContentItem
import app.core.IndexedItem
import com.ziontv.tv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.lantatix.canales.StubServer.Companion.texts

/** The rows screen: one row a category of the panel, under the recent row. */
@RunWith(RobolectricTestRunner::class)
class FilasTest {
    /**
     * A StubServer built without arguments; it is closed after each test.
     */
    private val server = StubServer()

    @After
    fun stop() = server.close()

    @Test
    fun seriesModeShowsThePanelsSeriesCategoriesAsRows() {
        server.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), FilasActivity::class.java).putExtra("modo", "series")
        val activity = Robolectric.buildActivity(FilasActivity::class.java, intent).setup().get()
        StubServer.runUntil(20) { activity.filas.items.isNotEmpty() }
        val titles = activity.filas.items.map { (it as IndexedItem).title }
        // The recent row comes first, followed by the panel's series categories in the order the
        // server gives them.
        assertEquals(listOf(activity.getString(R.string.dpm_recent), "Drama", "Comedia", "Novelas"), titles)
        assertEquals(4, (activity.filas.items[0] as IndexedItem).items.size)
        // The list shows the first rows with their titles; the hero card shows the newest title.
        StubServer.runUntil(2) { false }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(titles.take(2)))
        // The recent row's first item is the newest title, which the hero card shows.
        assertTrue(shown.toString(), ((activity.filas.items[0] as IndexedItem).items[0] as ContentItem).name in shown)
    }
}
