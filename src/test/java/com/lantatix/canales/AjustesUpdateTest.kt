/*
 * Runs the settings screen in Robolectric against a local stub server: the account panel, clearing
 * the history and the update dialog. Each test signs in through the stub, builds the activity
 * through setup and waits for text to appear before it acts or asserts. The click helper finds a
 * label and climbs to the clickable view that holds it, as a user's tap would reach the row.
 */
package com.lantatix.canales

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.core.ActionDialog
import com.lantatix.canales.StubServer.Companion.texts
import com.lantatix.canales.StubServer.Companion.views
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings: the account panel, and "Buscar actualización" with a newer version announced by the remote config. */
@RunWith(RobolectricTestRunner::class)
class AjustesUpdateTest {
    /**
     * The update test relies on the version this stub announces being newer than the installed
     * one.
     */
    private val server = StubServer("--version", "999999")

    @After
    fun stop() = server.close()

    /** Opens settings as the menus open it. */
    private fun openSettings(ctx: Context) =
        Robolectric.buildActivity(AjustesActivity::class.java, Intent(ctx, AjustesActivity::class.java)).setup().get()

    /**
     * Waits up to the limit given to runUntil for the text to appear. It then clicks the nearest
     * view, the label itself or one of its ancestors, that has a click listener, since labels
     * often sit inside clickable rows.
     */
    private fun click(root: View, text: String) {
        StubServer.runUntil(10) { texts(root).any { text in it } }
        var v = views(root).first { it is TextView && text in it.text.toString() }
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** Opening settings shows the account's state in its panel, not "Cargando…". */
    @Test
    fun accountPanelShowsTheAccount() {
        val ctx = server.signIn()
        val a = openSettings(ctx)
        StubServer.runUntil(10) { texts(a.window.decorView).any { "Pantallas: 0 de 2" in it } }
        // The failure message lists every text on screen, which shows what appeared instead.
        assertTrue(texts(a.window.decorView).toString(), texts(a.window.decorView).any { "Activa" in it && "Pantallas: 0 de 2" in it })
    }

    /** A password that the panel refuses shows the failure text, not a blank account. */
    @Test
    fun accountPanelShowsTheFailureOnARefusedPassword() {
        // The stub refuses this password, so the panel must reach its failure text.
        val ctx = server.signIn(pass = "mala")
        val a = openSettings(ctx)
        StubServer.runUntil(10) { texts(a.window.decorView).any { "No se pudo cargar la cuenta" in it } }
        assertTrue(texts(a.window.decorView).toString(), texts(a.window.decorView).any { "No se pudo cargar la cuenta" in it })
    }

    /** Clearing the history tells the screen that opened settings, as clearing the favourites does. */
    @Test
    fun clearingTheHistoryReportsAChange() {
        val ctx = server.signIn()
        val a = openSettings(ctx)
        // Opens the clearing menu, picks the history entry and confirms, in that order.
        click(a.window.decorView, "Limpiar")
        click(a.window.decorView, "Historial")
        click(a.window.decorView, "Sí, borrar")
        // The result intent carries a "cambios" list, and "cats" must be in it for the test to
        // pass.
        val cambios = shadowOf(a).resultIntent?.getStringArrayListExtra("cambios")
        assertTrue(cambios.toString(), cambios?.contains("cats") == true)
    }

    @Test
    fun updateOfTheVersionDialogDownloadsInTheDialogAndReportsAFailedDownload() {
        val ctx = server.signIn()
        val a = openSettings(ctx)
        click(a.window.decorView, "Ayuda")
        click(a.window.decorView, "Buscar actualización")
        val dialog = ShadowDialog.getLatestDialog() as ActionDialog
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.performClick()
        StubServer.runUntil(10) { button.text == "Actualizar" && button.isEnabled }
        button.performClick()
        StubServer.runUntil(10) { texts(dialog.window!!.decorView).any { "No se pudo descargar la actualización" in it } }
        assertTrue(texts(dialog.window!!.decorView).toString(), texts(dialog.window!!.decorView).any { "No se pudo descargar la actualización" in it })
    }
}
