/*
 * Saves two profiles through SettingsStore and opens PerfilesActivity. It then clicks the view
 * holding the name "Ana" and checks that profile 2 became active and that HomeActivity was
 * started. find walks the view tree depth-first and returns the first TextView whose text matches
 * exactly, or null.
 */
package com.lantatix.canales

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.Profile
import app.core.SettingsStore
import com.lantatix.canales.temas.netflix.PerfilesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile picker that the netflix theme opens when there are several profiles. */
@RunWith(RobolectricTestRunner::class)
class PerfilesTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    private fun find(v: View, text: String): TextView? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun pickingAProfileMakesItActiveAndOpensTheHome() {
        val ctx = server.signIn()
        // Two profiles are stored so the picker has a choice to offer.
        SettingsStore(ctx).saveProfiles(arrayListOf(Profile(1, "Principal", 0, false, ""), Profile(2, "Ana", 1, false, "")))
        val activity = Robolectric.buildActivity(PerfilesActivity::class.java).setup().get()
        (find(activity.window.decorView, "Ana")!!.parent as View).performClick()
        // A new SettingsStore reads back what the activity stored.
        assertEquals(2, SettingsStore(ctx).activeProfileId)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
