package app.core

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.ziontv.tv.R

/** Gives a screen's root the theme's panel gradient, its background outside theme rows. */
fun applyRootLayout(activity: Activity, root: View) {
    root.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
        ThemeManager.resolveThemeAttribute(activity, R.attr.tPanelTop, -15000795),
        ThemeManager.resolveThemeAttribute(activity, R.attr.tPanelBottom, -16185073)))
}
