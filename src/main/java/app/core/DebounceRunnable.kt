package app.core

/** Runs the search of a search screen once typing pauses; the text watcher reposts it on each edit. */
class DebounceRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (target is com.lantatix.canales.SearchActivity) target.runSearch()
        else (target as com.lantatix.canales.temas.netflix2.SearchActivity).performSearch()
    }
}
