/*
 * Maps free-text station and genre names to a display emoji. Each name is lowercased, then tested
 * against substrings in a fixed order, so the first matching branch wins and any unmatched name
 * falls back to a generic symbol.
 */
package com.lantatix.canales

/**
 * Matching is by substring, so "Radio Baní FM" becomes "radio baní fm", hits "baní" in the first
 * branch and returns 🇩🇴. A name with none of the listed keys returns 📻.
 */
fun banderaPais(nombre: String): String {
    val n = nombre.lowercase()
    return when {
        "rep. dom" in n || "dominic" in n || "baní" in n || "bani" in n -> "🇩🇴"
        "p.rico" in n || "puerto rico" in n -> "🇵🇷"
        "usa" in n || "estados unidos" in n -> "🇺🇸"
        "colombia" in n -> "🇨🇴"
        "méxico" in n || "mexico" in n -> "🇲🇽"
        "chile" in n -> "🇨🇱"
        "españa" in n || "espana" in n -> "🇪🇸"
        "venezuela" in n -> "🇻🇪"
        "perú" in n || "peru" in n -> "🇵🇪"
        "ecuador" in n -> "🇪🇨"
        "argentina" in n -> "🇦🇷"
        "guatemala" in n -> "🇬🇹"
        "uruguay" in n -> "🇺🇾"
        "bolivia" in n -> "🇧🇴"
        "salvador" in n -> "🇸🇻"
        "honduras" in n -> "🇭🇳"
        "panam" in n -> "🇵🇦"
        "costa rica" in n -> "🇨🇷"
        "nicaragua" in n -> "🇳🇮"
        "cuba" in n -> "🇨🇺"
        "paraguay" in n -> "🇵🇾"
        "brasil" in n -> "🇧🇷"
        else -> "📻"
    }
}

/**
 * Genres use the same first-match order, so "Salsa y Merengue" hits "salsa" first and gets 💃,
 * never the merengue emoji.
 */
fun emojiGenero(nombre: String): String {
    val n = nombre.lowercase()
    return when {
        "salsa" in n -> "💃"
        "bachata" in n -> "🌴"
        "merengue" in n -> "🇩🇴"
        "balada" in n || "romantic" in n -> "❤️"
        "bolero" in n -> "🎻"
        "regueton" in n || "reggaeton" in n -> "🔥"
        "rock" in n -> "🎸"
        "cumbia" in n -> "🪘"
        "vallenato" in n -> "🪗"
        "ranchera" in n || "banda" in n -> "🤠"
        "cristiana" in n || "adoracion" in n -> "🙏"
        "electro" in n || "house" in n || "trance" in n -> "🎛️"
        "hip hop" in n || "trap" in n -> "🎤"
        "tango" in n -> "🌹"
        "infantil" in n -> "🧸"
        "gym" in n -> "💪"
        "anime" in n -> "🌸"
        "disco" in n -> "🕺"
        else -> "🎵"
    }
}
