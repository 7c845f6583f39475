/*
 * Hosts a full-screen GameHost view and feeds it the remote or keyboard input. Key events are
 * mapped to engine Key values and passed to the active screen. Errors the screen throws go to the
 * host's handleError. onPause stops the redraw loop by clearing redrawPending, and onResume
 * restarts it only if it is stopped. onDestroy releases the sounds and the shared session, then
 * drops the view.
 */
package com.lantatix.juegos

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import app.core.GameHost
import app.core.Key
import app.core.SalaSocketSession
import app.core.SwitchAction

class JuegosActivity : Activity() {

    /**
     * Null until onCreate and again after onDestroy; every callback checks it before use.
     */
    var gameView: GameHost? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val directo = intent?.getStringExtra("juegos_directo")
        // The "juegos_directo" extra may be absent, so GameHost receives null in that case.
        gameView = GameHost(this, directo, SwitchAction(this, 17))
        setContentView(gameView)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
    }

    /**
     * Traduce cada pulsación del mando / D-pad (KEYCODE_X) a una tecla lógica del motor y la pasa
     * a la pantalla activa. Las teclas que no tienen equivalente siguen el camino normal.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        // KEYCODE_0 is 7 and KEYCODE_NUMPAD_0 is 144, so subtracting 1 or 138 puts both digit 0
        // keys at Key.entries index 6. For example, KEYCODE_5 (12) and KEYCODE_NUMPAD_5 (149) both
        // give index 11, so this relies on Key entries 6..15 being the digits in order.
        val tecla: Key? = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> Key.ARRIBA
            KeyEvent.KEYCODE_DPAD_DOWN -> Key.ABAJO
            KeyEvent.KEYCODE_DPAD_LEFT -> Key.IZQ
            KeyEvent.KEYCODE_DPAD_RIGHT -> Key.DER
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_SPACE -> Key.OK
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_ESCAPE -> Key.ATRAS
            // Los dígitos de ambos teclados caen en las mismas teclas del motor.
            in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> Key.entries[keyCode - 1]
            in KeyEvent.KEYCODE_NUMPAD_0..KeyEvent.KEYCODE_NUMPAD_9 ->
                Key.entries[keyCode - 138]
            else -> null
        }
        // Unmapped keys, or a missing game view, take the default path. A mapped key is always
        // consumed (returns true), even for actions other than down or up.
        if (tecla == null) return super.dispatchKeyEvent(event)
        val g = gameView ?: return super.dispatchKeyEvent(event)

        try {
            if (event.action == KeyEvent.ACTION_DOWN) {
                // A repeatCount above 0 marks auto-repeat from a held key, so the screen can tell
                // it from a fresh press.
                g.screen.handleInput(tecla, true, event.repeatCount > 0)
            } else if (event.action == KeyEvent.ACTION_UP) {
                g.screen.handleInput(tecla, false, false)
            }
        } catch (e: Exception) {
            g.handleError(e)
        } catch (e: StackOverflowError) {
            g.handleError(e)
        }
        return true
    }

    override fun onPause() {
        gameView?.let {
            // Clearing this stops the redraw loop while paused; onResume looks at it to decide
            // whether to restart.
            it.redrawPending = false
            try {
                it.screen.onHide()
            } catch (e: Exception) { it.handleError(e) } catch (e: StackOverflowError) { it.handleError(e) }
            it.invalidate()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        gameView?.let {
            // Reinicia el bucle de dibujo si estaba detenido
            if (!it.redrawPending) {
                it.redrawPending = true
                it.lastFrameNanos = 0L
                it.postInvalidateOnAnimation()
            }
        }
    }

    override fun onDestroy() {
        gameView?.let {
            it.redrawPending = false
            // Libera los sonidos del motor una sola vez
            val sonidos = it.sonidos
            // ready is checked and cleared under the lock, so any later check under the same lock
            // sees false and skips the release.
            synchronized(sonidos.lock) {
                if (sonidos.ready) {
                    sonidos.ready = false
                    sonidos.soundPool.release()
                }
            }
            // Cierra la sesión compartida, si la hay.
            SalaSocketSession.instance?.close()
        }
        // Cleared after cleanup so callbacks arriving later find no view.
        gameView = null
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The immersive flags are set again each time focus returns, using the same set as
        // onCreate.
        if (hasFocus) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
        }
    }
}
