package app.core

import android.view.View
import android.view.ViewGroup

/** Helpers for adding views to containers. */
object ViewGroupHelpers {

    /** Adds [child] to [parent] across its full width, as tall as its content (a header bar). */
    @JvmStatic
    fun addChild(parent: ViewGroup, child: View) {
        parent.addView(child, ViewGroup.LayoutParams(-1, -2))
    }
}
