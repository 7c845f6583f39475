/*
 * Binds one row of CatalogoLatinoActivity's catalog list, acting as a function that takes the row
 * view, a ChannelGroup19 and the row's index. When grupo is 0, the row's tag must hold a VFila;
 * its title and horizontal card list are filled, and card taps and focus are sent back to the
 * activity. Any other grupo treats the row as a TextView category button whose look follows
 * p.savedCategory. Clicks and keys on that button are forwarded to the activity with the row
 * index.
 */
package app.core

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity

/**
 * Pinta una fila del catálogo latino. Con grupo 0 es una fila con título y tarjetas; con
 * cualquier otro valor, un botón de categoría con su foco, toque y tecla.
 */
internal class CatalogItemBinder(
    private val p: CatalogoLatinoActivity,
    private val grupo: Int,
) : (View, ChannelGroup19, Int) -> Unit {
    override fun invoke(row: View, categoria: ChannelGroup19, idx: Int) {
        when (grupo) {
                0 -> {
                    // Throws ClassCastException unless a VFila was stored in the row's tag when
                    // the view was created.
                    val fila = row.tag as CatalogoLatinoActivity.VFila
                    fila.cardTitle.text = categoria.name
                    // A new adapter is built on every bind, and its focus callback pairs the item
                    // with this row's idx.
                    fila.cardRecycler.adapter = HorizontalCardsAdapter(
                        categoria.items,
                        { item -> p.openItem(item) },
                        { item -> p.onItemFocused(idx, item) },
                    )
                }
                else -> {
                    val v = row as TextView
                    v.text = categoria.name
                    // For example, with savedCategory 2 the row at idx 2 gets selected, bold, 17f
                    // text, and every other row gets normal, 15f text.
                    val activo = idx == p.savedCategory
                    v.isSelected = activo
                    v.setTypeface(Typeface.DEFAULT, if (activo) Typeface.BOLD else Typeface.NORMAL)
                    v.textSize = if (activo) 17f else 15f
                    // The check against savedCategory runs when focus changes, not at bind time,
                    // and only the typeface is reset, not the size.
                    v.setOnFocusChangeListener { focusedView, _ ->
                        val focusedTextView = focusedView as TextView
                        val selected = idx == p.savedCategory
                        focusedTextView.setTypeface(Typeface.DEFAULT, if (selected) Typeface.BOLD else Typeface.NORMAL)
                    }
                    v.setOnClickListener { p.openCategory(idx) }
                    // Whatever onCategoryKey returns decides whether the key event counts as
                    // consumed.
                    v.setOnKeyListener { _, keyCode, event -> p.onCategoryKey(idx, keyCode, event) }
                }
            }
    }

}
