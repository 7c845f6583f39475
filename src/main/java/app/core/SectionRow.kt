package app.core

/** A row of the master home's section list: its key ("sec:" and the group key), title and channel count. */
class SectionRow(@JvmField val key: String, @JvmField val title: String, @JvmField val count: Int)
