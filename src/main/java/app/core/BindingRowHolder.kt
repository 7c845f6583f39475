package app.core

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One titled row of cards of a Binding list (MultiTypeAdapter kind 5): its title and its cards. */
class BindingRowHolder(
    @JvmField val container: LinearLayout,
    @JvmField val titleView: TextView,
    @JvmField val recyclerView: RecyclerView,
) : RecyclerView.ViewHolder(container)
