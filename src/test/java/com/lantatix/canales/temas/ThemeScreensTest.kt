package com.lantatix.canales.temas

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.core.ContentItem
import app.core.DetailKind
import app.core.DetailNavigator
import app.core.HomeScreen3
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.VodHomeScreen
import com.lantatix.canales.LiveActivity
import com.lantatix.canales.MoviesActivity
import com.lantatix.canales.SearchActivity
import com.lantatix.canales.SeriesActivity
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.appletv.BuscadorAppleActivity
import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity
import com.lantatix.canales.temas.ibopro.FichaPeliIboPro
import com.lantatix.canales.temas.ibopro.FichaSerieIboPro
import com.lantatix.canales.temas.ryzen.FichaSerieRy
import com.ziontv.tv.R
import kotlinx.coroutines.job
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Each theme, stored as the theme pickers store it, opens its live, films, series, detail and search
 * screens (the classes ThemeManager resolves, with the extras the app's navigators give) on the
 * stand-in panel's content.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeScreensTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    @Test fun zion() = checkTheme("estilo-zion")
    @Test fun elite() = checkTheme("estilo-elite")
    @Test fun elite2() = checkTheme("estilo-elite-2")
    @Test fun ryzen() = checkTheme("estilo-ryzen")
    @Test fun appleTv() = checkTheme("estilo-apple-tv")
    @Test fun flujo() = checkTheme("estilo-flujo")
    @Test fun iboPro() = checkTheme("estilo-ibo-pro")
    @Test fun iboPro2() = checkTheme("estilo-ibo-pro-2")
    @Test fun ibo2() = checkTheme("estilo-ibo-2")
    @Test fun googleTv() = checkTheme("estilo-google-tv")
    @Test fun latino() = checkTheme("estilo-latino")
    @Test fun red() = checkTheme("estilo-red")
    @Test fun rqtv() = checkTheme("estilo-rqtv")
    @Test fun soloTv() = checkTheme("estilo-solotv")

    /** Estilo Red's home: the hero's "Ver ahora" on a film with a saved position asks to resume it or start again. */
    @Test
    fun redHeroWatchNowWithASavedPositionAsksToResume() = ThemeTourB("estilo-red").use { t ->
        val home = t.home.screen as VodHomeScreen
        home.rootView
        home.reloadHeroes()
        StubServer.runUntil(20) { home.heroItems.isNotEmpty() }
        SettingsStore(t.home).saveMoviePosition(home.heroItems[0].file.vodId, 125000, 3600000)
        home.watchNowButton.performClick()
        val shown = ThemeTourB.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(shown.toString(), "Reanudar" in shown && "Empezar de nuevo" in shown)
    }

    /** Estilo IBO Cartelera's hero: "Ver ahora" on a series opens the series page, not a film stream; Info on a film opens the film's page instead of playing it. */
    @Test
    fun iboCarteleraHeroButtonsOpenThePages() = ThemeTourB("estilo-ibo-pro-2").use { t ->
        val home = t.home.screen as HomeScreen3
        home.refreshMetadata()
        StubServer.runUntil(20) { home.allItems.any { it.kind == 1 } && home.allItems.any { it.kind == 0 } }
        home.showItem(home.allItems.first { it.kind == 1 }, false)
        home.watchButton.performClick()
        assertEquals(FichaSerieIboPro::class.java.name, shadowOf(t.home).nextStartedActivity.component!!.className)
        home.showItem(home.allItems.first { it.kind == 0 }, false)
        home.infoButton.performClick()
        assertEquals(FichaPeliIboPro::class.java.name, shadowOf(t.home).nextStartedActivity.component!!.className)
    }

    /** The films screen says so when the panel can't be reached, and loads the catalog when it is in front again. */
    @Test
    fun moviesScreenLoadsAgainOnResumeAfterAFailedLoad() {
        server.signIn()
        server.close()
        val movies = Robolectric.buildActivity(MoviesActivity::class.java).setup()
        val noConnection = movies.get().getString(R.string.no_connection)
        StubServer.runUntil(10) { noConnection in texts(movies.get()) }
        assertTrue(texts(movies.get()).toString(), noConnection in texts(movies.get()))
        StubServer().use { back ->
            back.signIn()
            movies.pause().resume()
            // The "Todas" row counts the panel's films once the catalog is loaded.
            val all = { texts(movies.get()).let { t -> t.getOrNull(t.indexOf("Todas") + 1) } }
            StubServer.runUntil(10) { all() == names("vod.json", "streams").size.toString() }
            assertEquals(texts(movies.get()).toString(), names("vod.json", "streams").size.toString(), all())
        }
    }

    /** Apple TV's search keyboard: Left on a key moves to the key on its left. */
    @Test
    fun leftOnAnAppleSearchKeyMovesToTheKeyOnItsLeft() {
        SettingsStore(server.signIn()).setTheme("estilo-apple-tv")
        val search = Robolectric.buildActivity(BuscadorAppleActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val row = search.keysContainer.getChildAt(0) as ViewGroup
        row.getChildAt(1).requestFocus()
        row.getChildAt(1).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        assertTrue(row.getChildAt(0).isFocused)
    }

    /** Flujo's search: Back while the screen has no focused view leaves it. */
    @Test
    fun backWithNothingFocusedLeavesTheFlujoSearch() {
        SettingsStore(server.signIn()).setTheme("estilo-flujo")
        val search = Robolectric.buildActivity(BuscadorFlujoActivity::class.java).setup().get()
        assertNull(search.currentFocus)
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) search.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        assertTrue(search.isFinishing)
        // The catalog load that the screen starts is let end, as the looper of a device would, so it holds no lock into the next test.
        StubServer.runUntil(10) { search.lifecycleScope.coroutineContext.job.children.none() }
    }

    /** Estilo Ryzen's series page opens on the season and episode left half-watched. */
    @Test
    fun ryzenSeriesPageOpensOnTheEpisodeLeftHalfWatched() {
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-ryzen")
        // Episode 2 of season 1 was left half-watched, as the player stores it; the page lists season 2 first.
        SettingsStore(ctx).saveLastChapter(5001, 70002, false)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DetailNavigator.openDetail(from, ContentItem(true, 5001, "Estación Patrón", null, 8.2, "20"))
        val page = Robolectric.buildActivity(FichaSerieRy::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StubServer.runUntil(20) { page.focusArea == 1 }
        assertEquals(1 to 1, page.selectedSeason to page.selectedEpisodeIndex())
    }

    private fun names(file: String, key: String): List<String> {
        val list = JSONObject(File("stubs/data/$file").readText()).getJSONArray(key)
        return (0 until list.length()).map { list.getJSONObject(it).getString("name") }
    }

    private fun checkTheme(id: String) {
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme(id)
        val live = names("live.json", "streams")
        val films = names("vod.json", "streams")
        val series = names("series.json", "series")
        val failures = ArrayList<String>()
        fun screen(kind: DetailKind, intent: Intent, expect: (List<String>) -> Boolean, act: (Activity) -> Unit = {}): Activity? {
            val cls = Class.forName(intent.component!!.className)
            val activity = try {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildActivity(cls as Class<Activity>, intent).setup().get()
            } catch (e: Throwable) {
                failures += "$kind ${cls.simpleName}: $e"; return null
            }
            act(activity)
            StubServer.runUntil(10) { expect(texts(activity)) }
            // A list screen that opens on an empty category (recently watched) shows the rest once the viewer picks "all".
            if (!expect(texts(activity))) all(activity.window.decorView).firstOrNull { it is TextView && it.text.toString() in setOf("Todas", "Todos") }
                ?.let { generateSequence(it) { v -> v.parent as? View }.firstOrNull { v -> v.isClickable }?.performClick() }
                ?.also { StubServer.runUntil(10) { expect(texts(activity)) } }
            if (!expect(texts(activity))) failures += "$kind ${cls.simpleName}: ${texts(activity).take(80)}"
            return activity
        }
        fun start(kind: DetailKind, fallback: Class<*>) = Intent(ctx, ThemeManager.resolveActivityClass(ctx, kind, fallback))
        screen(DetailKind.VIVO, start(DetailKind.VIVO, LiveActivity::class.java), { t -> live.any { n -> t.any { it.contains(n) } } })
        // The apple theme's films and series are pages of its home, whose activation check the stand-in refuses.
        val pelis = if (id == "estilo-apple-tv") null
            else screen(DetailKind.PELIS, start(DetailKind.PELIS, MoviesActivity::class.java), { t -> films.any { n -> t.any { it.contains(n) } } })
        if (id != "estilo-apple-tv")
            screen(DetailKind.SERIES, start(DetailKind.SERIES, SeriesActivity::class.java), { t -> series.any { n -> t.any { it.contains(n) } } })
        val from = pelis ?: Robolectric.buildActivity(Activity::class.java).setup().get()
        DetailNavigator.openDetail(from, ContentItem(false, 1001, "La Barra de Colores", null, 7.4, "10", "mp4"))
        screen(DetailKind.FICHA_PELI, shadowOf(from).nextStartedActivity,
            { t -> t.any { it.contains("Un equipo de técnicos debe ajustar la señal") } })
        DetailNavigator.openDetail(from, ContentItem(true, 5001, "Estación Patrón", null, 8.2, "20"))
        screen(DetailKind.FICHA_SERIE, shadowOf(from).nextStartedActivity,
            { t -> t.any { it.contains("nunca apaga la señal") || it.contains("T1E1 - La señal") } })
        screen(DetailKind.BUSCAR, start(DetailKind.BUSCAR, SearchActivity::class.java),
            { t -> t.any { it.contains("Patrón") } && t.none { it.contains("La Barra de Colores") } }, { type(it, "Patr") })
        assertTrue("$id: " + failures.joinToString("\n"), failures.isEmpty())
    }

    /** Types [query] as a viewer does: into the text field, on the on-screen keys, or on a keyboard. */
    private fun type(activity: Activity, query: String) {
        val views = all(activity.window.decorView)
        val field = views.filterIsInstance<EditText>().firstOrNull()
        if (field != null) {
            field.setText(query)
            return
        }
        for (ch in query) {
            val key = views.firstOrNull { it is TextView && it.isClickable && it.text.toString().equals(ch.toString(), true) }
            if (key != null) key.performClick()
            else for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP))
                activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_A + (ch.lowercaseChar() - 'a')))
        }
    }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** The texts the screen shows: its text views, the descriptions of its views and the names of its lists' items. */
    private fun texts(activity: Activity): List<String> = all(activity.window.decorView).flatMap {
        listOfNotNull((it as? TextView)?.text?.toString(), it.contentDescription?.toString()) +
            ((it as? RecyclerView)?.adapter?.let { adapter -> strings(fields(adapter).filterIsInstance<List<*>>().flatten(), 2) } ?: emptyList())
    }.filter { it.isNotBlank() }

    /** The text fields of the items and, [depth] levels down, of the items of their lists (a row's cards). */
    private fun strings(items: List<Any?>, depth: Int): List<String> = items.flatMap { item ->
        fields(item).filterIsInstance<String>() + if (depth > 1) strings(fields(item).filterIsInstance<List<*>>().flatten(), depth - 1) else emptyList()
    }

    private fun fields(o: Any?): List<Any?> = generateSequence<Class<*>>(o?.javaClass) { it.superclass }
        .takeWhile { it != Any::class.java && !it.name.startsWith("androidx.") }
        .flatMap { it.declaredFields.asSequence() }.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }
        .map { f -> runCatching { f.isAccessible = true; f.get(o) }.getOrNull() }.toList()
}
