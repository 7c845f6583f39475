package app.core

import android.widget.FrameLayout

/** Helpers for the screens' root FrameLayouts. */
object FrameLayoutHelpers {

    /** Gives [root] the screens' default dark background (the one the xciptv search screen uses). */
    @JvmStatic
    fun withDefaultBackground(root: FrameLayout): FrameLayout {
        root.setBackgroundColor(0xFF0A0A0A.toInt())
        return root
    }
}
