package com.lantatix.canales.temas.facil

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lantatix.canales.AjustesActivity
import com.lantatix.canales.StubServer.Companion.views
import com.lantatix.canales.temas.ThemeTourB
import com.ziontv.tv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Estilo Fácil's live screen and the settings it opens. */
@RunWith(RobolectricTestRunner::class)
class FacilAjustesTest {
    /** The settings opened from the top row come back with the cache cleared: the live screen reloads its channels. */
    @Test
    fun clearingTheCacheInSettingsReloadsTheChannels() = ThemeTourB("estilo-facil").use { tour ->
        val live = tour.first
        tour.shows(live, ThemeTourB.CHANNEL)
        live.click(live.getString(R.string.home_settings))
        val intent = shadowOf(live).nextStartedActivityForResult.intent
        val settings = Robolectric.buildActivity(AjustesActivity::class.java, intent).setup().get()
        settings.click(settings.getString(R.string.an_g_limpiar))
        settings.click(settings.getString(R.string.an_cache))
        settings.click(settings.getString(R.string.an_si_limpiar))
        shadowOf(live).receiveResult(intent, Activity.RESULT_OK, shadowOf(settings).resultIntent)
        assertEquals(live.getString(R.string.fc_actualizando), ShadowToast.getTextOfLatestToast())
    }

    /** Clicks the view showing [text], or the row holding it. */
    private fun Activity.click(text: String) {
        val label = views(window.decorView).first { it is TextView && it.text.toString() == text }
        generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
