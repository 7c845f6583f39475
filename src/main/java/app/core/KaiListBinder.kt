/*
 * Binds one row of a Kai theme list when called with the row view, the item and its position. The
 * kind value fixed at construction picks the branch: 0 binds channel rows and any other value
 * binds category rows. Each call sets the row's text and either its image or its colour and
 * activation. It then wires click and key listeners (plus long-click for channels) back to
 * TvKaiActivity handlers.
 */
package app.core

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.kai.TvKaiActivity

/**
 * Enlaza las filas del tema Kai: canales (kind 0) y categorías (cualquier
 * otro valor).
 */
internal class KaiListBinder(private val activity: TvKaiActivity,
    private val kind: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
when (kind) {
    0 -> {
        val view = p1 as View
        val channel = p2 as LiveStream
        val item = (p3 as Number).toInt()
        val holder = view.tag as TvKaiActivity.VCanal
        // If streamLabel returns null, the label falls back to the one-based position, so item 0
        // shows "1".
        val position = activity.streamLabel(channel) ?: (item + 1).toString()
        holder.labelView.text = position
        holder.badgeView.text = channel.name.trim()
        // sin ícono (nulo o en blanco) se carga null
        val icon = channel.streamIcon?.takeUnless { it.isBlank() }
        val iconView = holder.iconView
        val loader = coil.Coil.imageLoader(iconView.context)
        loader.enqueue(coil.request.ImageRequest.Builder(iconView.context).data(icon).target(iconView).size(128, 128).build())
        view.setOnClickListener { activity.onChannelClick(channel) }
        view.setOnLongClickListener { activity.onChannelLongClick(channel) }
        // The row position is passed along with the channel so the key handler knows which row
        // raised the event.
        view.setOnKeyListener { _, keyCode, event -> activity.onChannelKey(view, item, channel, keyCode, event) }
    }
    else -> {
        val tv = p1 as TextView
        val item = p2 as ChannelGroup8
        val group = (p3 as Number).toInt()
        tv.text = item.name
        // los favoritos resaltan en dorado
        tv.setTextColor(if (item.categoryId == "__favs__") 0xFFFAC52F.toInt() else Color.WHITE)
        // marca la categoría seleccionada mientras no hay búsqueda
        tv.isActivated = activity.searchCategory == null && group == activity.selectedCategory
        tv.setOnClickListener { activity.onCategoryClick(group) }
        tv.setOnKeyListener { _, keyCode, event -> activity.onCategoryKey(group, keyCode, event) }
    }
}
return Unit
    }
}
