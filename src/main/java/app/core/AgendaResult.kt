package app.core

/** The games of the sports agenda and, by topic key, the label of where each one can be seen. */
class AgendaResult(
    @JvmField val topics: List<Topic>,
    @JvmField val labels: Map<String, String>,
)
