@file:JvmName("AccentText")

package app.core

/** The text with its accents removed ("é" becomes "e"), through TitleCleaner.stripAccents. */
fun String.stripAccents(): String = TitleCleaner.stripAccents(this)

/** Same as [stripAccents]. */
@JvmName("stripDiacriticsOf")
fun String.stripDiacritics(): String = TitleCleaner.stripAccents(this)

/** Same as [stripAccents], called as a plain function. */
fun stripDiacritics(text: String): String = TitleCleaner.stripAccents(text)

/** The text with UTF-8 read as Latin-1 undone ("Ã©" becomes "é"), through ViewHelpers.fixMojibake. */
fun String.fixMojibake(): String = ViewHelpers.fixMojibake(this)
