package app.core

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal list of the other events of the day on an event screen: each card shows the event's
 * image (bound by [bindImage], with the title text as fallback) and opens the event on click.
 */
class RelatedEventAdapter(
    private val items: List<LiveMatch>,
    private val onClick: (LiveMatch) -> Unit,
    private val bindImage: (LiveMatch, ImageView, TextView) -> Unit,
) : RecyclerView.Adapter<RelatedEventAdapter.Holder>() {

    class Holder(view: View, val image: ImageView, val fallback: TextView) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val density = parent.resources.displayMetrics.density
        val card = FrameLayout(parent.context).apply {
            isFocusable = true
            isClickable = true
            setBackgroundColor(0xFF1B2A40.toInt())
            layoutParams = RecyclerView.LayoutParams((220 * density).toInt(), (124 * density).toInt()).apply {
                marginEnd = (12 * density).toInt()
            }
        }
        val image = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        val fallback = TextView(parent.context).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            maxLines = 3
            val pad = (8 * density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        card.addView(image, FrameLayout.LayoutParams(-1, -1))
        card.addView(fallback, FrameLayout.LayoutParams(-1, -1))
        return Holder(card, image, fallback)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val event = items[position]
        holder.fallback.text = event.title
        bindImage(event, holder.image, holder.fallback)
        holder.itemView.setOnClickListener { onClick(event) }
    }
}
