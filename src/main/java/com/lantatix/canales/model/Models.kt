package com.lantatix.canales.model

import java.util.Locale

/** Insignia de valoración con estrella: "★ X" o "★ X.X". */
fun ratingBadge(raw: Any?): String? {
    val v = ratingValue(raw) ?: return null
    // Whole values drop the decimals: 8.0 gives "★ 8", 7.46 gives "★ 7.5".
    val text = if (v == v.toLong().toDouble()) v.toLong().toString() else "%.1f".format(Locale.US, v)
    return "★ $text"
}

/** Valoración (mayor que 0 y hasta 10). null si no es válida. */
fun ratingValue(raw: Any?): Double? {
    val v = when (raw) {
        is Number -> raw.toDouble()
        is String -> raw.trim().toDoubleOrNull()
        else -> null
    }
    // Zero means no rating; 10 is allowed.
    return if (v == null || v <= 0 || v > 10) null else v
}
