package app.core

/** Reloj de la guía: inicio (ms) de la ventana de dos horas que dibujan las filas, y la hora "ahora" (0: la del sistema). */
class GuideClock {
    @JvmField var startTime = 0L
    @JvmField var currentTime = 0L
}
