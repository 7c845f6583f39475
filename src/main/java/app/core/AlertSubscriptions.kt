package app.core

/** Claves de los partidos con aviso de goles/estado activo. */
object AlertSubscriptions {
    val items: MutableSet<String> = LinkedHashSet()
}
