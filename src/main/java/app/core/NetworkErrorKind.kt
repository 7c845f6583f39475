package app.core

/** Kind of network failure behind a playback or panel error; RARA is a reply that could not be read. */
enum class NetworkErrorKind { DNS, LENTO, CONEXION, HTTP, RARA }
