/*
 * Binds three kinds of views, chosen by kind: 0 binds a category row with a title and a nested
 * horizontal list, 1 binds a category label with its selection state and font, and any other value
 * binds a poster card. The nested list of a kind 0 row gets an ItemAdapter7 built with a kind 2
 * binder, so its cards go through the last branch. The label fonts live in the companion and are
 * shared by every binder instance.
 */
package app.core

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.kai.CatalogoKaiActivity
import com.ziontv.tv.R

internal class KaiCatalogBinder(private val activity: CatalogoKaiActivity, private val kind: Int) : kotlin.jvm.functions.Function3<Any, Any, Int, kotlin.Unit> {
    override fun invoke(target: Any, item: Any, position: Int): kotlin.Unit {
        when (kind) {
        0 -> {
            val holder = target as View
            val cat = item as CategoryGroup4
            val pos = position
            // La fila 0 se deja sin enlazar
            if (pos == 0) return Unit
            val titulo = holder.findViewWithTag<TextView>("kai_titulo")
            titulo.setText(cat.name)
            // The row title is hidden while the sidebar is expanded.
            titulo.visibility = if (activity.sidebarExpanded) View.GONE else View.VISIBLE
            val recycler = holder.findViewWithTag<RecyclerView>("kai_fila")
            val adapter = recycler.adapter as? ItemAdapter7
            val itemsKai = cat.items
            // The adapter is created only the first time a row is bound; a recycled row reuses it
            // and only swaps its items.
            if (adapter == null) {
                recycler.adapter = ItemAdapter7(itemsKai, KaiViewFactory(activity, 2), KaiCatalogBinder(activity, 2) as Function3<Any?, Any?, Any?, Any?>)
            } else {
                adapter.setItems(itemsKai)
            }
            // The saved offset is looked up by row position; a row with no saved entry scrolls to
            // position 0.
            val savedOffset = activity.scrollOffsets[pos]
            recycler.scrollToPosition(savedOffset?:0)
            return Unit
        }
        1 -> {
            val holder = target as View
            val name = item as String
            val pos = position
            val view = holder as TextView
            view.text = name
            // A label is selected only when its position equals the activity's initialPosition.
            val isSelected = pos == activity.initialPosition
            view.setSelected(isSelected)
            // Las fuentes se cargan una sola vez y se guardan en caché
            val typefaceAPos = if (!isSelected && !view.hasFocus()) {
                // If getFont returns null or throws, Typeface.DEFAULT is cached instead, so a
                // failed load is not retried.
                cachedTypefaceMedium ?: run {
                    var medio: Typeface = Typeface.DEFAULT
                    try {
                        val font = androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.kai_medio)
                        if (font != null) {
                            medio = font
                        }
                    } catch (e: Exception) {
                    }
                    cachedTypefaceMedium = medio
                    medio
                }
            } else {
                // On failure, the bold fallback Typeface.DEFAULT_BOLD is cached in the same way.
                cachedTypefaceBold ?: run {
                    var negrita: Typeface = Typeface.DEFAULT_BOLD
                    try {
                        val font = androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.kai_negrita)
                        if (font != null) {
                            negrita = font
                        }
                    } catch (e: Exception) {
                    }
                    cachedTypefaceBold = negrita
                    negrita
                }
            }
            view.setTypeface(typefaceAPos)
            val categoryIdAt = ClickHandler3(pos, 3, activity)
            view.setOnClickListener(categoryIdAt)
            return Unit
        }
        else -> {
            val card = target as View
            val entry = item as FileEntry6
            // The card must be a LinearLayout or a FrameLayout, with an ImageView as child 0, or
            // the casts throw.
            val container = if (card is LinearLayout) card else (card as FrameLayout)
            val poster = container.getChildAt(0) as ImageView
            val loader = coil.Coil.imageLoader(poster.context)
            val request = coil.request.ImageRequest.Builder(poster.context)
            request.data(entry.path)
            // The image request is queued and loads asynchronously into the poster.
            loader.enqueue(request.target(poster).build())
            // Only LinearLayout cards have a title at child 1, and FrameLayout cards show the
            // poster alone.
            if (card is LinearLayout) {
                val name = card.getChildAt(1) as TextView
                name.text = TitleCleaner3.cleanTitle(entry.name)
            }
            val onChannelClicked = ActionClickListener2(activity, 23, entry)
            card.setOnClickListener(onChannelClicked)
            return Unit
        }
        }
    }

    companion object {
        // The label fonts, loaded once and shared by every label.
        var cachedTypefaceMedium: Typeface? = null
        var cachedTypefaceBold: Typeface? = null
    }
}
