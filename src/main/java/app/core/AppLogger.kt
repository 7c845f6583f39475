package app.core

/** Holds the accent colour of the theme in use; ThemeManager.applyTheme sets it. */
class AppLogger {
    companion object {
        @JvmField
        var minSdk: Int = 0
    }
}
