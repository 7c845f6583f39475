package com.lantatix.canales.temas.xdgo

import android.content.Intent
import app.core.SettingsStore
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.ThemeTourB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Estilo XDGO: with the theme stored, the screens its home opens show the panel's content. */
@RunWith(RobolectricTestRunner::class)
class XdgoThemeTest {
    @Test
    fun screensFromTheHomeShowThePanelsContent() = ThemeTourB("estilo-xdgo").use { it.visitAll() }

    /** The films catalogue: picking another column shows that column, the focus on its first row. */
    @Test
    fun pickingAnotherColumnShowsIt() = ThemeTourB("estilo-xdgo").use { t ->
        val screen = t.films() as CatalogoXdgoActivity
        StubServer.runUntil(20) { screen.colRecycler.childCount > 1 && screen.items.isNotEmpty() }
        screen.colRecycler.getChildAt(1).apply { requestFocus() }.performClick()
        StubServer.runUntil(2) { screen.rejectedRecycler.hasFocus() }
        assertEquals(1 to true, screen.lastColumn to screen.rejectedRecycler.hasFocus())
    }

    /** The live screen opened on a channel, as the home's preview opens it, plays that channel once loaded. */
    @Test
    fun liveScreenPlaysTheChannelItIsOpenedOn() = ThemeTourB("estilo-xdgo").use { t ->
        SettingsStore(t.home).setLastStream(101)
        val live = t.open { it.startActivity(Intent(it, TvXdgoActivity::class.java).putExtra("stream_id", 202L)) } as TvXdgoActivity
        StubServer.runUntil(20) { live.currentStream != null }
        assertEquals(202L, live.currentStream?.streamId)
    }

    /** A shorter section picked within 250 ms of focusing the last group leaves the live screen running. */
    @Test
    fun pickingAShorterSectionRightAfterFocusingItsLastGroupKeepsTheScreenRunning() = ThemeTourB("estilo-xdgo").use { t ->
        val live = t.open { it.startActivity(Intent(it, TvXdgoActivity::class.java)) } as TvXdgoActivity
        StubServer.runUntil(20) { live.currentStream != null }
        val sizes = live.sections.map { it.items.size }
        val long = sizes.indexOf(sizes.max())
        val short = sizes.indexOfFirst { it < sizes[long] }
        live.sectionButton!!.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(long)
        StubServer.runUntil(1) { false }
        live.categoryList!!.findViewHolderForAdapterPosition(sizes[long] - 1)!!.itemView.requestFocus()
        live.sectionButton!!.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(short)
        StubServer.runUntil(1) { false }
        assertEquals(short, live.sectionIndex)
    }
}
