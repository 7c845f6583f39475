package app.core

/** Where a series resumes, from the last chapter stored for it. */
object EpisodeLookup {
    /**
     * Index in [episodes] of the episode to play next: the last one watched, or the one after it
     * when it was finished (capped at the last episode). 0 when nothing was watched yet or the
     * stored episode is not in the list.
     */
    @JvmStatic
    fun findIndex(prefs: SettingsStore, seriesId: Long, episodes: List<EpisodeItem>): Int {
        val last = prefs.getLastChapter(seriesId) ?: return 0
        val index = episodes.indexOfFirst { it.episodeId == last.first }
        if (index < 0) return 0
        return if (last.second == true) (index + 1).coerceAtMost(episodes.size - 1) else index
    }
}
