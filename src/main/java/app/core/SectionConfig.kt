package app.core

/**
 * The admin's section settings from the remote config: the section each category id is moved to,
 * and each section's own name and emoji (null keeps the default).
 */
class SectionConfig(
    @JvmField val sectionOverrides: Map<String, String> = emptyMap(),
    @JvmField val sectionInfo: Map<String, Pair<String?, String?>> = emptyMap(),
)
