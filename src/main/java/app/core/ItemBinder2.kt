package app.core

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lantatix.canales.temas.appletv.FichaPeliApple

// Kind 0 binds a poster card; any other kind runs a wrapped binder and adds focus handling.
class ItemBinder2(private val owner: Any?, private val holder: Any?, private val data: Any?, private val kind: Int)
: (View, Any?, Int) -> Unit {

    override fun invoke(v: View, x: Any?, position: Int) {
        when (kind) {
            0 -> {
                // Kind 0 expects a FrameLayout with an ImageView at child 0 and a TextView at
                // child 1. Any other layout fails these casts.
                val item = x as PosterEntry
                val layout = v as FrameLayout
                val poster = layout.getChildAt(0) as ImageView
                val title = layout.getChildAt(1) as TextView
                val imageUrl = item.imageUrl
                // The title text is shown only when there is no image
                title.text = if (imageUrl != null && !imageUrl.isBlank()) "" else TitleCleaner3.cleanTitle(item.title)
                // A null or blank URL is passed to the loader as null, matching the title rule
                // above.
                val image = if (imageUrl == null || imageUrl.isBlank()) null else imageUrl
                val loader = coil.Coil.imageLoader(poster.context)
                val context = poster.context
                val request = coil.request.ImageRequest.Builder(context)
                request.data(image)
                request.target(poster)
                request.crossfade(true)
                request.size(300, 450)
                request.listener(PosterLoadListener(title, 6, item))
                loader.enqueue(request.build())
                // For kind 0, owner must be a FichaPeliApple, holder a ResultSupplier (run on up) and data a List.
                val screen = owner as FichaPeliApple
                layout.setOnFocusChangeListener(FocusTagListener(layout, 12, screen))
                layout.setOnClickListener(ClickDispatcher(screen, 14, item))
                val items = data as List<*>
                val row = holder as ResultSupplier
                layout.setOnKeyListener(DpadListener(row, position, items, 2))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (owner as (View, Any?, Int) -> Unit)(v, x, position)
                val state = holder as CategoryRow
                val host = data as HomeCarouselScreen
                v.setOnFocusChangeListener(ItemFocusListener(state, host, position, 9))
            }
        }
    }
}
