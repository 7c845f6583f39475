package app.core

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load

/** Shared helpers of the Xuper and master screens. */
object LidomUtils {
    /**
     * A Xuper poster card, as LobbyPage.createPosterCard builds it: the poster, a dark fade at the
     * bottom and the title over it, tagged with a PosterHolder2 for bindPosterCard. It is sized
     * [width] x [height] design units with [marginEnd] units after it.
     */
    @JvmStatic
    fun createPosterCard(context: Context, ui: ViewFactory2, width: Int, height: Int, marginEnd: Int): FrameLayout {
        val root = FrameLayout(context).apply { isFocusable = true; isClickable = true }
        root.background = ui.shapeDrawableDark(-14803166, 4)
        root.foreground = ui.stateDrawableGrads(ui.shapeDrawableDark(0, 4, 2, -12949762), ui.shapeDrawableDark(0, 4), null)
        // Clipping to the background outline makes the image follow the rounded corners.
        root.clipToOutline = true
        root.outlineProvider = ViewOutlineProvider.BACKGROUND
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(image, FrameLayout.LayoutParams(ui.fillSize, ui.fillSize))
        val gradient = View(context).apply {
            background = ViewFactory2.gradientDelta(GradientDrawable.Orientation.BOTTOM_TOP, -872415232, 0)
        }
        root.addView(gradient, FrameLayout.LayoutParams(ui.fillSize, ui.pxValue(50), Gravity.BOTTOM))
        val label = ui.textViewCore("", 13f, -1, true, 2).apply {
            setShadowLayer(8f, 0f, 1f, -16777216)
            setPadding(ui.pxValue(8), 0, ui.pxValue(8), ui.pxValue(6))
        }
        root.addView(label, FrameLayout.LayoutParams(ui.fillSize, ui.wrapSize, Gravity.BOTTOM))
        root.tag = PosterHolder2(image, label)
        root.layoutParams = RecyclerView.LayoutParams(ui.pxValue(width), ui.pxValue(height)).apply {
            this.marginEnd = ui.pxValue(marginEnd)
        }
        return root
    }

    /** Shows [item] on a card made by createPosterCard: its cleaned title and its cover. */
    @JvmStatic
    fun bindPosterCard(card: View, item: CatalogItem) {
        val holder = card.tag as PosterHolder2
        val title = TitleCleaner3.cleanTitle(item.name)
        holder.label.text = title
        card.contentDescription = title
        holder.image.load(item.cover?.takeIf { it.isNotBlank() })
    }

    /** The master screens' lists: CommonUtils2's list laid out by the master ListaFirme, whose [filter] picks where focus may stop. */
    @JvmStatic
    fun createRecyclerView(context: Context, horizontal: Boolean = false, filter: ((Int) -> Boolean)? = null): RecyclerView =
        CommonUtils2.createListView(context, horizontal).apply {
            layoutManager = com.lantatix.canales.temas.master.ListaFirme(context, if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, filter)
        }
}
