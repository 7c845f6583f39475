package app.core

import android.graphics.drawable.Drawable
import android.view.View

/**
 * One key of the BuscarEl on-screen keyboard: the key's view and its two backgrounds, [background]
 * when idle and [highlight] when the cursor is on it.
 */
class KeyHolder(
    @JvmField val anchor: View,
    @JvmField val background: Drawable,
    @JvmField val highlight: Drawable,
)
