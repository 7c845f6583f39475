package com.lantatix.canales.temas.latino

import android.view.KeyEvent
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.ThemeTourB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Estilo Latino's films catalogue, opened from its home. A class of its own: run after another
 * test in the same process, the catalogue's load (SectionBuilder.loadCatalog, behind a lock) stalls.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogoLatinoTest {
    /** Right on a category shows its row, titled with it, with its cards. */
    @Test
    fun rightOnACategoryShowsItsRow() = ThemeTourB("estilo-latino").use { t ->
        val screen = t.films() as CatalogoLatinoActivity
        StubServer.runUntil(20) { screen.categoryList.childCount > 0 }
        screen.categoryList.getChildAt(0).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        StubServer.runUntil(5) { screen.rowList.findViewHolderForAdapterPosition(0) != null }
        val row = screen.rowList.findViewHolderForAdapterPosition(0)!!.itemView.tag as CatalogoLatinoActivity.VFila
        assertEquals(screen.categories[0].name, row.cardTitle.text.toString())
        assertTrue(row.cardRecycler.childCount > 0)
    }
}
