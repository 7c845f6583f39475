package app.core

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ziontv.tv.R

/**
 * The views of one movie cell (pro_item_movie, _top and _wide). The rank number only exists in
 * the top layout, so it and the other optional views may be null.
 */
class VodHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val card: View = view.findViewById<View>(R.id.cardRoot)!!
    @JvmField val poster: ImageView = view.findViewById<ImageView>(R.id.imgPoster)!!
    @JvmField val titleView: TextView = view.findViewById<TextView>(R.id.txtTitle)!!
    @JvmField val numberView: TextView? = view.findViewById(R.id.txtNumber)
    @JvmField val badge: TextView? = view.findViewById(R.id.txtBadge)
    @JvmField val progressBar: ProgressBar? = view.findViewById(R.id.pbProgress)
}
