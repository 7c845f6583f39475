/*
 * Works out whether a game is yet to start, in play or finished, from its status text first and
 * its start time second. statusLabels gives Spanish display text for four status codes.
 */
package app.core

/** Fase de un partido: "pre" (por empezar), "in" (en juego) o "post" (terminado). */
object EventPhase {
    val statusLabels: Map<String, String> = mapOf(
        "STATUS_HALFTIME" to "Medio tiempo",
        "STATUS_END_PERIOD" to "Fin del periodo",
        "STATUS_DELAYED" to "Retrasado",
        "STATUS_RAIN_DELAY" to "Suspendido por lluvia",
    )

    fun phaseOf(event: Category7): String = phaseAt(event, System.currentTimeMillis())

    fun phaseAt(event: Category7, now: Long): String {
        val s = event.status.uppercase()
        return when {
            // Checked first, so a status holding POST, such as a postponed one, counts as
            // finished.
            s.contains("FINAL") || s.contains("POST") || s.contains("FULL_TIME") -> "post"
            // A scheduled game whose start time has passed counts as in play; a start of zero or
            // less counts as unknown.
            s.contains("PRE") || s.contains("SCHEDULED") -> if (event.startTime > now || event.startTime <= 0L) "pre" else "in"
            s.isNotEmpty() -> "in"
            // An empty status falls back to the start time alone.
            event.startTime > now -> "pre"
            else -> "in"
        }
    }
}
