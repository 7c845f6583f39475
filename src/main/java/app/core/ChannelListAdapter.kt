package app.core

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose item views are built and bound by the screen: [createCard] makes one card for the
 * parent list and [bindCard] fills it with an item and its position. [items] may be replaced by
 * the screen, which then notifies the change itself.
 */
class ChannelListAdapter<T>(
    @JvmField var items: List<T>,
    private val createCard: (ViewGroup) -> View,
    private val bindCard: (View, T, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(createCard(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCard(holder.itemView, items[position], position)
    }
}
