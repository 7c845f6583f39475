package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ziontv.tv.R

/**
 * One row of SeasonRowAdapter2 (pro_item_movie_row, or pro_item_row_temporada for a season row):
 * the row title, its horizontal list and, in the season layout only, the season image.
 */
class SeasonRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val titleView: TextView = view.findViewById<TextView>(R.id.rowTitle)!!
    @JvmField val seasonImage: ImageView? = view.findViewById(R.id.rowImage)
    @JvmField val rowList: RecyclerView = view.findViewById<RecyclerView>(R.id.rowList)!!
}
