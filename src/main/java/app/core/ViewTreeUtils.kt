package app.core

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** Helpers for putting the shared pieces of a screen into its view tree. */
object ViewTreeUtils {

    /**
     * Puts the screen header across the top of root: full width, its own height, with a small
     * margin from the top and the sides.
     */
    @JvmStatic
    fun addHeader(root: ViewGroup, header: View) {
        val density = root.resources.displayMetrics.density
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        val side = (24 * density).toInt()
        params.setMargins(side, (16 * density).toInt(), side, 0)
        root.addView(header, params)
    }
}
