package app.core

/**
 * HomeScreen3's row (UiFactory.rowAdapter): the screen its cards report focus and clicks to, and
 * the focus hand-offs when a focused card leaves the window: back to the row
 * ([onFocusChangeToTv]) or, when the row has no cards left, to the main tab
 * ([onFocusChangeToMainTab]).
 */
class RowCallbacks(
    @JvmField val screen: HomeScreen3,
    @JvmField val onFocusChangeToTv: () -> Unit,
    @JvmField val onFocusChangeToMainTab: () -> Unit
)
