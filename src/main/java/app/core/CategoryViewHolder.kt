package app.core

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ziontv.tv.R

/**
 * One category row of CategoryListAdapter (item_category_ibo): the name and the channel count.
 * [markColor] is the checked colour the row was last painted with, 0 when it is not checked.
 */
class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val titleView: TextView = view.findViewById<TextView>(R.id.catName)!!
    @JvmField val countView: TextView = view.findViewById<TextView>(R.id.catCount)!!
    @JvmField var markColor: Int = 0
}
