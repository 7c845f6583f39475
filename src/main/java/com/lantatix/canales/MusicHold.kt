package com.lantatix.canales

// Pulsación larga: mantener 3 s o más = favorito; soltar antes = clic.
// Pura: el reloj lo pasa quien llama.
class MusicHold {
    enum class Action { NONE, CLICK, FAVORITE }
    private var started: Long? = null
    /**
     * fired blocks a second FAVORITE, from fire or release, within one press.
     */
    private var fired = false

    fun begin(now: Long) { started = now; fired = false }

    /** Devuelve FAVORITE una sola vez cuando la pulsación llega a 3 s; si no, NONE. */
    fun fire(now: Long): Action {
        // Before begin, or after release or cancel, nothing fires.
        val started = started ?: return Action.NONE
        // Exactly 3000 ms already counts as a long press.
        if (!fired && now - started >= 3000L) {
            fired = true
            return Action.FAVORITE
        }
        return Action.NONE
    }

    /** Al soltar: cancelado = ni clic ni favorito. */
    fun release(now: Long, canceled: Boolean = false): Action {
        val started = started
        val action = when {
            !canceled && started != null && !fired ->
                if (now - started >= 3000L) Action.FAVORITE else Action.CLICK
            else -> Action.NONE
        }
        // Resetting here makes a later release without begin return NONE.
        cancel()
        return action
    }

    fun cancel() { started = null; fired = false }
}
