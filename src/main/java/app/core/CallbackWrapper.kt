package app.core

/** The channels of a live tab and the text shown when there are none; kind is the caller's tag (19 for these pages). */
class CallbackWrapper<T>(val items: List<T>, val kind: Int, val emptyText: String)
