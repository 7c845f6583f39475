/*
 * Fetches the info for a catalog item, then fills the detail panel's subtitle, synopsis and
 * backdrop with it. When that info has a backdrop, it also reloads the matching poster card in the
 * selected row with the cached backdrop URL.
 */
package app.core

import coil.request.ImageRequest
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantatix.canales.temas.original.NetEo

suspend fun NetEo.refreshDetail(content: CatalogItem3) {
        val info = ContentInfoLoader.fetchInfo(prefs, content)
        // fetchInfo suspends, so the selection may have changed meanwhile; a result for an item
        // that is no longer selected is dropped before any view is touched.
        if (selectedItem?.uid() != content.uid()) return
        metaView.text = ContentInfoLoader.buildSubtitle(this, content, info)
        descView.text = info?.synopsis.orEmpty()
        loadBackdrop(content, info)
        if (info == null || info.backdrop.isBlank()) return
        val rowsLayout = rowsView.layoutManager as LinearLayoutManager
        val rowView = rowsLayout.findViewByPosition(selectedRow) ?: return
        val rowList = (rowView.tag as? HeaderListHolder)?.list ?: return
        // Only rows whose item has separator 'h' hold poster cards to update; other rows stop
        // here.
        if (items.getOrNull(selectedRow)?.separator != 'h') return

        val adapter = rowList.adapter as? MusicQueue2 ?: return
        val rowIndex = adapter.entries.indexOfFirst { it.uid() == content.uid() }
        if (rowIndex < 0) return
        val viewHolder = rowList.findViewHolderForAdapterPosition(rowIndex) ?: return
        val card = viewHolder.itemView as? PosterCard ?: return
        val poster = card.img ?: return
        val posterUrl = ContentInfoLoader.getCached(content)?.backdrop ?: return
        val registry = coil.Coil.imageLoader(poster.context)
        val imageRequest = ImageRequest.Builder(poster.context).apply {
            data(posterUrl)
        }
        UiHelpers.bindImage(imageRequest, poster, registry)
    }
