package com.lantatix.canales.temas

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ChannelItem
import app.core.ContentItem
import app.core.DetailNavigator
import app.core.SettingsStore
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.MainActivity
import com.lantatix.canales.MainStartTest
import com.lantatix.canales.SetupActivity
import com.lantatix.canales.StubServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test support for the theme tests: signs in to the stand-in server, stores [theme] as the theme
 * settings do, starts the theme's first screen as the launcher does once signed in
 * (SetupActivity hands on to the theme), and opens the theme's screens through the app's own calls.
 */
class ThemeTourB(theme: String) : AutoCloseable {
    val server = StubServer()
    init { SettingsStore(server.signIn()).setTheme(theme) }

    /** The theme's first screen: the home, or the theme's own live screen. */
    val first: Activity = next(Robolectric.buildActivity(SetupActivity::class.java).create().get())
    val home get() = first as HomeActivity

    /** Starts the screen [from] asked for, with the intent it gave. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // The shared live screen starts behind its activation check.
        if (cls == MainActivity::class.java) return MainStartTest.startLiveScreen(intent)
        val screen = Robolectric.buildActivity(cls, intent)
        // The home is created, not started: once started it asks the own panel for the activation,
        // which the stand-in refuses, and it signs out.
        return if (cls == HomeActivity::class.java) screen.create().get() else screen.setup().get()
    }

    fun open(call: (HomeActivity) -> Unit): Activity { call(home); return next(home) }
    fun live() = open { it.openLiveTv() }
    fun films() = open { it.openSection(ChannelItem.MOVIES) }
    fun series() = open { it.selectTab(2, true) }
    fun search() = open { it.openSearch() }
    fun filmDetail() = open { DetailNavigator.openDetail(it, ContentItem(false, 1001, FILM, null, 7.4, "10", "mp4")) }
    fun seriesDetail() = open { DetailNavigator.openDetail(it, ContentItem(true, 5001, SERIES, null, 8.2, "20")) }

    /** Names a screen holds in lists that show no text (poster cards), for [shows]. */
    var holds: (Activity) -> List<String> = { emptyList() }

    /** Runs the looper until [a] shows every one of [wanted] (in its views or its lists' items). */
    fun shows(a: Activity, vararg wanted: String) {
        var seen = emptyList<String>()
        StubServer.runUntil(20) { seen = texts(a.window.decorView) + holds(a); wanted.all { w -> seen.any { w in it } } }
        assertTrue("${a.javaClass.simpleName} shows ${wanted.toList()}; it shows ${seen.take(40)}",
            wanted.all { w -> seen.any { w in it } })
    }

    /**
     * Runs the looper until the live screen [a] holds the panel's channels: the shared live screen
     * (MainActivity) in its list of streams, whose panel shows them only once opened; the others
     * on screen.
     */
    fun showsChannels(a: Activity) {
        if (a !is MainActivity) return shows(a, CHANNEL)
        StubServer.runUntil(20) { a.allStreams.isNotEmpty() }
        assertTrue("MainActivity holds $CHANNEL", a.allStreams.any { it.name == CHANNEL })
    }

    /**
     * Types [query] in the search screen's field, or on its on-screen keyboard when it has no field,
     * then expects [found] among the results.
     */
    fun finds(a: Activity, query: String, found: String) {
        val field = views(a.window.decorView).filterIsInstance<EditText>().firstOrNull()
        if (field == null) for (c in query.uppercase()) {
            var key = views(a.window.decorView).first { it is TextView && it.text.toString() == c.toString() }
            while (!key.isClickable) key = key.parent as View
            key.performClick()
        } else {
            field.setText(query)
            field.onEditorAction(field.imeOptions and android.view.inputmethod.EditorInfo.IME_MASK_ACTION)
        }
        shows(a, found)
    }

    /**
     * From the home: the films and series screens
     * [filmText] and [seriesText] (a title, or a category where the screen opens on its categories), the
     * detail screens the film's plot and the series' plot (or [seriesDetailText]), the search finds a film by [query], and the live screen
     * shows the panel's channels.
     */
    fun visitAll(filmText: String = FILM, seriesText: String = SERIES, seriesDetailText: String = SERIES_PLOT,
                 query: String = "barra", openFilms: () -> Activity = { films() }) {
        shows(openFilms(), filmText)
        shows(series(), seriesText)
        shows(filmDetail(), FILM_PLOT)
        shows(seriesDetail(), seriesDetailText)
        finds(search(), query, FILM)
        // Last: the shared live screen.
        showsChannels(live())
    }

    override fun close() = server.close()

    companion object {
        const val CHANNEL = "Noticias Prueba 24"
        const val FILM = "La Barra de Colores"
        const val FILM_PLOT = "Un equipo de técnicos debe ajustar la señal"
        const val SERIES = "Estación Patrón"
        const val SERIES_PLOT = "La vida en una estación de televisión"
        const val EPISODE = "Estación Patrón - T1E1 - La señal"
        /** Categories of the panel's films and series, for the shared screens that open on their categories. */
        const val FILM_CATEGORY = "Acción"
        const val SERIES_CATEGORY = "Novelas"

        fun views(v: View): List<View> =
            listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

        /** The texts of the views under [root], and of every item of its lists as bound by their adapters. */
        fun texts(root: View): List<String> = views(root).flatMap { v ->
            when (v) {
                is TextView -> listOf(v.text.toString())
                is RecyclerView -> v.adapter?.let { ad ->
                    (0 until minOf(ad.itemCount, 100)).flatMap { i ->
                        try {
                            val h = ad.createViewHolder(v, ad.getItemViewType(i))
                            ad.bindViewHolder(h, i)
                            texts(h.itemView)
                        } catch (e: Exception) { emptyList() }
                    }
                } ?: emptyList()
                is AdapterView<*> -> v.adapter?.let { ad ->
                    (0 until minOf(ad.count, 100)).flatMap { i -> texts(ad.getView(i, null, v)) }
                } ?: emptyList()
                else -> emptyList()
            }
        }
    }
}
