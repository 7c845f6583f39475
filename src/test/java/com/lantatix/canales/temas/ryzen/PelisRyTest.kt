/*
 * Signs in against a server that closes at once, so PelisRy opens with the panel unreachable and
 * must show the no-connection notice. A second server then signs in, and the same screen, never
 * rebuilt, must set its source within the wait.
 */
package com.lantatix.canales.temas.ryzen

import com.lantatix.canales.StubServer
import com.ziontv.tv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The films screen of the Ryzen theme keeps trying its catalog while the panel can't be reached. */
@RunWith(RobolectricTestRunner::class)
class PelisRyTest {
    @Test
    fun catalogLoadsOnceThePanelAnswersAgain() {
        StubServer().use { it.signIn() }
        val films = Robolectric.buildActivity(PelisRy::class.java).setup().get()
        StubServer.runUntil(10) { films.noticeView.text == films.getString(R.string.no_connection) }
        assertEquals(films.getString(R.string.no_connection), films.noticeView.text.toString())
        StubServer().use { server ->
            server.signIn()
            StubServer.runUntil(30) { films.source != null }
            assertNotNull(films.source)
        }
    }
}
