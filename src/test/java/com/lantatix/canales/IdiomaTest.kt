/*
 * Checks that picking a language in settings changes the settings screen's texts, with Robolectric
 * starting in Spanish resources. Each pick is applied the way the system applies an app's locales,
 * and the settings screen is rebuilt afterwards. The test picks English and then Spanish, and the
 * stub server is closed after each test.
 */
package com.lantatix.canales

import android.app.LocaleManager
import android.content.Intent
import app.core.FilterFunction
import com.lantatix.canales.StubServer.Companion.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The language picked in settings (FilterFunction kind 25), applied as the system applies an app's locales. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "es")
class IdiomaTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    /** Picks row [row] of the language list, applies the app's locales and opens settings: their texts. */
    private fun settingsAfterPicking(row: Int, expected: String): List<String> {
        FilterFunction.setLocaleByIndex.invoke(row)
        val ctx = RuntimeEnvironment.getApplication()
        // The pick alone does not change which resources load, so the app's locale tags are
        // appended as qualifiers before the activity is built.
        RuntimeEnvironment.setQualifiers("+" + ctx.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags())
        val a = Robolectric.buildActivity(AjustesActivity::class.java, Intent(ctx, AjustesActivity::class.java)).setup().get()
        // Waits until the expected text shows, so that texts filled in after setup are also read.
        StubServer.runUntil(10) { expected in texts(a.window.decorView) }
        return texts(a.window.decorView)
    }

    @Test
    fun settingsSpeakTheLanguagePicked() {
        server.signIn()
        val english = settingsAfterPicking(1, "Appearance")
        assertTrue(english.toString(), "Appearance" in english && "Aspecto" !in english)
        // Picking row 0 next shows that the switch also goes back to Spanish.
        val spanish = settingsAfterPicking(0, "Aspecto")
        assertTrue(spanish.toString(), "Aspecto" in spanish && "Appearance" !in spanish)
    }
}
