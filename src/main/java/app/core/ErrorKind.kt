package app.core

/** How a playback error is classified; RED errors are retried. */
enum class ErrorKind { RED, FORMATO, NO_EXISTE, PAUSA, CUENTA, OTRO }
