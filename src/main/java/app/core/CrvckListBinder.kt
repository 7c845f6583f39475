/*
 * Binds rows for the sports screen in one of two modes chosen by kind. Kind 0 fills a category
 * label. Focusing that label writes the activity's selectedIndex, re-renders the menu and scrolls
 * the rows list. Any other kind fills a titled section with a nested channel adapter. The
 * selectedIndex is shared state: binding reads it to colour labels, and focus writes it.
 */
package app.core

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.crvck.DeportesCrvckActivity

internal class CrvckListBinder(
    private val activity: DeportesCrvckActivity,
    private val kind: Int
) : (View, Any, Int) -> Unit {
    override fun invoke(view: View, item: Any, position: Int) {
        when (kind) {
            0 -> {
                val categoria = item as String
                val boton = view as TextView
                boton.text = categoria
                // The selected category is drawn white and the others a muted grey-blue, so labels
                // must be re-bound after selectedIndex changes for the colours to update.
                boton.setTextColor(
                    if (position == activity.selectedIndex) Color.WHITE else 0xFF8A98B1.toInt()
                )

                // The inequality check stops a refocus of the current label from scrolling and
                // notifying again. notifyDataSetChanged re-binds every label so the new highlight
                // shows.
                boton.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus && activity.selectedIndex != position) {
                        activity.menuList.smoothScrollToPosition(position)
                        activity.selectedIndex = position
                        activity.menuList.adapter?.notifyDataSetChanged()
                        activity.scrollToRow(position, 0)
                    }
                }
                boton.setOnClickListener { v ->
                    activity.rowsList.requestFocus()
                }
                // D-pad up sends focus to the profiles list and down hands off to irAlGrid. Only
                // those key-down events return true; other keys fall through.
                boton.setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN) {
                        activity.getBinding().rvPerfiles.requestFocus()
                        true
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_DOWN) {
                        activity.irAlGrid()
                        true
                    } else {
                        false
                    }
                }
                Unit
            }
            else -> {
                val (tituloSubseccion, listaCanales) = item as Pair<String, List<CachedMatch>>
                // The row's tag must already hold a Pair2 of the title TextView and the nested
                // RecyclerView, or these casts throw.
                val holder = view.tag as Pair2<*, *>
                val tituloCategoria = holder.first as TextView
                val contenido = holder.second as RecyclerView
                tituloCategoria.text = tituloSubseccion

                // Each bind replaces the nested adapter, and the outer row position is passed to
                // the card binder.
                contenido.adapter = ChannelListAdapter(
                    items = listaCanales,
                    createCard = CardItemFactory(1, activity, DeportesCrvckActivity::class.java, "crearTarjeta", "crearTarjeta(Landroid/view/ViewGroup;)Landroid/view/View;", 0, 6) as (ViewGroup) -> View,
                    bindCard = CarouselItemBinder(activity, position, 5)
                )
                Unit
            }
        }
    }
}
