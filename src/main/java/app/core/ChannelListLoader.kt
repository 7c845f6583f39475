/*
 * Loads the rows for the current section and shows them as a horizontal rail of poster cards, one
 * per row, or shows a message when nothing came back. It then picks a starting row and, when the
 * intent names a stream under "eo_tocar", plays that stream straight away. The section decides the
 * loader: "radio", "videos"/"karaoke", or the home loader for anything else. Cards are kept in
 * rowViews in the same order as rows, so a card index is also a row index for selectRow and
 * enterCategory.
 */
package app.core

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.original.MusEo
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

suspend fun MusEo.loadChannelList() {
    loadingSpinner.visibility = View.VISIBLE
    try {
        when (section) {
            "radio" -> loadRadioRows()
            "videos", "karaoke" -> loadVideoRows()
            else -> loadHomeRows()
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine really stops. Any other load error is
        // swallowed, and the empty-state check below decides what to show.
        throw e
    } catch (_: Exception) {}
    loadingSpinner.visibility = View.GONE

    // sin filas propias (solo "fav") y la primera vacía: no hay nada que mostrar
    if (rows.all { it.id == "fav" } && rows.firstOrNull()?.items.isNullOrEmpty()) {
        // "musica" and "radio" get a different message from the connection-error text used for
        // every other section.
        messageView.setText(
            when (section) {
                "musica", "radio" -> R.string.eo_nada_aqui
                else -> R.string.no_connection
            }
        )
        messageView.visibility = View.VISIBLE
        // Focus moves to the first top-bar button, if there is one, so the screen still has a
        // focusable view.
        topBar.botones.firstOrNull()?.requestFocus()
        return
    }

    // Both are cleared before rebuilding so that rowViews stays index-aligned with rows when this
    // runs again.
    railLayout.removeAllViews()
    rowViews.clear()
    rows.forEachIndexed { index, data ->
        val card = PosterCardView(
            this, sizer, data.colors[0], data.colors[1],
            data.count, data.title, false
        )
        // A non-null subtitle is drawn as a country flag, centred at 62x42 scaled, and replaces
        // the card's content.
        data.subtitle?.let { code ->
            val slot = FrameLayout(this)
            slot.addView(
                View(this).apply { background = CountryFlagDrawable(code) },
                FrameLayout.LayoutParams(sizer.scaled(62), sizer.scaled(42), Gravity.CENTER)
            )
            card.setContent(slot)
        }
        // The index is captured per card so each focus or click lambda refers to its own row.
        val levelIndex = index
        card.setAlMarcar { selectRow(levelIndex) }
        card.setOnClickListener { enterCategory(levelIndex, focusGrid = true) }
        railLayout.addView(
            card,
            LinearLayout.LayoutParams(sizer.scaled(250), sizer.scaled(250)).apply {
                // Cards after the first get a 22-unit scaled gap; the first sits flush.
                if (index > 0) marginStart = sizer.scaled(22)
            }
        )
        rowViews.add(card)
    }
    refreshRowLabels()
    rightPanel.visibility = View.VISIBLE
    railBar.visibility = View.VISIBLE

    // eo pidió una emisora: abre su categoría y la toca al instante
    val gemeLetz = intent.getStringExtra("eo_tocar")
    val quereinFav = intent.getBooleanExtra("eo_fav", false)

    // The default row is 0 when favourites are requested or only one row exists, otherwise 1. For
    // example, with 4 rows and no "eo_fav", row 1 is chosen.
    var selectedIndex = if (quereinFav || rows.size == 1) 0 else 1
    var preselectedItem = -1

    if (gemeLetz != null) {
        // The "fav" row is skipped so the stream's own category wins. The first matching row is
        // taken, then the first item in it with the same name.
        val row = rows.indexOfFirst { categoryRow ->
            categoryRow.id != "fav" && (categoryRow.items as List<LocalizedEntry>?)?.any {
                (it.data as? LiveStream)?.name == gemeLetz
            } == true
        }
        if (row >= 0) {
            selectedIndex = row
            preselectedItem = ((rows[row].items as List<LocalizedEntry>?) ?: emptyList()).indexOfFirst {
                (it.data as? LiveStream)?.name == gemeLetz
            }
        }
    }

    selectRow(selectedIndex)

    // getOrNull(-1) yields null when no stream matched, which sends control to the focus branch.
    val target = (rows[selectedIndex].items as List<LocalizedEntry>?)?.getOrNull(preselectedItem)
    if (target != null) {
        playingKey = rows[selectedIndex].id
        tocarEmisora(target.data as LiveStream)
        // The grid scrolls to the played item after a 10 ms delay.
        RecyclerFactory.scrollToPosition(collectionView, preselectedItem, delayMs = 10)
    } else {
        // The focus request is posted so it runs after the new cards are laid out.
        rowViews.getOrNull(selectedIndex)?.let { card -> card.post { card.requestFocus() } }
    }
    // Runs in both branches so the now-playing display matches whichever path was taken.
    updateNowPlaying()
}
