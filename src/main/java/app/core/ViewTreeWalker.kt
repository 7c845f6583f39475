/*
 * Lazily yields a view, then every descendant when it is a ViewGroup.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

internal fun walkViewTree(root: View): Sequence<View> = sequence {
    yield(root)
    if (root is ViewGroup) {
        yieldAll(root.descendants)
    }
}
