package app.core

/** Kind of network failure behind a playback or panel error. */
enum class NetworkErrorKind { DNS, LENTO, CONEXION, HTTP }
