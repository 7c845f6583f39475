/*
 * Builds one centred row of three focusable text tabs and centres it in the given frame. Each tab
 * hands its own number and current to NavigationClickListener.
 */
package app.core

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ziontv.tv.R

/** Fills bar with the live (1), movies (2) and series (3) tabs; current is marked, the others open their screen. */
fun setupSectionBar(activity: Activity, bar: FrameLayout, current: Int) {
    val row = LinearLayout(activity).apply { gravity = Gravity.CENTER }
    val accent = ThemeManager.resolveThemeAttribute(activity, R.attr.tAccent, -1703918)
    // 16 dp in pixels: at density 2 each tab gets 32 px at the sides and 16 px above and below.
    val pad = (16 * activity.resources.displayMetrics.density).toInt()
    listOf(R.string.dpm_bar_live, R.string.dpm_bar_movies, R.string.dpm_bar_series).forEachIndexed { i, label ->
        row.addView(TextView(activity).apply {
            setText(label)
            textSize = 18f
            isFocusable = true
            setPadding(pad, pad / 2, pad, pad / 2)
            // A current outside 1–3 leaves every tab white.
            setTextColor(if (i + 1 == current) accent else Color.WHITE)
            setOnClickListener(NavigationClickListener(activity, i + 1, current))
        })
    }
    bar.addView(row, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
}
