package app.core

import android.content.Context
import android.content.SharedPreferences
import com.lantatix.canales.model.LiveStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object SportsHelper {

    // ── Building blocks: small helpers used across this file ──

    @JvmStatic
    fun preferences(c: Context): SharedPreferences =
        c.getSharedPreferences("eo_deportes", Context.MODE_PRIVATE)

    /** Start of the local day (ms). */
    fun startOfDay(l: Long): Long {
        // Uses the device's default time zone, so a "day" here is a local calendar day.
        val cal = java.util.Calendar.getInstance()
        cal.timeInMillis = l
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0)
        cal.set(java.util.Calendar.MINUTE, 0)
        cal.set(java.util.Calendar.SECOND, 0)
        cal.set(java.util.Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    /** Days between today and a date, by calendar (0 today, 1 tomorrow, -1 yesterday). */
    @JvmStatic
    fun daysFromToday(l: Long): Int =
        Math.round((startOfDay(l) - startOfDay(System.currentTimeMillis())) / 86_400_000.0).toInt()

    /**
     * Label for a day: [ayer] for yesterday, nothing for today, [mañana] for
     * tomorrow, the short weekday and day within -6..13 days, else nothing.
     */
    fun dayLabel(l: Long, ayer: String, mañana: String): String =
        when (val d = daysFromToday(l)) {
            -1 -> ayer
            // Today gets no label, so only other days are marked.
            0 -> ""
            1 -> mañana
            in -6..13 -> SimpleDateFormat("EEE d", Locale.getDefault())
                .format(Date(l)).replace(".", "")
                .replaceFirstChar { it.titlecase(Locale.getDefault()) }
            else -> ""
        }

    /** The match title with scores: "NYG 3 - 1 PHI", or [fallbackTitle] without them. */
    @JvmStatic
    fun matchTitle(j: Topic): String {
        val (home, away) = SportsSchedule.teamsOf(j)
        // Scores appear only when both teams carry a tag; a blank code falls back to the team
        // name.
        return if (home.tag != null && away.tag != null) {
            val hc = home.code.ifBlank { home.name }
            val ac = away.code.ifBlank { away.name }
            "$hc ${home.tag} - ${away.tag} $ac"
        }
        else fallbackTitle(j)
    }

    /** The match title from its team names: "NYG vs PHI" (or the game's title). */
    @JvmStatic
    fun fallbackTitle(j: Topic): String {
        val (home, away) = SportsSchedule.teamsOf(j)
        // A blank away name means the teams are unknown, so the game's own title is used.
        return if (away.name.isBlank()) j.title.trim() else "${home.name} vs ${away.name}"
    }

    // ── Team names ──

    /** Canonical team name: the short one (normalized) when the feed provides one. */
    @JvmStatic
    fun pickName(corto: String, nombre: String): String =
        SportsSchedule.normalizeText(corto.ifBlank { nombre }).trim()

    /** Canonical names of both game teams, dropping one-letter ones. */
    fun teamNames(j: Topic): ArrayList<String> {
        // A game without cached info yields no names, so it never counts as a favorite.
        val info = j.cachedInfo ?: return ArrayList()
        return listOf(
            pickName(info.home.shortName, info.home.name),
            pickName(info.away.shortName, info.away.name),
        ).filterTo(ArrayList()) { it.length > 1 }
    }

    /** Whether a game involves at least one of the user's favorite teams. */
    @JvmStatic
    fun isFavoriteGame(j: Topic, fav: Set<String>): Boolean =
        fav.isNotEmpty() && teamNames(j).any { fav.contains(it) }

    /** Whether a team is a favorite. */
    fun isFavoriteTeam(e: ImageRef, fav: Set<String>): Boolean {
        if (fav.isEmpty()) return false
        val name = pickName(e.shortName, e.name)
        return fav.contains(name)
    }

    /** Records teams with today's date ("yyyyMMdd|team"), keeping the last 60 days. */
    fun saveTeams(c: Context, teams: List<String>) {
        val names = teams.filter { it.length > 1 }
        if (names.isEmpty()) return
        val ahora = java.text.SimpleDateFormat("yyyyMMdd", Locale.US)
            .format(java.util.Date())
        val prefs = preferences(c)
        val historial = (prefs.getStringSet("equipos", null) ?: emptySet()).toMutableSet()
        // addAll is false when every "date|team" entry already exists for today, so nothing is
        // rewritten.
        if (!historial.addAll(names.map { "$ahora|$it" })) return
        // Fixed-width yyyyMMdd strings compare like dates, so a string comparison against this
        // threshold is enough.
        val umbral = java.text.SimpleDateFormat("yyyyMMdd", Locale.US)
            .format(java.util.Date(System.currentTimeMillis() - 60L * 86_400_000L))
        // Keeps at most 120 entries, most recent first.
        val recientes = historial
            .filter { it.substringBefore('|') >= umbral }
            .sortedWith(reverseOrder())
            .take(120)
        // Reverse string order sorts by the date prefix first; within one day, ties fall to the
        // team name in descending order.
        prefs.edit().putStringSet("equipos", recientes.toHashSet()).apply()
    }

    /** Leaves teams pending for [commitPendingTeams], stamped with the time and [account]. */
    @JvmStatic
    fun markPendingTeams(c: Context, teams: List<String>, account: Long) {
        // '|' is the field separator, so a name containing it would split into extra teams on
        // commit.
        val names = teams.filter { it.length > 1 && !it.contains('|') }
        if (names.isEmpty()) return
        preferences(c).edit()
            .putString("pendiente", "${System.currentTimeMillis()}|$account|${names.joinToString("|")}")
            .apply()
    }

    /**
     * Saves the pending teams when they were left 8 minutes to 4 hours ago by
     * the same account; the pending entry is dropped either way.
     */
    fun commitPendingTeams(c: Context) {
        val prefs = preferences(c)
        val pendiente = prefs.getString("pendiente", null) ?: return
        val partes = pendiente.split('|')
        // The entry is removed before parsing, so a malformed, stale or foreign-account entry is
        // never retried.
        prefs.edit().remove("pendiente").apply()
        val ahora = System.currentTimeMillis()
        val desde = partes.getOrNull(0)?.toLongOrNull() ?: return
        val transcurrido = ahora - desde
        // The window is 480,000 ms (8 min) to 14,400,000 ms (4 h); size > 2 requires at least one
        // team after the time and account.
        if (partes.size > 2 && transcurrido in 480_000L..14_400_000L) {
            val cuenta = SettingsStore(c).getLastStream()
            val guardada = partes[1].toLongOrNull()
            if (guardada != null && cuenta == guardada) saveTeams(c, partes.drop(2))
        }
    }

    /** Teams saved 3 times or more in the last 60 days — max. 3. */
    fun frequentTeams(c: Context): LinkedHashSet<String> {
        val desde = java.text.SimpleDateFormat("yyyyMMdd", Locale.US)
            .format(java.util.Date(System.currentTimeMillis() - 60L * 86_400_000L))
        val historial = preferences(c).getStringSet("equipos", null) ?: emptySet()
        // Entries are unique per date and team, so a count of 3 means 3 distinct days.
        val conteo = historial
            .filter { it.substringBefore('|') >= desde }
            .groupingBy { it.substringAfter('|') }
            .eachCount()
        return conteo
            .filter { it.value >= 3 }
            .entries.sortedByDescending { it.value }.take(3)
            .mapTo(LinkedHashSet()) { it.key }
    }

    // ── Schedule ──

    /**
     * Refreshes the match list off the main thread (the fetch SportsSchedule.loadSchedule runs,
     * skipped while the last one is under 30 s old); true when a new list was stored.
     */
    suspend fun fetchWithTimeout(): Boolean =
        withContext(Dispatchers.IO) { MatchFetchJob(30_000L, null).invokeSuspend(Unit) as Boolean }

    /**
     * Refreshes the week's games (SportsSchedule.signals) off the main thread, kept 10 minutes
     * once the week came complete; true when a new list was stored.
     */
    suspend fun fetchSignals(): Boolean =
        withContext(Dispatchers.IO) { WeekFixturesFetch(600_000L, null).invokeSuspend(Unit) as Boolean }

    /** Weights to order a game on the screen by its category. */
    @JvmStatic
    fun categoryIndex(j: Topic): Int {
        // Cached info's category wins; otherwise the raw category is mapped to a league group.
        val cat = j.cachedInfo?.group ?: SportsSchedule.leagueGroup(j.category)
        return when (cat) {
            "rd" -> 0
            "caribe" -> 1
            "usa" -> 2
            "futbol" -> 3
            else -> 4
        }
    }

    /** Status ordering: live > scheduled > the rest. */
    @JvmStatic
    fun statusOrder(estado: Map<Topic, String>, j: Topic): Int =
        when (estado[j]) {
            "in" -> 0
            "pre" -> 1
            else -> 2
        }

    /**
     * Builds the schedule grid: channels per game, day and status, the
     * filtered and ordered games, and the maps from a live stream id to the
     * game it shows.
     */
    fun buildSchedule(
        juegos: List<Topic>, canales: ChannelFilter?,
        fav: LinkedHashSet<String>,
    ): CardOptions {
        val ahora = System.currentTimeMillis()
        // Games shown as a channel are left out; league games missing from
        // the feed are added as fixtures.
        val visibles = juegos.filter { SportsSchedule.statusOf(it, ahora) != "canal" }
        val ligaEquipos = HashSet<String>()
        for (j in visibles) {
            val n = j.cachedInfo?.id ?: continue
            ligaEquipos.add(n)
        }
        // Only league games with a positive count whose name matches no visible game become
        // fixtures.
        val invierno = SportsSchedule.signals
            .filter { it.id !in ligaEquipos && it.startTime > 0 }
            .map { SportsSchedule.gameFromSchedule(it) }
        val lista = visibles + invierno

        // 1) Channels per game.
        val porJuego = HashMap<String, List<Pair<String, LiveStream>>>()
        if (canales != null) {
            for (j in lista) {
                val info = j.cachedInfo ?: continue
                val tv = canales.channelsFor(info, 6)
                if (tv.isNotEmpty()) porJuego[j.key()] = tv
            }
        }

        // 2) Day and status per game, then filter and order.
        // Initial capacity sized like Kotlin's associate helpers.
        val n = lista.size
        // Example: n = 12 gives 12 / 0.75 + 1 = 17; n = 2 gives 3, raised to the minimum of 16.
        val cap = 16.coerceAtLeast(
            if (n < 3) n + 1
            else if (n < (1 shl 30)) ((n / 0.75f) + 1.0f).toInt()
            else Int.MAX_VALUE
        )
        val dia = LinkedHashMap<Topic, Int>(cap)
        // A game with no positive start time counts as today.
        for (j in lista) dia[j] = if (j.lastUpdate > 0) daysFromToday(j.lastUpdate) else 0
        val estado = LinkedHashMap<Topic, String>(cap)
        for (j in lista) estado[j] = SportsSchedule.statusOf(j, ahora)
        // Keeps games from yesterday (-1) through 7 days ahead.
        var todos = lista.filter { (dia[it] ?: 0) in -1..7 }
        // Games not today stay only with signals, channels or in the "rd" category.
        todos = todos.filter {
            (dia[it] ?: 0) == 0 || it.signals.isNotEmpty() ||
                it.key() in porJuego || it.cachedInfo?.group == "rd"
        }
        // Order: live, then scheduled, then the rest. Live favorites come first, and live games
        // are grouped by category. Scheduled games run soonest first, the rest most recent first,
        // and category breaks the remaining ties.
        val ordenados = todos.sortedWith(
            compareBy<Topic>(
                { statusOrder(estado, it) },
                { if (estado[it] == "in" && isFavoriteGame(it, fav)) 0 else 1 },
                { if (estado[it] == "in") categoryIndex(it) else 0 },
                { if (estado[it] == "pre") it.lastUpdate else -it.lastUpdate },
                { categoryIndex(it) },
            )
        )

        // 3) Live streams to their game: live games, and upcoming ones
        // starting within 24h.
        val enVivo = HashMap<Long, Topic>()
        val hoy = HashMap<Long, Topic>()
        for (j in ordenados) {
            val tv = porJuego[j.key()] ?: continue
            val st = estado[j]
            when {
                // putIfAbsent with the sorted order means a stream shared by several games maps to
                // the first one listed.
                st == "in" -> for ((_, s) in tv) enVivo.putIfAbsent(s.streamId, j)
                // A negative difference also qualifies, so a scheduled game past its start time
                // still maps here.
                st == "pre" && j.lastUpdate - ahora < 86_400_000L ->
                    for ((_, s) in tv) hoy.putIfAbsent(s.streamId, j)
            }
        }
        return CardOptions(ordenados, porJuego, enVivo, hoy, fav)
    }

    // ── Helpers for the schedule screen grid ──

    /**
     * Start times (New York time) for [events], in the same order, worked out
     * off the main thread after loading the signals; null where no game matched.
     */
    suspend fun formatStartTimes(
        bg: Context,
        events: ArrayList<MatchEvent>,
        forceRefresh: Boolean,
    ): List<String?> {
        // An empty list returns early without fetching signals.
        if (events.isEmpty()) return emptyList()

        fetchSignals()
        // The result always has one entry per event, so callers can index it alongside [events].
        if (SportsSchedule.signals.isEmpty()) {
            // No signals: one null per event.
            return events.map { null as String? }
        }

        // Used only sequentially inside the single map below, never from two threads at once.
        val tzFmt = SimpleDateFormat("h:mm a", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("America/New_York")
        }

        return withContext(Dispatchers.Default) {
            events.map { event ->
                if (event.homeTeam.isBlank() || event.awayTeam.isBlank()) return@map null
                val game = InviernoPr.fixture(
                    SportsSchedule.signals, event.homeTeam, event.awayTeam, System.currentTimeMillis()
                ) ?: return@map null
                val time = game.lastUpdate
                // A non-positive start time yields null, like a missing match.
                if (time <= 0L) return@map null
                tzFmt.format(Date(time))
            }
        }
    }

    /**
     * Live streams not already in [grilla], cached per fetched list; the last
     * result (or null) when loading is skipped or fails.
     */
    suspend fun fetchLiveStreams(
        bg: Context, grilla: List<LiveStream>, needsData: Boolean,
    ): ChannelFilter? {
        // Skipping the load returns the last filter unchanged, or null if none was built.
        if (!needsData) return cachedResult?.second
        val ajustes = SettingsStore(bg)
        val enVivo = try {
            ApiRepository.getLiveStreams(ajustes.getUser(), ajustes.getPass())
        } catch (e: Exception) {
            // On a failed fetch, the previous filter is kept.
            return cachedResult?.second
        }
        // The same list as last time reuses the previous filter.
        val previo = cachedResult
        // This is an identity check: an equal but distinct list rebuilds the filter.
        if (previo != null && previo.first === enVivo) return previo.second
        // Streams already in the grid are excluded from the filter.
        val aparte = HashSet<Long>().apply { grilla.forEach { add(it.streamId) } }
        return ChannelFilter(enVivo.filter { it.streamId !in aparte })
            .also { cachedResult = enVivo to it }
    }

    /**
     * Matching and naming channels per game off the main thread, after loading
     * the signals; empty when there are no items or no signals.
     */
    suspend fun resolveChannels(
        items: List<Topic>, country: String,
    ): Map<String, List<Pair<String, LiveStream>>>? {
        // The code here never returns null; an empty map covers every no-data case.
        if (items.isEmpty()) return emptyMap()

        fetchSignals()
        val signals = SportsSchedule.signals
        if (signals.isEmpty()) return emptyMap()

        return withContext(Dispatchers.Default) {
            channelsMap(items, signals, country)
        }
    }

    /**
     * Channels per game (by Topic.key()): the game's listing (its cached info, else the week's game
     * of the same teams) matched against the last live list, listings naming [country] first.
     */
    private fun channelsMap(
        items: List<Topic>, signals: List<Category7>, country: String,
    ): Map<String, List<Pair<String, LiveStream>>> {
        val canales = cachedResult?.second ?: return emptyMap()
        val ahora = System.currentTimeMillis()
        val porJuego = HashMap<String, List<Pair<String, LiveStream>>>()
        for (j in items) {
            val (home, away) = SportsSchedule.teamsOf(j)
            val info = j.cachedInfo ?: signals.filter {
                SportsSchedule.matchesTeamName(home.name, it.home) && SportsSchedule.matchesTeamName(away.name, it.away)
            }.minByOrNull { Math.abs(it.startTime - ahora) } ?: continue
            val tv = canales.channelsFor(info, 6)
                .sortedBy { if (country.isNotBlank() && it.first.contains(country, ignoreCase = true)) 0 else 1 }
            if (tv.isNotEmpty()) porJuego[j.key()] = tv
        }
        return porJuego
    }

    /** A schedule with nothing in it. */
    val emptySchedule = CardOptions(emptyList(), emptyMap(), emptyMap(), emptyMap(), emptySet())

    /** Last fetched live list and the filter built from it. */
    @Volatile
    var cachedResult:
        Pair<List<LiveStream>, ChannelFilter>? = null

}
