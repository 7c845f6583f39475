package app.core

import com.lantatix.canales.model.Programa

/** Un programa en la fila de la guía: sus bordes en píxeles, su inicio, su título y el programa (null en los huecos). */
class ProgramSlot(
    @JvmField val left: Float,
    @JvmField val right: Float,
    @JvmField val startTime: Long,
    @JvmField val title: String,
    @JvmField val programa: Programa?,
)
