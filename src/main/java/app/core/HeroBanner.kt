package app.core

/** The single item of a ContentAdapter3 in hero mode: a title, a meta line and a backdrop. */
class HeroBanner(val title: String, val meta: String?, val imageUrl: String?)
