package app.core

/** The grid's sort choices, in the order of its sort popup (recent, A-Z, Z-A, rating). */
enum class SortMode { RECIENTES, AZ, ZA, RATING }
