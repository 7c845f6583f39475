package app.core

/**
 * A tab or subcategory entry of the live screens: key, label, icon, count line and, for country
 * groups, a flag drawable (0 when none) or initials on a colour.
 */
class LiveTab(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val icon: Int,
    @JvmField val subtitle: String,
    @JvmField val flag: Int = 0,
    @JvmField val flagText: String? = null,
    @JvmField val flagColor: Int = 0
)
