package app.core

/**
 * Focus callback of a catalogue card in a LobbyPage row (run by FocusTagListener kind 19): when the
 * card gains focus, its index [column] is remembered for row [row], so focus can come back to it.
 */
class LobbyFocusAction(
    private val page: LobbyPage,
    private val row: Int,
    private val column: Int,
) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        if (hasFocus) page.scrollPositions[row] = column
    }
}
