package app.core

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity

/**
 * One row of cards of the latino catalogue. Each card (tagged with a CatalogoLatinoActivity.VCar)
 * shows the poster, or the cleaned title when there is none or it fails to load; a click calls
 * [onClick] and gaining focus grows the card and calls [onFocus] with its item.
 */
class HorizontalCardsAdapter(
    private val items: List<LatinoItem>,
    private val onClick: (LatinoItem) -> Unit,
    private val onFocus: (LatinoItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        fun dp(value: Int): Int = (value * density).toInt()
        val card = FrameLayout(context).apply {
            isFocusable = true
            isClickable = true
            clipToOutline = true
            background = GradientDrawable().apply { cornerRadius = dp(8).toFloat(); setColor(0xFF2A2A2E.toInt()) }
            // The focused card gets a white border drawn over the poster.
            foreground = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_focused), GradientDrawable().apply {
                    cornerRadius = dp(8).toFloat()
                    setStroke(dp(3), Color.WHITE)
                })
            }
            layoutParams = RecyclerView.LayoutParams(dp(150), dp(220)).apply { marginEnd = dp(12) }
        }
        val label = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 14f
            setTextColor(Color.WHITE)
            maxLines = 3
            setPadding(dp(8), 0, dp(8), 0)
        }
        val poster = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        // The label lies under the poster and shows only while there is no image.
        card.addView(label, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        card.addView(poster, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        card.tag = CatalogoLatinoActivity.VCar(poster, label)
        return object : RecyclerView.ViewHolder(card) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val card = holder.itemView
        val views = card.tag as CatalogoLatinoActivity.VCar
        val posterUrl = item.posterUrl?.takeIf { it.isNotBlank() }
        val title = TitleCleaner3.cleanTitle(item.title)
        card.contentDescription = title
        views.label.text = if (posterUrl == null) title else ""
        views.poster.setImageDrawable(null)
        val request = ImageRequest.Builder(views.poster.context)
            .data(posterUrl)
            .target(views.poster)
            .crossfade(true)
            .size(300, 440)
            .listener(PosterLoadListener(views, 15, item))
            .build()
        views.poster.context.imageLoader.enqueue(request)
        // A recycled card may still be scaled from the item it showed before.
        card.scaleX = 1f
        card.scaleY = 1f
        card.setOnClickListener { onClick(item) }
        card.setOnFocusChangeListener { v, hasFocus ->
            val scale = if (hasFocus) 1.08f else 1f
            v.animate().scaleX(scale).scaleY(scale).setDuration(130L).start()
            if (hasFocus) onFocus(item)
        }
    }
}
