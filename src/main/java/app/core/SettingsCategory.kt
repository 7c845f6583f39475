package app.core

/** One level of the kai settings menu: its key, header icon and texts, and the action that lists its rows. */
class SettingsCategory(
    @JvmField val code: String,
    @JvmField val icon: Int,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val entries: SettingsItemAction,
)
