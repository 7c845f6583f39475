package app.core

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ziontv.tv.R

/** Row of item_tmdb for a request-search result; context is the search screen that handles the click. */
class TmdbHolder(@JvmField val context: Context, view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val poster: ImageView = view.findViewById<ImageView>(R.id.tmdbPoster)!!
    @JvmField val title: TextView = view.findViewById<TextView>(R.id.tmdbTitle)!!
    @JvmField val badge: TextView = view.findViewById<TextView>(R.id.tmdbBadge)!!
}
