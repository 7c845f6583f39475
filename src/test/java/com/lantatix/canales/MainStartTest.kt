package com.lantatix.canales

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.core.ActionDialog
import app.core.ColorPalette
import app.core.MainMenuClickListener
import app.core.SettingsStore
import com.lantatix.canales.model.LiveStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The live screen as the app starts it once activated: it loads the panel's channels and plays one. */
@RunWith(RobolectricTestRunner::class)
class MainStartTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    companion object {
        /** Starts the live screen as setup() does, behind its activation check: the check onStart queues is held back before the looper runs it. */
        fun startLiveScreen(intent: android.content.Intent? = null): MainActivity {
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create().start()
            controller.get().handler.removeCallbacks(controller.get().refreshTask)
            return controller.postCreate(null).resume().visible().topActivityResumed(true).get()
        }
    }

    @Test
    fun startLoadsTheChannelsAndPlaysTheLastOneWatched() {
        server.signIn()
        val activity = startLiveScreen()
        StubServer.runUntil(20) { activity.currentStreamId != -1L }
        assertTrue(activity.allStreams.isNotEmpty())
        assertEquals(activity.getCurrentStreams()[activity.selectedIndex].streamId, activity.currentStreamId)
        assertEquals(activity.getOrderedStreams(), MainActivity.cachedStreams)
    }

    /** The update (MainMenuClickListener kind 8) with installs allowed ends in the download's outcome, not "Descargando…", hidden 30 s later. */
    @Test
    fun updateWithInstallsAllowedEndsInTheFailedDownload() {
        server.signIn()
        val activity = startLiveScreen()
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        MainMenuClickListener(activity, 8).onClick(null)
        StubServer.runUntil(10) { activity.binding.updateStatus.text != "Descargando…" }
        assertEquals("No se pudo descargar la actualización", activity.binding.updateStatus.text.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30))
        assertEquals(android.view.View.GONE, activity.binding.updateStatus.visibility)
    }

    /** OK with the menu closed opens the panel on the playing channel's section; a picked entry lists its channels. */
    @Test
    fun okOpensTheSectionPanelAndAPickedEntryListsItsChannels() {
        val activity = playingWithTheMenuClosed()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        StubServer.runUntil(1) { false }
        assertEquals(View.VISIBLE, activity.binding.categoryPanel.visibility)
        assertEquals(View.VISIBLE, activity.binding.channelPanel.visibility)
        val indices = activity.getCategoryIndices()
        assertEquals(indices.map { activity.categories2[it].title }, activity.categoryAdapter.data)
        val list = activity.binding.categoryList
        val pick = indices.indices.first { list.findViewHolderForAdapterPosition(it) != null && activity.categories2[indices[it]].channels.let { c -> c.isNotEmpty() && c != activity.adapter.streams } }
        list.findViewHolderForAdapterPosition(pick)!!.itemView.performClick()
        assertEquals(activity.categories2[indices[pick]].channels, activity.adapter.streams)
    }

    /** The footer's Ajustes icon (MainMenuClickListener kind 6) opens AjustesActivity with the live categories. */
    @Test
    fun footerSettingsIconOpensSettingsWithTheLiveCategories() {
        server.signIn()
        val activity = startLiveScreen()
        StubServer.runUntil(20) { activity.categories.isNotEmpty() }
        activity.binding.footAjustes.performClick()
        val intent = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component?.className == AjustesActivity::class.java.name }
        assertTrue(activity.categories.first().categoryName.trim() in intent.getStringArrayListExtra("cats")!!)
    }

    /** OK on a channel row plays it, also once the focus has left another row. */
    @Test
    fun okOnAChannelRowPlaysItAfterTheFocusLeftARow() {
        val activity = playingWithTheMenuClosed()
        ok(activity) // the panel opens on the playing channel's groups
        val group = activity.getCategoryIndices().indexOfFirst { activity.categories2[it].channels.let { c -> c.size > 1 && c.none { s -> s.streamId == activity.currentStreamId } } }
        activity.binding.categoryList.findViewHolderForAdapterPosition(group)!!.itemView.requestFocus()
        ok(activity) // its channels, the focus on the first
        activity.binding.channelList.findViewHolderForAdapterPosition(1)!!.itemView.requestFocus()
        ok(activity)
        assertEquals(activity.adapter.streams[1], activity.currentStream)
    }

    /** A section picked from the section panel (MainMenuClickListener kind 13) lists its groups. */
    @Test
    fun sectionPickedFromTheSectionPanelListsItsGroups() {
        val activity = playingWithTheMenuClosed()
        ok(activity) // the panel opens on the playing channel's groups
        activity.binding.footFavoritos.requestFocus()
        ok(activity) // the sections
        val pick = activity.visibleStreams.indexOfFirst { it.filterIndexes.size > 1 }
        activity.binding.categoryList.findViewHolderForAdapterPosition(pick)!!.itemView.requestFocus()
        ok(activity)
        assertEquals(activity.visibleStreams[pick].filterIndexes.map { activity.categories2[it].title }, activity.categoryAdapter.data)
    }

    /** The footer sits at the bottom: a focused icon's name shows above it, and OK presses the icon. */
    @Test
    fun okOnAFooterIconPressesIt() {
        server.signIn()
        val activity = startLiveScreen()
        activity.binding.footAjustes.requestFocus()
        assertTrue(activity.binding.footLabel.y in 0f..(activity.binding.footAjustes.parent as View).y)
        ok(activity)
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == AjustesActivity::class.java.name })
    }

    /** The stored panel colour shows from the start. */
    @Test
    fun storedColourPaintsThePanelsAtStart() {
        SettingsStore(server.signIn()).setLiveColor(2)
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        assertEquals(ColorPalette.colors[2].color, (activity.binding.channelPanel.background as? GradientDrawable)?.color?.defaultColor)
    }

    /** Signs in, starts the live screen, waits for its channel to play and closes the menu once, as its auto-hide does. */
    private fun playingWithTheMenuClosed(): MainActivity {
        server.signIn()
        val activity = startLiveScreen()
        StubServer.runUntil(20) { activity.currentStreamId != -1L }
        activity.hideMenu()
        return activity
    }

    private fun ok(activity: MainActivity) = press(activity, KeyEvent.KEYCODE_DPAD_CENTER)

    /** A key of the remote pressed and released (an arrow the screen leaves goes to the focus search, as the window does), then a second of the looper. */
    private fun press(activity: MainActivity, keyCode: Int) {
        val direction = mapOf(KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP, KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT)[keyCode]
        if (!activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode)) && direction != null) activity.window.decorView.findFocus()?.focusSearch(direction)?.requestFocus()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        StubServer.runUntil(1) { false }
    }

    /** A colour picked from the account dialog repaints the channel panel (its dataSource set). */
    @Test
    fun pickedColourRepaintsThePanels() {
        server.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        activity.binding.footCuenta.performClick()
        (ShadowDialog.getLatestDialog() as ActionDialog).getButton(3).performClick()
        (ShadowDialog.getLatestDialog() as ActionDialog).getButton(4002).performClick()
        assertEquals(ColorPalette.colors[2].color, (activity.binding.channelPanel.background as GradientDrawable).color!!.defaultColor)
    }

    /** A category hidden in Ajustes leaves the live screen's list with its channels. */
    @Test
    fun aCategoryHiddenInAjustesLeavesTheList() {
        server.signIn()
        val activity = startLiveScreen()
        StubServer.runUntil(20) { activity.currentStreamId != -1L }
        val cat = activity.categories.first { c -> MainActivity.cachedStreams.any { it.categoryId == c.categoryId } }
        activity.binding.footAjustes.performClick()
        val intent = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component?.className == AjustesActivity::class.java.name }
        val ajustes = Robolectric.buildActivity(AjustesActivity::class.java, intent).setup().get()
        AjustesActivity.cargarOcultos(ajustes)
        StubServer.views(ajustes.window.decorView).first { it is TextView && it.text.toString() == "☑  " + cat.categoryName.trim() }.performClick()
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(ajustes).resultIntent)
        assertTrue(MainActivity.cachedStreams.none { it.categoryId == cat.categoryId })
    }

    /** The section list (MainMenuClickListener kind 13) opened from a closed menu shows, takes the focus and a pick. */
    @Test
    fun sectionListFromAClosedMenuShowsAndTakesAPick() {
        val activity = playingWithTheMenuClosed()
        activity.binding.footFavoritos.requestFocus()
        ok(activity)
        val list = activity.binding.categoryList
        assertTrue(activity.binding.categoryPanel.isShown)
        assertTrue(list.findContainingViewHolder(activity.window.decorView.findFocus()!!) != null)
        val pick = activity.visibleStreams.indexOfFirst { it.filterIndexes.size > 1 }
        list.findViewHolderForAdapterPosition(pick)!!.itemView.requestFocus()
        ok(activity)
        assertEquals(activity.visibleStreams[pick].filterIndexes.map { activity.categories2[it].title }, activity.categoryAdapter.data)
    }

    /** "🔴 Rojo" in the account dialog's colour choice paints the panels red. */
    @Test
    fun theRedColourNamePaintsThePanelsRed() {
        server.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        activity.binding.footCuenta.performClick()
        (ShadowDialog.getLatestDialog() as ActionDialog).getButton(3).performClick()
        StubServer.views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text.toString() == "🔴 Rojo" }.performClick()
        assertEquals(0xe64a0d12.toInt(), (activity.binding.channelPanel.background as GradientDrawable).color!!.defaultColor)
    }

    /** OK on a channel row closes the panel, so Up then zaps. */
    @Test
    fun okOnAChannelRowClosesThePanelAndUpZaps() {
        val activity = playingWithTheMenuClosed()
        ok(activity) // the panel opens on the playing channel's groups
        val indices = activity.getCategoryIndices()
        val list = activity.binding.categoryList
        val group = indices.indices.first { list.findViewHolderForAdapterPosition(it) != null && activity.categories2[indices[it]].channels.size > 1 }
        list.findViewHolderForAdapterPosition(group)!!.itemView.requestFocus()
        ok(activity) // its channels, the focus on the first
        ok(activity)
        assertEquals(View.GONE, activity.binding.menuPanel.visibility)
        val played = activity.currentStreamId
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        assertTrue(activity.currentStreamId != played)
    }

    /** The section list (MainMenuClickListener kind 13) opens on the playing channel's section. */
    @Test
    fun sectionListOpensOnThePlayingChannelsSection() {
        val activity = playingWithTheMenuClosed()
        activity.binding.footFavoritos.requestFocus()
        ok(activity)
        val section = activity.visibleStreams.indexOfFirst { activity.groupIndex in it.filterIndexes }
        assertTrue(section > 0)
        assertEquals(section, activity.binding.categoryList.findContainingViewHolder(activity.window.decorView.findFocus()!!)!!.bindingAdapterPosition)
    }

    /** Back with the panel open closes the panel and keeps the live screen. */
    @Test
    fun backWithThePanelOpenClosesItAndKeepsTheScreen() {
        val activity = playingWithTheMenuClosed()
        ok(activity) // the panel opens on the playing channel's groups
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(View.GONE, activity.binding.menuPanel.visibility)
        assertTrue(!activity.isFinishing)
    }

    /** From the start, with nothing opened, one Back leaves the live screen. */
    @Test
    fun oneBackFromTheStartLeavesTheScreen() {
        server.signIn()
        val activity = startLiveScreen()
        StubServer.runUntil(20) { activity.currentStreamId != -1L }
        press(activity, KeyEvent.KEYCODE_BACK)
        assertTrue(activity.isFinishing)
    }

    /** Two channels watched, a long press of Back shows the recents; Up leaves the channel and the chips alone, Right and OK play the other one and close the overlay. */
    @Test
    fun okOnARecentChannelPlaysItAndClosesTheOverlay() {
        SettingsStore(RuntimeEnvironment.getApplication()).setTheme("estilo-zion")
        val activity = playingWithTheMenuClosed()
        val first = activity.currentStreamId
        activity.handler.removeCallbacks(activity.refreshTask) // the 60 s status check held back, as at the start
        val looper = shadowOf(android.os.Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(31)) // kept among the recents after 30 s
        press(activity, KeyEvent.KEYCODE_1) // channel 1, taken 2 s after the digit
        looper.idleFor(Duration.ofSeconds(32))
        val playing = activity.currentStreamId
        assertTrue(playing != first)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        looper.idleFor(Duration.ofSeconds(1)) // held
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        StubServer.runUntil(1) { false }
        press(activity, KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(playing, activity.currentStreamId)
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
        ok(activity)
        assertEquals(first, activity.currentStreamId)
        assertEquals(View.GONE, activity.channelOverlay!!.recentsPanel.visibility)
    }

    /** With the account's sections off (vivo_secciones and vivo_sencillo false), OK opens the quick panel on the playing channel's group, that channel marked; OK on another row plays it and closes the panel. */
    @Test
    fun okOpensTheQuickPanelAndOkOnARowPlaysIt() {
        SettingsStore(RuntimeEnvironment.getApplication()).settingsPrefs.edit().putBoolean("vivo_secciones", false).putBoolean("vivo_sencillo", false).commit()
        val activity = playingWithTheMenuClosed()
        press(activity, KeyEvent.KEYCODE_1) // channel 1, of a group of two, taken 2 s after the digit
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ok(activity)
        assertEquals(View.VISIBLE, activity.binding.quickPanel.visibility)
        assertEquals(View.GONE, activity.binding.menuPanel.visibility)
        val rows = activity.quickAdapter.streams
        val at = rows.indexOfFirst { (it as LiveStream).streamId == activity.currentStreamId }
        assertTrue(activity.binding.quickList.findViewHolderForAdapterPosition(at)!!.itemView.let { it.isSelected && it.isFocused })
        val next = if (at < rows.lastIndex) at + 1 else at - 1
        press(activity, if (next > at) KeyEvent.KEYCODE_DPAD_DOWN else KeyEvent.KEYCODE_DPAD_UP)
        ok(activity)
        assertEquals((rows[next] as LiveStream).streamId, activity.currentStreamId)
        assertEquals(View.GONE, activity.binding.quickPanel.visibility)
    }
}
