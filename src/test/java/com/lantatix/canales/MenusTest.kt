package com.lantatix.canales

import android.widget.Button
import android.widget.EditText
import app.core.ActionDialog
import com.ziontv.tv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The live screen's footer menu, opened as the app opens the live screen once activated. */
@RunWith(RobolectricTestRunner::class)
class MenusTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    private fun startLive(): MainActivity {
        server.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StubServer.runUntil(20) { activity.currentStreamId != -1L }
        return activity
    }

    @Test
    fun accountMenuParentalButtonSetsThePinAndLocks() {
        val activity = startLive()
        activity.binding.footCuenta.performClick()
        val account = ShadowDialog.getLatestDialog() as ActionDialog
        assertEquals(activity.getString(R.string.parental_btn_off), account.getButton(1).text.toString())
        account.getButton(1).performClick()
        val pin = ShadowDialog.getLatestDialog()
        pin.findViewById<EditText>(R.id.pinInput).setText("1234")
        pin.findViewById<EditText>(R.id.pinInput2).setText("1234")
        pin.findViewById<Button>(R.id.pinOk).performClick()
        StubServer.runUntil(5) { activity.prefs.isAdultBlocked() }
        assertTrue(activity.prefs.isAdultBlocked())
        assertEquals(activity.getString(R.string.parental_btn_on), account.getButton(1).text.toString())
    }

    @Test
    fun reportButtonSendsThePlayingChannel() {
        val activity = startLive()
        activity.binding.footReportar.performClick()
        val report = ShadowDialog.getLatestDialog() as ActionDialog
        report.getButton(-1).performClick()
        val ok = activity.getString(R.string.reporte_ok)
        StubServer.runUntil(10) { report.messageView.text.toString() == ok }
        assertEquals(ok, report.messageView.text.toString())
    }
}
