package app.core

/** Canales de deportes (items), partidos del día (events) y la pestaña elegida. */
class EpgBundle(val items: List<Topic>, val events: List<Category7>, val selection: String)
