package app.core

import android.view.View
import android.widget.TextView
import coil.load
import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity
import com.lantatix.canales.temas.latino.BuscadorLatinoActivity
import com.lantatix.canales.temas.master.BuscadorMasterActivity
import com.lantatix.canales.temas.red.BuscadorRedActivity

/**
 * Binds one result row of a search screen: the row's title and, in its horizontal list, the
 * row's cards. A row whose first item is a channel (kind or type 2) gets the wide logo cards.
 * kind picks the screen: 1 flujo, 3 latino, 4 master (one text row per result), 5 red,
 * 15 miarea picker (icon and label row of a MenuAction).
 */
class ViewBinder(private val owner: Any, private val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(view: Any?, item: Any?, position: Any?): Any? {
        val row = (position as Number).toInt()
        when (kind) {
            1 -> {
                val activity = owner as BuscadorFlujoActivity
                val tag = (view as View).tag as LabelListHolder
                val group = item as ActorGroup
                val channels = (group.actors.firstOrNull() as RecommendationItem?)?.kind == 2
                tag.label.text = group.name
                tag.list.adapter = MovieListAdapter(group.actors, CardLayoutFactory(0, activity, channels), RowItemBinder(channels, activity, row, group, 0))
            }
            3 -> {
                val activity = owner as BuscadorLatinoActivity
                val tag = (view as View).tag as SectionViews
                val group = item as ChannelGroup19
                val channels = group.items.firstOrNull()?.type == 2
                tag.header.text = group.name
                tag.list.adapter = ItemAdapter8(group.items, CardLayoutFactory(2, activity, channels), RowItemBinder(channels, activity, row, group, 1))
            }
            4 -> {
                val activity = owner as BuscadorMasterActivity
                val result = item as MasterItem
                // The row is the single TextView that ViewFactory3 kind 5 builds; a click opens
                // the film, series or channel.
                val text = view as TextView
                text.text = TitleCleaner3.cleanTitle(result.title)
                text.setOnClickListener(ActionClickListener2(activity, 9, result))
            }
            5 -> {
                val activity = owner as BuscadorRedActivity
                val tag = (view as View).tag as LabelListHolder
                val section = item as NamedSection
                val channels = (section.items.firstOrNull() as MediaFile2?)?.index == 2
                tag.label.text = section.name
                tag.list.adapter = ItemAdapter(section.items, CardLayoutFactory(3, activity, channels), RowItemBinder(channels, activity, row, section, 2))
            }
            15 -> {
                // The row is the icon and label that CardItemFactory kind 9 builds; the icon URL
                // travels in subtitle, and a row without one hides its icon box.
                val tag = (view as View).tag as ImageTextHolder3
                val action = item as MenuAction
                tag.text.text = action.text
                val icon = action.subtitle
                if (icon.isNullOrBlank()) {
                    tag.image.setImageDrawable(null)
                    tag.image.visibility = View.GONE
                } else {
                    tag.image.visibility = View.VISIBLE
                    tag.image.load(icon)
                }
                view.setOnClickListener { action.action.invoke() }
            }
            else -> throw IllegalStateException("ViewBinder kind $kind")
        }
        return Unit
    }
}
