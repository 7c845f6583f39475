package app.core

import java.util.TimeZone

/** The time zone and the day (0 = today) whose matches HoyEo's schedule shows. */
class ScheduleSettings(@JvmField val zoneId: String, @JvmField val dayOffset: Int) {
    companion object {
        /**
         * Reads "agenda_zona" and "agenda_dia" from the active profile's prefs; the device's zone
         * and today when nothing has been stored. With [results] the day counts back (past days),
         * as in the results mode of AgendaPaginaEo.
         */
        @JvmStatic
        fun read(prefs: SettingsStore, results: Boolean): ScheduleSettings {
            val p = prefs.activePrefs
            val zone = p.getString("agenda_zona", null)?.takeIf { it.isNotBlank() } ?: TimeZone.getDefault().id
            val day = p.getInt("agenda_dia", 0)
            return ScheduleSettings(zone, if (results) -day else day)
        }
    }
}
