package app.core

/** The section titles CatalogBuilder2.buildSections gives its fixed sections. */
data class ContentOptions(
    @JvmField val recentTitle: String,
    @JvmField val newReleasesTitle: String,
    @JvmField val moviesTitle: String,
    @JvmField val seriesTitle: String,
    @JvmField val channelsTitle: String,
    @JvmField val kidsTvTitle: String,
)
