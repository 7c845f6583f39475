package app.core

/** The live screen's layout flags stored at activation (ActivationStore) in the settings prefs. */
class LayoutPrefs private constructor(private val prefs: SettingsStore) {

    /** Sections menu with its categories ("vivo_secciones", on unless the server turned it off, as ChannelLayout reads it). */
    fun isFullMenuMode(): Boolean = prefs.settingsPrefs.getBoolean("vivo_secciones", true)

    companion object {
        @JvmStatic
        fun of(prefs: SettingsStore): LayoutPrefs = LayoutPrefs(prefs)
    }
}
