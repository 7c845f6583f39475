/*
 * Builds today's event schedule from the stream catalog. It keeps only the groups judged to be
 * event groups and parses each stream name for an optional date, a time, an optional am/pm marker
 * and a title. The parsed entries become CachedMatch records, and entries dated today are merged
 * when their normalized title, time and marker agree, so one match carries every stream that airs
 * it. Upcoming matches come first, then past or unparseable ones, each part ordered by start time.
 * formatTime shows these times and prints "--:--" for the 0 stored when a time cannot be parsed.
 */
package app.core

import android.content.Context
import com.lantatix.canales.model.LiveStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.regex.Pattern

object ScheduleBuilder {

    /**
     * One parsed stream name. category holds the stream label taken from '=' or from a language
     * tag, or null; categoryName is the cleaned group name.
     */
    data class ProgramEntry(
        val date: String,
        val time: String,
        val amPm: String,
        val title: String,
        val extraOne: String,
        val extraTwo: String,
        val category: String?,
        val stream: LiveStream,
        val categoryName: String
    )

    suspend fun buildSchedule(
        settings: SettingsStore,
        forceRefresh: Boolean
    ): List<CachedMatch> {
        val catalog = StreamCatalogLoader.loadCatalog(settings, forceRefresh)
        @Suppress("UNCHECKED_CAST")
        val eventsCategories = ((catalog.liveCategories + catalog.recentCategories) as List<ChannelGroup7>)
            .filter {
                val name = it.name
                if (ShortcutRules.initialized) {
                    ShortcutRules.isEvent(name)
                } else {
                    // Fallback when no rules are loaded
                    val upper = name.uppercase(Locale.ROOT)
                    // For example, "| EV | Fútbol" becomes "|EV|FÚTBOL" once spaces are dropped,
                    // so it passes the third test.
                    upper.contains("EVENTOS") || upper.contains("EVNTOS") ||
                        upper.replace(" ", "").contains("|EV|")
                }
            }
        val now = System.currentTimeMillis()
        /**
         * Month/day key of the current day; only entries whose date equals it survive the grouping
         * below.
         */
        val dayKey = SimpleDateFormat("MM/dd", Locale.US).format(Date(now))
        val entries = mutableListOf<ProgramEntry>()
        /**
         * One set serves every group, so whatever UiHelpers.addStreamId records for one category
         * still applies in later ones; a stream for which it returns false is skipped.
         */
        val seen = HashSet<Int>()

        for (groupName in eventsCategories) {
            val categoryName = groupName.name
            // Turns punctuation such as '|' into spaces and drops the event keywords, so "|EV|
            // EVENTOS DEPORTES" becomes "DEPORTES"; a name made only of keywords falls back to
            // "EVENTOS".
            val cleanCategory = categoryName
                .replace(invalidCharsRegex, " ")
                .split("\\s+".toRegex())
                .filter { it.isNotBlank() && it.uppercase(Locale.ROOT) !in eventKeywords }
                .joinToString(" ")
                .trim()
                .ifBlank { "EVENTOS" }
                .uppercase(Locale.ROOT)
            for (stream in groupName.channels as List<LiveStream>) {
                if (!UiHelpers.addStreamId(stream, seen)) continue
                val name = stream.name.trim()
                // For example, "12/25 Liga 8:30 pm: Real vs Barca (ESP)" gives date "12/25", time
                // "8:30", amPm "pm" and title "Real vs Barca (ESP)"; the text between date and
                // time ("Liga") is captured but not used.
                val providedDate = dateTimeRegex.matchEntire(name)
                val date: String
                val time: String
                val amPm: String
                var title: String
                if (providedDate != null) {
                    // Unreadable parts become 0, giving "00/00", which never equals today's key,
                    // so such entries are dropped at grouping.
                    val (month, day) = providedDate.groups[1]?.value?.split("/")?.map { part -> part.toIntOrNull() ?: 0 }
                        ?: listOf(0, 0)
                    date = String.format(Locale.US, "%02d/%02d", month, day)
                    time = providedDate.groups[3]?.value.orEmpty()
                    amPm = providedDate.groups[4]?.value.orEmpty()
                    title = providedDate.groups[5]?.value?.trim().orEmpty()
                } else {
                    // Without a date the entry is taken as today's
                    val timeOnly = timeOnlyRegex.matchEntire(name) ?: continue
                    time = timeOnly.groups[1]?.value.orEmpty()
                    amPm = timeOnly.groups[2]?.value.orEmpty()
                    title = timeOnly.groups[3]?.value?.trim().orEmpty()
                    date = dayKey
                }

                var languageHint: String? = null
                // Text after '=' is used as the stream label
                val separator = title.indexOf('=')
                if (separator >= 0) {
                    val label = title.substring(separator + 1).trim()
                    if (label.isNotEmpty()) {
                        languageHint = label
                        title = title.substring(0, separator).trim()
                    }
                }
                // A trailing tag is read only when no '=' label was found. ENG maps to English and
                // ESP, SPA or LAT to Español, and the tag is cut off, so the example above keeps
                // "Real vs Barca".
                if (languageHint == null) {
                    val langMatch = languageRegex.find(title)
                    if (langMatch != null) {
                        val raw = langMatch.groups[1]?.value?.uppercase(Locale.ROOT).orEmpty()
                        languageHint = when {
                            raw.startsWith("EN") -> "English"
                            else -> "Español"
                        }
                        title = title.substring(0, langMatch.range.first).trim()
                    }
                }

                // With limit 2 only the first "vs" splits, and both sides must be non-blank;
                // otherwise the title stays as it is and both extras stay empty.
                val vsParts = title.split(versusRegex, limit = 2)
                var extraOne = ""
                var extraTwo = ""
                if (vsParts.size == 2 && vsParts[0].isNotBlank() && vsParts[1].isNotBlank()) {
                    extraOne = vsParts[0].trim()
                    extraTwo = vsParts[1].trim()
                    title = "$extraOne vs $extraTwo"
                }

                // A name made only of a time and a label leaves a blank title and is dropped.
                if (title.isBlank()) continue
                entries.add(
                    ProgramEntry(
                        date = date,
                        time = time,
                        amPm = amPm,
                        title = title,
                        extraOne = extraOne,
                        extraTwo = extraTwo,
                        category = languageHint,
                        stream = stream,
                        categoryName = cleanCategory
                    )
                )
            }
        }

        /**
         * The key joins the title, lowercased and stripped of accents and non-alphanumerics, with
         * the time and the marker, for example "realvsbarca|8:30|pm", so "REAL VS BARCA" on
         * another channel merges with it.
         */
        val groupedByTime = entries
            .filter { it.date == dayKey }
            .groupBy { entry ->
                val normalized = entry.title.lowercase(Locale.ROOT)
                    .let { StreamCatalogLoader.stripAccents(it) }
                    .let { Pattern.compile("[^a-z0-9]+").matcher(it).replaceAll("") }
                "$normalized|${entry.time}|${entry.amPm.lowercase(Locale.ROOT)}"
            }

        /**
         * Names carry no year, so the current one is assumed.
         */
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val matches = groupedByTime.map { (key, list) ->
            val first = list.first()
            val eventMillis = try {
                // The 12-hour pattern applies when a marker exists: "p.m." becomes "PM", giving
                // text such as "year/12/25 8:30PM". Any parse failure or null result yields 0.
                val format = SimpleDateFormat(
                    if (first.amPm.isNotBlank()) "yyyy/MM/dd h:mma" else "yyyy/MM/dd H:mm",
                    Locale.US
                )
                val durationSuffix = first.amPm.uppercase(Locale.ROOT).replace(".", "").replace(" ", "")
                format.parse("$year/${first.date} ${first.time}$durationSuffix")?.time ?: 0L
            } catch (_: Exception) {
                0L
            }
            // The first entry of each group supplies the title, teams, time and channel; the id
            // appends the date to the group key.
            CachedMatch(
                id = "$key|${first.date}",
                time = eventMillis,
                title = first.title,
                teamOne = first.extraOne,
                teamTwo = first.extraTwo,
                channel = first.categoryName,
                streams = list.mapIndexed { index, item ->
                    LabeledStream(item.category ?: "Stream ${index + 1}", item.stream)
                }
            )
        }

        /**
         * A descending Boolean key puts true first, so matches still ahead of now come before past
         * ones and those with time 0; each part then runs earliest start first.
         */
        return matches.sortedWith(
            compareByDescending<CachedMatch> { it.time > now }
                .thenBy { it.time }
        )
    }

