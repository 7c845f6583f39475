/*
 * Fills one list row from a NamedSection, and the binder's kind picks the layout. Kind 0 fills a
 * row holder with a header and a nested horizontal list that gets its own adapter. Any other kind
 * styles a plain category label. The label is highlighted when its position equals the activity's
 * savedCategory, and it gets focus, click and key listeners that carry its position.
 */
package app.core

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.lantatix.canales.temas.red.CatalogoRedActivity

class CatalogoRedItemBinder(
    private val activity: CatalogoRedActivity,
    private val kind: Int,
) : Function3<View, NamedSection, Int, Unit> {

    override fun invoke(view: View, item: NamedSection, position: Int) {
        when (kind) {
            0 -> {
                // The view's tag must already hold a VFila holder, or this cast throws
                // ClassCastException.
                val c = view.tag as CatalogoRedActivity.VFila
                c.header.text = item.name
                val itemFactory = CatalogItemFactory2(activity, 2)
                val itemBinder = CarouselItemBinder(activity, position, 3)
                // Each bind builds a new adapter over the section's items, so a recycled row never
                // keeps the previous section's list.
                val adapter = ItemAdapter(item.items, itemFactory, itemBinder)
                c.list.adapter = adapter
            }
            else -> {
                val c = view as TextView
                c.text = item.name
                c.isSelected = position == activity.savedCategory
                // The style values are 1 for bold and 0 for normal. With savedCategory 2, position
                // 2 is drawn bold and selected at 17sp, and every other label is normal at 15sp.
                c.setTypeface(Typeface.DEFAULT, if (position == activity.savedCategory) 1 else 0)
                c.textSize = if (position == activity.savedCategory) 17.0F else 15.0F
                c.setOnFocusChangeListener(FocusChangeListener(position, 5, activity))
                c.setOnClickListener(ClickHandler3(position, 6, activity))
                c.setOnKeyListener(KeyListener2(activity, position, 3))
            }
        }
    }
}
