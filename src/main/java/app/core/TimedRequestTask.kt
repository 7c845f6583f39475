package app.core

/**
 * Ejecuta la petición de [ApiService.search] con los parámetros guardados
 * y devuelve su resultado.
 */
internal class TimedRequestTask(
    private val query: String,
    private val type: String,
    private val delayMs: Long
) {
    /**
     * delayMs is passed through unchanged; the result is untyped and may be null.
     */
    suspend fun run(): Any? = ApiRepository.fetchEpg(query, type, delayMs)
}
