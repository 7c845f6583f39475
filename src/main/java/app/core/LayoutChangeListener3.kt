package app.core

import android.view.View

/**
 * Layout listener of the home backdrops: kind 0 the HomeScreen3 background image, kind 1 the
 * HomeFeaturedScreen PosterView. Both backdrops get the slow 1.0 / 1.07 zoom of ContentBinder
 * (kinds 21 and 24); after each layout the zoom pivot is put on the image's top end corner, so the
 * picture grows away from the title and buttons laid over its start side.
 */
class LayoutChangeListener3(private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Only a size change moves the pivot; the same size keeps it where it is.
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) return
        when (kind) {
            0, 1 -> {
                view.pivotX = if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) 0f else (right - left).toFloat()
                view.pivotY = 0f
            }
        }
    }
}
