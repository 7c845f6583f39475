/*
 * Turns the stream names in event categories into one day's list of matches. loadEvents fetches
 * the live categories, and buildEvents reads each stream name as an optional day pair, a time, an
 * optional am/pm marker and a description. It then merges today's entries that share a normalized
 * title and time into one LiveMatch that lists every stream, and sortByStartTime orders the
 * result. The two format functions render a LiveMatch timestamp as a countdown or a clock time.
 * Only entries dated today survive, and the year comes from the current calendar.
 */
package app.core

import android.content.Context
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object ScheduleParser {

    /**
     * Group 1 is a slash-separated pair of one- or two-digit numbers, 3 the time, 4 an optional
     * am/pm marker with or without dots and a space, 5 the description; text between pair and time
     * falls into group 2, and a colon after the time is skipped.
     */
    val dayTimeLinePattern = Regex("^\\s*(\\d{1,2}/\\d{1,2})\\s+(.*?)\\s*(\\d{1,2}:\\d{2})\\s*([ap]\\.?\\s?m\\.?)?\\s*:?\\s*(.+?)\\s*$", RegexOption.IGNORE_CASE)
    /**
     * Same shape without the day pair, so time, marker and description are groups 1 to 3.
     */
    val timeLinePattern = Regex("^\\s*(\\d{1,2}:\\d{2})\\s*([ap]\\.?\\s?m\\.?)?\\s*:?\\s*(.+?)\\s*$", RegexOption.IGNORE_CASE)
    /**
     * Only a parenthesized tag at the very end of the description counts.
     */
    val langSuffixPattern = Regex("\\((ESP|ENG|SPA|LAT)\\)\\s*$", RegexOption.IGNORE_CASE)
    val englishTagPattern = Regex("\\bEn\\s+(Espanol|Español|Spanish|English|Ingles|Inglés)\\s*$", RegexOption.IGNORE_CASE)
    val vsPattern = Regex("\\s+vs\\.?\\s+", RegexOption.IGNORE_CASE)
    /**
     * Anything but letters, digits, spaces and & + - @ # / becomes a space in category labels.
     */
    val invalidCharPattern = Regex("[^\\p{L}\\p{Nd}&+\\-@#/ ]")
    /**
     * Dropped from category labels, variant spellings included, so only the distinctive words
     * remain.
     */
    val excludedWords = setOf("EVENTOS", "EVNTOS", "DIARIOS", "DIAROS", "DIARIO")
    @JvmField val sportsKeywords: List<String> = listOf("SOCCER", "MLB", "UFC", "WNBA", "HULU", "ESPN")

    /**
     * Until ShortcutRules is initialized this falls back to a case-insensitive check for two
     * spellings, so a name may be classified differently afterwards.
     */
    @JvmStatic
    fun isEventCategory(categoria: String): Boolean {
        return if (ShortcutRules.initialized) {
            ShortcutRules.isEvent(categoria)
        } else {
            val up = categoria.uppercase()
            up.contains("EVENTOS") || up.contains("EVNTOS")
        }
    }

    /**
     * forceRefresh only affects the category load; parsing and sorting run on every call.
     */
    suspend fun loadEvents(prefs: SettingsStore, forceRefresh: Boolean): List<LiveMatch> {
        val liveCategories = CategoryLoader6.loadCategories(prefs, forceRefresh)
        val rawEvents = buildEvents(liveCategories.groups)
        return sortByStartTime(rawEvents)
    }

    /**
     * sortedWith is stable, so events equal on both keys keep buildEvents' order.
     */
    fun sortByStartTime(events: List<LiveMatch>): List<LiveMatch> {
        val startOfDayMs = System.currentTimeMillis()
        // ExpiryCheck's phase (live, upcoming, finished) takes precedence; the start time only breaks
        // its ties.
        @Suppress("UNCHECKED_CAST")
        return events.sortedWith(compareBy(ExpiryCheck(startOfDayMs, 1) as (LiveMatch) -> Comparable<*>?, { it.startTime }))
    }

    /**
     * Streams whose names match neither pattern, end up with an empty description or fall on
     * another day produce no entry.
     */
    fun buildEvents(cats: List<ChannelGroup10>): ArrayList<LiveMatch> {
        val todayMs = System.currentTimeMillis()
        val todayKey = SimpleDateFormat("MM/dd", Locale.US).format(Date(todayMs))
        val allMatches = ArrayList<ScheduleBuilder.ProgramEntry>()
        val processed = HashSet<LiveStream>()
        
        val eventCats = cats.filter { isEventCategory(it.name) }

        for (cat in eventCats) {
            // Example: 'EVENTOS DIARIOS: Fútbol' loses the colon and both listed words, leaving
            // 'Fútbol'; a name made only of excluded words keeps its raw trimmed form.
            val catLabel = invalidCharPattern.replace(cat.name, " ").split("\\s+".toRegex())
                .filter { it.isNotBlank() && it.uppercase() !in excludedWords }.joinToString(" ").trim().ifEmpty { cat.name.trim() }
            
            @Suppress("UNCHECKED_CAST")
            for (s in cat.channels as List<LiveStream>) {
                // A stream listed in several event groups is parsed only once.
                if (!processed.add(s)) continue
                val r1 = s.name.trim()
                val o = run {
                    var day = todayKey
                    var hora: String
                    var ampm: String
                    var descripcionRaw: String

                    // The day form is tried first because the time-only pattern is anchored at the
                    // start and rejects a leading day pair.
                    val mDay = dayTimeLinePattern.matchEntire(r1)
                    if (mDay != null) {
                        // Each number is zero-padded to two digits so the result can equal
                        // todayKey; without a pair the entry keeps todayKey.
                        day = mDay.groupValues[1].split("/").map { it.toIntOrNull() ?: 0 }.let { "%02d/%02d".format(Locale.US, it[0], it[1]) }
                        hora = mDay.groupValues[3]
                        ampm = mDay.groupValues[4]
                        descripcionRaw = mDay.groupValues[5].trim()
                    } else {
                        // A name with no leading time is not an event; null from run skips the
                        // stream.
                        val mTime = timeLinePattern.matchEntire(r1) ?: return@run null
                        hora = mTime.groupValues[1]
                        ampm = mTime.groupValues[2]
                        descripcionRaw = mTime.groupValues[3].trim()
                    }

                    var diskidFromName: String? = null
                    // Text after the first '=' becomes the tag: 'Final = Extra' gives tag 'Extra'
                    // and description 'Final'; an '=' with nothing after it stays in the
                    // description.
                    val eq = descripcionRaw.indexOf('=')
                    if (eq >= 0) {
                        val c = descripcionRaw.substring(eq + 1).trim()
                        if (c.isNotEmpty()) {
                            diskidFromName = c
                            descripcionRaw = descripcionRaw.substring(0, eq).trim()
                        }
                    }

                    // A trailing (ENG) gives 'English', (ESP), (SPA) or (LAT) give 'Español', and
                    // the tag is cut off.
                    if (diskidFromName == null) {
                        val ml = langSuffixPattern.find(descripcionRaw, 0)
                        if (ml != null) {
                            diskidFromName = if (ml.groupValues[1].uppercase().startsWith("EN")) "English" else "Español"
                            descripcionRaw = descripcionRaw.substring(0, ml.range.first).trim()
                        }
                    }

                    // Last fallback: 'En English' or 'En Inglés' give 'English', the Spanish words
                    // 'Español'.
                    if (diskidFromName == null) {
                        val me = englishTagPattern.find(descripcionRaw, 0)
                        if (me != null) {
                            val tok = me.groupValues[1].lowercase()
                            diskidFromName = if (tok.startsWith("eng") || tok.startsWith("ing")) "English" else "Español"
                            descripcionRaw = descripcionRaw.substring(0, me.range.first).trim()
                        }
                    }

                    // A description containing ':' is never split; otherwise 'Águilas vs. Toros'
                    // splits at the first whitespace-surrounded vs into 'Águilas' and 'Toros'.
                    val sp = if (!descripcionRaw.contains(':')) vsPattern.split(descripcionRaw, 2) else emptyList()
                    val localNombre: String
                    val visitanteNombre: String
                    if (sp.size == 2 && !sp[0].isBlank() && !sp[1].isBlank()) {
                        localNombre = sp[0].trim()
                        visitanteNombre = sp[1].trim()
                    } else {
                        localNombre = ""
                        visitanteNombre = ""
                    }
                    
                    // Rewriting to a uniform 'home vs away' lets spellings such as 'VS.' merge in
                    // the grouping below; unsplit descriptions are kept.
                    if (!visitanteNombre.isBlank()) {
                        descripcionRaw = "$localNombre vs $visitanteNombre"
                    }

                    // Stripping tags can empty the description; such streams are dropped.
                    if (descripcionRaw.isBlank()) return@run null
                    ScheduleBuilder.ProgramEntry(day, hora, ampm, descripcionRaw, localNombre, visitanteNombre, diskidFromName, s, catLabel)
                }
                if (o != null) allMatches.add(o)
            }
        }

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val mergedResult = ArrayList<LiveMatch>()
        // Entries for other days are discarded only after parsing.
        val todayMatches = allMatches.filter { it.date == todayKey }

        // Agrupa por título normalizado (sin acentos ni símbolos), hora y am/pm
        val groups = todayMatches.groupBy {
            // Example: 'Águilas vs Toros!' lowercases, loses its accents after NFD decomposition
            // and drops non-alphanumerics, giving 'aguilasvstoros'.
            val keyNorm = Normalizer.normalize(it.title.lowercase(), Normalizer.Form.NFD)
                .replace(Regex("\\p{Mn}+"), "")
                .replace(Regex("[^a-z0-9]+"), "")
            // The lowercased marker is a key part, so the same title at '8:30' with and without
            // 'pm', or with 'p.m.' versus 'pm', forms separate groups.
            val diskidNorm = it.amPm.lowercase()
            "$keyNorm|${it.time}|$diskidNorm"
        }

        for ((key, group) in groups) {
            val first = group.first()
            // Stays 0 when parsing fails; formatStartTime then shows '--:--' and
            // formatTimeRemaining an empty string.
            var timestampMs = 0L
            try {
                // The 12-hour pattern applies whenever a marker exists; only the first entry
                // supplies date and time.
                val formatStr = if (!first.amPm.isBlank()) "yyyy/MM/dd h:mma" else "yyyy/MM/dd H:mm"
                val sdf = SimpleDateFormat(formatStr, Locale.US)
                // The marker is normalized for the pattern's 'a' field: 'p. m.' becomes 'PM', so
                // the text ends in '8:30PM'.
                val cleanHora = first.amPm.uppercase().replace(".", "").replace(" ", "")
                timestampMs = sdf.parse("$currentYear/${first.date} ${first.time}$cleanHora")?.time ?: 0L
            } catch (ignored: Exception) {
            }

            // One labeled stream per member in parse order; a null category becomes 'Canal 1',
            // 'Canal 2' and so on by position.
            val idx = group.mapIndexed { i, match ->
                LabeledStream(match.category ?: "Canal ${i + 1}", match.stream)
            }
            
            // The id is the grouping key plus the day; title, team names and categoryName come
            // from the first entry.
            mergedResult.add(LiveMatch("$key|${first.date}", timestampMs, first.title, first.extraOne, first.extraTwo, first.categoryName, ArrayList(idx)))
        }
        
        return mergedResult
    }

    fun formatTimeRemaining(c: Context, timestampMs: Long): String {
        // Whole minutes, truncated: 125 minutes ahead gives 2 hours and 5 minutes, while under a
        // minute ahead or already started gives an empty string.
        val diffMin = ((timestampMs - System.currentTimeMillis()) / 60000).toInt()
        return if (diffMin <= 0) {
            ""
        } else {
            val hh = diffMin / 60
            val mm = diffMin % 60
            if (hh > 0) c.getString(R.string.ma_falta_h_fmt, hh, mm) else c.getString(R.string.ma_falta_m_fmt, mm)
        }
    }

    fun formatStartTime(c: Context, timestampMs: Long): String {
        if (timestampMs <= 0) return "--:--"
        // Follows the device's 12/24-hour setting, with the default locale for the am/pm text.
        val is24Hours = android.text.format.DateFormat.is24HourFormat(c)
        val pattern = if (is24Hours) "HH:mm" else "h:mm a"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestampMs))
    }
}
