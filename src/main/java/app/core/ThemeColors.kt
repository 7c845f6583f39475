package app.core

/** Colours shared by the grid screens: the accent of headers and frames, and the focus ring. */
object ThemeColors {
    @JvmField val accent: Int = 0xFFE60012.toInt()
    @JvmField val focus: Int = 0xFFFFFFFF.toInt()
}
