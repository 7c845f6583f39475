package com.lantatix.canales

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.core.ActionDialog
import app.core.CategoryBuilder
import app.core.SectionConfig
import app.core.SettingsStore
import app.core.buildSectionsFromConfig
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import com.lantatix.canales.model.Section
import com.lantatix.canales.temas.netflix2.VivoFacilActivity
import com.lantatix.canales.temas.stadiomax.CatalogoStadioActivity
import com.lantatix.canales.temas.xuper.FichaSerieXuper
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
import org.robolectric.shadows.ShadowDialog

/** Menus and choosers whose actions reach first-commit code the screens join. */
@RunWith(RobolectricTestRunner::class)
class MenusTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    /**
     * The live screen's footer menu, started behind its activation check. The version icon is
     * drawn and opens the version dialog.
     */
    @Test
    fun accountMenuParentalButtonLiftsTheLockOnlyWithThePin() {
        server.signIn()
        val activity = MainStartTest.startLiveScreen()
        val version = activity.binding.footVersion
        assertTrue(version.visibility == View.VISIBLE && version.drawable != null)
        version.performClick()
        assertEquals(activity.getString(R.string.version_instalada_fmt, activity.appVersion), (ShadowDialog.getLatestDialog() as ActionDialog).messageView.text.toString())
        activity.binding.footCuenta.performClick()
        val account = ShadowDialog.getLatestDialog() as ActionDialog
        assertEquals(activity.getString(R.string.parental_btn_on), account.getButton(1).text.toString())
        account.getButton(1).performClick()
        val pin = ShadowDialog.getLatestDialog()
        val input = pin.findViewById<EditText>(R.id.pinInput)!!
        input.setText("1111")
        pin.findViewById<Button>(R.id.pinOk)!!.performClick()
        assertTrue(activity.prefs.isAdultBlocked())
        input.setText("0000")
        pin.findViewById<Button>(R.id.pinOk)!!.performClick()
        assertFalse(activity.prefs.isAdultBlocked())
        assertEquals(activity.getString(R.string.parental_btn_off), account.getButton(1).text.toString())
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The series card as the catalogue opens it: play starts the first episode of the first season. */
    @Test
    fun xuperSeriesPlayStartsTheFirstEpisode() {
        val ctx = server.signIn()
        val intent = Intent(ctx, FichaSerieXuper::class.java).putExtra("series_id", 5001L)
            .putExtra("series_name", "Estación Patrón").putExtra("series_poster", "")
        val a = Robolectric.buildActivity(FichaSerieXuper::class.java, intent).setup().get()
        StubServer.runUntil(20) { a.seasons.isNotEmpty() }
        a.window.decorView.withText(a.getString(R.string.dpm_play))!!.performClick()
        val started = shadowOf(a).nextStartedActivity
        assertEquals("episode", started.getStringExtra("kind"))
        assertEquals(70001L, started.getLongExtra("id", -1L))
    }

    /** The series panel, opened as a series card opens it: ten seasons get their tabs in number order, the tenth after the ninth. */
    @Test
    fun seriesPanelTabsFollowTheSeasonNumbers() = StubServer("--temporadas", "10").use { stub ->
        val ctx = stub.signIn()
        val intent = Intent(ctx, SeriesDetailActivity::class.java).putExtra("series_id", 5001L)
            .putExtra("series_name", "Estación Patrón").putExtra("series_poster", "")
        val a = Robolectric.buildActivity(SeriesDetailActivity::class.java, intent).setup().get()
        val tabs = ((a.episodesList.parent as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        StubServer.runUntil(20) { tabs.childCount > 0 }
        assertEquals((1..10).map { a.getString(R.string.season_fmt, "$it") }, StubServer.texts(tabs))
    }

    /** The StadioMax catalogue: a focused title shows its category as its genre until its details arrive. */
    @Test
    fun stadioCatalogueShowsTheFocusedTitlesCategory() {
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-stadiomax")
        val a = Robolectric.buildActivity(CatalogoStadioActivity::class.java, Intent(ctx, CatalogoStadioActivity::class.java)).setup().get()
        StubServer.runUntil(20) { a.rows.any { it.items.isNotEmpty() } }
        // As a card's focus listener does (the rows hold no laid-out cards here).
        val item = a.rows.first { it.items.isNotEmpty() }.items.first()
        a.showHero(item)
        val cats = if (item.id == 1) a.catalogData!!.watched else a.catalogData!!.favorites
        assertEquals(cats.first { it.first == item.tiempo }.second, a.heroView.genreView.text.toString())
    }

    /** A configured section lists its categories in the order the config names them. */
    @Test
    fun configSectionOrdersItsCategoriesAsConfigured() {
        val cfg = RemoteConfig(sections = listOf(Section("Deportes", null, listOf("ESPN", "FOX"))))
        val byCat = mapOf("1" to listOf(LiveStream("Fox 1", 1, categoryId = "1")), "2" to listOf(LiveStream("ESPN 1", 2, categoryId = "2")))
        val groups = buildSectionsFromConfig(cfg, listOf("1" to "FOX", "2" to "ESPN"), byCat, false)
        assertEquals(listOf("ESPN", "FOX"), groups.single().entries.map { it.name })
    }

    /** A section name the admin sets in the remote config replaces the section's own title. */
    @Test
    fun configSectionNameReplacesTheDefaultTitle() {
        val groups = CategoryBuilder.buildSections(emptyList<Any>(), HashMap<Any, Any>(), emptySet<Any>(), emptyMap<Any, Any>(),
            emptyList<Any>(), SectionConfig(sectionInfo = mapOf("top" to ("Destacados" to "⭐"))), emptyMap<Any, Any>(), emptyList<Any>())
        assertEquals("Destacados", groups.single { it.key == "top" }.title)
    }

    /** The simple live screen's settings come back with a parental change: the PIN typed there lifts the lock. */
    @Test
    fun vivoFacilSettingsParentalChangeLiftsTheLockWithThePin() {
        val a = vivoFacilParentalKeypad()
        val keypad = ShadowDialog.getLatestDialog().window!!.decorView
        "0000".forEach { keypad.withText(it.toString())!!.performClick() }
        assertFalse(a.prefs.isAdultBlocked())
    }

    /**
     * The panel's PIN (the stand-in's /api/pin), which is not the local one, lifts the lock through the
     * same keypad, typed with the remote's digit keys; a PIN that neither holds says "PIN incorrecto".
     */
    @Test
    fun vivoFacilKeypadLiftsTheLockWithThePanelsPin() {
        val a = vivoFacilParentalKeypad()
        val keypad = ShadowDialog.getLatestDialog()
        val type = { pin: String -> pin.forEach { c -> for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP))
            keypad.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_0 + (c - '0'))) } }
        val wrong = { keypad.window!!.decorView.withText(a.getString(R.string.pro_adult_pin_wrong))?.visibility == View.VISIBLE }
        type("1234")
        StubServer.runUntil(20, wrong)
        assertTrue(wrong() && a.prefs.isAdultBlocked())
        type("4321")
        StubServer.runUntil(20) { !a.prefs.isAdultBlocked() }
        assertFalse(a.prefs.isAdultBlocked())
    }

    /** The simple live screen, its settings come back with a parental change: the PIN keypad shows. */
    private fun vivoFacilParentalKeypad(): VivoFacilActivity {
        val ctx = server.signIn()
        val a = Robolectric.buildActivity(VivoFacilActivity::class.java, Intent(ctx, VivoFacilActivity::class.java)).setup().get()
        a.pickerLauncher.launch(Intent(a, AjustesActivity::class.java))
        val settings = shadowOf(a).nextStartedActivityForResult.intent
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, Intent().putExtra("cambio", "parental"))
        return a
    }
}
