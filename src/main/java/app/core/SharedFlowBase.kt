package app.core

import app.core.m0
import app.core.oz0

/**
 * Base compartida para implementaciones de SharedFlow.
 * Proporciona la infraestructura de slots y gestión de colectores:
 * - [slots]: Array<m0?> que almacena los slots de los colectores
 * - [numCollectors]: Cantidad de colectores registrados actualmente
 * - [nextIndex]: Próximo índice disponible para registrar un colector
 */
internal abstract class SharedFlowBase {
    /** Array de slots para almacenar referencias a los colectores registrados */
    protected var slots: Array<m0?>? = null

    /** Cantidad de colectores actualmente registrados */
    protected var numCollectors: Int = 0

    /** Índice del próximo slot disponible */
    protected var nextIndex: Int = 0

    /**
     * Libera un slot decrementando el contador y dejando su estado en null.
     */
    fun releaseSlot(slot: oz0) {
        // The counter, the index reset and the slot clearing all happen under one lock on this
        // instance.
        synchronized(this) {
            val wasLast = --numCollectors == 0
            if (wasLast) {
                // Once no collectors remain, the next index starts over at 0.
                nextIndex = 0
            }
            // Vacía el estado del slot liberado
            oz0.a.set(slot, null)
        }
    }
}
