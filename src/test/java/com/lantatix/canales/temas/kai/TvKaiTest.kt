package com.lantatix.canales.temas.kai

import com.lantatix.canales.StubServer
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import com.lantatix.canales.model.LiveStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The Kai live screen as its theme's home opens it. */
@RunWith(RobolectricTestRunner::class)
class TvKaiTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    /** The panel's "numeros" (201 → 5, 102 → 12) put those channels first; the rest follow from 13 on. */
    @Test
    fun theRemoteConfigNumbersAndOrdersTheChannels() {
        server.signIn()
        val a = Robolectric.buildActivity(TvKaiActivity::class.java).setup().get()
        StubServer.runUntil(20) { a.groups.isNotEmpty() }
        val first = a.groups[0].channels.take(3).map { it as LiveStream }
        assertEquals(listOf(201L, 102L), first.take(2).map { it.streamId })
        assertEquals(listOf("5", "12", "13"), first.map { a.channelNumber(it) })
    }

    /** 🔍 asks for a query; a channel's name, number or group puts the matches in a "busqueda" group (TvKaiHandler kind 5). */
    @Test
    fun theSearchQueryListsTheMatchingChannels() {
        server.signIn()
        val a = Robolectric.buildActivity(TvKaiActivity::class.java).setup().get()
        StubServer.runUntil(20) { a.groups.isNotEmpty() }
        a.searchButton.performClick()
        val field = StubServer.views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single()
        field.setText("dibujos")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("busqueda", a.searchCategory!!.categoryId)
        assertEquals(listOf(301L), a.visibleStreams.map { it.streamId })
    }
}
