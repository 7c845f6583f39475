package app.core

/*
 * Library code that R8 merged into FocusScrollTask2: kind 0, media3-exoplayer's audio focus
 * handling (AudioFocusManager's focus-change listener, posted by AudioFocusListener, itself a copy
 * left out of the build). The build leaves this file out: media3 serves this code and its
 * internals aren't public. Nothing in the app constructs FocusScrollTask2 with kind 0.
 */
private object FocusScrollTask2LibraryParts {
    // from FocusScrollTask2.kt, kind 0
    fun run() {
        when (caseId) {
            0 -> {
                val ctrl = target as AudioFocusListener
                val c = ctrl.owner
                when (position) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        // Unless the options ask for a pause, only record the ducked state
                        if (position != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && c.focusOptions?.mode != 1) {
                            c.setState(3)
                            return
                        }
                        c.listener?.let { l ->
                            val wasPlaying = l.player.isPlaying
                            // isPlaying is read before updateState so the player gets its state
                            // from before the focus loss.
                            l.player.updateState(0, if (wasPlaying) 2 else 1, wasPlaying)
                        }
                        c.setState(2)
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        c.listener?.let { l ->
                            val wasPlaying = l.player.isPlaying
                            l.player.updateState(-1, if (wasPlaying) 2 else 1, wasPlaying)
                        }
                        // The listener is told before reset, while it can still be reached.
                        c.reset()
                    }
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        // The state is recorded before the player resumes, so both agree.
                        c.setState(1)

                        c.listener?.let { l -> l.player.updateState(1, 1, isPlaying = l.player.isPlaying) }
                    }
                    else -> { android.util.Log.w("AudioFocusManager", "Unknown focus change type: $position") }
                }
            }
        }
    }
}
