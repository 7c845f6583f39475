package com.lantatix.canales

import android.view.KeyEvent

/**
 * Navegación direccional de la CUADRÍCULA de la biblioteca — lógica pura.
 *
 * El resultado indica qué hacer con la tecla:
 *
 *  - ≥ 0      : mover a ese índice.
 *  - [EXIT_LEFT]  : salir por la izquierda (primera columna).
 *  - [EXIT_UP]    : salir por arriba (fila superior).
 *  - [EXIT_DOWN]  : salir por abajo (última fila).
 */
object MusicGrid {

    const val EXIT_LEFT = -1
    const val EXIT_UP = -2
    const val EXIT_DOWN = -3

    /** Destino no-destructivo de la tecla: índice a mover o señal EXIT_*. */
    fun target(position: Int, count: Int, columns: Int, key: Int): Int {
        // An empty grid returns -1, the same value as EXIT_LEFT.
        if (count <= 0) return -1
        val maxIndex = count - 1
        // Out-of-range positions are clamped first, so -5 behaves as 0.
        val pos = position.coerceIn(0, maxIndex)
        val cols = columns.coerceAtLeast(1)
        return when (key) {
            KeyEvent.KEYCODE_DPAD_UP -> if (pos < cols) EXIT_UP else pos - cols
            // Example: 10 items, 4 columns: 5 goes to 9, 6 clamps to 9, 8 exits.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // En la última fila se sale por abajo; si no, baja una fila
                // sin pasar del último ítem.
                if (pos / cols == maxIndex / cols) EXIT_DOWN
                else (pos + cols).coerceAtMost(maxIndex)
            }
            KeyEvent.KEYCODE_DPAD_LEFT ->
                if (pos % cols == 0) EXIT_LEFT else pos - 1
            // Right never exits; at the edge it returns pos unchanged.
            KeyEvent.KEYCODE_DPAD_RIGHT ->
                // Fila incompleta: el borde es el último ítem real, no el hueco.
                if (pos % cols == cols - 1 || pos == maxIndex) pos else pos + 1
            else -> pos
        }
    }
}
