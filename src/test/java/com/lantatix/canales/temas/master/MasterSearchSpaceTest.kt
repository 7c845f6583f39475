/*
 * Drives Estilo Master 2's search screen with key events and reads its text field. A space on an
 * empty field adds nothing, and a second space right after one adds nothing either.
 */
package com.lantatix.canales.temas.master

import android.view.KeyEvent
import com.lantatix.canales.temas.ThemeTourB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Master 2's search: the space key adds no leading or doubled space to the query. */
@RunWith(RobolectricTestRunner::class)
class MasterSearchSpaceTest {
    @Test
    fun spaceIsAddedOnlyAfterAWord() = ThemeTourB("estilo-master-2").use { tour ->
        val search = tour.search() as BuscadorMasterActivity
        fun press(code: Int) = search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        press(KeyEvent.KEYCODE_SPACE)
        assertEquals("", search.campo.text.toString())
        // With the keys A, space, space, only the first space is kept, which gives "a ".
        press(KeyEvent.KEYCODE_A); press(KeyEvent.KEYCODE_SPACE); press(KeyEvent.KEYCODE_SPACE)
        assertEquals("a ", search.campo.text.toString())
    }
}
