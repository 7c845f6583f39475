package app.core

import android.app.Activity
import android.widget.TextView
import com.ziontv.tv.R

/** The grid sort button: its label shows the stored grid_sort, a click opens the sort dialog. */
object SortOptions {
    /** Labels of grid_sort 0..3: newest, year, A-Z, rating. */
    @JvmField
    val sortLabelIds = intArrayOf(R.string.pro_sort_new, R.string.pro_sort_year, R.string.pro_sort_az, R.string.pro_sort_rating)

    private fun label(activity: Activity, prefs: SettingsStore): String {
        val sort = prefs.getGridSort()
        val text = activity.getString(sortLabelIds[if (sort in 0..3) sort else 0])
        return text.substringAfter(" ", text)
    }

    @JvmStatic
    fun bindSortButton(activity: Activity, button: TextView, prefs: SettingsStore, onChosen: (Any?) -> Any?) {
        button.text = activity.getString(R.string.sort_title) + ":  " + label(activity, prefs) + "   \u25be"
        button.setOnClickListener(SortClickListener(1, activity, button, onChosen, prefs))
    }

    /** The pro theme's style of the same button. */
    @JvmStatic
    fun bindProSortButton(activity: Activity, button: TextView, prefs: SettingsStore, onChosen: (Any?) -> Any?) {
        button.text = "\u21c5 " + label(activity, prefs)
        button.setOnClickListener(SortClickListener(0, activity, button, onChosen, prefs))
    }
}