    /**
     * The marker group accepts forms such as "pm", "p.m." and "p m", and a colon between the time
     * and the title is optional.
     */
    private val dateTimeRegex = Regex("^\\s*(\\d{1,2}/\\d{1,2})\\s+(.*?)\\s*(\\d{1,2}:\\d{2})\\s*([ap]\\.?\\s?m\\.?)?\\s*:?\\s*(.+?)\\s*$", RegexOption.IGNORE_CASE)
    private val timeOnlyRegex = Regex("^\\s*(\\d{1,2}:\\d{2})\\s*([ap]\\.?\\s?m\\.?)?\\s*:?\\s*(.+?)\\s*$", RegexOption.IGNORE_CASE)
    private val languageRegex = Regex("\\((ESP|ENG|SPA|LAT)\\)\\s*$", RegexOption.IGNORE_CASE)
    private val versusRegex = Regex("\\s+vs\\.?\\s+", RegexOption.IGNORE_CASE)
    /**
     * Keeps letters, digits, & + - @ # / and spaces; any other character is turned into a space by
     * the cleanup above.
     */
    private val invalidCharsRegex = Regex("[^\\p{L}\\p{Nd}&+\\-@#/ ]")
    private val eventKeywords = setOf("EVENTOS", "EVNTOS", "DIARIOS", "DIAROS", "DIARIO", "EV")

    @JvmStatic
    fun formatTime(context: Context, timeMillis: Long): String {
        if (timeMillis <= 0L) return "--:--"
        // Follows the device's 12/24-hour setting.
        val pattern = if (android.text.format.DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        return formatter.format(Date(timeMillis))
    }
}
