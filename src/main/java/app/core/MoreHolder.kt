package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The "Ver más" cell (pro_item_movie_more) that closes a row of posters. */
class MoreHolder(view: View) : RecyclerView.ViewHolder(view)
