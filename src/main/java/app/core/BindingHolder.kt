package app.core

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of activity_search_live under the names SearchLiveActivity reads: first the result
 * list, second the hint text, third the query field and fourth the voice button.
 */
class BindingHolder(
    @JvmField val root: LinearLayout,
    @JvmField val second: TextView,
    @JvmField val third: EditText,
    @JvmField val first: RecyclerView,
    @JvmField val fourth: TextView,
)
