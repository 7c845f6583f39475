package app.core

/**
 * Audio focus state of a player, driven by AudioFocusListener through FocusScrollTask2 kind 0:
 * the focus options (mode 1 pauses instead of ducking), the player listener told of each change,
 * and the focus state (1 gained, 2 lost for a while, 3 ducked, 0 none).
 */
class PlaybackOwner(@JvmField var focusOptions: Options?, @JvmField var listener: Listener?) {

    /** How a transient loss is handled: mode 1 pauses, any other mode only ducks. */
    class Options(@JvmField val mode: Int)

    /** The player whose play state follows the focus. */
    interface Player {
        val isPlaying: Boolean
        fun updateState(command: Int, reason: Int, isPlaying: Boolean)
    }

    class Listener(@JvmField val player: Player)

    @JvmField var state = 0

    fun setState(state: Int) {
        this.state = state
    }

    /** After a permanent loss the focus is gone and the player is no longer told of changes. */
    fun reset() {
        state = 0
        listener = null
    }
}
